package app.search.data

import location.prefs.LocationPreferences
import ads.repository.AdBlixRepository
import androidx.room.Room
import app.brand.BrandItemMapperFactory
import app.brand.BrandPresenterFactory
import app.brand.BrandSelectionReset
import app.brand.FavouriteStateBrandsChecker
import app.consent2.DataFetcher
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
import app.productoffer.UniversalProductOfferDtoToUniversalProductOfferConverter
import app.search.mapper.AdSearchResultConverter
import app.search.mapper.BrandCellConverter
import app.search.mapper.HeaderCellConverter
import app.search.mapper.LeafletPageCellConverter
import app.search.mapper.LeafletPageWithStatusCellConverter
import app.search.mapper.OfferCellConverter
import app.telravio.AsyncTelraVioSaver
import brand.migration.BrandInteractionMigrator
import brand.migration.BrandStateStorageCleaner
import brandinteraction.BrandInteractionRepository
import com.brarato.api.BlixService
import com.brarato.api.UserAuthorizedBlixService
import com.brarato.brarato.search.results.list.SearchResultsItem
import com.brarato.brarato2.model.verifiers.NewLeafletTimeVerifier
import com.brarato.brarato2.model.verifiers.ShopInNewSectionValidator_Factory
import com.brarato.database.MiscDatabase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import database.migration.Migration5To6
import database.migrations.SeenPageEntityMapper
import database.migrations.SeenPageToEntityMapper
import database.migrations.SeenPagesRemover
import database.migrations.SeenPagesRepository
import encouragement.PhraseEncouragement
import filters.UsedFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import leaflet.LeafletSeenStorage
import network.ServiceCreator
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import phraseconverter.ProposedPhraseDtoConverter
import phrases.ProposedPhrase
import pl.qpony.adserver.adservercommunication.communication.service.AdService
import proposedphrase.ProposedPhraseUseCase
import searchfilter.SearchFilterItemBuilder
import server.StandInServer
import sharedprefs.provider.NamedSharedPreferencesProvider
import shopentities.ShopFromEntityConverter
import shopentities.ShopToEntityConverter
import shops.ShopRepository
import sorting.SortType
import storage.Modifier
import time.TimeProvider

/** A search through the app's repository against the server stand-in: its offers, filters and proposed phrase. */
@RunWith(RobolectricTestRunner::class)
class SearchRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = StandInServer(StandInServer.load()).start()
    private val moshi = CardsJsonAdapterFactoryModule().run { createMoshi(createCardsJsonAdapterFactoryCreator()) }
    private val creator = ServiceCreator(OkHttpClient(), moshi)
    private val blixService = creator.create(server.baseUrl, emptyList(), BlixService::class.java)
    private val service = LocationAwareBlixService(blixService, creator.create(server.baseUrl, emptyList(), UserAuthorizedBlixService::class.java),
        LocationPreferences(Modifier(RuntimeEnvironment.getApplication(), NamedSharedPreferencesProvider("MyPrefsFile"))))

    @After
    fun tearDown() = server.stop()

    private fun dataFetcher(): DataFetcher {
        val clock = TimeProvider()
        val shopDb = DatabaseModule().run { provideBlixRoomDatabase(context, provideLeafletsConverter(moshi), Migration5To6()) }
        val db = Room.inMemoryDatabaseBuilder(context, MiscDatabase::class.java).build()
        val brands = BrandInteractionRepository(db.brandDao(), shopDb.mainFeedFilterResolver(), clock)
        val modifier = Modifier(context, NamedSharedPreferencesProvider("MyPrefsFile"))
        val notifications = NotificationPreferences(modifier)
        val users = UserPreferences(modifier)
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val migrator = BrandInteractionMigrator(brands, BrandStateStorageCleaner(notifications, users), users, BrandPresenterFactory.newInstance(
            FavouriteStateBrandsChecker(notifications), BrandItemMapperFactory.newInstance(LeafletSeenCheckerImpl(notifications), users, clock), BrandSelectionReset()))
        val shops = ShopRepository(service, shopDb.mainFeedFilterResolver(), ShopToEntityConverter(), ShopFromEntityConverter())
        val logger = NonFatalLogger(FirebaseCrashlytics.getInstance())
        val storage = DataStorage(shops, AsyncTelraVioSaver(shops, brands, ShopsListToBrandsIdsConverter(), scope, Dispatchers.IO), logger, Dispatchers.IO)
        val leaflets = LeafletExtendedCreator(LeafletSeenStorage(modifier), NewLeafletTimeVerifier(LeafletSeenStorage(modifier), clock))
        val shopCreator = ShopExtendedCreator(leaflets, UserActionStateCreator(brands, scope), ShopInNewSectionValidator_Factory.newInstance(clock))
        val seenPages = SeenPagesRemover(SeenPagesRepository(db.seenPageDao(), SeenPageEntityMapper(), SeenPageToEntityMapper(), clock, logger), clock, scope)
        return DataFetcher(storage, AppInstallPreferences(modifier), service, SearchItemsCreator(shopCreator), shopCreator, ServerTimeProvider(clock),
            migrator, brands, ShopToLeafletIdsConverter(), ShopListToShopExtendedListConverter(shopCreator), NotificationNewLeafletIdsPreferencesCleaner(notifications), seenPages)
    }

    private val repository = run {
        val brand = BrandCellConverter()
        val page = LeafletPageCellConverter()
        val status = LeafletPageWithStatusCellConverter()
        val offer = OfferCellConverter(UniversalProductOfferDtoToUniversalProductOfferConverter())
        SearchRepository(
            AdProductRepository(AdBlixRepository(creator.create(server.baseUrl, emptyList(), AdService::class.java))), dataFetcher(), service,
            SearchResultConverter(HeaderCellConverter(brand, page, status, offer), brand, page, status, offer),
            SearchFilterItemBuilder { "pl" }, AdSearchResultConverter(), ProposedPhraseUseCase(blixService, ProposedPhraseDtoConverter { "pl" }),
        )
    }

    @Test
    fun aSearchShowsTheOffersFoundWithTheirBrandsAndProposesTheirPhrase() = runBlocking {
        val all = repository.getSearchResultsBasedOnQueryAndFilters("milk", SearchSortTypeAndFilters(SortType.NOTHING, SearchFilters(emptyList(), emptyList(), emptyList())))
        val milk = ProposedPhrase("p-milk", "milk", listOf(5L))

        assertEquals(listOf("o-1", "o-2"), all.resultsCells.map { (it as SearchResultsItem.OfferItem).offer.uuid })
        assertEquals(listOf(UsedFilter.Brand(1, "Corner Market"), UsedFilter.Brand(2, "Far Away Foods")), all.usedFilters.filterIsInstance<UsedFilter.Brand>())
        assertEquals(PhraseEncouragement.WithPhrase(milk, 2), all.phraseEncouragement)
        assertEquals(SortType.ACCURACY, all.sortType)

        val inOneShop = repository.getSearchResultsBasedOnQueryAndFilters("bread", SearchSortTypeAndFilters(SortType.PRICE, SearchFilters(emptyList(), listOf(2L), emptyList())))
        assertEquals(emptyList<Any>(), inOneShop.resultsCells)
        assertEquals(PhraseEncouragement.None, inOneShop.phraseEncouragement)
        assertEquals(SortType.PRICE, inOneShop.sortType)
    }
}
