/*
 * Registers one notification channel under a fixed id, with a localized name and default
 * importance, and exposes that id for posting into it.
 */
package channels

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.brarato.brarato2.R

/** The channel of the new-leaflets notifications; creating it again only updates its name. */
class NotificationChannelCreator(private val notificationManager: NotificationManager) {
    fun getChannelId(): String = CHANNEL_ID

    fun createNotificationChannel(context: Context) {
        // The name is read from the given context on each call, so it follows that context's
        // language.
        val name = context.getString(R.string.new_leaflets_channel_name)
        notificationManager.createNotificationChannel(NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT))
    }

    private companion object {
        const val CHANNEL_ID = "new_leaflets"
    }
}
