/*
 * Turns each UIBMessage into one of six row kinds and binds it: getItemViewType picks the kind
 * from sender and type, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills the holder. The adapter only reads the list it is given, so whoever changes that list must
 * call the notify methods afterwards. Tapping a bot audio row starts BotAudioDownloadAsync with
 * this adapter as its listener, and audioFileAvailable then plays the file through the one shared
 * player. Each carousel row gets its own BotCorosolAdapter, whose arrows step through the cards
 * one at a time.
 */
package com.dorronex.inbox.adapters

import android.content.Context
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorronex.inbox.R
import com.dorronex.inbox.beans.UIBCard
import com.dorronex.inbox.beans.UIBMessage
import com.dorronex.inbox.interfaces.BotAudioFileListener
import com.dorronex.inbox.utils.BotAudioDownloadAsync
import com.dorronex.inbox.utils.TimeUtils
import com.squareup.picasso.Picasso
import java.io.File

/**
 * The conversation's rows: user text (an attachment's row names its file), bot text, user audio,
 * bot audio (downloaded and played on tap), bot text with audio and the bot carousel. sendText
 * sends a card button's title as the user's message.
 */
class UIBChatAdapter(
    private val context: Context,
    private val messages: List<UIBMessage>,
    private val sendText: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BotAudioFileListener {

    /**
     * One Picasso instance, built once here, is handed to every carousel adapter, so all card
     * images load through it.
     */
    private val picasso = Picasso.Builder(context).build()
    /**
     * Shared by all bot audio rows and null until the first download finishes; audioFileAvailable
     * releases the old one before making a new one, so at most one player exists.
     */
    private var player: MediaPlayer? = null

    override fun getItemCount(): Int = messages.size

    /**
     * Any sender other than UIBMessage.USER counts as the bot. A user message is either audio or
     * text, so a user image or document falls to USER_TEXT, and a bot message of an unlisted type,
     * such as "image", falls to BOT_TEXT.
     */
    override fun getItemViewType(position: Int): Int {
        val message = messages[position]
        if (message.sender == UIBMessage.USER) {
            return if (message.type == UIBMessage.AUDIO) USER_AUDIO else USER_TEXT
        }
        return when (message.type) {
            UIBMessage.AUDIO -> BOT_AUDIO
            UIBMessage.TEXT_AUDIO -> BOT_TEXT_AUDIO
            UIBMessage.CAROUSEL -> BOT_CAROUSEL
            else -> BOT_TEXT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The else branch takes BOT_CAROUSEL, the one remaining value getItemViewType returns.
        return when (viewType) {
            USER_TEXT -> TextViewHolder(inflater.inflate(R.layout.uib_item_user_text, parent, false))
            BOT_TEXT -> TextViewHolder(inflater.inflate(R.layout.uib_item_bot_text, parent, false))
            USER_AUDIO -> UserAudioViewHolder(inflater.inflate(R.layout.uib_item_user_audio, parent, false))
            BOT_AUDIO -> BotAudioViewHolder(inflater.inflate(R.layout.uib_item_bot_audio, parent, false))
            BOT_TEXT_AUDIO -> BotAudioTextBroadcastViewHolder(
                inflater.inflate(R.layout.uib_item_bot_text_audio, parent, false)
            )
            else -> BotCorosolViewHolder(inflater.inflate(R.layout.uib_item_bot_carousel, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = messages[position]
        // The UTC time string is converted once per bind, whatever the row kind.
        val time = TimeUtils.getCurrentTimeFromUTC(message.time)
        when (holder) {
            is TextViewHolder -> {
                // The holder's views are nullable because findViewById gives null when a layout
                // lacks the id; the safe call then skips that field.
                holder.message?.text = message.text
                holder.time?.text = time
            }
            is UserAudioViewHolder -> {
                holder.time?.text = time
                // A new SetDataSourceAsync is started on every bind, so a row that scrolls back
                // into view starts it again.
                SetDataSourceAsync(message.url, position, holder).execute()
            }
            is BotAudioViewHolder -> {
                holder.time?.text = time
                // The click listener is replaced on every bind, so a recycled holder acts on the
                // message now bound to it.
                holder.play?.setOnClickListener {
                    // A bot audio message must carry a url here; the finished download comes back
                    // to audioFileAvailable through this adapter.
                    BotAudioDownloadAsync(holder, position, context, message.url!!, this).execute()
                }
                SetDataSourceAsync(message.url, position, holder).execute()
            }
            is BotAudioTextBroadcastViewHolder -> {
                holder.message?.text = message.text
                holder.time?.text = time
                SetDataSourceAsync(message.url, position, holder).execute()
            }
            is BotCorosolViewHolder -> {
                holder.time?.text = time
                // A fresh BotCorosolAdapter is made on every bind, so a rebound carousel starts
                // again at card 0; null cards give an empty carousel.
                holder.VRBotCorosol?.adapter = BotCorosolAdapter(message.cards.orEmpty(), picasso, sendText)
                holder.left?.setOnClickListener(BotCorosolLeftSlideListener(holder))
                holder.right?.setOnClickListener(BotCorosolRightSlideListener(holder))
            }
        }
    }

    /**
     * Plays the downloaded file, stopping the one playing before.
     */
    override fun audioFileAvailable(file: File, position: Int, holder: BotAudioViewHolder) {
        // Releasing first stops the clip that is playing and frees that player before the new one
        // replaces it.
        player?.release()
        player = MediaPlayer()
        // If setDataSource, prepare or start throws, a toast shows and the failed player stays
        // assigned until the next download releases it.
        try {
            player!!.setDataSource(file.absolutePath)
            player!!.prepare()
            player!!.start()
        } catch (e: Exception) {
            Toast.makeText(context, R.string.something_went_wrong_uib, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Serves both user and bot text rows, so both layouts must use these ids.
     */
    class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val message: TextView? = view.findViewById(R.id.uib_text_message)
        val time: TextView? = view.findViewById(R.id.uib_text_time)
    }

    class UserAudioViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val duration: TextView? = view.findViewById(R.id.uib_text_duration)
        val time: TextView? = view.findViewById(R.id.uib_text_time)
    }

    class BotAudioViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val play: ImageButton? = view.findViewById(R.id.uib_button_play)
        val duration: TextView? = view.findViewById(R.id.uib_text_duration)
        val time: TextView? = view.findViewById(R.id.uib_text_time)
    }

    class BotAudioTextBroadcastViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val message: TextView? = view.findViewById(R.id.uib_text_message)
        val duration: TextView? = view.findViewById(R.id.uib_text_duration)
        val time: TextView? = view.findViewById(R.id.uib_text_time)
    }

    /**
     * The horizontal layout manager is set once in init, because the holder is reused across
     * carousel rows.
     */
    class BotCorosolViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val VRBotCorosol: RecyclerView? = view.findViewById(R.id.uib_recycler_cards)
        val left: ImageButton? = view.findViewById(R.id.uib_button_left)
        val right: ImageButton? = view.findViewById(R.id.uib_button_right)
        val time: TextView? = view.findViewById(R.id.uib_text_time)

        init {
            VRBotCorosol?.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    /**
     * A carousel's cards, one in view; the arrows move one card and stop at either end.
     */
    class BotCorosolAdapter(
        private val cards: List<UIBCard>,
        private val picasso: Picasso,
        private val sendText: (String) -> Unit
    ) : RecyclerView.Adapter<BotCorosolAdapter.BotButtonViewHolder>() {

        /**
         * Set on attachment so that moveTo can scroll the list; before that, an arrow tap changes
         * currentPosition but scrolls nothing.
         */
        private var recyclerView: RecyclerView? = null

        /**
         * Changes only through moveTo, so it follows arrow taps but not a swipe made by hand.
         */
        var currentPosition = 0
            private set

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            this.recyclerView = recyclerView
        }

        fun onLeftSlideChange() = moveTo(currentPosition - 1)

        fun onRightSlideChange() = moveTo(currentPosition + 1)

        /**
         * With 3 cards at position 2, right asks for 3, which is >= size and is ignored; at 0,
         * left asks for -1 and is ignored as well. With no cards, every move is ignored.
         */
        private fun moveTo(position: Int) {
            if (position < 0 || position >= cards.size) return
            currentPosition = position
            recyclerView?.scrollToPosition(position)
        }

        override fun getItemCount(): Int = cards.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BotButtonViewHolder =
            BotButtonViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.uib_item_bot_card, parent, false))

        override fun onBindViewHolder(holder: BotButtonViewHolder, position: Int) {
            val card = cards[position]
            holder.botCorosolTitle?.text = card.title
            holder.botCorosolButton?.text = card.button
            // The button sends its own title as the user's text, through the fragment's sendText.
            holder.botCorosolButton?.setOnClickListener { sendText(card.button) }
            picasso.load(card.image).into(holder.botCorosolImage, BotButtonErrorCallback(holder))
        }

        class BotButtonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * The image view is Picasso's target, so it must exist; a layout without the id throws
             * when the holder is created.
             */
            val botCorosolImage: ImageView = view.findViewById(R.id.uib_image_card)!!
            val botCorosolTitle: TextView? = view.findViewById(R.id.uib_text_card_title)
            val botCorosolButton: Button? = view.findViewById(R.id.uib_button_card)
        }
    }

    /**
     * These values only need to differ from one another; getItemViewType and onCreateViewHolder
     * must agree on them.
     */
    private companion object {
        const val USER_TEXT = 0
        const val BOT_TEXT = 1
        const val USER_AUDIO = 2
        const val BOT_AUDIO = 3
        const val BOT_TEXT_AUDIO = 4
        const val BOT_CAROUSEL = 5
    }
}
