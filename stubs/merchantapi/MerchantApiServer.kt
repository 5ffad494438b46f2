// Stand-in for the bank's merchant API (the server behind ApplicationApi), which can't be had here.
package merchantapi

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.UUID

/**
 * A small HTTP server on the loopback address that serves every ApplicationApi route. Its state
 * (merchants, staff users, transactions, tokens, bound devices) lives in memory, loaded from a
 * JSON data file; transaction dates there are days before today.
 */
class MerchantApiServer private constructor(private val data: Data) {

    class Account(var accountName: String? = null, var accountNumber: String? = null, var currency: String? = null)

    class Txn(
        var id: String = "", var daysAgo: Long = 0, var time: String = "00:00", var amount: Double = 0.0,
        var currency: String = "", var senderName: String? = null, var senderAccount: String? = null,
        var issuerCode: String? = null, var issuerName: String? = null, var billNumber: String? = null
    )

    class Merchant(
        var merchantId: String = "", var name: String? = null, var city: String? = null,
        var countryCode: String? = null, var mcc: String? = null, var phone: String? = null,
        var lat: Double? = null, var lng: Double? = null, var status: String = PENDING,
        var accounts: MutableList<Account> = mutableListOf(), var transactions: MutableList<Txn> = mutableListOf()
    )

    class Staff(var username: String = "", var password: String = "")

    class Data(
        var partnerId: String = "", var apiKey: String = "", var partnerName: String? = null,
        var staff: MutableList<Staff> = mutableListOf(), var merchants: MutableList<Merchant> = mutableListOf()
    )

    /** A device bound to a merchant, with its current access token and push token. */
    private class Device(val merchantId: String, var token: String, var pushToken: String?)

    /** An answer: HTTP status and the object written as its JSON body. */
    private class Answer(val code: Int, val body: Any)

    private class Refused(val code: Int, val reason: String) : Exception(reason)

    private val gson = Gson()
    private val merchants = data.merchants.associateByTo(LinkedHashMap<String, Merchant>()) { it.merchantId }
    private val staffTokens = HashMap<String, String>()
    private val devices = HashMap<String, Device>()
    private lateinit var server: HttpServer

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    /** Approves a pending merchant, as the bank's back office would. */
    @Synchronized
    fun approve(merchantId: String) {
        val merchant = merchants[merchantId] ?: throw IllegalArgumentException("Unknown merchant $merchantId")
        merchant.status = AUTHORIZED
    }

    /** The push token that a bound device sent with update-token, as the bank's back office sees it. */
    @Synchronized
    fun pushTokenOf(uuid: String): String? = devices[uuid]?.pushToken

    fun stop() = server.stop(0)

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val answer = try {
            route(exchange)
        } catch (e: Refused) {
            failure(e.code, e.reason)
        } catch (e: JsonSyntaxException) {
            failure(400, "Malformed request body")
        } catch (e: RuntimeException) {
            e.printStackTrace()
            failure(500, e.toString())
        }
        val bytes = gson.toJson(answer.body).toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(answer.code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(ex: HttpExchange): Answer {
        val p = ex.requestURI.path.trim('/').split('/')
        // True when the request has this method and path; "*" stands for any one path segment.
        fun at(method: String, vararg parts: String) = ex.requestMethod == method && p.size == parts.size &&
            parts.indices.all { parts[it] == "*" || parts[it] == p[it] }
        val op = "merchant-operation"
        return when {
            at("POST", "auth", "merchant-auth") -> staffLogin(body(ex))
            at("PUT", op, "register-merchant") -> registerMerchant(body(ex))
            at("GET", op, "check-status", "*", "*") -> checkStatus(bearer(ex), p[2], p[3])
            at("PUT", op, "refresh-token") -> refreshToken(body(ex))
            at("PUT", op, "merchant-pre-data") -> merchantPreData(body(ex))
            at("POST", "mb", "merchant", "register") -> createMerchant(bearer(ex), body(ex))
            at("POST", op, "logout", "*", "*") -> logout(p[2], p[3])
            at("POST", op, "update-token") -> updateToken(body(ex))
            at("PUT", op, "v2", "transaction-history", "*") -> transactionHistory(p[3], query(ex))
            at("POST", "operator", "approve", "*") -> {
                if (merchants[p[2]] == null) throw Refused(404, "Merchant ID not found")
                approve(p[2])
                ok("merchant_id" to p[2], "status" to AUTHORIZED)
            }
            else -> failure(404, "No route for ${ex.requestMethod} ${ex.requestURI.path}")
        }
    }

    private fun staffLogin(body: JsonObject): Answer {
        val user = data.staff.find { it.username == body.str("username") && it.password == body.str("password") }
            ?: throw Refused(401, "Invalid username or password")
        val token = newToken()
        staffTokens[token] = user.username
        return loginModel(token, "ROLE_STAFF", "ACTIVE")
    }

    private fun registerMerchant(body: JsonObject): Answer {
        val uuid = body.str("uuid") ?: throw Refused(400, "uuid is required")
        val mid = body.str("mid")
        val merchant = merchants[mid] ?: throw Refused(404, "Merchant ID not found")
        val token = newToken()
        devices[uuid] = Device(merchant.merchantId, token, body.str("firebaseToken"))
        return loginModel(token, "ROLE_MERCHANT", merchant.status)
    }

    private fun checkStatus(token: String?, uuid: String, merchantId: String): Answer {
        val device = devices[uuid]
        if (device == null || device.token != token) throw Refused(401, "Unauthorized")
        if (device.merchantId != merchantId) throw Refused(404, "Merchant ID not bound to this device")
        return ok("merchant_id" to merchantId, "status" to merchants.getValue(merchantId).status)
    }

    private fun refreshToken(body: JsonObject): Answer {
        val device = devices[body.str("uuid")]
        if (device == null || device.token != body.str("token")) throw Refused(401, "Unauthorized")
        device.token = newToken()
        return loginModel(device.token, "ROLE_MERCHANT", merchants.getValue(device.merchantId).status)
    }

    private fun merchantPreData(body: JsonObject): Answer {
        val uuid = body.str("uuid")
        val merchant = boundMerchant(uuid)
        return ok(
            "country_code" to merchant.countryCode, "mcc" to merchant.mcc,
            "merchant_accounts" to merchant.accounts, "merchant_city" to merchant.city,
            "merchant_id" to merchant.merchantId, "merchant_name" to merchant.name, "uuid" to uuid
        )
    }

    private fun createMerchant(token: String?, body: JsonObject): Answer {
        if (staffTokens[token] == null) throw Refused(401, "Unauthorized")
        val phone = body.str("merchantPhone") ?: ""
        if (!phone.matches(Regex("\\d{9,10}"))) throw Refused(400, "The phone number must have 9 or 10 digits")
        val latLng = body.get("latLng")?.takeIf { it.isJsonObject }?.asJsonObject
        val lat = latLng?.str("lat")?.toDoubleOrNull()?.takeIf { it.isFinite() }
        val lng = latLng?.str("lng")?.toDoubleOrNull()?.takeIf { it.isFinite() }
        if (lat == null || lng == null) throw Refused(400, "The location coordinates are not valid")
        var n = merchants.size + 1
        while (merchants.containsKey(merchantIdOf(n))) n++
        val merchant = Merchant(merchantIdOf(n), "Merchant $phone", countryCode = "KH", phone = phone, lat = lat, lng = lng)
        merchants[merchant.merchantId] = merchant
        return ok("merchant_id" to merchant.merchantId, "status" to merchant.status)
    }

    private fun logout(uuid: String, merchantId: String): Answer {
        if (devices[uuid]?.merchantId != merchantId) throw Refused(404, "Merchant ID not bound to this device")
        devices.remove(uuid)
        return ok()
    }

    private fun updateToken(body: JsonObject): Answer {
        val device = devices[body.str("uuid")]
        if (device == null || device.merchantId != body.str("mid")) throw Refused(404, "Merchant ID not bound to this device")
        device.pushToken = body.str("firebase")
        return ok()
    }

    private fun transactionHistory(uuid: String, q: Map<String, String>): Answer {
        val merchant = boundMerchant(uuid)
        val size = q["size"]?.toIntOrNull() ?: 10
        val page = q["page"]?.toIntOrNull() ?: 0
        if (size < 1 || page < 0) throw Refused(400, "page must be 0 or more and size 1 or more")
        val today = LocalDate.now()
        val (from, to) = when (q["type"]) {
            "1" -> today to today
            "2" -> today.minusDays(1) to today.minusDays(1)
            "7" -> today.minusDays(6) to today
            "31" -> today.minusDays(29) to today
            "0" -> try {
                LocalDate.parse(q["fromDate"] ?: "") to LocalDate.parse(q["toDate"] ?: "")
            } catch (e: DateTimeParseException) {
                throw Refused(400, "fromDate and toDate must be yyyy-MM-dd")
            }
            else -> throw Refused(400, "type must be 0, 1, 2, 7 or 31")
        }
        val currency = q["currency"]
        val rows = merchant.transactions
            .filter { currency == null || it.currency == currency }
            .filter { today.minusDays(it.daysAgo).let { day -> !day.isBefore(from) && !day.isAfter(to) } }
            .sortedWith(compareBy<Txn> { it.daysAgo }.thenByDescending { it.time })
        val totalPages = (rows.size + size - 1) / size
        val content = rows.drop(page * size).take(size).map { row(merchant, it, today) }
        return Answer(200, mapOf(
            "content" to content, "page" to page, "size" to size, "totalElements" to rows.size,
            "totalPages" to totalPages, "last" to (page >= totalPages - 1)
        ))
    }

    private fun row(merchant: Merchant, t: Txn, today: LocalDate): Map<String, Any?> {
        val account = merchant.accounts.find { it.currency == t.currency }
        return mapOf(
            "amount" to t.amount, "billNumber" to t.billNumber,
            "createdAt" to today.minusDays(t.daysAgo).format(DATE) + " " + t.time,
            "issuerCode" to t.issuerCode, "issuerName" to t.issuerName, "currency" to t.currency,
            "feeAmount" to 0.0, "merchantId" to merchant.merchantId, "merchantName" to merchant.name,
            "operationType" to "CREDIT", "partnerName" to data.partnerName, "reason" to "Success",
            "receiverAccount" to account?.accountNumber, "receiverName" to account?.accountName,
            "senderAccount" to t.senderAccount, "senderName" to t.senderName, "status" to "SUCCESS",
            "transactionType" to "QR_PAYMENT", "transaction_id" to t.id
        )
    }

    private fun boundMerchant(uuid: String?): Merchant {
        val device = devices[uuid] ?: throw Refused(404, "No merchant is bound to this device")
        return merchants.getValue(device.merchantId)
    }

    private fun loginModel(token: String, role: String, status: String) = ok(
        "accessToken" to token, "tokenType" to "Bearer", "expirationInMs" to TOKEN_LIFE_MS,
        "partnerId" to data.partnerId, "apiKey" to data.apiKey,
        "role" to listOf(mapOf("authority" to role)), "status" to status
    )

    private fun ok(vararg fields: Pair<String, Any?>) =
        Answer(200, mapOf(*fields, "reason" to "Success", "response_code" to 200))

    private fun failure(code: Int, reason: String) = Answer(code, mapOf("reason" to reason, "response_code" to code))

    private fun newToken() = UUID.randomUUID().toString().replace("-", "")

    private fun merchantIdOf(n: Int) = "8551" + n.toString().padStart(11, '0')

    private fun bearer(ex: HttpExchange): String? =
        ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")

    private fun body(ex: HttpExchange): JsonObject =
        gson.fromJson(ex.requestBody.reader().readText(), JsonObject::class.java) ?: JsonObject()

    private fun query(ex: HttpExchange): Map<String, String> =
        (ex.requestURI.rawQuery ?: "").split('&').filter { it.contains('=') }.associate {
            val (k, v) = it.split('=', limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    private fun JsonObject.str(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString

    companion object {
        const val AUTHORIZED = "AUTHORIZED"
        const val PENDING = "PENDING"
        private const val TOKEN_LIFE_MS = 86_400_000
        private val DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy")

        /** Starts the server on the loopback address; port 0 picks a free port. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0, dataFile: String = "stubs/merchantapi/merchant-data.json"): MerchantApiServer {
            val data = Gson().fromJson(File(dataFile).readText(), Data::class.java)
            val api = MerchantApiServer(data)
            api.server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            api.server.createContext("/") { api.handle(it) }
            api.server.start()
            return api
        }
    }
}

/** Starts the stand-in on the port given (default 8089) with an optional data file, and keeps running. */
fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toInt() ?: 8089
    val server = if (args.size > 1) MerchantApiServer.start(port, args[1]) else MerchantApiServer.start(port)
    println("Merchant API stand-in at ${server.baseUrl}")
}
