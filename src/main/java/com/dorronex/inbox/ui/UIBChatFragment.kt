/*
 * Runs the chat screen: it loads history, sends typed text, and uploads attachments before sending
 * them as messages. The setters must be called before onViewCreated, because that is where the
 * hint, hint colour and attachment button are read. Every request goes through post, which adds
 * the app's headers, runs the call on OkHttp's threads, and hands the answer back on the main
 * thread through mainHandler. The messages list is the same instance the adapter reads; it is
 * changed on the main thread, and each change is followed by a notify call.
 */
package com.dorronex.inbox.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorronex.inbox.BuildConfig
import com.dorronex.inbox.R
import com.dorronex.inbox.adapters.UIBChatAdapter
import com.dorronex.inbox.beans.UIBConfig
import com.dorronex.inbox.beans.UIBMessage
import com.dorronex.inbox.utils.GenerateUniqueId
import com.dorronex.inbox.utils.TimeUtils
import com.dorronex.inbox.utils.UIBConstants
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.Okio
import java.io.File
import java.io.IOException

/**
 * The chat screen: loads the user's history from the history host on open, sends typed messages
 * and attachments to the chat host and shows the bot's replies. Set the arguments (a UIBConfig
 * under UIBConstants.UIB_CONFIGURATION) and the setters before it is shown.
 */
class UIBChatFragment : Fragment() {

    /**
     * Holds string resource ids, which serve both as menu item ids and as menu titles, in the
     * order camera, gallery, document, audio.
     */
    private val attachments = ArrayList<Int>()
    private var hint: String? = null
    private var hintColor: Int? = null
    private var emptyMessageError: String? = null
    /**
     * emptyMessageError shows only when this flag is true; otherwise an empty send is silently
     * ignored.
     */
    private var showEmptyMessageError = false
    private var trimMessage = false

    private lateinit var config: UIBConfig
    private lateinit var adapter: UIBChatAdapter
    private lateinit var recycler: RecyclerView
    private lateinit var editMessage: EditText
    /**
     * The adapter holds this very list, so it must not be replaced, only changed in place.
     */
    private val messages = ArrayList<UIBMessage>()
    /**
     * Remembered between openCamera and onActivityResult, which uploads the photo from this file.
     */
    private var photoFile: File? = null

    /**
     * One client is shared by every request this screen makes.
     */
    private val client = OkHttpClient()
    private val gson = Gson()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * A system property of that name overrides the build's value and is read on each access. The
     * paths "messages", "uploads" and "history" are appended by plain concatenation, so a host of
     * "a/b/" gives "a/b/messages".
     */
    private val host: String get() = System.getProperty("inbox.host", BuildConfig.HOST)
    private val historyHost: String get() = System.getProperty("inbox.history.host", BuildConfig.CHAT_HISTORY_HOST)

    /**
     * The attachment menu's entries; with none, the attachment button is hidden.
     */
    fun setUIBAttachmentMenu(camera: Boolean, gallery: Boolean, document: Boolean, audio: Boolean) {
        // Clearing first makes a repeated call replace the entries rather than add to them.
        attachments.clear()
        if (camera) attachments.add(R.string.uib_camera)
        if (gallery) attachments.add(R.string.uib_gallery)
        if (document) attachments.add(R.string.uib_document)
        if (audio) attachments.add(R.string.uib_audio)
    }

    fun setUIBEditTextHint(hint: String) {
        this.hint = hint
    }

    /**
     * colorRes is a colour resource, such as R.color.grey_100.
     */
    fun setUIBEditTextHintColor(colorRes: Int) {
        hintColor = colorRes
    }

    fun showErrorMessageForEmptyValue(message: String) {
        emptyMessageError = message
    }

    fun shouldShowErrorForEmptyMessage(show: Boolean) {
        showEmptyMessageError = show
    }

    fun trimTypedMessage(trim: Boolean) {
        trimMessage = trim
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.uib_fragment_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The arguments must hold a UIBConfig under this key; otherwise the !! throws.
        config = requireArguments().getParcelable(UIBConstants.UIB_CONFIGURATION)!!

        editMessage = view.findViewById(R.id.uib_edit_message)!!
        // The hint, its colour and the attach button's visibility are applied once here, so
        // setters called later do not reach the view.
        editMessage.hint = hint
        hintColor?.let { editMessage.setHintTextColor(ContextCompat.getColor(requireContext(), it)) }

        adapter = UIBChatAdapter(requireContext(), messages, ::sendText)
        recycler = view.findViewById(R.id.uib_recycler_chat)!!
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = adapter

        view.findViewById<View>(R.id.uib_button_send)!!.setOnClickListener { onSendClicked() }
        val attach = view.findViewById<View>(R.id.uib_button_attach)!!
        attach.visibility = if (attachments.isEmpty()) View.GONE else View.VISIBLE
        attach.setOnClickListener { showAttachmentMenu(it) }

        // History is requested again each time the view is created.
        loadHistory()
    }

    private fun loadHistory() {
        // HttpUrl.get throws IllegalArgumentException when the joined string is not a valid http
        // or https URL.
        post(HttpUrl.get(historyHost + "history"), json(mapOf("userId" to config.userId))) { answer ->
            // Messages sent while the history loaded stay after it, shown once.
            val history = gson.fromJson(answer, Array<UIBMessage>::class.java).filter { old -> messages.none { it.id == old.id } }
            // Inserting at index 0 puts the history before anything added meanwhile, e.g. one sent
            // message at 0 moves to 5 after five history messages; every position shifts, hence
            // notifyDataSetChanged.
            messages.addAll(0, history)
            adapter.notifyDataSetChanged()
            recycler.scrollToPosition(messages.size - 1)
        }
    }

    private fun onSendClicked() {
        // Only with trimming on does whitespace-only input count as empty; with it off, "  " is
        // sent as typed.
        var typed = editMessage.text.toString()
        if (trimMessage) typed = typed.trim()
        if (typed.isEmpty()) {
            if (showEmptyMessageError) Toast.makeText(requireContext(), emptyMessageError, Toast.LENGTH_SHORT).show()
            return
        }
        // The field is cleared only after the check, so an empty send leaves its text in place.
        editMessage.text = null
        sendText(typed)
    }

    /**
     * This is also the adapter's sendText, so a carousel button's title takes the same path as
     * typed text.
     */
    private fun sendText(text: String) = send(UIBMessage.TEXT, text, null)

    /**
     * Shows the user's message, sends it and adds the bot's replies.
     */
    private fun send(type: String, text: String, url: String?) {
        // The message gets a new id from GenerateUniqueId and the current UTC time; a user message
        // has no cards.
        val message = UIBMessage(
            GenerateUniqueId.getUniqueMessageId(), UIBMessage.USER, type, text, url,
            TimeUtils.getCurrentTimeUTC(), null
        )
        // The message is shown before the request is made, and it stays shown if the post fails,
        // when only the toast appears.
        add(listOf(message))
        // Gson serialises the whole UIBMessage inside the body, next to the user's id and name.
        val body = mapOf("userId" to config.userId, "userName" to config.userName, "message" to message)
        post(HttpUrl.get(host + "messages"), json(body)) { answer ->
            add(gson.fromJson(answer, Array<UIBMessage>::class.java).toList())
        }
    }

    private fun add(list: List<UIBMessage>) {
        // The range starts at the old size: adding 2 messages to 5 gives start 7 - 2 = 5 and count
        // 2.
        messages.addAll(list)
        adapter.notifyItemRangeInserted(messages.size - list.size, list.size)
        recycler.scrollToPosition(messages.size - 1)
    }

    private fun showAttachmentMenu(anchor: View) {
        val popup = PopupMenu(requireContext(), anchor)
        // The resource id serves as item id and title alike; this add overload reads the title as
        // a string resource.
        attachments.forEach { popup.menu.add(Menu.NONE, it, Menu.NONE, it) }
        popup.setOnMenuItemClickListener {
            // The else branch takes R.string.uib_audio, the last of the four ids attachments can
            // hold.
            when (it.itemId) {
                R.string.uib_camera -> openCamera()
                R.string.uib_gallery -> pick(config.galleryMediaType + "/*", REQUEST_GALLERY)
                R.string.uib_document -> pick("application/*", REQUEST_DOCUMENT)
                else -> pick("audio/*", REQUEST_AUDIO)
            }
            true
        }
        popup.show()
    }

    private fun pick(type: String, requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent, requestCode)
    }

    /**
     * The camera writes the photo into the cache through GenericFileProvider (declared in the
     * manifest with the authority below).
     */
    private fun openCamera() {
        // Without the permission, this asks for it and returns; onRequestPermissionsResult calls
        // openCamera again once it is granted.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
            return
        }
        val directory = File(requireContext().cacheDir, "uib_camera")
        directory.mkdirs()
        // The unique id gives each photo a new file under cacheDir/uib_camera.
        val file = File(directory, "photo_" + GenerateUniqueId.getUniqueMessageId() + ".jpg")
        photoFile = file
        val uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".uib.fileprovider", file)
        // EXTRA_OUTPUT tells the camera where to write, and the flag lets it write to that content
        // URI.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        startActivityForResult(intent, REQUEST_CAMERA)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // firstOrNull copes with an empty result array, which Android gives when the request is
        // interrupted; nothing happens then.
        if (requestCode == REQUEST_CAMERA && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture or pick does nothing.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // The camera photo is sent as a file URI of photoFile, with the type UIBMessage.IMAGE.
            REQUEST_CAMERA -> upload(Uri.fromFile(photoFile!!), UIBMessage.IMAGE)
            // ACTION_GET_CONTENT returns the chosen item's URI as the intent's data.
            REQUEST_GALLERY -> upload(data!!.data!!, config.galleryMediaType)
            REQUEST_DOCUMENT -> upload(data!!.data!!, UIBMessage.DOCUMENT)
            REQUEST_AUDIO -> upload(data!!.data!!, UIBMessage.AUDIO)
        }
    }

    /**
     * Uploads the chosen file and sends it as the user's message of that type, named by the file.
     */
    private fun upload(uri: Uri, type: String) {
        val resolver = requireContext().contentResolver
        // The name falls back from DISPLAY_NAME to the URI's last path segment, and then to the
        // type string itself.
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: type
        // The body streams: the file is read only when OkHttp writes the request, and an unknown
        // MIME type is sent as application/octet-stream.
        val body = object : RequestBody() {
            override fun contentType(): MediaType? =
                MediaType.parse(resolver.getType(uri) ?: "application/octet-stream")

            override fun writeTo(sink: BufferedSink) {
                // use closes the input stream even when the write fails.
                resolver.openInputStream(uri)!!.use { sink.writeAll(Okio.source(it)) }
            }
        }
        // The answer must be a JSON object with a string "url"; that url becomes the message's url
        // and the file name its text.
        post(HttpUrl.get(host + "uploads"), body) { answer ->
            send(type, name, JsonParser.parseString(answer).asJsonObject.get("url").asString)
        }
    }

    private fun json(value: Any): RequestBody =
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(value))

    /**
     * Posts with the app's id and secret off the main thread; onAnswer gets the answer's body on the
     * main thread, or R.string.something_went_wrong_uib shows.
     */
    private fun post(url: HttpUrl, body: RequestBody, onAnswer: (String) -> Unit) {
        // The app id and secret from UIBConfig go out as headers on every request.
        val request = Request.Builder().url(url)
            .header("X-UIB-App-Id", config.appId)
            .header("X-UIB-Secret", config.secret)
            .post(body)
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { answered(null, onAnswer) }
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-2xx status is handled like a network failure; the body is read on OkHttp's
                // thread, and use closes the response.
                val answer = response.use { if (it.isSuccessful) it.body()?.string() else null }
                // Both outcomes are posted to the main thread, because onAnswer touches views and
                // the messages list.
                mainHandler.post { answered(answer, onAnswer) }
            }
        })
    }

    private fun answered(answer: String?, onAnswer: (String) -> Unit) {
        // Answers that arrive after the view is destroyed are dropped without a toast, since the
        // adapter and recycler then belong to no shown screen.
        if (view == null) return
        if (answer == null) {
            Toast.makeText(requireContext(), R.string.something_went_wrong_uib, Toast.LENGTH_SHORT).show()
        } else {
            onAnswer(answer)
        }
    }

    private companion object {
        /**
         * Each code tells the results apart; REQUEST_CAMERA serves both the permission request and
         * the capture result.
         */
        const val REQUEST_CAMERA = 41
        const val REQUEST_GALLERY = 42
        const val REQUEST_DOCUMENT = 43
        const val REQUEST_AUDIO = 44
    }
}
