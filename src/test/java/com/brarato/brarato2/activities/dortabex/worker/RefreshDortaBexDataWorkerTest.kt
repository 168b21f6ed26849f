package com.brarato.brarato2.activities.dortabex.worker

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.di.ComponentProvider
import com.brarato.brarato2.application.BlixApplication
import dortabex.repository.PhraseRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import refresh.ObservedPhrasesRefreshStorage
import server.StandInServerRule
import server.waitFor

/** The phrase refresh, injected by the real application's graph, stores the phrases the user observes on the stand-in and their results. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class RefreshDortaBexDataWorkerTest {
    @get:Rule
    val standIn = StandInServerRule()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun observedPhrasesAndTheirResultsAreRefreshed() {
        standIn.server.state.subscribe(mapOf("phraseUuid" to "p-milk", "brandExceptions" to mapOf("excluded" to emptyList<Long>(), "included" to emptyList<Long>()),
            "selectedCategories" to emptyList<Long>(), "isMuted" to false))
        // The last refresh time lives for the process; one long past lets this run refresh.
        ObservedPhrasesRefreshStorage.saveLastRefreshTime(0L)

        // The refresh runs in the app's scope on the main thread's dispatcher, so the main looper goes on meanwhile.
        val worker = TestListenableWorkerBuilder<RefreshDortaBexDataWorker>(app).build()
        val run = CoroutineScope(Dispatchers.IO).async { worker.doWork() }
        waitFor("the refresh") { run.takeIf { it.isCompleted } }
        assertEquals(ListenableWorker.Result.success(), runBlocking { run.await() })

        val component = ComponentProvider.get(app)
        val phrases = runBlocking { PhraseRepository(component.getBlixRoomDatabase().phraseDao(), component.getTimeProvider()).getAllPhrases() }
        assertEquals(listOf("p-milk" to "milk"), phrases.map { it.uuid to it.name.pl })
        // Saved only once the results are stored.
        assertTrue(ObservedPhrasesRefreshStorage.lastRefreshTime()!! > 0L)
    }
}
