/*
 * Wires the last-favourite dialog's view model to real storage. That storage is an in-memory
 * MiscDatabase whose Room executors run inline, the app's Blix database from DatabaseModule for
 * the feed filter, and a BrandInteractionRepository whose clock returns 1. Tests put a shop into
 * the static PendingShopHolder and press buttons. They then drain the main looper so posted work
 * runs, and read the events and the repository.
 */
package app.favourites.removelast

import com.brarato.api.model.brand.CoilResource
import android.os.Looper
import androidx.room.Room
import app.di2.CardsJsonAdapterFactoryModule
import app.di2.DatabaseModule
import brandinteraction.BrandInteractionRepository
import brandmodel.FavouriteShop
import com.brarato.database.MiscDatabase
import database.migration.Migration5To6
import favourites.ChangeFavouritesUpdater
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import time.TimeProvider

/** The dialog shown on removing the last favourite: "like" keeps the shop followed, cancel only closes. */
@RunWith(RobolectricTestRunner::class)
class RemoveLastFavoriteShopViewModelTest {
    /**
     * Inline query and transaction executors run each DAO call on the calling thread, so its
     * effect is visible as soon as the call returns.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MiscDatabase::class.java)
        .allowMainThreadQueries().setQueryExecutor(Runnable::run).setTransactionExecutor(Runnable::run).build()
    private val moshi = CardsJsonAdapterFactoryModule().run { createMoshi(createCardsJsonAdapterFactoryCreator()) }
    /**
     * Built through the same module methods the app uses, with its Moshi and migration; closed
     * after each test along with the other database.
     */
    private val shopDb = DatabaseModule().run { provideBlixRoomDatabase(RuntimeEnvironment.getApplication(), provideLeafletsConverter(moshi), Migration5To6()) }
    /**
     * A fixed clock keeps stored timestamps the same across runs.
     */
    private val repository = BrandInteractionRepository(db.brandDao(), shopDb.mainFeedFilterResolver(), object : TimeProvider() { override fun now() = 1L })
    private val viewModel = RemoveLastFavoriteShopViewModel(ChangeFavouritesUpdater(repository), ShopScreenMapper())

    @After
    fun close() {
        db.close()
        shopDb.close()
    }

    @Test
    fun likeClosesAndFollowsThePendingShopWhileCancelOnlyCloses() = runBlocking {
        val events = mutableListOf<RemoveLastFavoriteShopEvent>()
        // observeForever needs no lifecycle owner and keeps every event delivered during the test.
        viewModel.events.observeForever { events += it }

        // Pressed with no pending shop, and expected to emit one Close and follow nothing.
        viewModel.onCancelPressed()
        PendingShopHolder.setPendingShop(FavouriteShop(7, "Milk", isFavourite = false, isSelected = false, logo = CoilResource.ImageUrl("milk.png")))
        viewModel.onLikePressed()
        // Runs work posted to the main looper, including the follow and the event delivery.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(RemoveLastFavoriteShopEvent.Close, RemoveLastFavoriteShopEvent.Close), events)
        // Only shop 7 is followed, and it is left marked as not yet synchronized.
        assertEquals(setOf(7L), repository.getFavouriteBrandIds())
        assertEquals(false, repository.fetchInteractionState(7).isFavouriteSynchronized)
    }

    @Test
    fun aSecondLikeAfterTheOnePendingShopIsIgnoredAndTheShopIsFollowedOnce() = runBlocking {
        // The first "like" uses up the pending shop; a second one finds none and must neither crash nor follow again.
        // An exception left uncaught on the main thread crashes the app; here the thread's handler collects it.
        val main = Thread.currentThread()
        // Saved so the finally block can put it back for later tests.
        val handler = main.uncaughtExceptionHandler
        val crashes = mutableListOf<Throwable>()
        main.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes += e }
        try {
            PendingShopHolder.setPendingShop(FavouriteShop(7, "Milk", isFavourite = false, isSelected = false, logo = CoilResource.ImageUrl("milk.png")))
            // Two presses against one pending shop: the second must find none.
            viewModel.onLikePressed()
            viewModel.onLikePressed()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            main.uncaughtExceptionHandler = handler
        }

        // No uncaught exception reached the handler, and shop 7 is followed exactly once.
        assertEquals(emptyList<Throwable>(), crashes)
        assertEquals(setOf(7L), repository.getFavouriteBrandIds())
    }
}
