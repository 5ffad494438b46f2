package com.dorronex.inbox.interfaces

import com.dorronex.inbox.adapters.UIBChatAdapter
import java.io.File

/**
 * Told by BotAudioDownloadAsync, on the main thread, once a bot audio row's file is downloaded.
 */
interface BotAudioFileListener {
    fun audioFileAvailable(file: File, position: Int, holder: UIBChatAdapter.BotAudioViewHolder)
}
