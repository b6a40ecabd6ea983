// Stand-in for the app's API server, which can't be had here: a small HTTP server on this machine,
// at the port R.string.base_url names, that answers each call of network.ApiCall from data.json
// beside it and serves the slider's images from images/. Not part of the app.
package apiserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer

import java.io.File
import java.net.BindException
import java.net.InetSocketAddress
import java.net.URLDecoder

object ApiServer {
    const val PORT = 8085
    private val dir = File("stubs/apiserver")
    private var server: HttpServer? = null

    /** Starts the server, unless this process serves the port already. */
    @JvmStatic
    fun start() {
        if (server != null) return
        val data = JsonParser.parseString(File(dir, "data.json").readText()).asJsonObject
        try {
            server = HttpServer.create(InetSocketAddress("localhost", PORT), 0)
        } catch (e: BindException) {
            return // another class loader of this process started it
        }
        server!!.createContext("/") { exchange ->
            val path = exchange.requestURI.path.trim('/')
            val image = File(dir, path)
            val body = if (path.startsWith("images/") && image.isFile) image.readBytes()
            else answer(data, path, form(exchange.requestBody.readBytes().decodeToString())).toString().toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server!!.start()
    }

    private fun form(body: String): Map<String, String> = body.split('&').filter { '=' in it }.associate {
        val (key, value) = it.split('=', limit = 2)
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

    /** Login checks the password; per-user calls answer for the phone_number sent. */
    private fun answer(data: JsonObject, path: String, form: Map<String, String>): JsonObject {
        val user = data.getAsJsonArray("users").map { it.asJsonObject }
            .firstOrNull { it["phone_number"].asString == form["phone_number"] }
        val out = JsonObject()
        out.addProperty("success", "1")
        when {
            path == "login" && user != null && user["password"].asString == form["password"] -> {
                out.add("name", user["name"])
                out.add("active", user["active"])
            }
            path == "login" -> {
                out.addProperty("success", "0")
                out.addProperty("message", "Wrong phone number or password")
            }
            path == "get_wallet" && user != null -> {
                val wallet = data.getAsJsonObject("wallet").deepCopy()
                wallet.add("wallet", user["wallet"])
                out.add("data", wallet)
            }
            data.has(path) -> out.add("result", data[path])
            user != null && user.has(path) -> out.add("result", user[path])
            else -> {
                out.addProperty("success", "0")
                out.add("result", JsonArray())
            }
        }
        return out
    }
}
