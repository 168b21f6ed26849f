package notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Whether the app may post notifications: the user has not turned them off for the app.
 */
class NotificationAvailabilityChecker(private val context: Context) {
    fun isAvailable(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
