package com.brarato.brarato2.services.apiaddressselector

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.di.ComponentProvider
import app.preferences2.BackupHostPreferences
import com.brarato.brarato2.application.BlixApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StandInServerRule

/** The start's host selection, injected by the real application's graph: the main address answers, so a stored backup host goes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class ApiHostSelectorWorkerTest {
    @get:Rule
    val standIn = StandInServerRule()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theMainAddressAnsweringDropsTheBackupHost() {
        // The host is written through the preference modifier from the application's graph, and
        // the same object reads it back at the end.
        val backup = BackupHostPreferences(ComponentProvider.get(app).getPreferenceModifier()).apply { setBackupHost("backup.example") }

        // The worker is built with the application as its context and its suspend doWork is called
        // directly, so no WorkManager scheduling or constraints take part.
        val result = runBlocking { TestListenableWorkerBuilder<ApiHostSelectorWorker>(app).build().doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        // A null backupHost means the worker removed the stored value.
        assertNull(backup.backupHost)
    }
}
