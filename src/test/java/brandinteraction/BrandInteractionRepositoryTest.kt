package brandinteraction

import androidx.room.Room
import app.brand.BrandItemMapperFactory
import app.brand.BrandPresenterFactory
import app.brand.BrandSelectionReset
import app.brand.FavouriteStateBrandsChecker
import app.consent2.LeafletExtendedCreator
import app.consent2.ShopExtendedCreator
import app.consent2.UserActionStateCreator
import app.preferences2.LeafletSeenCheckerImpl
import app.preferences2.NotificationPreferences
import app.preferences2.UserPreferences
import brand.migration.BrandInteractionMigrator
import brand.migration.BrandStateStorageCleaner
import com.brarato.api.model.brand.Shop
import com.brarato.api.model.common.Image
import com.brarato.brarato2.model.ShopExtended
import com.brarato.brarato2.model.verifiers.NewLeafletTimeVerifier
import com.brarato.brarato2.model.verifiers.ShopInNewSectionValidator_Factory
import com.brarato.database.MiscDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import leaflet.LeafletSeenStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sharedprefs.provider.NamedSharedPreferencesProvider
import storage.Modifier
import time.TimeProvider

/** A shop's user state comes from the brand interactions stored in MiscDatabase, and goes back there. */
@RunWith(RobolectricTestRunner::class)
class BrandInteractionRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.databaseBuilder(context, MiscDatabase::class.java, "misc_room.db").build()
    private var now = 5_000L
    private val clock = object : TimeProvider() { override fun now() = now }
    private val repository = BrandInteractionRepository(db.brandDao(), clock)
    private val modifier = Modifier(context, NamedSharedPreferencesProvider("MyPrefsFile"))
    private val notifications = NotificationPreferences(modifier)
    private val users = UserPreferences(modifier)

    private fun shop(id: Long, name: String) = Shop(id, name, Image.empty(), 1, false, emptyList(), true, null)

    /** Changes of the shops' state are stored in [scope]. */
    private suspend fun shops(scope: CoroutineScope, vararg shops: Shop): List<ShopExtended> {
        val leafletCreator = LeafletExtendedCreator(LeafletSeenStorage(modifier), NewLeafletTimeVerifier(LeafletSeenStorage(modifier), clock))
        val creator = ShopExtendedCreator(leafletCreator, UserActionStateCreator(repository, scope), ShopInNewSectionValidator_Factory.newInstance(clock))
        return shops.map { creator.createShopExtended(it) }
    }

    @After
    fun close() = db.close()

    @Test
    fun legacyFavouritesMoveIntoTheDatabaseOnceAndAnOpeningIsStored() = runBlocking {
        listOf("notifyShop4" to 2, "notifyShop5" to 1, "MilkSeenTimes" to 3).forEach { (key, value) -> modifier.putInt(key, value) }
        val resolver = BrandPresenterFactory.newInstance(
            FavouriteStateBrandsChecker(notifications),
            BrandItemMapperFactory.newInstance(LeafletSeenCheckerImpl(notifications), users, clock),
            BrandSelectionReset(),
        )
        val migrator = BrandInteractionMigrator(repository, BrandStateStorageCleaner(notifications, users), users, resolver)
        val milk = shop(4, "Milk")

        migrator.migrateBrandStateFromPreferencesToDbIfNeeded(listOf(milk, shop(5, "Bread")))
        coroutineScope {
            val (storedMilk, storedBread) = shops(this, milk, shop(5, "Bread"))
            storedMilk.lastOpenTimeInMillis = 9_000_000

            assertTrue(storedMilk.isFavourite)
            assertFalse(storedBread.isFavourite)
            assertEquals(3, storedMilk.actionState.fullySeenLeafletsCount)
        }
        assertEquals(listOf(0, false), listOf(notifications.getShopNotificationCount(4), users.shouldMigratePreferencesToDb()))
        assertEquals(9_000L, shops(this, milk).single().actionState.lastOpenTimeInSeconds)
        assertEquals(setOf(4L), repository.getFavouriteBrandIds())
    }

    @Test
    fun fetchedBrandsKeepTheirFirstFetchAndASavedShopLosesItsEntry() = runBlocking {
        repository.saveBrandIds(listOf(1, 2))
        now = 8_000
        repository.saveBrandIds(listOf(1))
        repository.removeBrandsByShopId(2)

        val state = shops(this, shop(1, "Fish")).single().actionState
        assertEquals(listOf(5_000L, 8_000L, null), listOf(state.firstFetchTime, state.lastFetchTime, state.lastOpenTimeInSeconds))
        assertEquals(setOf(1L), repository.getInteractedBrandIds())
    }
}
