/*
 * Tests BrandInteractionRepository together with the code that reads and writes it: the migration
 * from legacy preferences, the shop state creators, the server fetch path, analytics and a dialog
 * condition. Two Room databases and one shared-preferences file are shared by the helpers. The
 * clock returns the mutable `now`, so stored fetch times can be predicted. State changes made
 * while building shops are saved in the coroutine scope that is passed in. Tests therefore wrap
 * that work in coroutineScope, which waits for those saves before the repository is read again.
 */
package brandinteraction

import location.prefs.LocationPreferences
import androidx.room.Room
import app.brand.BrandItemMapperFactory
import app.brand.BrandPresenterFactory
import app.brand.BrandSelectionReset
import app.brand.FavouriteStateBrandsChecker
import analytics.AppTracker
import analytics.FirebaseAnalyticsEventTracker
import app.consent2.DataFetcher
import app.dialog.conditions.BrandIsFavouriteConditionEvaluator
import app.subscription.events.SubscriptionClickEvent
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.BooleanCheckCondition
import com.google.firebase.analytics.FirebaseAnalytics
import events.FirebaseEvent
import holders.LongHolder
import org.robolectric.shadows.ShadowLog
import tracking.TrackSubscriptionClickEventUseCase
import trackers.CompositeAppTracker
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
import com.brarato.api.BlixService
import com.brarato.api.UserAuthorizedBlixService
import com.brarato.api.model.brand.Shop
import com.brarato.api.model.common.Image
import com.brarato.brarato2.model.ShopExtended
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
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import leaflet.LeafletSeenStorage
import network.ServiceCreator
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

/** A shop's user state comes from the brand interactions stored in MiscDatabase, and goes back there. */
@RunWith(RobolectricTestRunner::class)
class BrandInteractionRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val moshi = CardsJsonAdapterFactoryModule().run { createMoshi(createCardsJsonAdapterFactoryCreator()) }
    /**
     * The database is file-backed, not in-memory, and both databases are closed in close() after
     * each test.
     */
    private val db = Room.databaseBuilder(context, MiscDatabase::class.java, "misc_room.db").build()
    private val shopDb = DatabaseModule().run { provideBlixRoomDatabase(context, provideLeafletsConverter(moshi), Migration5To6()) }
    /**
     * The starting value 5_000 becomes the first fetch time in the fetch test; setting it to 8_000
     * there changes only the last fetch time.
     */
    private var now = 5_000L
    private val clock = object : TimeProvider() { override fun now() = now }
    private val repository = BrandInteractionRepository(db.brandDao(), shopDb.mainFeedFilterResolver(), clock)
    /**
     * The preferences file named here is the same one the migrator, the notification and user
     * preferences, and the location preferences in dataFetcher all read.
     */
    private val modifier = Modifier(context, NamedSharedPreferencesProvider("MyPrefsFile"))
    private val notifications = NotificationPreferences(modifier)
    private val users = UserPreferences(modifier)
    private val migrator = BrandInteractionMigrator(
        repository, BrandStateStorageCleaner(notifications, users), users,
        BrandPresenterFactory.newInstance(
            FavouriteStateBrandsChecker(notifications),
            BrandItemMapperFactory.newInstance(LeafletSeenCheckerImpl(notifications), users, clock),
            BrandSelectionReset(),
        ),
    )

    /**
     * All fields except id and name are fixed, so shops differ only in those two.
     */
    private fun shop(id: Long, name: String) = Shop(id, name, Image.empty(), 1, false, emptyList(), true, null)

    /** Changes of the shops' state are stored in [scope]. */
    private fun shopCreator(scope: CoroutineScope): ShopExtendedCreator {
        val leafletCreator = LeafletExtendedCreator(LeafletSeenStorage(modifier), NewLeafletTimeVerifier(LeafletSeenStorage(modifier), clock))
        return ShopExtendedCreator(leafletCreator, UserActionStateCreator(repository, scope), ShopInNewSectionValidator_Factory.newInstance(clock))
    }

    /**
     * Each shop gets its own creator, but all creators read and write the same repository, so the
     * returned state reflects what has been stored so far.
     */
    private suspend fun shops(scope: CoroutineScope, vararg shops: Shop): List<ShopExtended> =
        shops.map { shopCreator(scope).createShopExtended(it) }

    /** The app's shop data path: the server's shops stored in BlixRoomDatabase, saves run in [scope]. */
    private fun dataFetcher(baseUrl: String, scope: CoroutineScope): DataFetcher {
        // The empty interceptor lists mean these services send no user token.
        val creator = ServiceCreator(OkHttpClient(), moshi)
        val service = LocationAwareBlixService(
            creator.create(baseUrl, emptyList(), BlixService::class.java),
            creator.create(baseUrl, emptyList(), UserAuthorizedBlixService::class.java),
            LocationPreferences(Modifier(RuntimeEnvironment.getApplication(), NamedSharedPreferencesProvider("MyPrefsFile"))),
        )
        val shopRepository = ShopRepository(service, shopDb.mainFeedFilterResolver(), ShopToEntityConverter(), ShopFromEntityConverter())
        val logger = NonFatalLogger(FirebaseCrashlytics.getInstance())
        // Brand ids from fetched shops are saved by AsyncTelraVioSaver in the given scope on
        // Dispatchers.IO. Database writes from the fetch therefore finish only when that scope
        // completes.
        val storage = DataStorage(shopRepository, AsyncTelraVioSaver(shopRepository, repository, ShopsListToBrandsIdsConverter(), scope, Dispatchers.IO), logger, Dispatchers.IO)
        val shopCreator = shopCreator(scope)
        val seenPages = SeenPagesRemover(SeenPagesRepository(db.seenPageDao(), SeenPageEntityMapper(), SeenPageToEntityMapper(), clock, logger), clock, scope)
        return DataFetcher(
            storage, AppInstallPreferences(modifier), service, SearchItemsCreator(shopCreator), shopCreator, ServerTimeProvider(clock), migrator,
            repository, ShopToLeafletIdsConverter(), ShopListToShopExtendedListConverter(shopCreator),
            NotificationNewLeafletIdsPreferencesCleaner(notifications), seenPages,
        )
    }

    @After
    fun close() {
        db.close()
        shopDb.close()
    }

    @Test
    fun legacyFavouritesMoveIntoTheDatabaseOnceAndAnOpeningIsStored() = runBlocking {
        // The asserts below expect shop 4 to end up a favourite and shop 5 not. They also expect
        // Milk's seen-times value of 3 to become its fully seen leaflets count.
        listOf("notifyShop4" to 2, "notifyShop5" to 1, "MilkSeenTimes" to 3).forEach { (key, value) -> modifier.putInt(key, value) }
        val milk = shop(4, "Milk")

        migrator.migrateBrandStateFromPreferencesToDbIfNeeded(listOf(milk, shop(5, "Bread")))
        // coroutineScope waits for the save triggered by setting lastOpenTimeInMillis, so the read
        // at the end of the test sees it.
        coroutineScope {
            val (storedMilk, storedBread) = shops(this, milk, shop(5, "Bread"))
            // This millisecond value is stored as seconds: 9_000_000 / 1000 = 9_000, which is the
            // value checked below.
            storedMilk.lastOpenTimeInMillis = 9_000_000

            assertTrue(storedMilk.isFavourite)
            assertFalse(storedBread.isFavourite)
            assertEquals(3, storedMilk.actionState.fullySeenLeafletsCount)
        }
        // After migration the legacy notification count for shop 4 reads 0 and the migrate flag is
        // false, so a second call would not migrate again.
        assertEquals(listOf(0, false), listOf(notifications.getShopNotificationCount(4), users.shouldMigratePreferencesToDb()))
        assertEquals(9_000L, shops(this, milk).single().actionState.lastOpenTimeInSeconds)
        assertEquals(setOf(4L), repository.getFavouriteBrandIds())
    }

    @Test
    fun fetchedBrandsKeepTheirFirstFetchAndASavedShopLosesItsEntry() = runBlocking {
        repository.saveBrandIds(listOf(1, 2))
        now = 8_000
        // At now = 8_000 only brand 1 is saved again. Its first fetch time stays 5_000 and its
        // last fetch time becomes 8_000.
        repository.saveBrandIds(listOf(1))
        // Brand 2's entry is deleted, so only brand 1 remains among the interacted ids. Brand 1
        // was never opened, so its last open time is null.
        repository.removeBrandsByShopId(2)

        val state = shops(this, shop(1, "Fish")).single().actionState
        assertEquals(listOf(5_000L, 8_000L, null), listOf(state.firstFetchTime, state.lastFetchTime, state.lastOpenTimeInSeconds))
        assertEquals(setOf(1L), repository.getInteractedBrandIds())
    }

    @Test
    fun shopsFetchedFromTheServerAreStoredAndComeBackWithTheirFavouriteState() = runBlocking {
        val server = StandInServer(StandInServer.load()).start()
        try {
            // The fetch runs in its own coroutineScope so that the shop and brand-id saves are
            // complete before storage is read.
            val fetched = coroutineScope { dataFetcher(server.baseUrl, this).getShopsListExtended(useServerVerification = true) }
            repository.saveInteractionState(repository.fetchInteractionState(1).apply { isFavourite = true })

            // This second fetcher is not pointed at the started server, so the shops, favourite
            // state and leaflets it returns come from the databases.
            val stored = dataFetcher("http://127.0.0.1:9/", this).getShopsListExtendedFromStorage()
            assertEquals(fetched.map { it.name }, stored.map { it.name })
            assertEquals(listOf(true), stored.filter { it.id == 1L }.map { it.isFavourite })
            assertEquals(fetched.first().leaflets.map { it.availabilityPeriod to it.getPageImageResource(1) }, stored.first().leaflets.map { it.availabilityPeriod to it.getPageImageResource(1) })
            assertEquals(setOf(11L), dataFetcher("http://127.0.0.1:9/", this).getFavouriteLeafletIds())
            // A successful fetch marks data as fetched in the install preferences.
            assertTrue(AppInstallPreferences(modifier).hasDataBeenFetched())
        } finally {
            // The server is stopped in finally, so a failed assert does not leave it running.
            server.stop()
        }
    }

    @Test
    fun theFavouritesCountGoesWithASubscriptionClickAndABrandConditionNeedsAHeldBrand() = runBlocking {
        repository.saveBrandIds(listOf(4, 5))
        repository.saveInteractionState(repository.fetchInteractionState(4).apply { isFavourite = true })
        val tracker = AppTracker(CompositeAppTracker.Builder().add(FirebaseEvent::class.java, FirebaseAnalyticsEventTracker(FirebaseAnalytics.getInstance(context))).build())
        // Only brand 4 is a favourite among brands 4 and 5, so the tracked event carries
        // favourites_brands_count=1.
        coroutineScope { TrackSubscriptionClickEventUseCase(tracker, repository, this).trackSubscriptionClickEvent("milk", SubscriptionClickEvent.ClickSource.SEARCH) }
        assertEquals(listOf("subscription_click favourites_brands_count=1 keyword=milk source=search"), ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg })

        val favourite = BrandIsFavouriteConditionEvaluator(repository)
        // The brand is passed through the global LongHolder. The condition holds when the brand's
        // favourite state equals the expected value: 4 with true gives true, 5 with false gives
        // true, 5 with true gives false. With no held brand (null) it is false.
        fun held(brandId: Long?, expected: Boolean) = runBlocking { LongHolder.value = brandId; favourite.evaluate(BooleanCheckCondition("ANY", expected)) }
        try {
            assertEquals(listOf(true, true, false, false), listOf(held(4, true), held(5, false), held(5, true), held(null, false)))
        } finally {
            // LongHolder is process-wide, so it is reset here to keep the value from leaking into
            // other tests.
            LongHolder.value = null
        }
    }
}
