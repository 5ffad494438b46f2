/*
 * Tests Home for an authorized merchant against a local merchant API server: the sales total and
 * count for the chosen currency, sending the push token, signing out and switching language.
 * waitForTotal formats the expected label with the total and waits until Home shows it, because
 * the totals come from the server after the screen is built. Only then does it check the
 * transaction count.
 */
package com.vellara.amkmerchant.ui.activities

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.firebase.messaging.FirebaseMessaging
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.session.Session
import com.vellara.amkmerchant.signInAuthorizedMerchant
import com.vellara.amkmerchant.startMerchantApi
import com.vellara.amkmerchant.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeScreenActivityTest {
    private val api = startMerchantApi()

    @After
    fun stop() = api.stop()

    private fun home(): HomeScreenActivity {
        signInAuthorizedMerchant()
        return Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
    }

    private fun HomeScreenActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    private fun HomeScreenActivity.waitForTotal(label: Int, total: String, count: Int) {
        val amount = getString(label, total)
        waitFor("total $amount") { text(R.id.text_total_amount) == amount }
        // Checked after the wait, since the count is expected to be in place once the total is.
        assertEquals(getString(R.string.transactions_with_value, "$count"), text(R.id.text_total_transition))
    }

    @Test
    fun showsTodaysUsdSalesAndSignsOutThroughTheLogoutApi() {
        val home = home()
        // The first account is USD: today's 4.50 + 12.50 + 3.25.
        home.waitForTotal(R.string.usd_with_value, "20.25", 3)
        // For this merchant KHR is selectable and THB is not.
        assertTrue(home.requireViewById<View>(R.id.button_khr).isEnabled)
        assertFalse(home.requireViewById<View>(R.id.button_thb).isEnabled)
        val pushToken = FirebaseMessaging.getInstance().token.result
        // The server must have stored the Firebase token under this device's uuid.
        waitFor("push token sent") { api.pushTokenOf(Session(home).uuid!!) == pushToken }

        home.requireViewById<View>(R.id.button_sign_out).performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.button_yes).performClick()
        waitFor("welcome") { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(WelcomeActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // Sign-out is expected to leave an empty merchant ID.
        assertEquals("", Session(home).merchantId)
    }

    @Test
    fun currencyButtonShowsThatPagesTotalUnderItsLabel() {
        val home = home()
        home.waitForTotal(R.string.usd_with_value, "20.25", 3)
        home.requireViewById<View>(R.id.button_khr).performClick()
        // 52,000.00 across 2 transactions is the KHR page's total, shown under the KHR label.
        home.waitForTotal(R.string.khr_with_value, "52,000.00", 2)
    }

    @Test
    fun languageSwitchRestartsHomeInTheOtherLanguage() {
        val home = home()
        home.requireViewById<View>(R.id.button_switch_language).performClick()
        // The switch stores en at once, before Home restarts.
        assertEquals("en", Session(home).languageApp)
        val restart = shadowOf(home).nextStartedActivity
        assertEquals(HomeScreenActivity::class.java.name, restart.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK drops the old Home, so only the restarted one stays.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
