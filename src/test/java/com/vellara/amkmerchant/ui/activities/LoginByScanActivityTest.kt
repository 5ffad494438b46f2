/*
 * Tests signing in by scanning a merchant's QR. scan() grants camera and storage permissions,
 * builds LoginByScanActivity and hands handleResult a decoded QR text, so no camera is used.
 * payload() builds that text with EMVCoQRGenerator, putting the merchant ID in tag 29 or tag 30. A
 * readable payload registers the device with a local merchant API server and opens Pending
 * approval, with the ID saved in the session. An altered payload shows a dialog instead.
 */
package com.vellara.amkmerchant.ui.activities

import android.Manifest
import android.widget.TextView
import com.dalveria.emvcoqrcode.EMVCoQRGenerator
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.session.Session
import com.vellara.amkmerchant.startMerchantApi
import com.vellara.amkmerchant.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class LoginByScanActivityTest {
    private val api = startMerchantApi()

    @After
    fun stop() = api.stop()

    /** The scanner is created (camera granted) and handed the text a camera decodes. */
    private fun scan(text: String): LoginByScanActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(LoginByScanActivity::class.java).setup().get()
        // A zxing Result with no raw bytes and no result points, only the text and the QR format.
        activity.handleResult(Result(text, null, null, BarcodeFormat.QR_CODE))
        return activity
    }

    /** A merchant's static QR: the merchant ID in tag 29 sub-tag 02 or tag 30 sub-tag 01. */
    private fun payload(tag29: String?, tag30: String?) = EMVCoQRGenerator().run {
        setTag00("01"); setTag01("11")
        if (tag29 != null) { setTag29_00("vellara@bank"); setTag29_02(tag29); setTag29() }
        if (tag30 != null) { setTag30_00("vellara@bank"); setTag30_01(tag30); setTag30() }
        setTag52("5411"); setTag53("116"); setTag58("KH"); setTag59("DaraMart"); setTag60("SiemReap")
        GenerateEMVCoQRCode()
    }

    @Test
    fun scannedQrRegistersTheDeviceAndOpensPendingApproval() {
        val activity = scan(payload("855100000000002", null))
        // The scanner view is expected as the only child of the content frame.
        assertEquals(1, activity.mBinding.contentFrame.childCount)
        waitFor("Pending approval") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(PaddingApprovalActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("855100000000002", Session(activity).merchantId)
    }

    @Test
    fun merchantIdIsReadFromTag30WhenTag29IsAbsent() {
        val activity = scan(payload(null, "855100000000001"))
        waitFor("Pending approval") { shadowOf(activity).peekNextStartedActivity() != null }
        // With no tag 29, the ID is taken from tag 30 sub-tag 01.
        assertEquals("855100000000001", Session(activity).merchantId)
    }

    @Test
    fun unreadablePayloadShowsQrCodeNotMatchWithTryAgain() {
        // The ID is swapped after the generator has built the string, so the payload no longer
        // matches what was generated.
        val activity = scan(payload("855100000000002", null).replace("855100000000002", "855100000000003"))
        // The dialog is read right after handleResult, without waiting on the looper.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.qr_code_not_much),
            dialog.findViewById<TextView>(R.id.text_dialog_message)!!.text.toString())
        assertEquals(activity.getString(R.string.button_try_again),
            dialog.findViewById<TextView>(R.id.button_positive)!!.text.toString())
        // Try again is pressed to close the dialog; nothing is asserted after it.
        dialog.findViewById<TextView>(R.id.button_positive)!!.performClick()
    }
}
