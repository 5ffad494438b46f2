package com.dorronex.inbox.beans

/**
 * One chat message as the chat servers send and keep it. time is UTC in TimeUtils' pattern; url is
 * the audio or the uploaded file; cards are a carousel's.
 */
class UIBMessage(
    val id: String,
    val sender: String,
    val type: String,
    val text: String?,
    val url: String?,
    val time: String,
    val cards: List<UIBCard>?
) {
    companion object {
        const val USER = "user"
        const val TEXT = "text"
        const val AUDIO = "audio"
        const val TEXT_AUDIO = "text_audio"
        const val CAROUSEL = "carousel"
        const val IMAGE = "image"
        const val DOCUMENT = "document"
    }
}

/**
 * A carousel card: its title, image address and the title of its button.
 */
class UIBCard(val title: String, val image: String, val button: String)
