package com.dorronex.inbox.utils

import android.content.Context
import android.os.AsyncTask
import android.os.Environment
import android.widget.Toast
import com.dorronex.inbox.R
import com.dorronex.inbox.adapters.UIBChatAdapter
import com.dorronex.inbox.interfaces.BotAudioFileListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL

/**
 * Downloads audioLink into one file in the public Music directory, then hands it to the listener
 * with the row position and holder.
 */
internal class BotAudioDownloadAsync(holder: UIBChatAdapter.BotAudioViewHolder, position: Int,
                                     private val context: Context, private val audioLink : String,
                                     botAudioFileListener: BotAudioFileListener) : AsyncTask<Void, Void, File>() {

    private var dirName : String? = null
    private var filePath : String? = null
    private var fileName : String? = null
    private var botAudioFileListener : BotAudioFileListener? = null
    private var position : Int? = null
    private var botHolder : UIBChatAdapter.BotAudioViewHolder

    init {
        this.botAudioFileListener = botAudioFileListener
        this.position = position
        this.botHolder = holder
    }

    override fun doInBackground(vararg params: Void?): File? {
        dirName = "/uib_bot_audio_recordings"

        filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).absolutePath
        // Every download uses this same name, so each run replaces the previous recording.
        fileName = "uib_bot_audio.mp3"

        val directory = File(filePath!!, dirName!!)

        if (!directory.exists()) //If it doesn't exist then create it
            // mkdir creates only the last level; the Music directory itself must already exist.
            directory.mkdir()

        val file = File(directory, fileName!!)

        try {
            if (!file.exists())
                file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        try {
            val url = URL(audioLink)
            val conn = url.openConnection()

            // Timeouts only take effect if set before the connection is opened
            conn.readTimeout = 10000
            conn.connectTimeout = 15000

            conn.getContentLength()
            conn.connect()

            // Opening the stream truncates any existing file before the new bytes arrive. Both
            // streams are closed even when the copy fails midway.
            FileOutputStream(file).use { output ->
                conn.getInputStream().use { input ->
                    val buffer = ByteArray(1024)

                    var len = 0
                    // read returns -1 at end of stream; each pass copies up to 1024 bytes.
                    while (input.read(buffer).also { len = it } > 0) {
                        output.write(buffer, 0, len)
                    }

                    output.flush()
                }
            }
        } catch (e: IOException) {
            // Offline, unreachable or timed out: no file, and onPostExecute reports the failure.
            e.printStackTrace()
            return null
        }

        return file
    }

    /**
     * Runs on the main thread; a null result means the download failed and is shown as an error.
     */
    override fun onPostExecute(result: File?) {
        super.onPostExecute(result)

        if (result == null) {
            Toast.makeText(context, R.string.something_went_wrong_uib, Toast.LENGTH_SHORT).show()
        } else if(botAudioFileListener != null) {
            botAudioFileListener!!.audioFileAvailable(result, position!!, botHolder)
        }
    }

}
