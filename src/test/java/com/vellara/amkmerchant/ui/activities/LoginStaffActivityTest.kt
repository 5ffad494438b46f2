/*
 * Drives the staff sign-in screen under Robolectric against a local merchant API that is started
 * before each test and stopped after it. The screen is built lazily, so it is created only after
 * setUp has started the server, the first time a test touches a view. The type helper fills both
 * fields, and each test then taps login and waits for a started activity or a dialog. One test
 * checks that the button stays disabled until both fields hold text and that a good sign-in stores
 * a staff session; the other checks that a refusal shows the server's message.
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LoginStaffActivityTest {
    private lateinit var server: MerchantApiServer
    /**
     * Lazy, so the activity is set up only on first use, after setUp has started the server it
     * signs in against.
     */
    private val screen by lazy { Robolectric.buildActivity(LoginStaffActivity::class.java).setup().get() }

    @Before
    fun setUp() {
        server = startMerchantApi()
    }

    @After
    fun tearDown() = server.stop()

    private fun type(user: String, password: String) {
        screen.requireViewById<EditText>(R.id.edit_ad_user).setText(user)
        screen.requireViewById<EditText>(R.id.edit_password).setText(password)
    }

    @Test
    fun signsInStaffOnceBothFieldsHaveTextAndOpensCreateMerchant() {
        val login = screen.requireViewById<View>(R.id.button_login)
        // An empty password must keep the login button disabled, even though the user field has
        // text.
        type("staff01", "")
        assertFalse(login.isEnabled)
        type("staff01", "Staff@2024")
        assertTrue(login.isEnabled)

        login.performClick()
        // The sign-in answer arrives asynchronously, so this polls until a start is recorded; peek
        // leaves the intent queued for the next line to read.
        waitFor("staff sign-in") { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(CreateMerchantActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val session = Session(screen)
        assertEquals(LoginTypeEnum.LOGIN_AS_STAFF.value, session.loginType)
        // Only the text before the first space is compared, so this checks that the stored expiry
        // falls on today's date in MM/dd/yyyy form, whatever time follows it.
        assertEquals(SimpleDateFormat("MM/dd/yyyy", Locale.US).format(Date()), session.expireDate!!.substringBefore(' '))
        assertNotNull(session.loginInfo?.accessToken)
    }

    @Test
    fun wrongPasswordShowsTheServersReason() {
        type("staff01", "wrong")
        screen.requireViewById<View>(R.id.button_login).performClick()
        // The refusal also comes back asynchronously, so this polls until a dialog exists before
        // reading its message view.
        waitFor("the refusal") { ShadowAlertDialog.getLatestAlertDialog() != null }
        val message = ShadowAlertDialog.getLatestAlertDialog().requireViewById<TextView>(R.id.text_dialog_message)
        assertEquals("Invalid username or password", message.text.toString())
    }
}
