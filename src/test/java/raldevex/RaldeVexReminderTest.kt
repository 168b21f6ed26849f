/*
 * Exercises the expiring-items reminder from end to end. The test seeds three list entries with
 * their leaflet products, runs the notification scheduler, and picks out the alarm aimed at
 * RaldeVexCheckStartReceiver. It delivers that alarm's intent to the receiver by hand. It then
 * polls NotificationManager until a notification appears and checks that only Milk is listed.
 * WorkManager runs synchronously and the remote-config window spans the whole day, so the check
 * runs at once.
 */
package raldevex

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.di.ComponentProvider
import com.brarato.brarato2.application.BlixApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServerRule
import server.waitOutTheDaysLastMinute

/**
 * The scheduler sets the reminder's alarm; when it fires, the reminder lists the list's items to buy whose offers
 * end by tomorrow (not a bought one, nor one that ends next week).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class RaldeVexReminderTest {
    private val application = RuntimeEnvironment.getApplication()
    @get:Rule
    val standIn = StandInServerRule()

    @Test
    fun theAlarmShowsTheListsExpiringItems() {
        // Called before any setup, so the all-day window below covers the moment the check runs.
        waitOutTheDaysLastMinute()
        // A SynchronousExecutor runs enqueued work on the calling thread, so no worker is left
        // pending.
        WorkManagerTestInitHelper.initializeTestWorkManager(application, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Drains main-looper messages posted during setup before the test goes on.
        shadowOf(Looper.getMainLooper()).idle()
        // A window from 0:00 to 23:59 makes the reminder eligible at almost any time of day.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("notif_expiring_items_config" to """{"start_time":"0:00","end_time":"23:59"}"""))
        val component = ComponentProvider.get(application)
        // Product end dates are stored in seconds, so now is taken in seconds.
        val now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        component.getShoppingListDatabase().openHelper.writableDatabase.apply {
            // Three entries on list 1; entry 3 has checked = 1 and stands for the bought item.
            execSQL("INSERT INTO list_entry (le_id, position, checked, shopping_list_id) VALUES (1, 0, 0, 1), (2, 1, 0, 1), (3, 2, 1, 1)")
            // Each element destructures as ((entry id, name), end). Milk ends in an hour, Bread in
            // 604,800 s (7 days), and Butter in an hour but on the checked entry.
            listOf(1L to "Milk" to now + 3600, 2L to "Bread" to now + 7 * 86400, 3L to "Butter" to now + 3600).forEach { (entry, end) ->
                execSQL(
                    "INSERT INTO leaflet_image_product (name, image_url, file_name, leaflet_name, page_number, shop_name, shop_id, leaflet_id, end_date_timestamp_in_seconds, list_entry_id, quantity, status) " +
                        "VALUES (?, '', '', 'Leaflet', 1, 'Shop', 1, 1, ?, ?, 1, 'ACTIVE')",
                    arrayOf<Any>(entry.second, end, entry.first)
                )
            }
        }

        // Scheduling sets the alarm that is looked up next.
        component.notificationScheduler().schedule()
        // Exactly one alarm must target the receiver; single() throws if none or more than one
        // does.
        val alarm = shadowOf(application.getSystemService(AlarmManager::class.java)).scheduledAlarms.single { it.operation?.let { op -> shadowOf(op).savedIntent.component?.className } == RaldeVexCheckStartReceiver::class.java.name }
        // The alarm's saved intent is delivered straight to a new receiver instead of waiting for
        // the alarm to fire.
        RaldeVexCheckStartReceiver().onReceive(application, shadowOf(alarm.operation).savedIntent)

        val notifications = shadowOf(application.getSystemService(NotificationManager::class.java))
        // Up to 300 rounds of idling and 10 ms sleeps, since the check finishes on other threads.
        repeat(300) { if (notifications.allNotifications.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        // Only Milk both ends by tomorrow and is still to buy.
        assertEquals("Milk", notifications.allNotifications.single().extras.getString(Notification.EXTRA_TEXT))
    }
}
