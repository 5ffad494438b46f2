package com.vellara.amkmerchant

import merchantapi.MerchantApiServer
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper

/** Starts the merchant API stand-in on loopback and points the app at it, as the start command does. */
fun startMerchantApi(): MerchantApiServer =
    MerchantApiServer.start().also { System.setProperty("amk.api.url", it.baseUrl) }

/**
 * Runs the main looper until [done] holds: answers from the stand-ins come back on background
 * threads and are posted to the main thread.
 */
fun waitFor(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        if (done()) return
        Thread.sleep(20)
    }
    fail("timed out waiting for $what")
}
