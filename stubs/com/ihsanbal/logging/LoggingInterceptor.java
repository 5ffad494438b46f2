// Stand-in for com.ihsanbal.logging.LoggingInterceptor (the ihsanbal LoggingInterceptor library),
// which no registry here serves: an OkHttp interceptor logging through android.util.Log.
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method, URL and headers, then its response's code, message, time and
 * headers, with android.util.Log at the priority given to the builder, under the tag "LoggingI".
 */
public final class LoggingInterceptor implements Interceptor {
    private static final String TAG = "LoggingI";

    private final Level level;
    private final int priority;

    private LoggingInterceptor(Builder builder) {
        this.level = builder.level;
        this.priority = builder.priority;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level != Level.HEADERS) {
            return chain.proceed(request);
        }
        Log.println(priority, TAG, "--> " + request.method() + " " + request.url() + "\n"
                + request.headers());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = (System.nanoTime() - start) / 1_000_000;
        Log.println(priority, TAG, "<-- " + response.code() + " " + response.message() + " "
                + response.request().url() + " (" + tookMs + "ms)\n" + response.headers());
        return response;
    }

    public static class Builder {
        private Level level = Level.HEADERS;
        private int priority = Log.INFO;

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /** The android.util.Log priority, e.g. Log.ERROR. */
        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
