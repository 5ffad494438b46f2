// Stand-in for the inbox SDK's two chat servers (BuildConfig.CHAT_HISTORY_HOST and BuildConfig.HOST),
// which can't be had here: one loopback HTTP server answers both.
package chatserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO

/**
 * The chat servers as UIBChatFragment talks to them. Every POST carries the app's id and secret in
 * X-UIB-App-Id and X-UIB-Secret; a pair the rule file doesn't list answers 401.
 * - POST /history {userId}: the app's and user's messages, oldest first, as a JSON array.
 * - POST /messages {userId, userName, message}: keeps the message and answers the bot's replies as
 *   a JSON array: the first rule whose keyword is a word of the message's text, else a text quoting it.
 * - POST /uploads (the file as the body): keeps it and answers {url}; GET /files/{id} serves it back.
 * - GET /audio/{name}.wav: a 3-second tone; GET /images/{name}.png: a plain image of a colour
 *   taken from the name. The rules name their audio and images by these paths.
 */
class ChatServer private constructor(private val server: HttpServer, rulesFile: String) {

    private val rules = JsonParser.parseString(File(rulesFile).readText()).asJsonObject
    private val conversations = HashMap<String, JsonArray>()
    private val uploads = HashMap<String, Pair<String, ByteArray>>()
    private val gson = Gson()

    val baseUrl = "http://127.0.0.1:${server.address.port}/"

    companion object {
        @JvmStatic
        fun start(port: Int = 0, rulesFile: String = "stubs/chatserver/chat-rules.json"): ChatServer {
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            val chat = ChatServer(server, rulesFile)
            server.createContext("/") { chat.handle(it) }
            server.executor = Executors.newCachedThreadPool()
            server.start()
            return chat
        }

        /**
         * Starts the server on the port given (else any free one) with the rule file given, and
         * prints its address.
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val chat = if (args.size > 1) start(args[0].toInt(), args[1])
            else start(args.getOrNull(0)?.toInt() ?: 0)
            println("Chat server at ${chat.baseUrl}")
        }
    }

    fun stop() {
        server.stop(0)
        (server.executor as ExecutorService).shutdown()
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        when {
            path.startsWith("/files/") -> {
                val file = synchronized(this) { uploads[path.removePrefix("/files/")] }
                if (file == null) json(exchange, 404, mapOf("error" to "no such file"))
                else answer(exchange, 200, file.first, file.second)
            }
            path.startsWith("/audio/") -> answer(exchange, 200, "audio/wav", wav(3))
            path.startsWith("/images/") -> answer(exchange, 200, "image/png", png(path))
            !authorised(exchange) -> json(exchange, 401, mapOf("error" to "unknown app id or secret"))
            path == "/history" -> {
                val userId = body(exchange).get("userId").asString
                json(exchange, 200, synchronized(this) { conversation(exchange, userId).deepCopy() })
            }
            path == "/messages" -> {
                val request = body(exchange)
                val message = request.getAsJsonObject("message")
                message.addProperty("userName", request.get("userName").asString)
                val replies = JsonArray()
                replies.add(reply(message.get("text").asString))
                synchronized(this) {
                    val conversation = conversation(exchange, request.get("userId").asString)
                    conversation.add(message)
                    conversation.addAll(replies)
                }
                json(exchange, 200, replies)
            }
            path == "/uploads" -> {
                val id = UUID.randomUUID().toString()
                val type = exchange.requestHeaders.getFirst("Content-Type") ?: "application/octet-stream"
                val bytes = exchange.requestBody.readBytes()
                synchronized(this) { uploads[id] = Pair(type, bytes) }
                json(exchange, 200, mapOf("url" to baseUrl + "files/" + id))
            }
            else -> json(exchange, 404, mapOf("error" to "not found"))
        }
    }

    private fun authorised(exchange: HttpExchange): Boolean {
        val appId = exchange.requestHeaders.getFirst("X-UIB-App-Id")
        val secret = exchange.requestHeaders.getFirst("X-UIB-Secret")
        return rules.getAsJsonArray("apps").any {
            it.asJsonObject.get("appId").asString == appId && it.asJsonObject.get("secret").asString == secret
        }
    }

    private fun conversation(exchange: HttpExchange, userId: String): JsonArray =
        conversations.getOrPut(exchange.requestHeaders.getFirst("X-UIB-App-Id") + "/" + userId) { JsonArray() }

    /**
     * The reply of the first rule one of whose keywords is a word of text (any case), its audio and
     * image paths made addresses of this server; else a text reply quoting text.
     */
    private fun reply(text: String): JsonObject {
        val words = text.lowercase(Locale.ROOT).split(Regex("[^\\p{L}\\p{N}]+"))
        val rule = rules.getAsJsonArray("rules").map { it.asJsonObject }.firstOrNull { rule ->
            rule.getAsJsonArray("keywords").any { it.asString.lowercase(Locale.ROOT) in words }
        }
        val reply = rule?.getAsJsonObject("reply")?.deepCopy() ?: JsonObject().apply {
            addProperty("type", "text")
            addProperty("text", String.format(rules.get("unmatched").asString, text))
        }
        reply.get("url")?.let { reply.addProperty("url", baseUrl + it.asString) }
        reply.getAsJsonArray("cards")?.forEach {
            it.asJsonObject.addProperty("image", baseUrl + it.asJsonObject.get("image").asString)
        }
        reply.addProperty("id", UUID.randomUUID().toString())
        reply.addProperty("sender", "bot")
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        reply.addProperty("time", format.format(Date()))
        return reply
    }

    /**
     * A mono 16-bit 8 kHz WAV of a 440 Hz tone.
     */
    private fun wav(seconds: Int): ByteArray {
        val rate = 8000
        val samples = rate * seconds
        val wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        wav.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
        wav.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2)
            .putShort(2).putShort(16)
        wav.put("data".toByteArray()).putInt(samples * 2)
        for (i in 0 until samples) {
            wav.putShort((Math.sin(2 * Math.PI * 440 * i / rate) * 8000).toInt().toShort())
        }
        return wav.array()
    }

    private fun png(path: String): ByteArray {
        val image = BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = Color(path.hashCode() and 0x7F7F7F)
        graphics.fillRect(0, 0, 320, 160)
        graphics.dispose()
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        return out.toByteArray()
    }

    private fun body(exchange: HttpExchange): JsonObject =
        JsonParser.parseString(String(exchange.requestBody.readBytes(), Charsets.UTF_8)).asJsonObject

    private fun json(exchange: HttpExchange, status: Int, value: Any) =
        answer(exchange, status, "application/json; charset=utf-8", gson.toJson(value).toByteArray(Charsets.UTF_8))

    private fun answer(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
