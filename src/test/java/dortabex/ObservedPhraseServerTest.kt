package dortabex

import location.prefs.LocationPreferences
import storage.Modifier
import sharedprefs.provider.NamedSharedPreferencesProvider
import app.consent2.LocationAwareBlixService
import app.di2.CardsJsonAdapterFactoryModule
import app.di2.DatabaseModule
import app.dortabex.util.CurrentPhraseResultEntityCreator
import app.dortabex.util.PhraseCurrentResultsDtoListToCurrentResultEntityListConverter
import app.dortabex.util.PhraseCurrentResultsDtoListToDataEntityListConverter
import app.dortabex.util.PhraseResultDataEntityCreator
import app.dortabex.util.WeldeLioDtoConverter
import app.dortabex.util.WeldeLioUpdater
import dortabex.repository.PhraseRepository
import talvilor.RefreshDortaBexUseCase
import app.offer.phrases.GetProposedPhrasesByOfferUuidUseCase
import com.brarato.api.BlixService
import com.brarato.api.UserAuthorizedBlixService
import com.squareup.moshi.Moshi
import database.migration.Migration5To6
import dortabex.repository.DortaBexResultsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import server.StandInServer
import talvilor.RefreshCurrentResultsForPhraseUseCase
import talvilor.UpdateSubscriptionPhraseUseCase
import time.TimeProvider

/** Observed phrases against the server stand-in: an update is kept there and the phrase's current results are stored. */
@RunWith(RobolectricTestRunner::class)
class ObservedPhraseServerTest {
    private val server = StandInServer(StandInServer.load()).start()
    private val creator = ServiceCreator(OkHttpClient(), CardsJsonAdapterFactoryModule().run { createMoshi(createCardsJsonAdapterFactoryCreator()) })
    private val blix = creator.create(server.baseUrl, emptyList(), BlixService::class.java)
    private val user = creator.create(server.baseUrl, emptyList(), UserAuthorizedBlixService::class.java)
    private val module = DatabaseModule()
    private val db = module.provideBlixRoomDatabase(RuntimeEnvironment.getApplication(), module.provideLeafletsConverter(Moshi.Builder().build()), Migration5To6())

    @After
    fun tearDown() {
        db.close()
        server.stop()
    }

    @Test
    fun anUpdatedPhraseIsKeptByTheServerAndItsCurrentResultsAreStored() = runBlocking {
        server.state.subscribe(mapOf("phraseUuid" to "p-milk", "brandExceptions" to mapOf("excluded" to emptyList<Long>(), "included" to emptyList<Long>()),
            "selectedCategories" to emptyList<Long>(), "isMuted" to false))
        val time = TimeProvider()
        val io = Dispatchers.IO
        val phrases = PhraseRepository(db.phraseDao(), time)
        RefreshDortaBexUseCase(user, WeldeLioUpdater(phrases, WeldeLioDtoConverter()), phrases, this).refreshDortaBex().await().getOrThrow()
        val repository = DortaBexResultsRepository(db.currentPhraseResultDao(), db.phraseResultDao(), time, PhraseResultDataEntityCreator(time, io),
            CurrentPhraseResultEntityCreator(io), PhraseCurrentResultsDtoListToDataEntityListConverter(time, io),
            PhraseCurrentResultsDtoListToCurrentResultEntityListConverter(io))
        val refresh = RefreshCurrentResultsForPhraseUseCase(LocationAwareBlixService(blix, user, LocationPreferences(Modifier(RuntimeEnvironment.getApplication(), NamedSharedPreferencesProvider("MyPrefsFile")))), repository)

        UpdateSubscriptionPhraseUseCase(user, refresh, io).updateSubscriptionPhrase("p-milk", listOf(1L), listOf(2L), true)

        val stored = server.state.phrases.getValue("p-milk")
        assertEquals(listOf(true, mapOf("excluded" to listOf(2L), "included" to listOf(1L))), listOf(stored["isMuted"], stored["brandExceptions"]))
        assertEquals(listOf("o-1", "o-2"), repository.getPhraseUuids("p-milk").sorted())
    }

    @Test
    fun anOffersProposedPhrasesComeInTheUsersLanguage() = runBlocking {
        val phrases = GetProposedPhrasesByOfferUuidUseCase(blix, ProposedPhraseDtoConverter { "pl" }).getProposedPhrases("o-1")

        assertEquals(listOf(ProposedPhrase("p-milk", "milk", listOf(5L))), phrases)
    }
}
