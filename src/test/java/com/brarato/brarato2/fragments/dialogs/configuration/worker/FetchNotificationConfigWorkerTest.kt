package com.brarato.brarato2.fragments.dialogs.configuration.worker

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.di.ComponentProvider
import app.di2.ApiModule
import app.di2.AppModule
import com.brarato.brarato2.application.BlixApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.ServerState
import server.StandInServer

/**
 * The config worker, built by WorkManager's test support and injected by the real application's graph, fetches the
 * notification config from the server stand-in and stores it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class FetchNotificationConfigWorkerTest {
    private val application = RuntimeEnvironment.getApplication()
    private var server: StandInServer? = null

    // The graph reads the API address each time it makes a service, so it is set before the worker is built.
    private fun runWorker(state: ServerState): ListenableWorker.Result {
        server = StandInServer(state).start().also { System.setProperty(ApiModule.API_BASE_URL_PROPERTY, it.baseUrl) }
        val worker = TestListenableWorkerBuilder<FetchNotificationConfigWorker>(application).build()
        return runBlocking { worker.doWork() }
    }

    // The store the graph gives the app's readers.
    private fun stored() = AppModule.provideNotificationConfigAdapter(
        AppModule.provideModifierContext(application, AppModule.provideSharedPrefsProvider()),
        ComponentProvider.get(application).getMoshi(),
    )

    @After
    fun tearDown() {
        server?.stop()
        System.clearProperty(ApiModule.API_BASE_URL_PROPERTY)
    }

    @Test
    fun fetchedConfigIsStored() {
        assertEquals(ListenableWorker.Result.success(), runWorker(StandInServer.load()))

        assertEquals("RATE_APP", stored().getNotificationConfig()!!.dialogs.single().name)
        assertTrue(stored().isNotificationConfigDownloaded())
    }

    @Test
    fun noConfigOnTheServerIsRetriedAndStoresNothing() {
        assertEquals(ListenableWorker.Result.retry(), runWorker(ServerState(emptyMap())))

        assertNull(stored().getNotificationConfig())
        assertFalse(stored().isNotificationConfigDownloaded())
    }
}
