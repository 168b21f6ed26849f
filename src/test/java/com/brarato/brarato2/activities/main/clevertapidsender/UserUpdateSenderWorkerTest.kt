package com.brarato.brarato2.activities.main.clevertapidsender

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.di.ComponentProvider
import com.brarato.brarato2.application.BlixApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StandInServerRule

/** The start's user update, injected by the real application's graph, sends the device's CleverTap id to the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class UserUpdateSenderWorkerTest {
    @get:Rule
    val standIn = StandInServerRule()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theCleverTapIdReachesTheUsersProfile() {
        // doWork suspends, so runBlocking waits for it to finish.
        val result = runBlocking { TestListenableWorkerBuilder<UserUpdateSenderWorker>(app).build().doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        // Reads the id from the app graph's CleverTap wrapper, and a null id fails the next check.
        val cleverTapId = ComponentProvider.get(app).getCleverTapWrapper().getCleverTapApi()?.cleverTapID
        assertNotNull(cleverTapId)
        assertEquals(cleverTapId, standIn.server.state.user["clevertapId"])
    }
}
