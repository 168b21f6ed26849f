package push

import android.app.PendingIntent
import android.content.Context

/** Wraps a push's intent for the notification; the push id goes along for the click report. */
class PendingIntentCreator(
    val context: Context,
    private val intentCreator: NotificationIntentCreator
) {
    fun create(properties: NotificationProperties): PendingIntent? {
        val intent = intentCreator.create(properties) ?: return null
        intent.putExtra("local_push_id", properties.pushId)
        return PendingIntent.getActivity(
            context,
            properties.pushId.hashCode(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
