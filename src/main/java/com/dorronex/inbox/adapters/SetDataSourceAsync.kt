/*
 * Background task that reads an audio URL's duration with MediaMetadataRetriever and shows it as
 * mm:ss in the duration label of one of three audio view holder types. The retriever is created in
 * init, given the URL in doInBackground and released in onPostExecute.
 */
package com.dorronex.inbox.adapters

import android.media.MediaMetadataRetriever
import android.os.AsyncTask
import java.util.HashMap
import java.util.concurrent.TimeUnit

class SetDataSourceAsync(
    audioUrl: String?,
    position: Int,
    holder: Any
) : AsyncTask<Void?, Void?, String?>() {
    private var retriever: MediaMetadataRetriever? = null
    private val awsLink: String?
    private val holder: Any?
    private val adapterPos: Int?
    override fun doInBackground(vararg params: Void?): String? {
        // Errors here are swallowed, so a missing duration falls through to the "00:00" fallback
        // below.
        try {
            retriever?.setDataSource(
                awsLink,
                HashMap()
            )
        } catch (e: Exception) {
        }
        return try {
            val duration = retriever?.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION
            )?.toInt()
            // Example: 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, so "02:05"; minutes
            // are not capped at 59.
            String.format(
                "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(
                    duration!!.toLong()
                ), TimeUnit.MILLISECONDS.toSeconds(
                    duration.toLong()
                ) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(
                        duration.toLong()
                    )
                )
            )
        } catch (e: Exception) {
            "00:00"
        }
    }

    /**
     * The retriever is released only when the holder matches one of these three types.
     */
    override fun onPostExecute(result: String?) {
        if (holder is UIBChatAdapter.UserAudioViewHolder) {
            holder.duration?.text = result
            retriever?.release()
        } else if (holder is UIBChatAdapter.BotAudioViewHolder) {
            holder.duration?.text = result
            retriever?.release()
        } else if (holder is UIBChatAdapter.BotAudioTextBroadcastViewHolder) {
            holder.duration?.text = result
            retriever?.release()
        }
    }

    init {
        retriever = MediaMetadataRetriever()
        awsLink = audioUrl
        this.holder = holder
        adapterPos = position
    }
}
