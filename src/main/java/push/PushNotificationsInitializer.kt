package push

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.brarato.brarato2.R

/**
 * Makes the app ready to show push notifications: their channel exists before the first push
 * arrives. Creating an existing channel again only updates its name.
 */
object PushNotificationsInitializer {
    const val PUSH_CHANNEL_ID = "push_notifications"

    fun initialize(context: Context) {
        val channel = NotificationChannelCompat.Builder(PUSH_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
            .setName(context.getString(R.string.push_notifications_channel_name))
            .build()
        NotificationManagerCompat.from(context).createNotificationChannel(channel)
    }
}
