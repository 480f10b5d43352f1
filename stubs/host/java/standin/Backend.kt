// Stand-in for the app's backend: a small HTTP server on this machine's loopback address that
// serves the calls of SCFServiceV2 and ApiV2 and the sign-in authorize step (no passwords), from
// the categories and issues it holds and what it is sent. See README.
package standin

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class Backend : AutoCloseable {

    /** A category and the area it serves, south-west to north-east. */
    class Category(
        val id: String, val title: String, val area: DoubleArray, val questions: List<Map<String, Any>>,
        val moderated: Boolean = false, val isForeign: Boolean = false, val isUnaffiliated: Boolean = false
    )

    class Issue(val id: String, val categoryId: String, val lat: Double, val lng: Double)

    private val oakland = doubleArrayOf(37.70, -122.35, 37.89, -122.11)
    private val summary = mapOf("primaryKey" to "summary", "isRequired" to false)
    private val image = mapOf("primaryKey" to "issue_image", "isRequired" to false)

    val categories = listOf(
        Category("pothole", "Pothole", oakland,
            listOf(summary, mapOf("primaryKey" to "description", "isRequired" to true), image)),
        Category("graffiti", "Graffiti", oakland, listOf(summary, image), moderated = true),
        Category("transit", "Transit station", oakland, listOf(summary), isForeign = true, isUnaffiliated = true),
        Category("streetlight", "Streetlight", doubleArrayOf(37.70, -122.52, 37.83, -122.36), listOf(summary))
    )

    val issues: MutableList<Issue> = mutableListOf(
        Issue("101", "pothole", 37.8052, -122.2722),
        Issue("102", "pothole", 37.8295, -122.2620),
        Issue("103", "graffiti", 37.8053, -122.2723)
    )

    private val tokens = ConcurrentHashMap.newKeySet<String>()
    private val votes = ConcurrentHashMap<String, MutableSet<String>>()
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url: String get() = "http://localhost:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            exchange.use { handle(it) }
        }
        server.start()
    }

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/').split('/')
        val query = params(exchange.requestURI.rawQuery)
        val user = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.takeIf { it in tokens }
        when {
            path == listOf("oauth", "authorize") -> authorize(exchange, query)
            path.take(3) == listOf("api", "v2", "request_types") -> requestTypes(exchange, path.drop(3), query)
            path.take(3) == listOf("api", "v2", "issues") && path.size == 5 && path[4] == "vote" ->
                vote(exchange, path[3], user)
            path == listOf("api", "v2", "issues") && exchange.requestMethod == "POST" -> createIssue(exchange, user)
            else -> reply(exchange, 404, errors("path", "not found"))
        }
    }

    /** Signs in without a password: redirects with a new token and the state it was sent. */
    private fun authorize(exchange: HttpExchange, query: Map<String, String>) {
        val redirect = query["redirect_uri"]
        if (query["client_id"].isNullOrEmpty() || redirect.isNullOrEmpty()) {
            return reply(exchange, 400, errors("client_id", "and redirect_uri are required"))
        }
        val token = UUID.randomUUID().toString()
        tokens += token
        val state = URLEncoder.encode(query["state"] ?: "", "UTF-8")
        exchange.responseHeaders.add("Location", "$redirect?access_token=$token&state=$state")
        reply(exchange, 302, null)
    }

    private fun requestTypes(exchange: HttpExchange, rest: List<String>, query: Map<String, String>) {
        if (rest.isEmpty()) {
            val lat = query.getValue("lat").toDouble()
            val lng = query.getValue("lng").toDouble()
            return reply(exchange, 200, categories.filter { inside(it.area, lat, lng) }.map {
                mapOf(
                    "id" to it.id,
                    "url" to "api/v2/request_types/${it.id}",
                    "potentialDuplicateIssuesUrl" to "api/v2/request_types/${it.id}/potential_duplicates?lat=$lat&lng=$lng"
                )
            })
        }
        val category = categories.find { it.id == rest[0] } ?: return reply(exchange, 404, errors("id", "not found"))
        if (rest.size == 1) {
            return reply(exchange, 200, mapOf(
                "id" to category.id, "title" to category.title, "questions" to category.questions,
                "isForeign" to category.isForeign, "isUnaffiliated" to category.isUnaffiliated
            ))
        }
        // Near: within about 500 m of the point.
        val near = query["nearby"] == "true"
        val lat = query.getValue("lat").toDouble()
        val lng = query.getValue("lng").toDouble()
        reply(exchange, 200, mapOf("issues" to issues
            .filter { it.categoryId == category.id && (!near || Math.hypot(it.lat - lat, it.lng - lng) < 0.005) }
            .map { mapOf("id" to it.id) }))
    }

    /** A vote counts once per signed-in user; a revoke needs a vote. */
    private fun vote(exchange: HttpExchange, id: String, user: String?) {
        if (user == null) return reply(exchange, 401, errors("base", "Sign in to vote"))
        if (issues.none { it.id == id }) return reply(exchange, 404, errors("id", "not found"))
        val voters = votes.getOrPut(id) { ConcurrentHashMap.newKeySet() }
        val changed = if (exchange.requestMethod == "DELETE") voters.remove(user) else voters.add(user)
        when {
            changed -> reply(exchange, 200, mapOf("votes" to voters.size))
            exchange.requestMethod == "DELETE" -> reply(exchange, 422, errors("base", "You have not voted for this issue"))
            else -> reply(exchange, 422, errors("base", "You have already voted for this issue"))
        }
    }

    private fun createIssue(exchange: HttpExchange, user: String?) {
        @Suppress("UNCHECKED_CAST")
        val params = gson.fromJson(exchange.requestBody.reader().readText(), Map::class.java) as Map<String, String>
        if (user == null && params["g-recaptcha-response"].isNullOrBlank()) {
            return reply(exchange, 401, errors("base", "Sign in or prove you are not a robot"))
        }
        val category = categories.find { it.id == params["request_type_id"] }
            ?: return reply(exchange, 404, errors("request_type_id", "not found"))
        val missing = category.questions.filter { it["isRequired"] == true }
            .map { it["primaryKey"] as String }
            .filter { params["answers[$it]"].isNullOrBlank() }
        when {
            missing.isNotEmpty() -> reply(exchange, 422, mapOf("errors" to missing.associateWith { listOf("is required") }))
            category.moderated -> reply(exchange, 202, mapOf<String, Any>())
            else -> {
                val issue = Issue((101 + issues.size).toString(), category.id,
                    params["lat"]?.toDouble() ?: 0.0, params["lng"]?.toDouble() ?: 0.0)
                issues += issue
                reply(exchange, 201, mapOf("id" to issue.id))
            }
        }
    }

    private fun inside(area: DoubleArray, lat: Double, lng: Double) =
        lat in area[0]..area[2] && lng in area[1]..area[3]

    private fun errors(field: String, message: String) = mapOf("errors" to mapOf(field to listOf(message)))

    private fun params(rawQuery: String?): Map<String, String> =
        rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            val (key, value) = it.split('=', limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    private fun reply(exchange: HttpExchange, code: Int, body: Any?) {
        val bytes = body?.let { gson.toJson(it).toByteArray() }
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes?.size?.toLong() ?: -1)
        bytes?.let { exchange.responseBody.write(it) }
    }
}
