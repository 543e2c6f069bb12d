/*
 * Part of the stand-in for the app's backend (its REST API and its S3 media bucket), which can't
 * be had here: the HTTP side of BackendStandIn, on the JDK's com.sun.net.httpserver. A request's
 * query, form or multipart fields become one map of parameters; a reply is a status, a body and
 * its content type.
 */
package standin.backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder

internal class BadRequest(val code: Int, message: String) : Exception(message)

internal class Reply(val code: Int, val body: ByteArray, val type: String, val headers: Map<String, String> = emptyMap())

internal val gson = Gson()

internal fun json(value: Any?, code: Int = 200) = Reply(code, gson.toJson(value).toByteArray(), "application/json")

internal fun text(code: Int, message: String) = Reply(code, message.toByteArray(), "text/plain; charset=utf-8")

/** A file part of a multipart request. */
internal class Upload(val fileName: String, val bytes: ByteArray)

internal class Request(exchange: HttpExchange) {
    val method: String = exchange.requestMethod
    val path: String = exchange.requestURI.rawPath
    val body: ByteArray = exchange.requestBody.readBytes()
    val params = mutableMapOf<String, String>()
    val uploads = mutableMapOf<String, Upload>()

    init {
        exchange.requestURI.rawQuery?.let { parseForm(it) }
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        when {
            type.startsWith("application/x-www-form-urlencoded") -> parseForm(String(body))
            type.startsWith("multipart/") -> parseMultipart(type.substringAfter("boundary=").trim('"'))
        }
    }

    private fun parseForm(form: String) = form.split('&').filter { it.isNotEmpty() }.forEach {
        params[URLDecoder.decode(it.substringBefore('='), "UTF-8")] = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    /** Retrofit sends a plain @Part value as JSON (its Gson converter), so such a part is read back from JSON. */
    private fun parseMultipart(boundary: String) {
        val latin = String(body, Charsets.ISO_8859_1)
        for (part in latin.split("--$boundary").drop(1).dropLast(1)) {
            val head = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            when {
                fileName != null -> uploads[name] = Upload(fileName, content)
                head.contains("application/json") -> params[name] = gson.fromJson(String(content), String::class.java)
                else -> params[name] = String(content)
            }
        }
    }

    fun string(name: String) = params[name]?.takeIf { it.isNotEmpty() } ?: throw BadRequest(400, "$name is missing")

    fun int(name: String) = string(name).toIntOrNull() ?: throw BadRequest(400, "$name is not a number")
}

internal fun HttpExchange.send(reply: Reply) {
    responseHeaders.add("Content-Type", reply.type)
    reply.headers.forEach { (name, value) -> responseHeaders.add(name, value) }
    sendResponseHeaders(reply.code, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
    responseBody.use { it.write(reply.body) }
}
