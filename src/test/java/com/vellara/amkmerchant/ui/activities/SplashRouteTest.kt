/*
 * Checks where the splash screen sends each kind of stored session, against a local merchant API
 * that is started fresh for each test. The session getter builds a new Session on the application
 * at every access, so each read sees what the app has just written. route sets up the splash
 * screen, runs main-looper work that is due within three seconds, waits for an activity start and
 * returns its class name. The tests cover staff expiry, merchant token refresh with routing by
 * approval, and a refused status check.
 */
package com.vellara.amkmerchant.ui.activities

import android.view.View
import android.widget.TextView
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.enums.LoginTypeEnum
import com.vellara.amkmerchant.session.Session
import com.vellara.amkmerchant.signInMerchant
import com.vellara.amkmerchant.startMerchantApi
import com.vellara.amkmerchant.waitFor
import merchantapi.MerchantApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SplashRouteTest {
    private lateinit var server: MerchantApiServer
    /**
     * A getter, not a stored value, so every use reads the stored session afresh.
     */
    private val session get() = Session(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        server = startMerchantApi()
    }

    @After
    fun tearDown() = server.stop()

    /** Starts the splash screen and returns the class of the screen it opens. */
    private fun route(): String {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // Runs main-looper tasks posted up to three seconds ahead; waitFor then covers work that
        // finishes on other threads.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        waitFor("the route") { shadowOf(splash).peekNextStartedActivity() != null }
        // Consumes the started intent, so the next route() call reads only its own start.
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun staffGoesToCreateMerchantWithinADayElseToWelcome() {
        // A staff session with no login info stored; only the login type and the expiry decide
        // where it goes.
        session.setLoginInfo(null, LoginTypeEnum.LOGIN_AS_STAFF.value)
        // The expiry is stamped with the current minute in the same MM/dd/yyyy HH:mm form, so it
        // is well within a day.
        session.expireDate = SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US).format(Date())
        assertEquals(CreateMerchantActivity::class.java.name, route())

        // Last 31 December is over a day ago, though its "12/31/…" text sorts after this year's dates.
        session.expireDate = "12/31/${Calendar.getInstance().get(Calendar.YEAR) - 1} 00:00"
        assertEquals(WelcomeActivity::class.java.name, route())
        // Sending an expired staff session to Welcome also resets the login type to NOT_LOGIN.
        assertEquals(LoginTypeEnum.NOT_LOGIN.value, session.loginType)
    }

    @Test
    fun merchantRefreshesTokenThenGoesHomeWhenAuthorizedOrToPendingApproval() {
        signInMerchant("855100000000001")
        val token = session.loginInfo?.accessToken
        assertEquals(HomeScreenActivity::class.java.name, route())
        // The token changed during routing, so the splash screen refreshed it before going home.
        assertNotEquals(token, session.loginInfo?.accessToken)
        assertEquals("Sokha Coffee", session.merchantPreData?.merchant_name)

        signInMerchant("855100000000002")
        // This second merchant id is the pending one, so the same path ends on the
        // pending-approval screen.
        assertEquals(PaddingApprovalActivity::class.java.name, route())
    }

    @Test
    fun refusedStatusCheckRefreshesTokenAndShowsTheRefusalThenWelcome() {
        // A merchant stored without a token: the status check answers 401, and so does the refresh.
        session.uuid = "device-1"
        session.merchantId = "855100000000001"
        session.loginType = LoginTypeEnum.LOGIN_AS_MERCHANT.value
        // route() is not used here because the dialog must be dismissed before anything is
        // started.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        waitFor("the refusal") { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Unauthorized", dialog.requireViewById<TextView>(R.id.text_dialog_message).text.toString())
        dialog.requireViewById<View>(R.id.button_positive).performClick()
        // Only tapping the dialog's positive button starts Welcome.
        assertEquals(WelcomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
