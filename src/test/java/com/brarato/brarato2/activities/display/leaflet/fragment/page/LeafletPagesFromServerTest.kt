package com.brarato.brarato2.activities.display.leaflet.fragment.page

import location.prefs.LocationPreferences
import androidx.room.Room
import app.brand.BrandItemMapperFactory
import app.brand.BrandPresenterFactory
import app.brand.BrandSelectionReset
import app.brand.FavouriteStateBrandsChecker
import app.consent2.DataFetcher
import app.consent2.FeatureFlagReader
import app.consent2.LeafletAndAdInsertRepository
import app.consent2.LeafletCache
import app.consent2.LeafletWithShopExtendedCreator
import app.consent2.LeafletsBatchFetcher
import app.di.leaflet.GetPromotedLeafletsOnLastPageUseCase
import app.di.leaflet.PromotedLeafletOnLastPageCreator
import app.featureflags.FeatureFlagsConfig
import app.productoffer.UniversalProductOfferDtoToUniversalProductOfferConverter
import ads.repository.AdRepository
import brandlift.BrandLiftConsentProvider
import com.brarato.api.model.leaflet.LastPage
import converter.LeafletPageDetailsConverter
import gdpr.GdprDecisionProvider
import java.lang.reflect.Proxy
import pl.qpony.adserver.adservercommunication.communication.service.AdService
import resultsdisplay.BrandToShopConverter
import resultsdisplay.LeafletWithBrandAndPagesConverter
import shops.OptionalShopProvider
import tracing.FetchTraceCreator
import buckets.BucketProvider
import buckets.DefaultBucketsProvider
import pageimage.SmallestBucketProvider
import app.consent2.DataStorage
import app.consent2.LeafletExtendedCreator
import app.consent2.LocationAwareBlixService
import app.consent2.SearchItemsCreator
import app.consent2.ServerTimeProvider
import app.consent2.ShopExtendedCreator
import app.consent2.ShopListToShopExtendedListConverter
import app.consent2.ShopToLeafletIdsConverter
import app.consent2.ShopsListToBrandsIdsConverter
import app.consent2.UserActionStateCreator
import app.di2.CardsJsonAdapterFactoryModule
import app.di2.DatabaseModule
import app.logging.NonFatalLogger
import app.notifications.NotificationNewLeafletIdsPreferencesCleaner
import app.preferences2.AppInstallPreferences
import app.preferences2.LeafletSeenCheckerImpl
import app.preferences2.NotificationPreferences
import app.preferences2.UserPreferences
import app.telravio.AsyncTelraVioSaver
import brand.migration.BrandInteractionMigrator
import brand.migration.BrandStateStorageCleaner
import brandinteraction.BrandInteractionRepository
import com.brarato.api.BlixService
import com.brarato.api.UserAuthorizedBlixService
import com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LeafletExpirationStatus
import com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LeafletExpirationStatusProvider
import com.brarato.brarato2.model.verifiers.NewLeafletTimeVerifier
import com.brarato.brarato2.model.verifiers.ShopInNewSectionValidator_Factory
import com.brarato.database.MiscDatabase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import database.migration.Migration5To6
import database.migrations.SeenPageEntityMapper
import database.migrations.SeenPageToEntityMapper
import database.migrations.SeenPagesRemover
import database.migrations.SeenPagesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import leaflet.usecase.GetPageIsReadFullUseCase
import leaflet.usecase.WasLeafletFullySeenEvaluator
import leaflet.LeafletSeenStorage
import network.ServiceCreator
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServer
import sharedprefs.provider.NamedSharedPreferencesProvider
import shopentities.ShopFromEntityConverter
import shopentities.ShopToEntityConverter
import shops.ShopRepository
import storage.Modifier
import time.TimeProvider

/**
 * The rules the leaflet screen rests on (read full, expiration status) and the last page's promoted leaflets from the
 * server stand-in, an unknown one kept bare (the viewer's job tests, LeafletActivityTest and LeafletToolsTest, reach
 * the end page's recommendations and the page picker).
 */
@RunWith(RobolectricTestRunner::class)
class LeafletPagesFromServerTest {
    private val context = RuntimeEnvironment.getApplication()
    private var now = 5_000L
    private val clock = object : TimeProvider() { override fun now() = now }
    private val moshi = CardsJsonAdapterFactoryModule().run { createMoshi(createCardsJsonAdapterFactoryCreator()) }
    private val shopDb = DatabaseModule().run { provideBlixRoomDatabase(context, provideLeafletsConverter(moshi), Migration5To6()) }

    private lateinit var leafletCreator: LeafletExtendedCreator
    private lateinit var shopCreator: ShopExtendedCreator

    @Test
    fun aLeafletIsReadFullOnceEveryStandardPageWasSeen() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(context, MiscDatabase::class.java).allowMainThreadQueries().build()
        val seenPages = SeenPagesRepository(db.seenPageDao(), SeenPageEntityMapper(), SeenPageToEntityMapper(), clock, NonFatalLogger(FirebaseCrashlytics.getInstance()))
        val useCase = GetPageIsReadFullUseCase(seenPages, WasLeafletFullySeenEvaluator(), Dispatchers.IO)

        assertEquals(false, useCase.saveLeafletPageSeenAndReturnIsAllStandardLeafletPagesSeen(11, null, 0, setOf(0, 1)).getOrThrow())
        assertEquals(true, useCase.saveLeafletPageSeenAndReturnIsAllStandardLeafletPagesSeen(11, 7, 1, setOf(0, 1)).getOrThrow())
        db.close()
    }

    @Test
    fun expirationStatusCountsCalendarDaysAndTheLastDay() {
        val day = 24 * 3600L
        now = 1_000 * 10 * day + 1_000 * 3600
        val provider = LeafletExpirationStatusProvider(clock)
        val nowSeconds = now / 1000

        assertEquals(LeafletExpirationStatus.StartTomorrow, provider.getExpirationStatus(nowSeconds + day, null))
        assertEquals(LeafletExpirationStatus.StartInXDays(3), provider.getExpirationStatus(nowSeconds + 3 * day, null))
        assertEquals(LeafletExpirationStatus.Last24Hours, provider.getExpirationStatus(nowSeconds - day, nowSeconds + 3600))
        assertEquals(LeafletExpirationStatus.Current, provider.getExpirationStatus(nowSeconds - day, nowSeconds + 2 * day))
        assertNull(provider.getExpirationStatus(null, null))
    }

    @Test
    fun theLastPagePromotesKnownLeafletsAndKeepsAnUnknownOneBare() = runBlocking {
        val server = StandInServer(StandInServer.load()).start()
        val fetcher = dataFetcher(server.baseUrl)
        val creator = ServiceCreator(OkHttpClient(), moshi)
        val service = creator.create(server.baseUrl, emptyList(), BlixService::class.java)
        fun <T> none(type: Class<T>) = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })
        val repository = LeafletAndAdInsertRepository(
            AdRepository(creator.create(server.baseUrl, emptyList(), AdService::class.java)), fetcher, service,
            LeafletsBatchFetcher(service, LeafletCache()), LeafletPageDetailsConverter(UniversalProductOfferDtoToUniversalProductOfferConverter()),
            LeafletWithShopExtendedCreator(OptionalShopProvider(fetcher), BrandToShopConverter(), shopCreator, LeafletWithBrandAndPagesConverter(), leafletCreator),
            FeatureFlagReader(none(FeatureFlagsConfig::class.java)), FetchTraceCreator("gallery_ad_inserts"), NonFatalLogger(FirebaseCrashlytics.getInstance()),
            CoroutineScope(Dispatchers.IO), Dispatchers.IO, BrandLiftConsentProvider(none(GdprDecisionProvider::class.java)),
        )
        val promotedCreator = PromotedLeafletOnLastPageCreator(
            SmallestBucketProvider(BucketProvider(object : DefaultBucketsProvider { override fun getDefaultBuckets() = listOf(512) })),
            LeafletExpirationStatusProvider(clock),
        )

        val promoted = GetPromotedLeafletsOnLastPageUseCase(repository, promotedCreator, Dispatchers.IO)(
            LastPage(listOf(LastPage.PromotedLeafletInfo(21, 0), LastPage.PromotedLeafletInfo(99, 1)))
        )
        val offersOnPage = repository.getLeafletPageDetails(11, 1).offers
        server.stop()

        assertEquals(listOf(21L, 99L), promoted.map { it.leafletId })
        assertEquals("${server.baseUrl}img/shop-2.png", promoted[0].brandLogoUri)
        assertEquals(promotedCreator.create(1, 99), promoted[1])
        assertEquals(listOf(11L to 1), offersOnPage.map { it.leafletId to it.pageIndex })
    }

    /** The app's shop data path: the server's shops stored in BlixRoomDatabase. */
    private fun dataFetcher(baseUrl: String): DataFetcher {
        val db = Room.inMemoryDatabaseBuilder(context, MiscDatabase::class.java).build()
        val repository = BrandInteractionRepository(db.brandDao(), shopDb.mainFeedFilterResolver(), clock)
        val modifier = Modifier(context, NamedSharedPreferencesProvider("MyPrefsFile"))
        val notifications = NotificationPreferences(modifier)
        val users = UserPreferences(modifier)
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val migrator = BrandInteractionMigrator(
            repository, BrandStateStorageCleaner(notifications, users), users,
            BrandPresenterFactory.newInstance(
                FavouriteStateBrandsChecker(notifications),
                BrandItemMapperFactory.newInstance(LeafletSeenCheckerImpl(notifications), users, clock),
                BrandSelectionReset(),
            ),
        )
        val creator = ServiceCreator(OkHttpClient(), moshi)
        val service = LocationAwareBlixService(
            creator.create(baseUrl, emptyList(), BlixService::class.java),
            creator.create(baseUrl, emptyList(), UserAuthorizedBlixService::class.java),
            LocationPreferences(Modifier(RuntimeEnvironment.getApplication(), NamedSharedPreferencesProvider("MyPrefsFile"))),
        )
        val shopRepository = ShopRepository(service, shopDb.mainFeedFilterResolver(), ShopToEntityConverter(), ShopFromEntityConverter())
        val logger = NonFatalLogger(FirebaseCrashlytics.getInstance())
        val storage = DataStorage(shopRepository, AsyncTelraVioSaver(shopRepository, repository, ShopsListToBrandsIdsConverter(), scope, Dispatchers.IO), logger, Dispatchers.IO)
        leafletCreator = LeafletExtendedCreator(LeafletSeenStorage(modifier), NewLeafletTimeVerifier(LeafletSeenStorage(modifier), clock))
        shopCreator = ShopExtendedCreator(leafletCreator, UserActionStateCreator(repository, scope), ShopInNewSectionValidator_Factory.newInstance(clock))
        val seenPages = SeenPagesRemover(SeenPagesRepository(db.seenPageDao(), SeenPageEntityMapper(), SeenPageToEntityMapper(), clock, logger), clock, scope)
        return DataFetcher(
            storage, AppInstallPreferences(modifier), service, SearchItemsCreator(shopCreator), shopCreator, ServerTimeProvider(clock), migrator,
            repository, ShopToLeafletIdsConverter(), ShopListToShopExtendedListConverter(shopCreator),
            NotificationNewLeafletIdsPreferencesCleaner(notifications), seenPages,
        )
    }
}
