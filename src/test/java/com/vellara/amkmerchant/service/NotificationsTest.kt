/*
 * Tests the notifications tab. Pushes are fed to AmkFirebaseMessagingService as FCM receive
 * intents, and the titles are read back from the RecyclerView of NotificationsFragment inside
 * Home. Each test signs an authorized merchant in against a local merchant API server. It then
 * opens Home, takes the fragment from Home's fragment manager, pushes, and checks what the tab
 * shows. The notification table is emptied when each test instance is made, so rows from one test
 * never reach the next.
 */
package com.vellara.amkmerchant.service

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.database.AppDataBase
import com.vellara.amkmerchant.signInAuthorizedMerchant
import com.vellara.amkmerchant.startMerchantApi
import com.vellara.amkmerchant.ui.activities.HomeScreenActivity
import com.vellara.amkmerchant.ui.fragments.notification.NotificationsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    /**
     * JUnit builds a new instance for each test, so each test has its own server, stopped in
     * stop().
     */
    private val api = startMerchantApi()

    init {
        // The database is kept for the process; each test starts with no rows, as a new install.
        AppDataBase.getAppDatabase(RuntimeEnvironment.getApplication()).notificationSQL().deleteAll()
    }

    @After
    fun stop() = api.stop()

    /** A push as FCM delivers it to the app's service. */
    private fun push(vararg extras: Pair<String, String>) {
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE")
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        // A new service is created for each push and handed the intent through its start command.
        Robolectric.buildService(AmkFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    private fun notifications(): Pair<HomeScreenActivity, NotificationsFragment> {
        signInAuthorizedMerchant()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        // Home hosts the fragment; first() fails the test if no NotificationsFragment was added.
        return home to home.supportFragmentManager.fragments.filterIsInstance<NotificationsFragment>().first()
    }

    private fun View.titles(): List<String> {
        val list = requireViewById<RecyclerView>(R.id.recycler_transaction)
        // The list is measured and laid out by hand, 4000 pixels tall, so every row gets a bound
        // view holder; a row left off screen would make the lookup below return null.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.requireViewById<TextView>(R.id.text_title).text.toString()
        }
    }

    @Test
    fun receivedPushesAreListedNewestFirstWhenTheTabIsSelected() {
        val (home, fragment) = notifications()
        push("gcm.notification.title" to "Paid 4.50 USD", "gcm.notification.body" to "from Dara Sok")
        push("gcm.notification.title" to "Paid 12.50 USD", "gcm.notification.body" to "from Chan Vuthy")
        // Selecting the bottom-navigation item is expected to move the pager to page 3.
        home.requireViewById<BottomNavigationView>(R.id.navigation_view).selectedItemId = R.id.navigation_notification
        assertEquals(3, home.requireViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem)
        // The later push comes first.
        assertEquals(listOf("Paid 12.50 USD", "Paid 4.50 USD"), fragment.requireView().titles())
    }

    @Test
    fun emptyTextUntilAPushThenRefreshListsIt() {
        val (home, fragment) = notifications()
        val page = fragment.requireView()
        assertEquals(View.VISIBLE, page.requireViewById<View>(R.id.container_empty).visibility)
        assertEquals(home.getString(R.string.error_no_data), page.requireViewById<TextView>(R.id.text_no_data).text)

        // A data-only message carries its title and body in the data.
        push("title" to "Top-up", "body" to "10.00 USD")
        // The fragment is refreshed by hand; the new row is only expected after onRefresh.
        fragment.onRefresh()
        assertEquals(View.GONE, page.requireViewById<View>(R.id.container_empty).visibility)
        assertEquals(listOf("Top-up"), page.titles())
    }
}
