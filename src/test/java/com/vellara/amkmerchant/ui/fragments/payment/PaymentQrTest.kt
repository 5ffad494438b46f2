/*
 * Checks the merchant's payment QR: the static code on QRCodeActivity and on the home payment tab,
 * and the dynamic code after an amount is entered. The session is seeded with merchant data
 * holding a KHR and a USD account; scan reads the shown bitmap with ZXing, and EMVCoQRReader
 * splits the payload into tags. The Enter Amount screen is built from the intent home started;
 * after generating, it finishes and the same home ImageView is scanned again for the new code.
 */
package com.vellara.amkmerchant.ui.fragments.payment

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.dalveria.emvcoqrcode.EMVCoQRReader
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.pattern.model.MerchantAccountModel
import com.vellara.amkmerchant.pattern.model.MerchantPreDataModel
import com.vellara.amkmerchant.session.Session
import com.vellara.amkmerchant.ui.activities.EnterAmountActivity
import com.vellara.amkmerchant.ui.activities.HomeScreenActivity
import com.vellara.amkmerchant.ui.activities.QRCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentQrTest {

    /** What a payer's camera reads from the QR image: the code is drawn on a transparent ground, shown on white. */
    private fun scan(image: ImageView): String {
        // The QR view is expected to hold a BitmapDrawable; any other drawable fails the cast.
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // Pixels whose alpha byte (top 8 bits, via ushr 24) is 0 become -1, which is opaque white;
        // left alone, transparent pixels would read as dark.
        for (i in pixels.indices) if (pixels[i] ushr 24 == 0) pixels[i] = -1
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // PURE_BARCODE tells the reader that the image holds only the code, so it skips locating
        // it.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    @Test
    fun merchantEntersAnAmountAndShowsItsDynamicQr() {
        Session(RuntimeEnvironment.getApplication()).setMerchantData(
            MerchantPreDataModel(
                country_code = "KH", mcc = "5814", merchant_city = "Phnom Penh", merchant_id = "855100000000001",
                merchant_name = "Sokha Coffee", merchant_accounts = listOf(
                    MerchantAccountModel("SOKHA COFFEE", "1000012346", "KHR"),
                    MerchantAccountModel("SOKHA COFFEE", "1000012345", "USD")
                )
            )
        )
        // The merchant's static code also shows where QRCodeActivity hosts the screen.
        val hosted = Robolectric.buildActivity(QRCodeActivity::class.java).setup().get()
        // Read as id, length and value, 010211 is tag 01 with the two-character value 11, the same
        // tag01 value checked below.
        assertTrue(scan(hosted.requireViewById(R.id.image_qrcode)).contains("010211"))

        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        home.requireViewById<View>(R.id.navigation_payment).performClick()
        val image = home.requireViewById<ImageView>(R.id.image_qrcode)
        val static = EMVCoQRReader().ReadEMVQRCode(scan(image))
        // The static code has tag01 11 and tag53 116, and it has no amount, so tag54 is null.
        assertEquals(listOf("11", "116", null), listOf(static["tag01"], static["tag53"], static["tag54"]))
        assertEquals("Sokha Coffee", home.requireViewById<TextView>(R.id.text_merchant_name).text.toString())

        home.requireViewById<View>(R.id.button_enter_amount).performClick()
        val enter = Robolectric.buildActivity(EnterAmountActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // KHR and USD are enabled and THB is not, which matches the currencies of the two seeded
        // accounts.
        assertEquals(listOf(true, true, false), listOf(R.id.button_khr, R.id.button_usd, R.id.button_thb).map { enter.requireViewById<View>(it).isEnabled })
        enter.requireViewById<View>(R.id.button_usd).performClick()
        enter.requireViewById<EditText>(R.id.edit_amount).setText("12.50")
        enter.requireViewById<View>(R.id.button_generate_qr).performClick()
        // Generating finishes Enter Amount; the new code is then read from the home image view
        // found earlier.
        assertTrue(enter.isFinishing)

        val payload = scan(image)
        // The payload is also the failure message; the substring is tag 53 with length 03 and
        // value 840, then tag 54 with length 05 and value 12.50.
        assertTrue(payload, payload.contains("5303840540512.50"))
        // Reading it checks its CRC.
        assertEquals("12.50", EMVCoQRReader().ReadEMVQRCode(payload)["tag54"])
        // The label starts with the USD account's number, so the amount was tied to the USD
        // account.
        assertTrue(home.requireViewById<TextView>(R.id.text_account_number).text.startsWith("1000012345 | 12.50 "))
    }
}
