// Stands in for the terminal's organisation back-end: an HTTP server on 127.0.0.1 answering the
// paths in com.ky.transfer.myHttp.UrlPath with ResponseBean JSON, its records in ServerState.
// Run: server.BackendServer <data.json> [port]; in a test: BackendServer.start(file).baseUrl.
package server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ky.transfer.myHttp.ResponseBean
import com.ky.transfer.utils.MyEncryptUtil
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

class BackendServer private constructor(val state: ServerState, port: Int) {
    private val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val executor: ExecutorService = Executors.newFixedThreadPool(4) { r -> Thread(r, "backend").apply { isDaemon = true } }
    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val pictures = mutableMapOf<Long, ByteArray>()

    val port: Int get() = http.address.port

    /** What the network settings take as the server address; ends with "/" as UrlPath expects. */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init {
        http.createContext("/") { ex ->
            try {
                handle(ex)
            } catch (e: Exception) {
                e.printStackTrace()
                send(ex, 500, gson.toJson(ResponseBean<Any>(false, 500, "服务器错误：${e.message}")))
            } finally {
                ex.close()
            }
        }
        http.executor = executor
        http.start()
    }

    fun stop() {
        http.stop(0)
        executor.shutdownNow()
    }

    private class Request(val path: String, val query: Map<String, String>, val body: JsonElement?)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trimStart('/')
        val query = parseQuery(ex.requestURI.rawQuery)
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val body = if (text.isBlank()) null else JsonParser.parseString(text)
        val req = Request(path, query, body)
        when {
            path == "test" -> return send(ex, 200, "gateway is ok", "text/plain")
            path.startsWith("face/") -> return sendFile(ex, picture(path), "image/png")
            path.startsWith("files/") -> return sendFile(ex, versionFile(path.removePrefix("files/")), "application/vnd.android.package-archive")
        }
        val answer = synchronized(state) {
            if (path != "info/costEquipment/login" && state.tokens[ex.requestHeaders.getFirst("token")] == null) {
                ResponseBean<Any>(false, 401, "token无效，请重新登录")
            } else {
                route(req)
            }
        }
        send(ex, if (answer.status == 404) 404 else 200, gson.toJson(answer))
    }

    private fun route(req: Request): ResponseBean<Any> {
        val p = req.path
        return when {
            p == "info/costEquipment/login" -> login(req)
            p == "info/costEquipment/queryEquipmentManager" -> queryEquipment(req)
            p == "info/confupdate/getNowVersion" -> nowVersion(req)
            p.startsWith("info/hrcardkey/queryOrganKeyEncryption/") -> organKey(p.substringAfterLast('/'))
            p == "info/user/selectByOrganId" -> ok(
                state.usersSince(req.query["organId"], req.query["faceTime"], req.query["updateTime"]).map { userJson(it) })
            p == "info/user/selectDelUser" ->
                ok(state.deletedSince(req.query["organId"], req.query["delTime"]).map { it.toString() })
            p == "info/user/updateFaceDisable" -> {
                val ids = field(req, "ids")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asLong } ?: emptyList()
                ok(state.disableFaces(str(req, "organId"), ids).toString())
            }
            p == "info/costRecord/userWallet" -> wallet(req)
            p == "info/tpi/road/info" -> roadInfo(req)
            p == "info/tpi/road/pay" -> {
                val pay = state.pay(str(req, "organId"), str(req, "cardPhysicalId"), str(req, "amount"),
                    str(req, "walletType"), str(req, "deviceNumber"))
                ResponseBean(true, 200, pay.message, pay.result)
            }
            p == "info/qiniu/token/shot" || p == "info/qiniu/token/res" -> ok(state.newUploadToken(p.substringAfterLast('/')))
            p == "info/costEquipmentLog/insert" -> {
                @Suppress("UNCHECKED_CAST")
                val rows = (req.body as? JsonArray)?.map { gson.fromJson(it, Map::class.java) as Map<String, Any?> } ?: emptyList()
                state.logs.addAll(rows)
                ok(rows.size.toString())
            }
            else -> ResponseBean(false, 404, "接口不存在：$p")
        }
    }

    private fun login(req: Request): ResponseBean<Any> {
        val token = state.login(str(req, "equipmentNumber")) ?: return ResponseBean(false, 500, "设备未注册")
        return ok(token)
    }

    /** The device with its organ and meal types; the counts it reports are kept. */
    private fun queryEquipment(req: Request): ResponseBean<Any> {
        val number = str(req, "equipmentNumber")
        val equipment = state.equipment(number) ?: return ResponseBean(true, 200, "设备未激活", null)
        state.report(number!!, EquipmentReport(ServerState.now(), str(req, "softwareVersion"),
            str(req, "faceNumber")?.toLongOrNull(), str(req, "userNumber")?.toLongOrNull(),
            str(req, "storageSpace"), str(req, "runningMemory")))
        val json = gson.toJsonTree(equipment).asJsonObject
        json.addProperty("organId", state.organ.organId)
        json.addProperty("organName", state.organ.organName)
        json.add("mealTypeList", gson.toJsonTree(state.mealTypes))
        return ok(json)
    }

    private fun nowVersion(req: Request): ResponseBean<Any> {
        val v = state.version
        val type = str(req, "type")
        if (v.softwareCode.isEmpty() || (v.type != null && type != null && v.type != type)) return ok(null)
        return ok(mapOf("softwareCode" to v.softwareCode, "softwareVersion" to v.softwareVersion,
            "softwareUrl" to "${baseUrl}files/${v.file}"))
    }

    private fun organKey(organId: String): ResponseBean<Any> {
        val organ = state.organ
        if (organId != organ.organId) return ResponseBean(false, 500, "单位不存在")
        return ok(mapOf("id" to organ.keyId, "organId" to organ.organId, "organName" to organ.organName,
            "cardKey" to MyEncryptUtil.encode(organ.cardKey)))
    }

    /** Query values arrive encrypted (GetEncryptParam). */
    private fun wallet(req: Request): ResponseBean<Any> {
        val userId = runCatching { req.query["userId"]?.let { MyEncryptUtil.decrypt(it) } }
            .getOrElse { return ResponseBean(false, 400, "参数错误") }?.toLongOrNull()
        val w = state.user(userId)?.wallet ?: return ResponseBean(true, 200, "无钱包数据", null)
        return ok(mapOf("amount1" to w.amount1.toString(), "amount2" to w.amount2.toString(), "amount3" to w.amount3.toString()))
    }

    /** The online balance in yuan for a card with an account, data null for any other card. */
    private fun roadInfo(req: Request): ResponseBean<Any> {
        val cardNumber = str(req, "cardPhysicalId")
        val account = state.cardAccount(cardNumber)
        if (state.userByCard(str(req, "organId"), cardNumber) == null || account == null) return ok(null)
        return ok(mapOf("cardPhysicalId" to account.cardNumber,
            "realMoney" to java.math.BigDecimal.valueOf(account.balance, 2).toPlainString()))
    }

    private fun userJson(user: User): JsonObject {
        val json = gson.toJsonTree(user).asJsonObject
        json.remove("wallet")
        json.addProperty("organId", state.organ.organId)
        json.addProperty("faceUrl", user.faceUrl?.let { if (it.startsWith("http")) it else baseUrl + it })
        return json
    }

    /** A PNG per user (background and face tint from the id), for face/<id>.png; 300 px, as enrolment takes. */
    private fun picture(path: String): ByteArray? {
        val user = state.users.firstOrNull { it.faceUrl == path || it.faceUrl == baseUrl + path } ?: return null
        return synchronized(pictures) {
            pictures.getOrPut(user.id) {
                System.setProperty("java.awt.headless", "true")
                val img = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
                val g = img.createGraphics()
                g.scale(300 / 96.0, 300 / 96.0)
                g.color = Color(Color.HSBtoRGB((user.id % 12) / 12f, 0.3f, 0.9f))
                g.fillRect(0, 0, 96, 96)
                // each user's face has its own place (nine in all), which the face engine's grid tells apart
                g.translate((user.id % 3 - 1) * 30.0 + 12, (user.id / 3 % 3 - 1) * 24.0 + 12)
                g.scale(0.75, 0.75)
                g.color = Color(Color.HSBtoRGB(0.08f, 0.4f, 0.6f + (user.id % 5) / 20f))
                g.fillOval(24, 16, 48, 64)
                g.color = Color.DARK_GRAY
                g.fillOval(36, 40, 6, 6)
                g.fillOval(54, 40, 6, 6)
                g.fillRect(40, 62, 16, 3)
                g.dispose()
                ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
            }
        }
    }

    /** The current version's package: a zip naming the version, served only under its own name. */
    private fun versionFile(name: String): ByteArray? {
        val v = synchronized(state) { state.version }
        if (name != v.file || name.isEmpty()) return null
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use {
            it.putNextEntry(ZipEntry("version.txt"))
            it.write("softwareCode=${v.softwareCode}\nsoftwareVersion=${v.softwareVersion}\n".toByteArray())
            it.closeEntry()
        }
        return out.toByteArray()
    }

    private fun ok(data: Any?) = ResponseBean<Any>(true, 200, "操作成功", data)

    private fun field(req: Request, name: String): JsonElement? =
        (req.body as? JsonObject)?.get(name)?.takeIf { !it.isJsonNull }

    /** A request value from the JSON body, else from the query. */
    private fun str(req: Request, name: String): String? =
        field(req, name)?.let { if (it.isJsonPrimitive) it.asString else it.toString() } ?: req.query[name]

    private fun parseQuery(raw: String?): Map<String, String> =
        raw?.split("&")?.filter { it.isNotEmpty() }?.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        } ?: emptyMap()

    private fun sendFile(ex: HttpExchange, bytes: ByteArray?, type: String) {
        if (bytes == null) return send(ex, 404, "not found", "text/plain")
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun send(ex: HttpExchange, code: Int, text: String, type: String = "application/json") {
        val bytes = text.toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "$type; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    companion object {
        /** Starts a server on 127.0.0.1 with the records of [dataFile]; port 0 takes any free port. */
        @JvmStatic
        @JvmOverloads
        fun start(dataFile: String, port: Int = 0): BackendServer = BackendServer(ServerState.load(File(dataFile)), port)

        @JvmStatic
        fun main(args: Array<String>) {
            if (args.isEmpty()) {
                System.err.println("usage: server.BackendServer <data.json> [port]")
                return
            }
            val server = start(args[0], args.getOrNull(1)?.toInt() ?: 0)
            println("Back-end stand-in listening on ${server.baseUrl}")
            Thread.currentThread().join()
        }
    }
}
