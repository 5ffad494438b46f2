/*
 * Checks the chat screen in both the home screen's chat tab and the chat service screen, against
 * the loopback chat server. The inbox.host and inbox.history.host system properties point both
 * hosts at that server before any activity is built. send types a message and taps send; texts
 * waits until the list has both the items and the laid-out rows, then reads each row's text. The
 * test checks that the bot's reply follows a sent hello, that a reopened tab reloads both messages
 * from history, and that the service screen gets the same reply to "hi".
 */
package com.vellara.amkmerchant.ui.fragments.chat

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import chatserver.ChatServer
import com.vellara.amkmerchant.R
import com.vellara.amkmerchant.ui.activities.ChatServiceActivity
import com.vellara.amkmerchant.ui.activities.HomeScreenActivity
import com.vellara.amkmerchant.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatFragmentTest {
    /**
     * A field initialiser, so the server and properties are set per test instance, before any
     * activity reads them.
     */
    private val chat = ChatServer.start().also {
        System.setProperty("inbox.host", it.baseUrl)
        System.setProperty("inbox.history.host", it.baseUrl)
    }

    @After
    fun stop() = chat.stop()

    /** The conversation's texts once it holds [count] rows. */
    private fun texts(activity: Activity, count: Int): List<String> {
        val rows = activity.requireViewById<RecyclerView>(R.id.uib_recycler_chat)
        // Waiting on childCount as well means the rows are laid out, since getChildAt reaches only
        // attached views.
        waitFor("$count rows") { rows.adapter!!.itemCount == count && rows.childCount == count }
        return (0 until count).map { rows.getChildAt(it).requireViewById<TextView>(R.id.uib_text_message).text.toString() }
    }

    private fun openChatTab() = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get().also {
        it.requireViewById<View>(R.id.navigation_chat).performClick()
    }

    private fun send(activity: Activity, text: String) {
        activity.requireViewById<EditText>(R.id.uib_edit_message).setText(text)
        activity.requireViewById<View>(R.id.uib_button_send).performClick()
    }

    @Test
    fun helloGoesToTheServerAndTheReplyStaysInTheHistory() {
        // The bot answers "hello" and "hi" with this same text.
        val reply = "Hello! How can we help you today? Type menu to see our services."
        val home = openChatTab()
        assertEquals("Aa", home.requireViewById<EditText>(R.id.uib_edit_message).hint)
        send(home, "hello")
        assertEquals(listOf("hello", reply), texts(home, 2))
        // A freshly built home screen gets both messages back from the server's history, not from
        // the earlier screen.
        assertEquals(listOf("hello", reply), texts(openChatTab(), 2))

        val service = Robolectric.buildActivity(ChatServiceActivity::class.java).setup().get()
        send(service, "hi")
        assertEquals(listOf("hi", reply), texts(service, 2))
    }
}
