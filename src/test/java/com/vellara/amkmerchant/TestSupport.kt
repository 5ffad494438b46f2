package com.vellara.amkmerchant

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.vellara.amkmerchant.session.Session
import com.vellara.amkmerchant.ui.activities.LogInByMerchantIDActivity
import com.vellara.amkmerchant.ui.activities.PaddingApprovalActivity
import com.vellara.amkmerchant.utils.CommonUtils
import merchantapi.MerchantApiServer
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

/**
 * Signs this device in with [merchantId] through LogInByMerchantIDActivity against the stand-in,
 * after storing a device uuid as LoginByScanActivity does first; returns the screen it opens.
 */
fun signInMerchant(merchantId: String): Intent {
    Session(RuntimeEnvironment.getApplication()).uuid = CommonUtils.getUUID()
    val screen = Robolectric.buildActivity(LogInByMerchantIDActivity::class.java).setup().get()
    screen.requireViewById<EditText>(R.id.edit_merchant_id).setText(merchantId)
    screen.requireViewById<View>(R.id.button_continue).performClick()
    waitFor("merchant sign-in") { shadowOf(screen).peekNextStartedActivity() != null }
    return shadowOf(screen).nextStartedActivity
}

/**
 * Signs an authorized merchant of the stand-in in and lets Pending approval save its merchant data
 * and leave for Home.
 */
fun signInAuthorizedMerchant(merchantId: String = "855100000000001") {
    signInMerchant(merchantId)
    val pending = Robolectric.buildActivity(PaddingApprovalActivity::class.java).setup().get()
    waitFor("home") { shadowOf(pending).nextStartedActivity != null }
}
