/*
 * Posts a leaflet or brand notification together with a group summary, then reports what was
 * shown. show makes sure the channel exists and picks an id by content type. It builds the
 * notification with extras from TelvaVoNotificationManager, so it can later be cancelled by
 * leaflet or brand id, and posts it in NEW_LEAFLETS_GROUP. It then re-posts the summary and sends
 * a local push info record. One random uuid per call is shared by the click intents, the summary
 * intent and that record.
 */
package app.notifications

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import app.notifications.TelvaVoNotificationManager.Companion.NEW_BRANDS_NOTIF_ID
import app.notifications.TelvaVoNotificationManager.Companion.NEW_LEAFLETS_GROUP
import app.notifications.TelvaVoNotificationManager.Companion.NEW_LEAFLETS_SUMMARY_ID
import channels.NotificationChannelCreator
import com.brarato.brarato2.activities.main.MainActivity
import com.brarato.brarato2.activities.shop.ShopActivity
import com.brarato.brarato2.leaflet.LeafletActivity
import java.util.UUID
import com.brarato.brarato.notifications.monitoring.LocalPushNotificationSender
import notification.model.NotificationContent
import resources.Drawables

class TelvaVoNotificationDisplayer(
    private val context: Context,
    private val telvaVoNotificationManager: TelvaVoNotificationManager,
    private val localPushNotificationInfoSender: LocalPushNotificationSender
) {

    /**
     * Resolved once at construction and reused for every post and for the channel creator.
     */
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val channelCreator = NotificationChannelCreator(notificationManager)

    fun show(notificationModel: NotificationContent) {
        // Runs before every post so the channel exists before notify uses its id.
        channelCreator.createNotificationChannel(context)

        val uuid = UUID.randomUUID().toString()
        val title = notificationModel.contentTitle
        val text = notificationModel.contentText
        // MultipleBrands always uses fixed id 5, so a newer one replaces the older one and
        // cancelAll can remove it. Single-leaflet and single-brand notifications use the uuid
        // hash, so several can be shown side by side.
        val notificationId = when (notificationModel) {
            is NotificationContent.MultipleBrands -> NEW_BRANDS_NOTIF_ID
            is NotificationContent.SingleLeaflet,
            is NotificationContent.SingleBrandMultipleLeaflets -> uuid.hashCode()
        }

        val notification: Notification = NotificationCompat.Builder(context, channelCreator.getChannelId())
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setSmallIcon(Drawables.notificationIcon)
            .setContentIntent(createPendingIntent(notificationModel, uuid, notificationId))
            .setExtras(telvaVoNotificationManager.createNotificationExtras(notificationModel))
            .setGroup(NEW_LEAFLETS_GROUP)
            .build()

        // Auto-cancel removes the notification from the shade when the user taps it.
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        notificationManager.notify(notificationId, notification)
        // The summary is re-posted on each call under one fixed id, so only one summary exists and
        // its tap intent carries the latest uuid.
        showGroupSummary(uuid)

        // Sent after posting, with the same title, text and uuid as the shown notification.
        localPushNotificationInfoSender.sendLocalPushInfo(uuid, title, text)
    }

    private fun showGroupSummary(uuid: String) {
        val summary = NotificationCompat.Builder(context, channelCreator.getChannelId())
            .setSmallIcon(Drawables.notificationIcon)
            .setContentIntent(createSummaryPendingIntent(uuid))
            .setGroup(NEW_LEAFLETS_GROUP)
            .setGroupSummary(true)
            .build()

        summary.flags = summary.flags or Notification.FLAG_AUTO_CANCEL
        notificationManager.notify(NEW_LEAFLETS_SUMMARY_ID, summary)
    }

    /**
     * Each content type opens its own screen: a leaflet, a shop for the brand, or the main screen.
     * Each intent gets the uuid.
     */
    private fun createPendingIntent(
        notificationModel: NotificationContent,
        uuid: String,
        notificationId: Int
    ): PendingIntent {
        val intent = when (notificationModel) {
            is NotificationContent.SingleLeaflet ->
                LeafletActivity.createIntent(context, notificationModel.leafletId, uuid)

            is NotificationContent.SingleBrandMultipleLeaflets ->
                ShopActivity.createIntent(context, notificationModel.brandId, uuid)

            is NotificationContent.MultipleBrands ->
                MainActivity.createNotificationIntent(context, uuid)
        }
        // The request code is the notification id, and FLAG_CANCEL_CURRENT replaces an earlier
        // matching PendingIntent so the new uuid is delivered. Android 12 and later require
        // FLAG_IMMUTABLE or FLAG_MUTABLE to be set.
        return PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )
    }

    private fun createSummaryPendingIntent(uuid: String): PendingIntent {
        val intent = MainActivity.createNotificationIntent(context, uuid)
        // Uses the fixed summary id as the request code, so each call replaces the summary's
        // previous intent with one that carries the newest uuid.
        return PendingIntent.getActivity(
            context,
            NEW_LEAFLETS_SUMMARY_ID,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )
    }
}
