// A stand-in for the app's server (not the real one): a small HTTP server on this machine that answers
// the app's Retrofit services (BlixService, UserAuthorizedBlixService, NoAuthorizationBlixService,
// DortaviaService) from a ServerState. Start: mvn -q compile exec:java (see the README); the app
// reaches it through the system property brarato.api.url (ApiModule). Pictures (img/...) are answered with one
// small image; the data file's links, written for 127.0.0.1:8080, are answered under the stand-in's own address.
package server

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import javax.imageio.ImageIO

class StandInServer(val state: ServerState, port: Int = 0) {
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** The base URL the app's services are built with. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> try { answer(exchange) } finally { exchange.close() } }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private class Reply(val status: Int, val body: Any? = null)

    private fun decodeForm(text: String): Map<String, String> = text.split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/').split('/')
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val bytes = exchange.requestBody.readBytes()
        val text = bytes.decodeToString()
        // A body or parameter of the wrong shape is the client's fault.
        val reply = runCatching {
            // A multipart body (a receipt file) is kept as sent.
            val multipart = exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("multipart/")
            // A feedback form's answer comes form-encoded, the way the form service takes it.
            val form = exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded")
            val body = if (multipart) bytes else if (form) decodeForm(text) else if (text.isBlank()) null else wholeNumbers(json.fromJson(text))
            val authorization = exchange.requestHeaders.getFirst("Authorization")
            synchronized(state) {
                // The user's routes turn away a token the stand-in did not issue or that has expired.
                val error = if (path[0] == "user" && path != listOf("user", "register")) state.authorizationError(authorization) else null
                error?.let { Reply(401, mapOf("code" to it)) } ?: route(exchange.requestMethod, path, query, body)
            }
        }.getOrElse { Reply(400) }
        val out = reply.body as? ByteArray ?: reply.body?.let { json.toJson(it).replace(DATA_ADDRESS, baseUrl).encodeToByteArray() }
        exchange.responseHeaders.add("Content-Type", if (reply.body is ByteArray) "image/png" else "application/json")
        exchange.sendResponseHeaders(reply.status, out?.size?.toLong() ?: -1)
        out?.let(exchange.responseBody::write)
    }

    @Suppress("UNCHECKED_CAST")
    private fun route(method: String, path: List<String>, query: Map<String, String>, body: Any?): Reply {
        val lat = query["lat"]?.toDouble()
        val lng = query["lng"]?.toDouble()
        val map = body as? Json
        fun found(value: Any?) = if (value == null) Reply(404) else Reply(200, value)
        return when {
            method == "GET" && path == listOf("settings") -> found(state.settings)
            method == "GET" && path.size == 2 && path[0] == "img" -> Reply(200, IMAGE)
            method == "GET" && path == listOf("notificationConfig") -> found(state.notificationConfig)
            method == "GET" && path == listOf("shops") -> Reply(200, state.shops(lat, lng, query["radius"]?.toInt()))
            method == "GET" && path.size == 2 && path[0] == "shops" -> found(state.shop(path[1].toLong()))
            method == "GET" && path == listOf("locations", "content") -> found(state.contentLocation(lat!!, lng!!))
            method == "GET" && path == listOf("locations", "search") -> Reply(200, state.searchContentLocations(query.getValue("query")))
            method == "GET" && path == listOf("locations", "nearest") -> found(state.nearestContentLocations(lat!!, lng!!))
            method == "POST" && path == listOf("leaflets", "batch") ->
                Reply(200, state.leafletsWithBrand((map?.get("leafletIds") as List<Number>).map { it.toLong() }))
            method == "GET" && path.size == 3 && path[0] == "leaflets" && path[2] == "trackingPixels" ->
                found(state.trackingPixels(path[1].toLong()))
            method == "POST" && path == listOf("offers", "count") -> Reply(200, state.offersCount(body as List<String>))
            method == "GET" && path.size == 2 && path[0] == "offers" -> found(state.offer(path[1]))
            method == "GET" && path.size == 3 && path[0] == "offers" && path[2] == "phrases" ->
                Reply(200, state.phrasesOfOffer(path[1]))
            method == "POST" && path == listOf("user", "register") -> Reply(200, state.register(map.orEmpty()))
            method == "PATCH" && path == listOf("user") -> Reply(204).also { state.updateUser(map.orEmpty()) }
            method == "POST" && path == listOf("user", "regulations") -> Reply(204).also { state.updateUser(map.orEmpty()) }
            method == "PUT" && path == listOf("user", "favouriteBrands") -> Reply(204).also { state.user["favouriteBrandIds"] = map?.get("brandIds") }
            method == "POST" && path == listOf("user", "cards") -> Reply(200, state.addCard(map.orEmpty()))
            method == "PUT" && path.size == 3 && path[0] == "user" && path[1] == "cards" -> Reply(if (state.editCard(path[2], map.orEmpty())) 204 else 404)
            method == "DELETE" && path.size == 3 && path[0] == "user" && path[1] == "cards" -> Reply(if (state.cards.remove(path[2]) != null) 204 else 404)
            method == "GET" && path == listOf("brands", "popular") -> Reply(200, state.popularBrands())
            method == "GET" && path == listOf("loyaltyCards") -> Reply(200, state.loyaltyCardKinds)
            method == "GET" && path == listOf("loyaltyCards", "popular") -> Reply(200, state.popularLoyaltyCardIds)
            method == "POST" && path == listOf("auth", "sms") -> state.sendSmsCode(map?.get("phoneNumber") as String?)?.let { Reply(200, it) }
                ?: Reply(400, mapOf("code" to "INVALID_PHONE_NUMBER"))
            method == "POST" && path == listOf("auth", "sms", "verify") -> state.signInWithSmsCode(map.orEmpty())?.let { Reply(200, it) }
                ?: Reply(400, mapOf("code" to "INVALID_SMS_CODE"))
            method == "POST" && path == listOf("auth", "refresh") ->
                state.refresh(map?.get("refreshToken") as String?)?.let { Reply(200, it) }
                    ?: Reply(401, mapOf("code" to "BAD_CREDENTIALS"))
            method == "GET" && path.size == 4 && path[0] == "leaflets" && path[2] == "pages" ->
                found(state.leafletPageDetails(path[1].toLong(), path[3].toInt()))
            method == "POST" && path == listOf("search") -> Reply(200, state.search(map.orEmpty()))
            method == "POST" && path == listOf("search", "filters") -> Reply(200, state.searchFilters(map.orEmpty()))
            method == "POST" && path == listOf("search", "suggestions") -> Reply(200, state.searchSuggestions(map.orEmpty()))
            method == "GET" && path == listOf("search", "phrases") ->
                Reply(200, state.phrasesOfSearch(query.getValue("query"), query["brandIds"].orEmpty().split(',').filter(String::isNotEmpty).map(String::toLong)))
            // The ad server's placements (sponsored search results and suggestions, feed banners): the stand-in has no ads.
            method == "GET" && path.size == 3 && path[0] == "ads" && path[1] in setOf("search", "suggestions", "banners") -> Reply(204)
            method == "GET" && path == listOf("ads", "userId") -> Reply(200, mapOf("userId" to java.util.UUID.randomUUID().toString()))
            method == "POST" && path.size == 3 && path[0] == "offers" && path[2] == "similar" -> Reply(200, state.similarOffers(path[1],
                query.getValue("limit").toInt(), (map?.get("favoriteBrandIds") as List<Number>).map { it.toLong() }))
            method == "GET" && path == listOf("skins", "status") -> Reply(200, state.themeStatus(query.getValue("skinId").toLong()))
            method == "GET" && path.size == 2 && path[0] == "skins" -> found(state.skinProperties(path[1].toLong()))
            method == "GET" && path.size == 3 && path[0] == "skins" && path[2] == "changeDialog" ->
                found(state.skinChangeDialog(path[1].toLong()))
            method == "POST" && path.size == 5 && path.take(3) == listOf("forms", "d", "e") && path[4] == "formResponse" ->
                Reply(200).also { state.formResponses.add(path[3] to body as Map<String, String>) }
            method == "POST" && path == listOf("user", "silentPush") -> Reply(200, state.silentPushData(map.orEmpty()))
            method == "POST" && path == listOf("user", "notifications") -> Reply(204).also { state.notificationsShown.add(map.orEmpty()) }
            method == "POST" && path.size == 4 && path[0] == "user" && path[1] == "notifications" && path[3] == "clicked" ->
                Reply(204).also { state.notificationsClicked.add(path[2]) }
            path.firstOrNull() == "user" && path.getOrNull(1) == "phrases" -> phraseRoute(method, path.drop(2), map)
            path.firstOrNull() == "user" && path.getOrNull(1) == "shoppingLists" -> shoppingListRoute(method, path.drop(2), body)
            path.firstOrNull() == "challenge" -> challengeRoute(method, path.drop(1), body)
            else -> Reply(404)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun phraseRoute(method: String, path: List<String>, body: Json?): Reply = when {
        method == "GET" && path.isEmpty() -> Reply(200, state.phrases.values.toList())
        method == "POST" && path.isEmpty() -> state.subscribe(body.orEmpty())?.let { Reply(200, it) } ?: Reply(404)
        method == "DELETE" && path.isEmpty() -> Reply(204).also { state.phrases.clear() }
        method == "POST" && path == listOf("offers") -> Reply(200, state.offerCells(body?.get("subscriptionOfferIds") as List<String>))
        method == "GET" && path == listOf("currentResults") -> Reply(200, state.allCurrentResults())
        method == "GET" && path.size == 2 && path[1] == "currentResults" -> Reply(200, state.currentResults(path[0]))
        method == "PUT" && path.size == 1 -> Reply(if (state.updatePhrase(path[0], body.orEmpty())) 204 else 404)
        method == "DELETE" && path.size == 1 -> Reply(if (state.phrases.remove(path[0]) != null) 204 else 404)
        else -> Reply(404)
    }

    private fun shoppingListRoute(method: String, path: List<String>, body: Any?): Reply {
        fun done(ok: Boolean) = Reply(if (ok) 204 else 404)
        return when {
            method == "GET" && path.isEmpty() -> Reply(200, state.shoppingLists.values.map { it - "actions" })
            method == "POST" && path.isEmpty() -> Reply(200, state.putShoppingList(null, body as Json))
            method == "PATCH" && path.size == 1 -> state.putShoppingList(path[0], body as Json)?.let { Reply(200, it) } ?: Reply(404)
            method == "POST" && path.getOrNull(1) == "items" -> done(state.addToShoppingList(path[0], "items", listOf(body)))
            method == "POST" && path.getOrNull(1) == "actions" -> done(state.addToShoppingList(path[0], "actions", body as List<*>))
            method == "POST" && path.getOrNull(1) == "members" -> done(state.joinShoppingList(path[0]))
            method == "GET" && path.getOrNull(1) == "members" -> state.shoppingListMembers(path[0])?.let { Reply(200, it) } ?: Reply(404)
            method == "DELETE" && path.size == 3 && path[1] == "members" -> done(state.removeShoppingListMember(path[0], path[2]))
            method == "DELETE" && path.size == 1 -> done(state.shoppingLists.remove(path[0]) != null)
            method == "DELETE" && path.getOrNull(1) == "members" -> done(state.shoppingLists.remove(path[0])?.also { state.leftShoppingLists += path[0] } != null)
            else -> Reply(404)
        }
    }

    private fun challengeRoute(method: String, path: List<String>, body: Any?): Reply {
        fun done(ok: Boolean) = Reply(if (ok) 204 else 404)
        fun found(value: Any?) = if (value == null) Reply(404) else Reply(200, value)
        val uuid = path.getOrNull(0).orEmpty()
        return when {
            method == "GET" && path == listOf("summary") -> found(state.challengeSummary())
            method == "GET" && path.getOrNull(1) == "details" -> found(state.challengeDetails(uuid))
            method == "GET" && path.getOrNull(1) == "coupons" -> found(state.challengeCoupons(uuid))
            method == "GET" && path.getOrNull(1) == "sharedLink" -> found(state.challengeSharedLink(uuid))
            method == "POST" && path.getOrNull(1) == "register" -> done(state.registerInChallenge(uuid, body as Json))
            method == "POST" && path.getOrNull(1) == "progress" -> done(state.addChallengeProgress(uuid, body as List<*>))
            method == "POST" && path.getOrNull(1) == "appInstallation" -> done(state.appInstalled(uuid))
            method == "POST" && path.getOrNull(1) == "receipt" -> done(state.addChallengeReceipt(uuid, body as ByteArray))
            else -> Reply(404)
        }
    }

    companion object {
        const val DATA_FILE = "stubs/server/data.json"

        /** The address the data file's links are written for. */
        private const val DATA_ADDRESS = "http://127.0.0.1:8080/"

        /** The picture answered for every img/ link: a small solid grey square, as PNG. */
        val IMAGE: ByteArray = ByteArrayOutputStream().also { out ->
            val image = BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB)
            image.createGraphics().apply { color = Color.GRAY; fillRect(0, 0, 8, 8); dispose() }
            ImageIO.write(image, "png", out)
        }.toByteArray()

        /**
         * The data file's dates are written for its "datesWrittenFor" day: each date, and each skin's timestamps, moves by
         * the days since, so its leaflets, offers and skins run whenever the stand-in starts.
         */
        @Suppress("UNCHECKED_CAST")
        fun load(file: File = File(DATA_FILE)): ServerState {
            val data = wholeNumbers(Moshi.Builder().build().adapter(Any::class.java).fromJson(file.readText())) as Json
            val days = (data["datesWrittenFor"] as String?)?.let { ChronoUnit.DAYS.between(LocalDate.parse(it), LocalDate.now()) } ?: 0
            return ServerState(movedDates(data, days, "") as Json)
        }

        private val DAY = Regex("\\d{4}-\\d{2}-\\d{2}")

        private fun movedDates(value: Any?, days: Long, key: String): Any? = when {
            value is Map<*, *> -> value.mapValues { movedDates(it.value, days, it.key as String) }
            value is List<*> -> value.map { movedDates(it, days, key) }
            value is String && DAY.matches(value) -> LocalDate.parse(value).plusDays(days).toString()
            value is Long && key.endsWith("Timestamp") -> value + days * 86_400_000
            else -> value
        }

        /** Moshi reads every number as a Double; ids and counts go back out as whole numbers. */
        private fun wholeNumbers(value: Any?): Any? = when (value) {
            is Double -> if (value % 1.0 == 0.0) value.toLong() else value
            is Map<*, *> -> value.mapValues { wholeNumbers(it.value) }
            is List<*> -> value.map(::wholeNumbers)
            else -> value
        }

        /** Arguments: [port, default 8080] [data file, default stubs/server/data.json]. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StandInServer(load(File(args.getOrElse(1) { DATA_FILE })), args.getOrElse(0) { "8080" }.toInt()).start()
            println("Server stand-in at ${server.baseUrl}")
        }
    }
}
