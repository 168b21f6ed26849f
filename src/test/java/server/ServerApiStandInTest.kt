package server

import app.auth.session.UserGender
import app.auth.session.UserRegistrarImpl
import app.di2.ApiModule
import app.di2.CardsJsonAdapterFactoryModule
import app.productoffer.UniversalProductOfferDtoToUniversalProductOfferConverter
import app.user.DortaviaConfig
import com.brarato.api.NoAuthorizationBlixService
import com.brarato.api.UserAuthorizedBlixService
import com.brarato.api.model.brand.Shop
import com.brarato.api.model.dortabex.SubscriptionOffersRequest
import com.brarato.api.model.dortabex.WeldeLioUniversalProductOfferCellType
import com.brarato.api.model.leaflet.LeafletWithBrandAndPages
import com.squareup.moshi.Types
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import com.brarato.api.model.dortabex.WeldeLioDto
import com.brarato.api.model.user.RefreshTokenRequestBody
import com.brarato.brarato.data.database.model.Rectangle
import com.brarato.dortavia.challenge.api.model.challenge.register.UserChallengeRegisterBody
import kotlinx.coroutines.runBlocking
import network.DortaviaServiceFactory
import network.InterceptorsCreator
import network.ServiceCreator
import okhttp3.OkHttpClient
import okhttp3.Request
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The app's Retrofit services, built as the app builds them, against the server stand-in. */
class ServerApiStandInTest {
    private val server = StandInServer(StandInServer.load()).start()
    private val moshi = CardsJsonAdapterFactoryModule().run { createMoshi(createCardsJsonAdapterFactoryCreator()) }
    private val creator = ServiceCreator(OkHttpClient(), moshi)

    @After
    fun tearDown() = server.stop()

    @Test
    fun aRefreshTokenIsUsedOnce() {
        val tokens = server.state.register(mapOf("email" to "a@example.org"))
        val noAuth = creator.create(server.baseUrl, emptyList(), NoAuthorizationBlixService::class.java)

        val first = noAuth.refreshAccessToken(RefreshTokenRequestBody(tokens["refreshToken"] as String)).execute()
        val second = noAuth.refreshAccessToken(RefreshTokenRequestBody(tokens["refreshToken"] as String)).execute()

        assertNotEquals(tokens["refreshToken"], first.body()!!.refreshToken)
        assertEquals(401, second.code())
    }

    @Test
    fun challengeRegistrationIsKeptAndOpensTheSharedLink() = runBlocking {
        val dortavia = DortaviaServiceFactory(creator, InterceptorsCreator { emptyList() }).createService(server.baseUrl)
        val registration = UserChallengeRegisterBody("a@example.org", true, "Ann", "Lee")

        val unknownChallenge = dortavia.registerUserInChallenge("c-unknown", registration)
        dortavia.registerUserInChallenge("c-7", registration)
        val link = dortavia.getChallengeSharedLink("c-7")
        val installed = dortavia.userAppInstalled(link.userChallengeUuid)
        val details = dortavia.getChallengeDetails("c-7")

        assertEquals(404, unknownChallenge.code())
        assertEquals("Lee", server.state.challengeRegistrations.getValue("c-7").second["surname"])
        assertTrue(installed.isSuccessful)
        assertEquals(listOf(link.userChallengeUuid), server.state.appInstallations)
        assertEquals("Scan three receipts", details.title)
    }

    @Test
    fun anObservedPhraseComesBackWithItsNameAndFiltersAndKeepsItsShapeInJson() = runBlocking {
        server.state.subscribe(mapOf("phraseUuid" to "p-milk", "brandExceptions" to mapOf("excluded" to listOf(3), "included" to emptyList<Int>()),
            "selectedCategories" to listOf(5), "isMuted" to true))
        val service = creator.create(server.baseUrl, emptyList(), UserAuthorizedBlixService::class.java)

        val phrase = service.getDortaBex().single()
        val adapter = moshi.adapter(WeldeLioDto::class.java)

        assertEquals("milk", phrase.phrase.name.pl)
        assertEquals(listOf(3L), phrase.brandExceptions.excluded)
        assertTrue(phrase.isMuted)
        assertEquals(phrase, adapter.fromJson(adapter.toJson(phrase)))
    }

    @Test
    fun observedOffersComeBackAsOfferCellsWhoseOfferTheAppPlacesOnItsPage() = runBlocking {
        val service = creator.create(server.baseUrl, emptyList(), UserAuthorizedBlixService::class.java)

        val cell = service.getWeldeLioOffers(SubscriptionOffersRequest(listOf("o-3"))).single() as WeldeLioUniversalProductOfferCellType
        val offer = UniversalProductOfferDtoToUniversalProductOfferConverter().convert(cell.properties.offer)

        assertEquals(listOf("Rye bread", "Corner Market", "o-3"), listOf(cell.properties.title, cell.properties.superscription, cell.properties.subscriptionOfferId))
        assertEquals(listOf(11L, 1L), listOf(offer.leafletId, offer.pageIndex.toLong()))
        assertEquals(Rectangle(0.2f, 0.6f, 0.6f, 0.9f), offer.area)
    }

    @Test
    fun registrationSendsTheFormAndReturnsTheServersTokens() = runBlocking {
        val service = creator.create(server.baseUrl, emptyList(), UserAuthorizedBlixService::class.java)

        val tokens = UserRegistrarImpl(service).registerUser("Ann", LocalDate(1990, 5, 17), UserGender.FEMALE, true, false)

        assertEquals(mapOf("firstName" to "Ann", "birthDate" to "1990-05-17", "gender" to "FEMALE", "termsAccepted" to true,
            "marketingAccepted" to false), server.state.user)
        assertTrue(server.state.refresh(tokens.refreshToken) != null)
    }

    @Test
    fun aShopIsReadBackWithItsLeafletsPagesAndMessage() {
        val body = OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "shops/1").build()).execute().body!!.string()
        val shop = moshi.adapter(Shop::class.java).fromJson(body)!!
        val leaflet = shop.leaflets.single()

        assertEquals(listOf("Corner Market", "Open on Sunday"), listOf(shop.name, shop.timelyMessage?.title))
        assertEquals(1_797_206_400L, leaflet.startDateTimestampInSeconds)
        assertEquals("${server.baseUrl}img/11-2.jpg", leaflet.getPageImageResource(1).uri)
        assertEquals(null, leaflet.getPage(2))
    }

    @Test
    fun aLeafletBatchComesWithItsBrandPagesAndPromotedLastPage() {
        val request = Request.Builder().url(server.baseUrl + "leaflets/batch")
            .post("""{"leafletIds":[11,99]}""".toRequestBody("application/json".toMediaType())).build()
        val body = OkHttpClient().newCall(request).execute().body!!.string()
        val type = Types.newParameterizedType(List::class.java, LeafletWithBrandAndPages::class.java)
        val leaflet = moshi.adapter<List<LeafletWithBrandAndPages>>(type).fromJson(body)!!.single()

        assertEquals(listOf("Corner Market", "Weekly deals"), listOf(leaflet.brand.name, leaflet.name))
        assertEquals(2, leaflet.pages.size)
        assertEquals(21L, leaflet.lastPage.leafletsInfo.single().leafletId)
    }

    @Test
    fun theSkinStatusNamesTheNewestVersionAndTheForcedSkinWithItsDialog() = runBlocking {
        val service = ApiModule(moshi).provideBlixService(OkHttpClient(), DortaviaConfig(server.baseUrl))

        val status = service.getThemeStatusUpdate(1)
        val dialog = service.getSkinChangeDialogProperties(status.forcedSkinInfo!!.id)

        assertEquals(listOf(4L, 7L), listOf(status.actualSkinInfo?.version?.toLong(), status.forcedSkinInfo?.id))
        assertTrue(service.getThemeStatusUpdate(99).isActualSkinRemoved)
        assertEquals(listOf("Christmas theme", "Apply"), listOf(dialog.title, dialog.buttons.acceptText))
    }
}
