// A stand-in for the app's server (not the real one): what it stores of what the app sends, and what it
// answers from that and from its data file of shops, leaflets, offers and phrases.
package server

import java.time.LocalDate
import java.util.Base64
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

typealias Json = Map<String, Any?>

class ServerState(private val data: Json) {
    /** The registered user and everything sent about them (ids, consents, flags). */
    val user: MutableMap<String, Any?> = linkedMapOf()
    /** Observed phrases by phrase uuid, in the shape the app reads them back. */
    val phrases: MutableMap<String, MutableMap<String, Any?>> = linkedMapOf()
    /** Notifications the app reported as shown (their request bodies), and the push ids reported clicked. */
    val notificationsShown = mutableListOf<Json>()
    val notificationsClicked = mutableListOf<String>()
    /** Feedback form answers (the NPS rating, a detractor's opinion) as their fields, by form id. */
    val formResponses = mutableListOf<Pair<String, Map<String, String>>>()
    /** The user's loyalty cards by uuid, as the app sent them (type, code, properties). */
    val cards: MutableMap<String, Json> = linkedMapOf()
    private val refreshTokens = mutableSetOf<String>()
    /** Issued access tokens with their expiry in epoch seconds. */
    val accessTokens = mutableMapOf<String, Long>()
    val userUuid = UUID.randomUUID().toString()

    private fun list(key: String): List<Json> = list(data, key)

    val settings: Json? get() = data["settings"] as Json?

    val notificationConfig: Json? get() = data["notificationConfig"] as Json?

    private val leaflets: List<Pair<Json, Json>>
        get() = list("shops").flatMap { shop -> list(shop, "leaflets").map { it to shop } }

    private fun list(owner: Json, key: String): List<Json> = (owner[key] as? List<*>).orEmpty().filterIsInstance<Map<String, Any?>>()

    private fun id(value: Json) = (value["id"] as Number).toLong()

    /** A leaflet of the data file with its shop. */
    private fun leaflet(leafletId: Any?): Pair<Json, Json>? = leaflets.firstOrNull { id(it.first) == (leafletId as Number).toLong() }

    /** Shops within [radiusKm] of the point; every shop when the point is unknown. */
    fun shops(lat: Double?, lng: Double?, radiusKm: Int?): List<Json> = list("shops").filter { shop ->
        val location = shop["location"] as Json?
        lat == null || lng == null || radiusKm == null || location == null ||
            distanceKm(lat, lng, (location["lat"] as Number).toDouble(), (location["lng"] as Number).toDouble()) <= radiusKm
    }

    fun shop(id: Long): Json? = list("shops").firstOrNull { id(it) == id }

    /** The data file's content location nearest to the point. */
    fun contentLocation(lat: Double, lng: Double): Json? = list("contentLocations").minByOrNull { location ->
        val geo = location["geo"] as Json
        distanceKm(lat, lng, (geo["lat"] as Number).toDouble(), (geo["lng"] as Number).toDouble())
    }

    /** The data file's content locations whose city name or post code starts with the query, in any case. */
    fun searchContentLocations(query: String): List<Json> = list("contentLocations").filter { location ->
        listOf("cityName", "postCode").any { (location[it] as String).startsWith(query, ignoreCase = true) }
    }

    /** The data file's content locations by distance from the point: the nearest, then the next ones. */
    fun nearestContentLocations(lat: Double, lng: Double): Json? = list("contentLocations").sortedBy { location ->
        val geo = location["geo"] as Json
        distanceKm(lat, lng, (geo["lat"] as Number).toDouble(), (geo["lng"] as Number).toDouble())
    }.takeIf { it.isNotEmpty() }?.let { mapOf("nearest" to it.first(), "next" to it.drop(1)) }

    /** Each known leaflet with its pages and its shop as brand; unknown ids are left out. */
    fun leafletsWithBrand(ids: List<Long>): List<Json> = ids.mapNotNull { leafletId ->
        leaflet(leafletId)?.let { (leaflet, shop) ->
            leaflet - "trackingPixels" + ("brand" to shop - "leaflets" - "location")
        }
    }

    /** For the new-leaflets type: each favourite shop's leaflets that start at or after the type's timestamp (seconds). */
    fun silentPushData(body: Json): List<Json> {
        val favourites = (body["favouritesBrandIds"] as List<*>).map { (it as Number).toLong() }
        return list(body, "types").filter { it["type"] == "new_leaflets_notifications" }.map { type ->
            val since = (type["timestamp"] as Number).toLong()
            val properties = list("shops").filter { id(it) in favourites }.map { shop ->
                val start = { leaflet: Json -> LocalDate.parse((leaflet["availabilityPeriod"] as Json)["startDate"] as String).toEpochDay() * 86400 }
                mapOf("brandId" to id(shop), "brandName" to shop["name"], "leafletIds" to list(shop, "leaflets").filter { start(it) >= since }.map(::id))
            }.filter { (it["leafletIds"] as List<*>).isNotEmpty() }
            mapOf("type" to type["type"], "properties" to properties)
        }
    }

    fun trackingPixels(leafletId: Long): Json? =
        leaflet(leafletId)?.first?.get("trackingPixels") as Json?

    fun offer(id: String): Json? = list("offers").firstOrNull { it["id"] == id }

    fun phrasesOfOffer(offerId: String): List<Json> {
        val uuids = (offer(offerId)?.get("phraseUuids") as? List<*>).orEmpty()
        return list("phrases").filter { it["uuid"] in uuids }
    }

    /** The phrases the offers a query finds carry (only offers of [brandIds] when some are given), in the data file's order. */
    fun phrasesOfSearch(query: String, brandIds: List<Long>): List<Json> {
        val uuids = offersMatching(query).filter { brandIds.isEmpty() || brandId(it) in brandIds }
            .flatMap { (it["phraseUuids"] as? List<*>).orEmpty() }
        return list("phrases").filter { it["uuid"] in uuids }
    }

    private fun offersMatching(keyword: String): List<Json> =
        list("offers").filter { (it["name"] as String).contains(keyword, ignoreCase = true) }

    fun offersCount(keywords: List<String>): List<Json> =
        keywords.map { mapOf("keyword" to it, "count" to offersMatching(it).size) }

    /** The observed-phrase result cells (type 10: an offer with its shop) of the known offer ids; a cell's link opens the result-pages gallery. */
    fun offerCells(ids: List<String>): List<Json> = ids.mapNotNull(::offer).map { offer ->
        val shop = leaflet(offer["leafletId"])?.second
        mapOf(
            "type" to 10,
            "properties" to mapOf(
                "offer" to offer - "phraseUuids",
                "brand" to mapOf("imageUrl" to (shop?.get("logo") as Json?)?.get("uri")),
                "title" to offer["name"],
                "superscription" to shop?.get("name"),
                "link" to (offer["link"] ?: "brarato://com.brarato.brarato2/searchGallery"),
                "subscriptionOfferId" to offer["id"],
                "hasAlcohol" to (offer["hasAlcohol"] ?: false),
            ),
        )
    }

    /** The offers standing on one page of a known leaflet. */
    fun leafletPageDetails(leafletId: Long, pageNumber: Int): Json? = leaflet(leafletId)?.let {
        mapOf("offers" to list("offers").filter { offer ->
            (offer["leaflet"] as Json?)?.let { id(it) == leafletId && (it["pageNumber"] as Number).toInt() == pageNumber } == true
        }.map { it - "phraseUuids" })
    }

    private fun brandId(offer: Json): Long? = leaflet(offer["leafletId"])?.second?.let(::id)

    /** Offers whose name holds the query, of the filter's brands when it names any, as result cells with their filter. */
    fun search(body: Json): Json {
        val filter = body["filter"] as Json?
        val brandIds = (filter?.get("brandIds") as? List<*>).orEmpty().map { (it as Number).toLong() }
        val offers = offersMatching(body["query"] as String).filter { brandIds.isEmpty() || brandId(it) in brandIds }
        return mapOf("results" to offerCells(offers.map { it["id"] as String }), "sort" to (body["sort"] ?: "RELEVANCE"), "filter" to filterOf(offers))
    }

    /** The filter fitting the offers the query finds. */
    fun searchFilters(body: Json): Json = mapOf("filter" to filterOf(offersMatching(body["query"] as String)))

    /**
     * The filter fitting [offers]: the brands behind them and the periods of those still on ("current" once
     * begun, else "upcoming", named by their dates). The data file names no categories.
     */
    private fun filterOf(offers: List<Json>): Json {
        val today = java.time.LocalDate.now().toString()
        val periods = offers.mapNotNull { it["availabilityPeriod"] as Json? }.distinct().filter { (it["endDate"] as String) >= today }
        val time = periods.map { period ->
            val id = if ((period["startDate"] as String) <= today) "current" else "upcoming"
            mapOf("id" to id, "name" to languages.associateWith { "${period["startDate"]} – ${period["endDate"]}" })
        }
        return mapOf("brandIds" to offers.mapNotNull(::brandId).distinct(), "categories" to emptyList<Json>(), "time" to time)
    }

    /** The language codes the data file's phrase names use. */
    private val languages: Set<String> get() = list("phrases").flatMap { (it["name"] as Json).keys }.toSet()

    /** Phrases whose name in some language holds the query, as suggestions with their image. */
    fun searchSuggestions(body: Json): Json {
        val names = list("phrases").associateWith { (it["name"] as Json).values.filterIsInstance<String>() }
        val found = names.filterValues { it.any { name -> name.contains(body["query"] as String, ignoreCase = true) } }
        return mapOf("results" to found.map { (phrase, name) -> mapOf("title" to name.first(), "image" to mapOf("url" to phrase["imageUrl"])) })
    }

    /** Other offers sharing a phrase with the offer, those of favourite brands first, at most [limit]. */
    fun similarOffers(offerId: String, limit: Int, favouriteBrandIds: List<Long>): List<Any?> {
        val phrases = (offer(offerId)?.get("phraseUuids") as? List<*>).orEmpty()
        val similar = list("offers").filter { it["id"] != offerId && (it["phraseUuids"] as? List<*>).orEmpty().any(phrases::contains) }
            .sortedByDescending { brandId(it) in favouriteBrandIds }.take(limit)
        return offerCells(similar.map { it["id"] as String }).map { it["properties"] }
    }

    // Skins (themes): the data file's skins, one marked "forced" to be pushed to every user

    private fun skin(id: Long): Json? = list("skins").firstOrNull { id(it) == id }

    private fun baseSkinInfo(skin: Json): Json = skin.filterKeys { it in setOf("id", "version", "startTimestamp", "endTimestamp") }

    /** The current version of the app's skin (removed when the data file no longer has it) and the forced skin. */
    fun themeStatus(skinId: Long): Json = mapOf(
        "actualSkinInfo" to skin(skinId)?.let(::baseSkinInfo),
        "isActualSkinRemoved" to (skin(skinId) == null),
        "forcedSkinInfo" to list("skins").firstOrNull { it["forced"] == true }?.let(::baseSkinInfo),
    )

    fun skinProperties(skinId: Long): Json? = skin(skinId)?.let { mapOf("details" to it["details"]) }

    fun skinChangeDialog(skinId: Long): Json? = skin(skinId)?.get("changeDialog") as Json?

    // The user

    fun register(body: Json): Json {
        val phoneNumber = user["phoneNumber"]
        user.clear()
        user.putAll(body)
        // An account signed in by phone keeps its number, and is found by it at the next sign-in.
        phoneNumber?.let { user["phoneNumber"] = it; accounts[it as String] = LinkedHashMap(user) }
        return issueTokens()
    }

    /** Accounts registered on a phone number, by that number. */
    val accounts: MutableMap<String, Json> = linkedMapOf()
    /** The numbers an SMS code was asked for, in order (the stand-in sends no SMS). */
    val smsCodesSent = mutableListOf<String>()

    /** Asks for a code to a number of a prefix and digits; null for a number of another form. */
    fun sendSmsCode(phoneNumber: String?): Json? = phoneNumber?.takeIf { it.matches(Regex("\\+\\d{6,15}")) }
        ?.let { smsCodesSent += it; mapOf("resendIntervalSeconds" to 60) }

    /**
     * Signs in with any six-digit code to a number a code was sent to: the number's account, or a new one on a sign-up
     * (or for an unknown number); null for a code of another form.
     */
    fun signInWithSmsCode(body: Json): Json? {
        val phoneNumber = body["phoneNumber"] as String? ?: return null
        if (phoneNumber !in smsCodesSent || (body["code"] as String?)?.matches(Regex("\\d{6}")) != true) return null
        user.clear()
        user.putAll(accounts[phoneNumber]?.takeIf { body["signUp"] != true } ?: mapOf("phoneNumber" to phoneNumber))
        return issueTokens()
    }

    /** Only the fields the app sends (non-null) change. */
    fun updateUser(body: Json) {
        body.filterValues { it != null }.let(user::putAll)
    }

    /** Stores a sent card under a new uuid and answers it with that uuid. */
    fun addCard(body: Json): Json = (body + ("uuid" to UUID.randomUUID().toString())).also { cards[it["uuid"] as String] = it }

    /** Takes the sent code (and a user-defined card's properties); false for an unknown uuid. */
    fun editCard(uuid: String, body: Json): Boolean = cards[uuid]?.let { cards[uuid] = it + body; true } ?: false

    /** The shops of the data file, most popular (lowest rank) first. */
    fun popularBrands(): List<Json> = list("shops").sortedBy { (it["rank"] as Number).toInt() }

    /** The loyalty card kinds of the data file, and the ids of the popular ones, most popular first. */
    val loyaltyCardKinds: List<Json> get() = list(data["loyaltyCards"] as Json? ?: emptyMap(), "kinds")
    val popularLoyaltyCardIds: List<Any?> get() = ((data["loyaltyCards"] as Json?)?.get("popular") as? List<*>).orEmpty()

    /** New tokens for a known refresh token (which is then used up); null for an unknown one. */
    fun refresh(refreshToken: String?): Json? = if (refreshTokens.remove(refreshToken)) issueTokens() else null

    /** Access tokens are unsigned JWTs carrying the user's uuid, a registered user's name and their expiry (an hour on, in seconds). */
    private fun issueTokens(): Json {
        val refreshToken = UUID.randomUUID().toString()
        refreshTokens += refreshToken
        val expiry = System.currentTimeMillis() / 1000 + 3600
        // A registered account's token carries its first name as the username (the app's signed-in status).
        val username = (user["firstName"] as String?)?.let { ""","username":"$it"""" }.orEmpty()
        val claims = """{"uuid":"$userUuid"$username,"exp":$expiry,"jti":"${UUID.randomUUID()}"}"""
        val accessToken = listOf("""{"alg":"none"}""", claims, "stand-in").joinToString(".") {
            Base64.getUrlEncoder().withoutPadding().encodeToString(it.encodeToByteArray())
        }
        accessTokens[accessToken] = expiry
        return mapOf("accessToken" to accessToken, "refreshToken" to refreshToken)
    }

    /** The error code of a call sent with this Authorization header; null when it may go on (a call without one is anonymous). */
    fun authorizationError(header: String?): String? {
        val expiry = accessTokens[header?.removePrefix("Bearer ") ?: return null]
        return when {
            expiry == null -> "JWT_TOKEN_INVALID"
            expiry <= System.currentTimeMillis() / 1000 -> "JWT_TOKEN_EXPIRED"
            else -> null
        }
    }

    // Observed phrases

    /** Subscribes a phrase of the data file; null when the data file has no such phrase. */
    fun subscribe(body: Json): Json? {
        val phrase = list("phrases").firstOrNull { it["uuid"] == body["phraseUuid"] } ?: return null
        val stored = linkedMapOf(
            "phrase" to phrase,
            "brandExceptions" to body["brandExceptions"],
            "selectedCategories" to body["selectedCategories"],
            "isMuted" to body["isMuted"],
        )
        phrases[phrase["uuid"] as String] = stored
        return stored
    }

    /** Changes brand exceptions and mute; false when the phrase is not subscribed. */
    fun updatePhrase(uuid: String, body: Json): Boolean {
        val phrase = phrases[uuid] ?: return false
        phrase["brandExceptions"] = body["brandExceptions"]
        phrase["isMuted"] = body["isMuted"]
        return true
    }

    fun currentResults(uuid: String): List<Json> {
        val names = ((phrases[uuid] ?: return emptyList())["phrase"] as Json)["name"] as Json
        return offersMatching(names.values.first() as String).map { offer ->
            val leaflet = leaflet(offer["leafletId"])?.first
            val period = leaflet?.get("availabilityPeriod") as Json?
            mapOf("subscriptionOfferId" to offer["id"], "leafletDatePublishEnd" to period?.get("endDate"))
        }
    }

    fun allCurrentResults(): List<Json> =
        phrases.keys.map { mapOf("phraseUuid" to it, "subscriptionOffers" to currentResults(it)) }

    // The challenge (DortaviaService): the data file's challenge, the user's registration, progress and
    // app installations

    private val challenge: Json? get() = data["challenge"] as Json?

    /** User challenge uuid by challenge uuid, and the registration sent. */
    val challengeRegistrations: MutableMap<String, Pair<String, Json>> = linkedMapOf()
    val challengeProgress: MutableMap<String, MutableList<Any?>> = linkedMapOf()
    val appInstallations: MutableList<String> = mutableListOf()

    fun challengeSummary(): Json? = challenge?.let { it - "uuid" - "details" - "sharedLinkImage" - "coupons" }

    private fun challenge(uuid: String): Json? = challenge?.takeIf { it["uuid"] == uuid }

    fun challengeDetails(uuid: String): Json? = challenge(uuid)?.get("details") as Json?

    fun challengeCoupons(uuid: String): Json? = challenge(uuid)?.let { mapOf("coupons" to it["coupons"]) }

    fun registerInChallenge(uuid: String, body: Json): Boolean {
        if (challenge(uuid) == null) return false
        challengeRegistrations[uuid] = UUID.randomUUID().toString() to body
        return true
    }

    /** Only for a registered user: the link carries their user challenge uuid. */
    fun challengeSharedLink(uuid: String): Json? = challengeRegistrations[uuid]?.let { (userChallengeUuid, _) ->
        mapOf("userChallengeUuid" to userChallengeUuid, "image" to challenge(uuid)?.get("sharedLinkImage"))
    }

    fun addChallengeProgress(uuid: String, progress: List<*>): Boolean {
        if (uuid !in challengeRegistrations) return false
        challengeProgress.getOrPut(uuid, ::mutableListOf).addAll(progress)
        return true
    }

    /** A received receipt file: the multipart part's field name, file name and content. */
    class ReceivedFile(val field: String, val fileName: String, val content: ByteArray)

    /** Receipt uploads by challenge uuid, only for a registered user. */
    val challengeReceipts: MutableMap<String, MutableList<ReceivedFile>> = linkedMapOf()

    /** Keeps the file of a multipart body's first part; a body without a named file part is refused. */
    fun addChallengeReceipt(uuid: String, body: ByteArray): Boolean {
        if (uuid !in challengeRegistrations) return false
        val text = String(body, Charsets.ISO_8859_1)
        val delimiter = "\r\n" + text.substringBefore("\r\n")
        val headers = text.substringBefore("\r\n\r\n")
        val field = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: return false
        val fileName = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: return false
        val start = headers.length + 4
        val end = text.indexOf(delimiter, start).takeIf { it >= 0 } ?: return false
        challengeReceipts.getOrPut(uuid, ::mutableListOf).add(ReceivedFile(field, fileName, body.copyOfRange(start, end)))
        return true
    }

    fun appInstalled(userChallengeUuid: String): Boolean =
        challengeRegistrations.values.any { it.first == userChallengeUuid } && appInstallations.add(userChallengeUuid)

    // Shopping lists: by uuid, each with its items (the add requests sent) and the element changes sent

    val shoppingLists: MutableMap<String, MutableMap<String, Any?>> = linkedMapOf()

    /** The user joins a list: their uuid goes among its members (once); false for an unknown list. */
    @Suppress("UNCHECKED_CAST")
    fun joinShoppingList(uuid: String): Boolean {
        val members = shoppingLists[uuid]?.getOrPut("members") { mutableListOf<Any?>() } as MutableList<Any?>? ?: return false
        if (userUuid !in members) members += userUuid
        return true
    }

    /** Names of other users (by uuid) who are members of lists; the user's own is the name the app sent. */
    val userNames: MutableMap<String, String> = linkedMapOf()

    /** A list's members in the order they came: id, uuid, name and whether they own the list; null for an unknown list. */
    fun shoppingListMembers(uuid: String): List<Json>? {
        val list = shoppingLists[uuid] ?: return null
        return (list["members"] as List<*>? ?: return emptyList()).mapIndexed { index, member ->
            mapOf("id" to index + 1, "uuid" to member, "name" to if (member == userUuid) user["name"] else userNames[member], "owner" to (member == list["owner"]))
        }
    }

    /** The owner takes a member off the list; false for an unknown list or member. */
    fun removeShoppingListMember(uuid: String, member: String): Boolean {
        val list = shoppingLists[uuid]?.takeIf { it["owner"] == userUuid } ?: return false
        return (list["members"] as MutableList<*>?)?.remove(member) == true
    }

    /** The lists the user left (the stand-in has one user: a list left is no longer served). */
    val leftShoppingLists: MutableSet<String> = linkedSetOf()

    /** A list's name and icon; a new list (no uuid) is created. Each change of them gives a new editHash. */
    fun putShoppingList(uuid: String?, body: Json): Json? {
        val list = if (uuid == null) linkedMapOf<String, Any?>("uuid" to UUID.randomUUID().toString(),
            "subscribersEditHash" to UUID.randomUUID().toString(), "items" to mutableListOf<Any?>(), "actions" to mutableListOf<Any?>(),
            "owner" to userUuid, "members" to mutableListOf<Any?>(userUuid))
            .also { shoppingLists[it["uuid"] as String] = it } else shoppingLists[uuid] ?: return null
        list["name"] = body["name"]
        list["iconType"] = body["iconType"]
        list["editHash"] = UUID.randomUUID().toString()
        return list - "actions"
    }

    @Suppress("UNCHECKED_CAST")
    fun addToShoppingList(uuid: String, key: String, values: List<Any?>): Boolean {
        val list = shoppingLists[uuid] ?: return false
        (list[key] as MutableList<Any?>).addAll(values)
        return true
    }

    private fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
        return 2 * EARTH_RADIUS_KM * asin(sqrt(a))
    }

    private companion object {
        const val EARTH_RADIUS_KM = 6371.0
    }
}
