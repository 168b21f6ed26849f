package com.brarato.brarato.notifications.telvavo

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.crashreporting2.TimeOfLastAppOpenProvider
import app.di.ComponentProvider
import app.preferences2.AppInstallPreferences
import com.brarato.brarato2.application.BlixApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServerRule
import server.waitFor
import server.waitOutTheDaysLastMinute
import time.TimeProvider

/**
 * The new-leaflets check the alarm's receiver enqueues, injected by the real application's graph: within the
 * configured hours it fetches the favourite shops' new leaflets from the stand-in and notifies them; when the next
 * poll falls outside the hours it sets the alarm again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class TelvaVoCheckWorkerTest {
    @get:Rule
    val standIn = StandInServerRule()
    private val app = RuntimeEnvironment.getApplication()
    private val graph = ComponentProvider.get(app)
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms

    // The hours come from remote config, as the app reads them; the app's start sets its defaults again.
    private fun runWorker(startTime: String, endTime: String, pollingMinutes: Int): ListenableWorker.Result {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("notification_new_leaflets_silent_push" to
            """{"start_time":"$startTime","end_time":"$endTime","max_start_time_delay_in_minutes":15,""" +
            """"polling_frequency_in_minutes":$pollingMinutes,"silent_mode_in_days":100}"""))
        val worker = TestListenableWorkerBuilder<TelvaVoCheckWorker>(app).build()
        val run = CoroutineScope(Dispatchers.IO).async { worker.doWork() }
        waitFor("the check") { run.takeIf { it.isCompleted } }
        return runBlocking { run.await() }
    }

    @Test
    fun newLeafletsOfFavouriteShopsAreNotified() {
        waitOutTheDaysLastMinute()
        val brands = graph.getBrandInteractionRepository()
        runBlocking {
            brands.saveBrandIds(listOf(1, 2))
            listOf(1L, 2L).forEach { brands.saveInteractionState(brands.fetchInteractionState(it).apply { isFavourite = true }) }
        }
        // the last fetch: after leaflet 21's start (six days back), before leaflet 11's (two days back)
        AppInstallPreferences(graph.getPreferenceModifier())
            .setLastDataFetched(LocalDate.now().minusDays(4).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli())
        TimeOfLastAppOpenProvider(graph.getPreferenceModifier(), TimeProvider()).saveAppOpen()

        assertEquals(ListenableWorker.Result.success(), runWorker("00:00", "23:59", 0))

        assertEquals(listOf("New leaflets from your favourite brands"), notifications.mapNotNull { it.extras.getString(Notification.EXTRA_TITLE) })
        assertEquals(emptyList<Any>(), alarms)
    }

    @Test
    fun outsideTheHoursNothingIsShownAndTheAlarmIsSetAgain() {
        TimeOfLastAppOpenProvider(graph.getPreferenceModifier(), TimeProvider()).saveAppOpen()

        assertEquals(ListenableWorker.Result.success(), runWorker("23:59", "00:00", 180))

        assertEquals(emptyList<Any>(), notifications)
        assertEquals(TelvaVoCheckStartReceiver::class.java.name, shadowOf(alarms.single().operation).savedIntent.component?.className)
    }
}
