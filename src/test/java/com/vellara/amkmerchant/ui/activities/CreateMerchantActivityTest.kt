/*
 * Tests the staff screen for creating a merchant: the phone field's formatting and length rule,
 * picking a location, the create call against a local merchant API server, and signing out. Each
 * test builds CreateMerchantActivity, types into the form and answers the Pin location request
 * with a fixed address and LatLng. It follows each started screen with next(), which waits for the
 * intent and takes it off the queue. Signing out from the sheet and from a 401 answer both end on
 * Welcome, with login type 0 and no login info.
 */
package com.vellara.amkmerchant.ui.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.model.LatLng
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.enums.LoginTypeEnum
import com.vellara.amkmerchant.pattern.model.LoginModel
import com.vellara.amkmerchant.session.Session
import com.vellara.amkmerchant.startMerchantApi
import com.vellara.amkmerchant.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CreateMerchantActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val api = startMerchantApi()

    @Before
    fun locationOn() {
        // Location permission and an enabled GPS provider are set before each test, so the screen
        // finds location available.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java))
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    @After
    fun stop() = api.stop()

    private fun create() = Robolectric.buildActivity(CreateMerchantActivity::class.java).setup().get()

    private fun next(activity: Activity): Intent {
        // peek waits without using the intent up; the next line then takes it, so a later call
        // sees the screen after it.
        waitFor("next screen") { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /** Typed key by key, as a user types. */
    private fun type(activity: CreateMerchantActivity, digits: String) =
        digits.forEach { activity.mBinding.editContactNumber.append(it.toString()) }

    /** Select location opens Pin location (request 15), which returns an address and its LatLng. */
    private fun pin(activity: CreateMerchantActivity) {
        activity.mBinding.textSelectLocation.performClick()
        // The result is delivered for the same intent Pin location was started with, so the screen
        // can match it to its request.
        shadowOf(activity).receiveResult(next(activity), Activity.RESULT_OK,
            Intent().putExtra("address", "St 110, Phnom Penh").putExtra("latlng", LatLng(11.5564, 104.9282)))
    }

    private fun assertSignedOut(activity: Activity) {
        assertEquals(WelcomeActivity::class.java.name, next(activity).component!!.className)
        // 0 is the login type a cleared session reads back.
        assertEquals(0, Session(app).loginType)
        assertNull(Session(app).loginInfo)
    }

    @Test
    fun staffCreatesMerchantAndDoneClearsTheForm() {
        val login = Robolectric.buildActivity(LoginStaffActivity::class.java).setup().get()
        login.mBinding.editAdUser.setText("staff01")
        login.mBinding.editPassword.setText("Staff@2024")
        login.mBinding.buttonLogin.performClick()
        // The staff login opens the create screen; building it from that intent gives it whatever
        // LoginStaffActivity put there.
        val activity = Robolectric.buildActivity(CreateMerchantActivity::class.java, next(login)).setup().get()

        type(activity, "12345678")
        pin(activity)
        activity.mBinding.buttonCreate.performClick()
        val successIntent = next(activity)
        assertEquals(SuccessActivity::class.java.name, successIntent.component!!.className)

        val success = Robolectric.buildActivity(SuccessActivity::class.java, successIntent).setup().get()
        success.mBinding.buttonDone.performClick()
        // Success's own result code and data go back to the create screen, which is then expected
        // to have cleared both fields.
        shadowOf(activity).receiveResult(successIntent, shadowOf(success).resultCode, shadowOf(success).resultIntent)
        assertEquals("", activity.mBinding.editContactNumber.text.toString())
        assertEquals("", activity.mBinding.textSelectLocation.text.toString())
    }

    @Test
    fun phoneGetsOneLeadingZeroAndCreateNeedsNineOrTenCharactersAndAPin() {
        val activity = create()
        val button = activity.mBinding.buttonCreate
        type(activity, "1234")
        // The screen adds one leading zero: typing 1234 key by key shows 01234.
        assertEquals("01234", activity.mBinding.editContactNumber.text.toString())
        pin(activity)
        // Five characters with a pin still leave Create off.
        assertFalse(button.isEnabled)
        type(activity, "5678")
        assertEquals("012345678", activity.mBinding.editContactNumber.text.toString())
        // Nine characters enable Create, and so do ten; the eleventh turns it off again.
        assertTrue(button.isEnabled)
        type(activity, "9")
        assertTrue(button.isEnabled)
        type(activity, "0")
        assertFalse(button.isEnabled)

        val typedWithZero = create()
        type(typedWithZero, "012345678")
        // A typed leading zero stays the only one, so 012345678 keeps nine characters; this screen
        // has no pin yet, so Create stays off.
        assertEquals("012345678", typedWithZero.mBinding.editContactNumber.text.toString())
        assertFalse(typedWithZero.mBinding.buttonCreate.isEnabled)
    }

    @Test
    fun signOutSheetClearsTheSession() {
        // Only the staff login type is stored; the login info stays null.
        Session(app).setLoginInfo(null, LoginTypeEnum.LOGIN_AS_STAFF.value)
        val activity = create()
        activity.mBinding.buttonSignOut.performClick()
        // The sign-out sheet is the latest dialog; its yes button confirms.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_yes)!!.performClick()
        assertSignedOut(activity)
    }

    @Test
    fun unauthorizedCreateSignsOut() {
        // A staff login with the token "expired", which the test expects the server to refuse with
        // 401.
        Session(app).setLoginInfo(LoginModel("expired", "stand-in-api-key-0001", 86_400_000,
            "MERCHANT_APP_PARTNER", "Success", "200", listOf(LoginModel.Role("ROLE_STAFF")), "ACTIVE", "Bearer"),
            LoginTypeEnum.LOGIN_AS_STAFF.value)
        val activity = create()
        type(activity, "12345678")
        pin(activity)
        activity.mBinding.buttonCreate.performClick()
        waitFor("the 401 dialog") { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Unauthorized", dialog.findViewById<TextView>(R.id.text_dialog_message)!!.text.toString())
        // The session is only checked after the dialog's button is pressed.
        dialog.findViewById<View>(R.id.button_positive)!!.performClick()
        assertSignedOut(activity)
    }
}
