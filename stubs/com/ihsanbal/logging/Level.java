// Stand-in for com.ihsanbal.logging.Level (the ihsanbal LoggingInterceptor library), which no
// registry here serves: what LoggingInterceptor logs.
package com.ihsanbal.logging;

/**
 * How much of each exchange LoggingInterceptor logs.
 */
public enum Level {
    /** The request line and headers, then the response status and headers. */
    HEADERS
}
