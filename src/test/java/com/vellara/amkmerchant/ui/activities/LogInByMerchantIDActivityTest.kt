/*
 * Tests signing in by merchant ID against a local merchant API server. Continue is enabled only at
 * 15 characters, and a successful sign-in opens Pending approval and fills the session. A refused
 * ID shows the server's message in a dialog. setUp gives each test a fresh server, a stored device
 * uuid and a new screen.
 */
package com.vellara.amkmerchant.ui.activities

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.enums.LoginTypeEnum
import com.vellara.amkmerchant.session.Session
import com.vellara.amkmerchant.startMerchantApi
import com.vellara.amkmerchant.waitFor
import merchantapi.MerchantApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class LogInByMerchantIDActivityTest {
    private lateinit var server: MerchantApiServer
    private lateinit var screen: LogInByMerchantIDActivity
    /**
     * The getters look the views up on each use, so they follow whichever screen setUp built.
     */
    private val field get() = screen.requireViewById<EditText>(R.id.edit_merchant_id)
    private val button get() = screen.requireViewById<View>(R.id.button_continue)

    @Before
    fun setUp() {
        server = startMerchantApi()
        // A device uuid is stored before the screen starts, as signInMerchant also does.
        Session(RuntimeEnvironment.getApplication()).uuid = "device-1"
        screen = Robolectric.buildActivity(LogInByMerchantIDActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun continueAtFifteenCharactersSignsInAndOpensPendingApproval() {
        // 14 characters keep Continue off, and so do 16; exactly 15 turns it on.
        field.setText("85510000000000")
        assertFalse(button.isEnabled)
        field.setText("8551000000000021")
        assertFalse(button.isEnabled)
        field.setText("855100000000002")
        assertTrue(button.isEnabled)

        button.performClick()
        waitFor("merchant sign-in") { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(PaddingApprovalActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val session = Session(screen)
        assertEquals("855100000000002", session.merchantId)
        // The partner ID and the access token come from the server's sign-in answer.
        assertEquals("MERCHANT_APP_PARTNER", session.partnerId)
        assertEquals(LoginTypeEnum.LOGIN_AS_MERCHANT.value, session.loginType)
        assertNotNull(session.loginInfo?.accessToken)
    }

    @Test
    fun unknownMerchantIdShowsTheServersReason() {
        field.setText("855199999999999")
        button.performClick()
        waitFor("the refusal") { ShadowAlertDialog.getLatestAlertDialog() != null }
        val message = ShadowAlertDialog.getLatestAlertDialog().requireViewById<TextView>(R.id.text_dialog_message)
        // The text is the server's own reason, not an app string.
        assertEquals("Merchant ID not found", message.text.toString())
    }
}
