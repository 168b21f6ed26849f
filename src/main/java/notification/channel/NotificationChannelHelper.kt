package notification.channel

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.brarato.brarato2.R

/** The channel of the observed-phrase offer notifications; creating it again only updates its name. */
class NotificationChannelHelper(private val notificationManager: NotificationManager) {
    val channelId = "new_observed_offers"

    fun createChannel(context: Context) {
        val name = context.getString(R.string.observed_offers_channel_name)
        notificationManager.createNotificationChannel(NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT))
    }
}
