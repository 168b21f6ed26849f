package com.brarato.brarato2.services.messaging

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.di.ComponentProvider
import com.brarato.brarato2.application.BlixApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StandInServerRule

/** The start's FCM id upload, injected by the real application's graph, sends the messaging token to the stand-in once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class UploadFcmIdWorkerTest {
    @get:Rule
    val standIn = StandInServerRule()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds a fresh worker on every call and runs its suspend doWork directly, without
     * WorkManager.
     */
    private fun runWorker() = runBlocking { TestListenableWorkerBuilder<UploadFcmIdWorker>(app).build().doWork() }

    @Test
    fun theTokenIsSentOnce() {
        assertEquals(ListenableWorker.Result.success(), runWorker())
        val sent = ComponentProvider.get(app).getUserPreferences().getLastSentFcmToken()
        assertNotNull(sent)
        assertEquals(sent, standIn.server.state.user["pushId"])

        // With the server's user record emptied, any second upload would put pushId back; its
        // absence shows an unchanged token is not sent again. The second run's result is not
        // checked.
        standIn.server.state.user.clear()
        runWorker()
        assertFalse("pushId" in standIn.server.state.user)
    }
}
