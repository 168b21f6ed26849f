package favouritesync

import androidx.room.Room
import app.di2.CardsJsonAdapterFactoryModule
import app.di2.DatabaseModule
import brandinteraction.BrandInteractionRepository
import com.brarato.api.UserAuthorizedBlixService
import com.brarato.api.model.brand.IdWithName
import com.brarato.brarato2.activities.onboarding.termsandprivacy.sender.UserRegulationsSender
import com.brarato.database.MiscDatabase
import database.migration.Migration5To6
import eventsource.ShopScreen
import favourites.ChangeFavouritesUpdater
import kotlinx.coroutines.runBlocking
import network.ServiceCreator
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import privacy.prefs.PrivacyPreferences
import server.StandInServer
import sharedprefs.provider.NamedSharedPreferencesProvider
import storage.Modifier
import time.TimeProvider

/** What the user chose on the device (followed brands, accepted regulations) reaches the server stand-in once. */
@RunWith(RobolectricTestRunner::class)
class FavouritesToServerTest {
    private val server = StandInServer(StandInServer.load()).start()
    private val context = RuntimeEnvironment.getApplication()
    private val moshi = CardsJsonAdapterFactoryModule().run { createMoshi(createCardsJsonAdapterFactoryCreator()) }
    private val service = ServiceCreator(OkHttpClient(), moshi).create(server.baseUrl, emptyList(), UserAuthorizedBlixService::class.java)
    private val db = Room.inMemoryDatabaseBuilder(context, MiscDatabase::class.java).build()
    private val shopDb = DatabaseModule().run { provideBlixRoomDatabase(context, provideLeafletsConverter(moshi), Migration5To6()) }

    @After
    fun tearDown() {
        server.stop()
        db.close()
    }

    private fun brand(id: Long) = object : IdWithName {
        override val id = id
        override val name = "brand $id"
    }

    @Test
    fun followedBrandsAreSentOnlyWhileAChangeWaits() = runBlocking {
        val repository = BrandInteractionRepository(db.brandDao(), shopDb.mainFeedFilterResolver(), TimeProvider())
        val updater = ChangeFavouritesUpdater(repository)
        val synchronizer = FavouritesFromLocalToServerSynchronizer(db.brandDao(), service)
        updater.update(brand(1), true, ShopScreen.BRAND_SCREEN)
        updater.update(brand(2), true, ShopScreen.FAVOURITES_SCREEN)
        updater.update(brand(2), false, ShopScreen.FAVOURITES_SCREEN)

        synchronizer.synchronize()
        assertEquals(listOf(1L), server.state.user["favouriteBrandIds"])

        server.state.user.clear()
        synchronizer.synchronize()
        assertFalse("favouriteBrandIds" in server.state.user)
    }

    @Test
    fun acceptedRegulationsAreSentOnce() = runBlocking {
        val preferences = PrivacyPreferences(Modifier(context, NamedSharedPreferencesProvider("privacy")))
        val sender = UserRegulationsSender(service, preferences, preferences)
        preferences.setTermsAndPrivacyPolicyAcceptedVersion("3.1")
        preferences.setShouldSendUserRegulations(true)

        sender.sendIfShould()
        assertEquals("3.1", server.state.user["termsAndPrivacyPolicyVersion"])
        assertFalse(preferences.getShouldSendUserRegulations())

        server.state.user.clear()
        sender.sendIfShould()
        assertFalse("termsAndPrivacyPolicyVersion" in server.state.user)
    }
}
