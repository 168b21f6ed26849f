/*
 * Each call to show draws a new UUID, which links its non-fatal reports, the main-screen intent
 * and the local push report. The availability check comes first, and the channel is created before
 * its importance is read. The show event and the local push report follow only once the
 * notification is posted. The item count travels in the tap intent under a private extra, which
 * trackClick reads back.
 */
package raldevex

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import analytics.AppTracker
import app.logging.NonFatalLogger
import app.raldevex.RaldeVexPushClickEvent
import app.raldevex.RaldeVexPushShowEvent
import channels.NotificationChannelCreator
import com.brarato.brarato.notifications.monitoring.LocalPushNotificationSender
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.main.MainActivity
import java.util.UUID
import notifications.NotificationAvailabilityChecker
import resources.Drawables

/**
 * Shows the expiring shopping-list items reminder as a local push, reported like the TelvaVo ones, and
 * tracks its show; a tap opens the main screen, which tracks the click through trackClick. Without
 * consent to notifications or with the channel off, nothing shows and the non-fatal is logged.
 */
class RaldeVexNotificationDisplayer(
    private val context: Context,
    private val notificationAvailabilityChecker: NotificationAvailabilityChecker,
    private val localPushNotificationSender: LocalPushNotificationSender,
    private val appTracker: AppTracker,
    private val nonFatalLogger: NonFatalLogger,
) {
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val channelCreator = NotificationChannelCreator(notificationManager)

    fun show(items: List<String>) {
        val uuid = UUID.randomUUID().toString()
        if (!notificationAvailabilityChecker.isAvailable()) {
            nonFatalLogger.reportSentRaldeVexNotificationWithoutConsent(uuid)
            return
        }
        // The channel is created first, so the importance check below reads a real channel; on an
        // absent channel the null-safe comparison is false and showing goes on.
        channelCreator.createNotificationChannel(context)
        // IMPORTANCE_NONE means the channel is switched off, so the displayer logs this instead of
        // posting.
        if (notificationManager.getNotificationChannel(channelCreator.getChannelId())?.importance == NotificationManager.IMPORTANCE_NONE) {
            nonFatalLogger.reportRaldeVexNotificationChannelDisabled(uuid)
            return
        }

        val title = context.getString(R.string.expiring_items_notification_title)
        // Names are joined with commas, so [milk, eggs] gives "milk, eggs"; BigTextStyle lets the
        // expanded notification show the whole line.
        val text = items.joinToString(", ")
        val intent = MainActivity.createNotificationIntent(context, uuid).putExtra(EXTRA_ITEMS_COUNT, items.size)
        // A fixed request code with FLAG_CANCEL_CURRENT drops any earlier tap intent, so a tap
        // carries this call's UUID and item count.
        val notification = NotificationCompat.Builder(context, channelCreator.getChannelId())
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setSmallIcon(Drawables.notificationIcon)
            .setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT))
            .build()
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        // The fixed NOTIFICATION_ID makes each new reminder replace the previous one rather than
        // stack beside it.
        notificationManager.notify(NOTIFICATION_ID, notification)

        appTracker.track(RaldeVexPushShowEvent(items.size))
        localPushNotificationSender.sendLocalPushInfo(uuid, title, text)
    }

    companion object {
        const val NOTIFICATION_ID = 7
        private const val EXTRA_ITEMS_COUNT = "expiring_items_count"

        /** Tracks the reminder's click when the intent comes from it. */
        fun trackClick(intent: Intent, appTracker: AppTracker) {
            // Intents without the extra, such as other launches of the main screen, track nothing.
            if (intent.hasExtra(EXTRA_ITEMS_COUNT)) {
                appTracker.track(RaldeVexPushClickEvent(intent.getIntExtra(EXTRA_ITEMS_COUNT, 0)))
            }
        }
    }
}
