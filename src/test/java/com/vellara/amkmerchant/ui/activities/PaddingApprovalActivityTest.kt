/*
 * Tests the pending-approval screen that a merchant who is signed in but not yet approved sees.
 * setUp routes RxJava's IO scheduler to the trampoline, so requests run on the calling thread and
 * idling the main looper is enough to see their outcome; open and tap both idle the looper after
 * acting. The first test checks that nothing opens while the merchant is pending, that the device
 * id is shown, and that after server.approve a refresh, or simply reopening the screen, goes home
 * with the merchant data stored. The second test checks call, chat and sign-out.
 */
package com.vellara.amkmerchant.ui.activities

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.enums.LoginTypeEnum
import com.vellara.amkmerchant.session.Session
import com.vellara.amkmerchant.signInMerchant
import com.vellara.amkmerchant.startMerchantApi
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import merchantapi.MerchantApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PaddingApprovalActivityTest {
    private lateinit var server: MerchantApiServer
    /**
     * Merchant id that the local server holds as pending until the test calls server.approve with
     * it.
     */
    private val pending = "855100000000002"

    @Before
    fun setUp() {
        server = startMerchantApi()
        // Requests run on the caller's thread, so a pending answer has come once the looper is idle.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        // Resetting the plugins restores the default IO scheduler, so the trampoline does not
        // carry over into later tests.
        RxJavaPlugins.reset()
        server.stop()
    }

    private fun open(): PaddingApprovalActivity {
        val screen = Robolectric.buildActivity(PaddingApprovalActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        return screen
    }

    private fun PaddingApprovalActivity.tap(id: Int): Intent? {
        requireViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
        // nextStartedActivity removes the intent it returns, so each tap yields only what that
        // click started, or null if the click started nothing.
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun statusCheckedOnResumeAndRefreshOpensHomeOnceApproved() {
        signInMerchant(pending)
        val screen = open()
        // While the merchant is pending, the status check run as the screen opens starts no other
        // screen.
        assertNull(shadowOf(screen).nextStartedActivity)
        val deviceId = screen.getString(R.string.device_id, Session(screen).uuid)
        assertEquals(deviceId, screen.requireViewById<TextView>(R.id.text_device_id).text.toString())

        server.approve(pending)
        assertEquals(HomeScreenActivity::class.java.name, screen.tap(R.id.button_refresh)!!.component!!.className)
        assertEquals("Dara Mart", Session(screen).merchantPreData?.merchant_name)
        // A freshly opened screen also goes straight home once the merchant is approved, without
        // any tap.
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(open()).nextStartedActivity.component!!.className)
    }

    @Test
    fun callDialsChatOpensAndSignOutClearsTheSession() {
        signInMerchant(pending)
        val screen = open()
        val dial = screen.tap(R.id.button_call)!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in rather than
        // placing the call.
        assertEquals(Uri.parse("tel:012345678"), dial.data)
        assertEquals(ChatServiceActivity::class.java.name, screen.tap(R.id.button_chat)!!.component!!.className)

        assertEquals(WelcomeActivity::class.java.name, screen.tap(R.id.button_sign_out)!!.component!!.className)
        assertEquals(LoginTypeEnum.NOT_LOGIN.value, Session(screen).loginType)
        // Sign-out resets the login type to NOT_LOGIN and blanks the stored merchant id.
        assertEquals("", Session(screen).merchantId)
    }
}
