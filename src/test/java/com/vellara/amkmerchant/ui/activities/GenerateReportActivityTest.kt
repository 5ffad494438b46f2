/*
 * Tests the report download for an authorized merchant. Home's Report button opens
 * GenerateReportActivity, and a currency, a format and Download are clicked in that order. The
 * report leaves through a share chooser. shared() checks that the chooser wraps a send intent with
 * the right type, a read grant and the app's FileProvider authority. The file is then read back
 * through the content resolver as CSV lines or PDF text. Dates come from the device clock, so the
 * expectations follow the day the test runs.
 */
package com.vellara.amkmerchant.ui.activities

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.signInAuthorizedMerchant
import com.vellara.amkmerchant.startMerchantApi
import com.vellara.amkmerchant.waitFor
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class GenerateReportActivityTest {
    private val api = startMerchantApi()

    @After
    fun stop() = api.stop()

    /** Home's Report button opens the screen with the merchant's data. */
    private fun report(merchantId: String = "855100000000001"): GenerateReportActivity {
        // FileProvider keeps each authority's roots for the process, while each test has its own files dir.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        signInAuthorizedMerchant(merchantId)
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        home.requireViewById<View>(R.id.button_report).performClick()
        // Built from the intent Home started, so the report screen gets the extras Home put there.
        return Robolectric.buildActivity(GenerateReportActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    private fun GenerateReportActivity.download(currency: Int, format: Int) {
        requireViewById<View>(currency).performClick()
        requireViewById<View>(format).performClick()
        requireViewById<View>(R.id.button_download_report).performClick()
    }

    /** The file offered in the share chooser, checked to go out through the FileProvider. */
    private fun GenerateReportActivity.shared(type: String): Uri {
        waitFor("the share chooser") { shadowOf(this).peekNextStartedActivity() != null }
        val chooser = shadowOf(this).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(type, send.type)
        // The read grant lets the receiving app open the file through its content URI.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.vellara.merchantapp.fileprovider", uri.authority)
        return uri
    }

    private fun GenerateReportActivity.csvLines(uri: Uri) =
        contentResolver.openInputStream(uri)!!.reader().readText().lines()

    /**
     * Gives today minus daysAgo days in the given pattern, so daysAgo 1 gives yesterday; Locale.US
     * keeps MMM as English month abbreviations.
     */
    private fun day(daysAgo: Int, pattern: String = "dd/MM/yyyy") = SimpleDateFormat(pattern, Locale.US)
        .format(Calendar.getInstance().apply { add(Calendar.DATE, -daysAgo) }.time)

    @Test
    fun todaysUsdSalesAsCsvAndPdf() {
        val report = report()
        report.download(R.id.button_usd, R.id.button_csv)
        val today = day(0)
        // The first page (size 5) holds 3 of 3, so the rows come from the second request (size 3).
        assertEquals(listOf(
            "No,Date and Time,Paid By,From Account,Amount,Currency,Transaction ID",
            "1,$today 10:05,\"077889900\",XXX X9 900,\"3.25\",USD,TXNU000003",
            "2,$today 09:30,\"Chan Vuthy\",XXX X54 321,\"12.50\",USD,TXNU000002",
            "3,$today 08:45,\"Dara Sok\",XXX X5 678,\"4.50\",USD,TXNU000001"
        ), report.csvLines(report.shared("text/csv")))

        report.download(R.id.button_usd, R.id.button_pdf)
        // PDFTextStripper turns the PDF into plain text, so its values can be searched as
        // substrings.
        val pdf = PDDocument.load(report.contentResolver.openInputStream(report.shared("application/pdf")))
            .use(PDFTextStripper()::getText)
        // Each piece only has to appear somewhere in the text; 20.25 is 4.50 + 12.50 + 3.25, the
        // three USD sales of today.
        for (text in listOf("Sokha Coffee", day(0, "dd-MMM-yyyy"), "XXX X 012 345 - USD", "XXX X5 678", "TXNU000002", "TOTAL AMOUNT: | 20.25")) {
            assertTrue("$text in $pdf", pdf.contains(text))
        }
    }

    @Test
    fun withoutARielAccountTheDownloadIsForTheMerchantsOwnCurrency() {
        val report = report("855100000000003")
        // No currency is clicked here, yet the file name is still expected to end in USD for this
        // merchant.
        report.requireViewById<View>(R.id.button_csv).performClick()
        report.requireViewById<View>(R.id.button_download_report).performClick()
        val uri = report.shared("text/csv")
        assertEquals("Acme Merchant Report ${day(0, "dd-MMM-yyyy")} USD.csv", uri.lastPathSegment)
        // drop(1) skips the header and substringAfterLast(',') keeps the Transaction ID column,
        // leaving one ID for this merchant.
        assertEquals(listOf("TXNB000001"), report.csvLines(uri).drop(1).map { it.substringAfterLast(',') })
    }

    @Test
    fun pickedDaySendsThatDayAndADayWithoutSalesShowsTheNoSaleDialog() {
        val report = report()
        fun pickDay(daysAgo: Int) {
            report.requireViewById<View>(R.id.action_select_date).performClick()
            val sheet = ShadowDialog.getLatestDialog().requireViewById<RecyclerView>(R.id.recycler_sale_period)
            sheet.measure(0, 0); sheet.layout(0, 0, 1000, 2000)
            // Row 1 of the sale-period sheet is expected to open a date picker.
            sheet.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            val date = Calendar.getInstance().apply { add(Calendar.DATE, -daysAgo) }
            // Calendar.MONTH is zero-based and updateDate takes a zero-based month, so it passes
            // through unchanged.
            picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE))
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Lets the picker's callback update the selected date before the test reads it.
            ShadowLooper.idleMainLooper()
        }
        pickDay(1)
        assertEquals(day(1), report.requireViewById<TextView>(R.id.text_date_selected).text)
        report.download(R.id.button_usd, R.id.button_csv)
        val uri = report.shared("text/csv")
        assertEquals("Acme Merchant Report ${day(1, "dd-MMM-yyyy")} USD.csv", uri.lastPathSegment)
        // Only yesterday's two USD transactions are in the file.
        assertEquals(listOf("TXNU000005", "TXNU000004"), report.csvLines(uri).drop(1).map { it.substringAfterLast(',') })

        pickDay(3)
        report.download(R.id.button_khr, R.id.button_csv)
        // The latest dialog may still be the date picker, so the safe cast keeps waiting until an
        // AlertDialog with the no-sale message appears.
        waitFor("the no-sale dialog") {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(R.id.text_dialog_message)?.text ==
                report.getString(R.string.error_no_sale)
        }
    }
}
