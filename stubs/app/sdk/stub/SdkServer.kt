package app.sdk.stub

import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.*
import java.net.*
import java.util.*
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** Stand-in for the SDK's server, on a free loopback port; it keeps each request for the caller to read. */
class SdkServer(umKey: String, umChannel: String, appKey: String, appName: String, appChannel: String) {
    class Request(val path: String, val body: Map<*, *>, val headers: Headers)

    val requests = CopyOnWriteArrayList<Request>()
    private val config = mapOf("/api/user/um" to mapOf("umKey" to umKey, "umeng_channel" to umChannel),
        "/api/user/douyin" to mapOf("appKey" to appKey, "appName" to appName, "appChannel" to appChannel))
    private val tokens = mutableMapOf<Any?, String>()
    private val signedIn = mutableSetOf<Any?>()
    private val verified = mutableSetOf<Any?>()
    private val paidOrders = mutableSetOf<Any?>()
    private val json = ObjectMapper()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        server.createContext("/", ::handle)
        server.start()
    }

    fun url() = "http://${server.address.hostString}:${server.address.port}/"

    fun stop() = server.stop(0)

    @Synchronized
    fun markPaid(orderId: String) = paidOrders.add(orderId)

    @Synchronized
    fun clipboardText(username: String): String {
        val login = mapOf("username" to username, "token" to tokens.getOrPut(username) { UUID.randomUUID().toString() })
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec("gamesdk-clip-key".toByteArray(), "AES"))
        return Base64.getEncoder().withoutPadding().encodeToString(cipher.doFinal(json.writeValueAsBytes(login)))
    }

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val body = json.readValue(exchange.requestBody, Map::class.java)
        requests += Request(path, body, exchange.requestHeaders)
        val answer = json.writeValueAsBytes(when (path) {
            in config -> answer(200, "ok", config[path]!!)
            "/api/user/clipboardLogin" -> signIn(body["content"].toString())
            "/api/user/realName" -> if (body["uid"] in signedIn && "" !in body.values && verified.add(body["uid"]))
                answer(200, "real name verified") else answer(400, "real-name form refused")
            "/api/pay/payResult" -> if (body["order_id"] in paidOrders) answer(200, "paid") else answer(402, "order not paid")
            "/api/user/reportLogin", "/api/douyin/event" -> answer(200, "ok")
            else -> answer(404, "no such path")
        })
        exchange.sendResponseHeaders(200, 0)
        exchange.responseBody.use { it.write(answer) }
    }

    private fun signIn(content: String): Map<String, Any> {
        val login = runCatching { json.readValue(content, Map::class.java) }.getOrNull() ?: return answer(400, "unreadable login content")
        val username = login["username"]
        if (username !in tokens || tokens[username] != login["token"]) return answer(401, "invalid login token")
        val uid = "${10000 + tokens.keys.indexOf(username)}"
        return answer(200, "ok", mapOf("uid" to uid, "username" to username, "token" to tokens[username], "bind_phone" to 1,
            "mobile" to "", "is_first_login" to signedIn.add(uid), "ageStatus" to if (uid in verified) 1 else 0,
            "expiresTime" to 0, "tips" to "verify your real name"))
    }

    private fun answer(code: Int, msg: String, data: Any = mapOf<String, Any>()) = mapOf("code" to code, "msg" to msg, "data" to data)
}
