// Stand-in for the order server that the Bluesnap and Robokassa lookups (app.api.
// BluesnapOrderRepository) ask; the real billing backend is not rebuilt. It listens on 127.0.0.1
// and answers every order as unpaid, an empty id as "Order not found". Only markPaid, called by a
// test in the same process, makes it answer paid for one id; no request, argument or setting does.
// Start: run main() (port from the first argument, default 8080); the app's base URL is the
// string resource order_server_url (src/main/res/values/sub.xml), unless the DataStore key
// BluesnapOrderRepository.OrderServerUrlKey holds another (tests point it at OrderServer(0)).
package orderserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

class OrderServer(private val port: Int = 8080) {

    private var server: HttpServer? = null
    private val paidIds = ConcurrentHashMap.newKeySet<String>()

    /** The base URL, e.g. "http://127.0.0.1:8080/", once started. */
    val url: String
        get() = "http://127.0.0.1:${server!!.address.port}/"

    /** For a test's own use: the lookups of [id] answer paid from now on. */
    fun markPaid(id: String) {
        paidIds += id
    }

    fun start(): OrderServer {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/bluesnap/order") { exchange ->
            val id = params(exchange)["invoice_id"].orEmpty()
            if (id.isEmpty()) {
                reply(exchange, """{"status":false,"error":"Order not found"}""")
            } else {
                val status = if (id in paidIds) "A" else "D"
                reply(exchange, """{"status":true,"result":{"subscription":{"status":"$status"}}}""")
            }
        }
        http.createContext("/robokassa/order") { exchange ->
            val params = params(exchange)
            val id = params["id"].orEmpty()
            val paid = id in paidIds
            if (id.isEmpty()) reply(exchange, """{"success":false,"error":{"message":"Order not found"}}""")
            else reply(
                exchange,
                """{"success":true,"invoice":{"id":"${escape(id)}","status":"${if (paid) "paid" else "unpaid"}"},""" +
                    """"subscription":{"id":"${escape(id)}","active":$paid,"email":"${escape(params["email"].orEmpty())}"}}"""
            )
        }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Query parameters and, for a POST, the form body's fields. */
    private fun params(exchange: HttpExchange): Map<String, String> {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        return listOfNotNull(exchange.requestURI.rawQuery, body)
            .flatMap { it.split("&") }
            .filter { it.contains("=") }
            .associate {
                URLDecoder.decode(it.substringBefore("="), "UTF-8") to
                    URLDecoder.decode(it.substringAfter("="), "UTF-8")
            }
    }

    private fun reply(exchange: HttpExchange, json: String) {
        val bytes = json.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun escape(text: String) = text.replace("\\", "\\\\").replace("\"", "\\\"")
}

fun main(args: Array<String>) {
    val server = OrderServer(args.firstOrNull()?.toInt() ?: 8080).start()
    println("Order server stand-in at ${server.url} (every order unpaid)")
}
