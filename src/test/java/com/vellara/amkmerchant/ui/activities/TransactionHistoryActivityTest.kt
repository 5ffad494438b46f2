/*
 * Tests the transaction history screen and its USD and KHR pages against a local merchant API.
 * history signs in an authorised merchant, builds the activity and keeps its controller so that
 * stop can destroy it before stopping the server. page finds an attached fragment by type, rows
 * waits until that fragment's list holds an exact count, and pickPeriod opens the sale period
 * sheet and taps one row. The tests cover a preset period with a row's detail and the report
 * screen, a one-day custom range, and paging on scroll until an empty page comes back.
 */
package com.vellara.amkmerchant.ui.activities

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.base.BaseFragment
import com.vellara.amkmerchant.signInAuthorizedMerchant
import com.vellara.amkmerchant.startMerchantApi
import com.vellara.amkmerchant.ui.fragments.KHRFragment
import com.vellara.amkmerchant.ui.fragments.USDFragment
import com.vellara.amkmerchant.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class TransactionHistoryActivityTest {
    /**
     * A field initialiser, so each test instance starts its own server.
     */
    private val api = startMerchantApi()
    private lateinit var controller: ActivityController<TransactionHistoryActivity>

    @After
    fun stop() {
        controller.destroy()
        api.stop()
    }

    private fun history(): TransactionHistoryActivity {
        signInAuthorizedMerchant()
        controller = Robolectric.buildActivity(TransactionHistoryActivity::class.java).setup()
        return controller.get()
    }

    private inline fun <reified F : BaseFragment<*>> TransactionHistoryActivity.page() =
        supportFragmentManager.fragments.filterIsInstance<F>().first()

    private inline fun <reified F : BaseFragment<*>> TransactionHistoryActivity.rows(count: Int): RecyclerView {
        val recycler = page<F>().requireView().requireViewById<RecyclerView>(R.id.recycler_transaction)
        // Waits for an exact count; a list that passes through the count and grows beyond it could
        // miss the match.
        waitFor("${F::class.simpleName} with $count rows") { recycler.adapter!!.itemCount == count }
        return recycler
    }

    /** Opens the sale period sheet and taps its row at [index]. */
    private fun TransactionHistoryActivity.pickPeriod(index: Int) {
        requireViewById<View>(R.id.action_select_sale_period).performClick()
        val sheet = ShadowDialog.getLatestDialog().requireViewById<RecyclerView>(R.id.recycler_sale_period)
        // The sheet's list is not laid out on its own here, so it is measured and laid out into a
        // 1000 by 2000 box; without that, findViewHolderForAdapterPosition returns null.
        sheet.measure(0, 0); sheet.layout(0, 0, 1000, 2000)
        sheet.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
    }

    @Test
    fun lastSevenDaysThenRowDetailThenReport() {
        val history = history()
        // The default period shows 3 USD rows; waiting for them first keeps their load separate
        // from the next period's.
        history.rows<USDFragment>(3)
        // Row 2 of the sheet is the last-seven-days preset, as the label check below confirms.
        history.pickPeriod(2)
        assertEquals(history.getString(R.string.last_7_days), history.requireViewById<TextView>(R.id.action_select_sale_period).text)
        // For seven days the server's data gives 7 KHR rows and 9 USD rows.
        history.rows<KHRFragment>(7)
        val usd = history.rows<USDFragment>(9)

        usd.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping the first USD row opens a detail dialog showing that row's transaction id.
        assertEquals("TXNU000003", ShadowDialog.getLatestDialog().requireViewById<TextView>(R.id.text_transition_id).text)

        history.requireViewById<View>(R.id.action_report).performClick()
        // The intent the report action started is passed to a new GenerateReportActivity, so that
        // screen sees the same extras.
        val report = Robolectric.buildActivity(GenerateReportActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        assertTrue(report.requireViewById<View>(R.id.button_usd).isEnabled)
    }

    @Test
    fun customRangeSendsThePickedDates() {
        val history = history()
        history.rows<USDFragment>(3)
        // Row 4 opens the custom range dialog rather than applying a preset.
        history.pickPeriod(4)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Yesterday is used for both ends, so the range covers one whole day.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
        for (field in listOf(R.id.text_from_date, R.id.text_to_date)) {
            dialog.requireViewById<View>(field).performClick()
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DATE))
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Idling lets the picker's date callback reach the range dialog before the next field
            // is opened.
            ShadowLooper.idleMainLooper()
        }
        dialog.requireViewById<View>(R.id.button_apply).performClick()
        val day = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(yesterday.time)
        // The label shows both ends in dd/MM/yyyy form joined by " - ".
        assertEquals("$day - $day", history.requireViewById<TextView>(R.id.action_select_sale_period).text)
        // That single day yields 2 rows on each page.
        history.rows<USDFragment>(2)
        history.rows<KHRFragment>(2)
    }

    @Test
    fun scrollingToTheEndPagesUntilAnEmptyPageThenANewPeriodStartsAtPageZero() {
        val history = history()
        history.rows<USDFragment>(3)
        // Row 3's period returns a first page of 10 USD rows.
        history.pickPeriod(3)
        val usd = history.rows<USDFragment>(10)
        val page = history.page<USDFragment>()
        usd.scrollBy(0, 10_000)
        // Scrolling past the end loads the next page, which adds 3 rows for 13; loading more stays
        // on because that page was not empty.
        history.rows<USDFragment>(13)
        assertTrue(page.mIsLoadingMore)
        usd.scrollBy(0, 10_000)
        // The second scroll gets an empty page, which turns loading more off and ends the refresh
        // with the count still at 13.
        waitFor("the empty page") { !page.mIsLoadingMore && !page.requireView().requireViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing }
        assertEquals(13, usd.adapter!!.itemCount)

        history.pickPeriod(1)
        history.rows<USDFragment>(2)
        // A new period starts again at page zero, with 2 rows and loading more turned back on.
        assertTrue(page.mIsLoadingMore)
    }
}
