/*
 * Turns a server push's data map into a notification in the push channel. PropertiesCreator parses
 * the map, and PendingIntentCreator supplies the tap action. The channel comes from
 * PushNotificationsInitializer.initialize, which has to run first.
 */
package push

import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import com.brarato.brarato2.R

/** Shows a server push in the push channel; a push without an id or title shows nothing. */
class PushNotifier(
    private val manager: NotificationManager,
    private val propertiesCreator: PropertiesCreator,
    private val pendingIntentCreator: PendingIntentCreator
) {
    fun notify(data: Map<String, String>) {
        val properties = propertiesCreator.create(data) ?: return
        val notification = NotificationCompat.Builder(pendingIntentCreator.context, PushNotificationsInitializer.PUSH_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_push_notification)
            .setContentTitle(properties.title)
            .setContentText(properties.text)
            .setContentIntent(pendingIntentCreator.create(properties))
            .setAutoCancel(true)
            .build()
        // The hash of the push id is the notification id, so a repeated push id replaces its
        // earlier notification instead of adding another.
        manager.notify(properties.pushId.hashCode(), notification)
    }
}
