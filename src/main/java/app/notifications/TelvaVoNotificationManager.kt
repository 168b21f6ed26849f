/*
 * Cancels leaflet and brand notifications through the system manager by matching a Long id stored
 * in their extras, and builds those extras for TelvaVoNotificationDisplayer. MultipleBrands
 * content gets no extras, so its notification is removed only by cancelAll through the fixed id.
 * Each cancel path ends in cancelSummaryIfSingle, which drops the group summary when exactly one
 * active notification is still in NEW_LEAFLETS_GROUP. The public constants are shared with the
 * displayer, so ids and group names stay the same across posting and cancelling.
 */
package app.notifications

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import notification.model.NotificationContent

class TelvaVoNotificationManager(private val context: Context) {
    fun cancelLeafletNotification(leafletId: Long) {
        cancelNotificationsByExtra(SINGLE_LEAFLET_NOTIFICATION_ID_KEY, leafletId)
    }

    fun cancelBrandNotification(brandId: Long) {
        cancelNotificationsByExtra(SINGLE_BRAND_NOTIFICATION_ID_KEY, brandId)
    }

    fun cancelAll() {
        getNotificationManager().cancel(NEW_BRANDS_NOTIF_ID)
        cancelSummaryIfSingle()
    }

    /**
     * Leaflet and brand ids go under separate keys, so a leaflet id never matches a brand
     * notification with the same number.
     */
    fun createNotificationExtras(notificationModel: NotificationContent): Bundle? {
        return when (notificationModel) {
            is NotificationContent.SingleLeaflet ->
                bundleOf(SINGLE_LEAFLET_NOTIFICATION_ID_KEY to notificationModel.leafletId)
            is NotificationContent.SingleBrandMultipleLeaflets ->
                bundleOf(SINGLE_BRAND_NOTIFICATION_ID_KEY to notificationModel.brandId)
            is NotificationContent.MultipleBrands -> null
        }
    }

    /**
     * Cancels every match, then re-checks the summary.
     */
    private fun cancelNotificationsByExtra(extraName: String, extraValue: Long) {
        val statusBarNotifications = getNotificationManager().activeNotifications
        for (statusBarNotification in statusBarNotifications) {
            // getLong reads 0 for notifications that lack the key, so those compare equal only
            // when extraValue is 0.
            if (statusBarNotification.notification.extras.getLong(extraName) == extraValue) {
                getNotificationManager().cancel(statusBarNotification.id)
            }
        }
        cancelSummaryIfSingle()
    }

    private fun cancelSummaryIfSingle() {
        val leafletNotifications = getNotificationManager().activeNotifications
            .count { it.notification.group == NEW_LEAFLETS_GROUP }
        // The count includes the summary itself if it is still posted, and the summary is removed
        // only when the count is exactly one.
        if (leafletNotifications == 1) {
            getNotificationManager().cancel(NEW_LEAFLETS_SUMMARY_ID)
        }
    }

    private fun getNotificationManager(): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    companion object {
        const val NEW_BRANDS_NOTIF_ID = 5
        const val NEW_LEAFLETS_SUMMARY_ID = 6
        const val NEW_LEAFLETS_GROUP = "new_leaflets_group"
        private const val SINGLE_LEAFLET_NOTIFICATION_ID_KEY =
            "single_leaflet_notif_id"
        private const val SINGLE_BRAND_NOTIFICATION_ID_KEY =
            "single_brand_notif_id"
    }
}
