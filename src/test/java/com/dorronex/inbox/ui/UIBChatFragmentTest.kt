/*
 * Tests the chat screen in Robolectric against a local ChatServer. Each test opens the fragment in
 * a bare activity, types into the message box, presses send, and then checks the rows the recycler
 * shows and the toasts raised. The server's base URL is set as system properties before any
 * fragment opens, and the server is stopped after each test. Replies arrive asynchronously, so
 * assertions wait for the expected row count before reading a holder.
 */
package com.dorronex.inbox.ui

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import chatserver.ChatServer
import com.dorronex.inbox.R
import com.dorronex.inbox.adapters.UIBChatAdapter
import com.dorronex.inbox.adapters.UIBChatAdapter.BotCorosolAdapter
import com.dorronex.inbox.beans.UIBConfig
import com.dorronex.inbox.utils.UIBConstants
import com.vellara.amkmerchant.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UIBChatFragmentTest {
    /**
     * JUnit builds a new instance for each test, so each test starts its own server.
     */
    private val chat = ChatServer.start().also {
        System.setProperty("inbox.host", it.baseUrl)
        System.setProperty("inbox.history.host", it.baseUrl)
    }
    private lateinit var activity: FragmentActivity
    /**
     * This is read afresh on each access, since every call to open replaces activity.
     */
    private val rows get() = activity.requireViewById<RecyclerView>(R.id.uib_recycler_chat)

    @After
    fun stop() = chat.stop()

    /** Opens the chat as ChatFragment sets it up, with the audio attachment only. */
    private fun open(secret: String = "UIB_KEY_PLACEHOLDER") {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = UIBChatFragment().apply {
            arguments = bundleOf(UIBConstants.UIB_CONFIGURATION to UIBConfig("UIB_APP_ID_PLACEHOLDER", secret, "u1", "", "image"))
            // Only the fourth flag is on, so the attach menu's first item is the audio picker that
            // a later test uses.
            setUIBAttachmentMenu(false, false, false, true)
            showErrorMessageForEmptyValue("No data found")
            shouldShowErrorForEmptyMessage(true)
            trimTypedMessage(true)
        }
        // commitNow attaches the fragment synchronously, so its views exist when open returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    private fun type(text: String) {
        activity.requireViewById<EditText>(R.id.uib_edit_message).setText(text)
        activity.requireViewById<View>(R.id.uib_button_send).performClick()
    }

    /** The bound row at [position], once the list holds [count] rows. */
    private fun row(position: Int, count: Int = position + 1): RecyclerView.ViewHolder {
        // count is the total number of rows expected, so row(0, 2) also waits for the bot's reply
        // behind the user's message.
        waitFor("row $position") { rows.adapter!!.itemCount == count && rows.findViewHolderForAdapterPosition(position) != null }
        return rows.findViewHolderForAdapterPosition(position)!!
    }

    private fun text(holder: RecyclerView.ViewHolder, id: Int) = holder.itemView.requireViewById<TextView>(id).text.toString()

    @Test
    fun emptyMessageShowsTheErrorAndTypedTextIsTrimmedBeforeSending() {
        open()
        // Blank input is refused locally: a toast shows and no row is added.
        type("   ")
        assertEquals("No data found", ShadowToast.getTextOfLatestToast())
        assertEquals(0, rows.adapter!!.itemCount)
        type("  thanks  ")
        // The sent row shows the trimmed text, and the echo reply quotes it trimmed as well.
        assertEquals("thanks", text(row(0, 2), R.id.uib_text_message))
        assertEquals("We received your message: \"thanks\". Type menu to see what we can help with.",
            text(row(1), R.id.uib_text_message))
    }

    @Test
    fun eachReplyKindAndAnAttachedAudioShowAsTheirRows() {
        // Durations are in milliseconds: 125000 is 2 min 5 s, shown as 02:05, and 3000 shows as
        // 00:03.
        ShadowMediaMetadataRetriever.addMetadata(chat.baseUrl + "audio/voice.wav", MediaMetadataRetriever.METADATA_KEY_DURATION, "125000")
        ShadowMediaMetadataRetriever.addMetadata(chat.baseUrl + "audio/settlement.wav", MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        open()
        type("hello")
        // Each message adds two rows, the user's and the reply, so replies sit at positions 1, 3,
        // 5 and 7.
        assertEquals(UIBChatAdapter.TextViewHolder::class.java, row(1)::class.java)
        type("audio")
        waitFor("the audio's duration") { text(row(3), R.id.uib_text_duration) == "02:05" }
        assertEquals(UIBChatAdapter.BotAudioViewHolder::class.java, row(3)::class.java)
        type("settle")
        waitFor("the text audio's duration") { text(row(5), R.id.uib_text_duration) == "00:03" }
        assertEquals(UIBChatAdapter.BotAudioTextBroadcastViewHolder::class.java, row(5)::class.java)
        type("menu")
        assertEquals(UIBChatAdapter.BotCorosolViewHolder::class.java, row(7)::class.java)

        // A 64-byte temp file is the recording that the picker result hands back to the fragment.
        val file = File.createTempFile("voice", ".wav").apply { writeBytes(ByteArray(64)) }
        activity.requireViewById<View>(R.id.uib_button_attach).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals("audio/*", picker.intent.type)
        // Feeds the picker result back as if the user had chosen the file.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The attachment becomes row 8 of 10, so sending it also brings a reply at 9.
        assertEquals(UIBChatAdapter.UserAudioViewHolder::class.java, row(8, 10)::class.java)
    }

    @Test
    fun carouselArrowsStopAtEitherEndAndACardButtonSendsItsTitle() {
        open()
        type("menu")
        val carousel = row(1) as UIBChatAdapter.BotCorosolViewHolder
        val pager = carousel.VRBotCorosol!!
        val cards = pager.adapter as BotCorosolAdapter
        // Pressing left on the first card stays at 0, and three presses of right from 0 stop at 2,
        // the last position.
        carousel.left!!.performClick()
        assertEquals(0, cards.currentPosition)
        repeat(3) { carousel.right!!.performClick() }
        assertEquals(2, cards.currentPosition)
        carousel.left!!.performClick()
        assertEquals(1, cards.currentPosition)
        waitFor("card 1") { pager.findViewHolderForAdapterPosition(1) != null }
        val card = pager.findViewHolderForAdapterPosition(1) as BotCorosolAdapter.BotButtonViewHolder
        // The second card's button sends its title, Settlement, as a user message, and the reply
        // is the text-and-audio broadcast row.
        card.botCorosolButton!!.performClick()
        assertEquals("Settlement", text(row(2, 4), R.id.uib_text_message))
        assertEquals(UIBChatAdapter.BotAudioTextBroadcastViewHolder::class.java, row(3)::class.java)
    }

    @Test
    fun aBotAudioThatCannotBeDownloadedShowsTheError() {
        open()
        type("audio")
        val audio = row(1) as UIBChatAdapter.BotAudioViewHolder
        // Stopping the server before play makes the audio download fail.
        chat.stop()
        audio.play!!.performClick()
        waitFor("the error") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.something_went_wrong_uib) }
    }

    @Test
    fun aRefusedSecretShowsTheError() {
        // With a secret the server refuses, opening the chat alone raises the generic error toast.
        open(secret = "wrong")
        waitFor("the error") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.something_went_wrong_uib) }
    }
}
