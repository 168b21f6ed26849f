/*
 * Finds and cancels posted "new observed offers" notifications through the system
 * NotificationManager. It does this by reading extras that store a phrase uuid and an offers
 * count. createNotificationExtras builds that bundle for single-phrase content, and getOffersCount
 * and cancelByPhraseUuid later read it back from the active notifications. Every cancel path ends
 * in cancelGroupIfSingle, which removes the group summary when exactly one active notification
 * still belongs to the group. Notifications built from multiple phrases carry no extras, so they
 * match neither lookup and are removed only through cancelAll.
 */
package app.notifications

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import notification.model.NotificationPhraseContent

class NewObservedOffersNotificationManager(private val context: Context) {

    /**
     * Removes only the notification posted under the fixed id. Per-phrase notifications with other
     * ids stay until cancelByPhraseUuid matches them.
     */
    fun cancelAll() {
        getNotificationManager().cancel(OBSERVED_NOTIFICATION_ID)
        cancelGroupIfSingle()
    }

    /**
     * Returns the count from the first active notification whose uuid extra equals phraseUuid. It
     * returns 0 when nothing matches, and getInt also yields 0 if the count key is missing.
     */
    fun getOffersCount(phraseUuid: String): Int {
        val activeNotifications = getNotificationManager().activeNotifications
        for (notification in activeNotifications) {
            val extras = notification.notification.extras
            val idMatches =
                extras.containsKey(EXTRA_PHRASE_UUID) &&
                        extras.getString(EXTRA_PHRASE_UUID) == phraseUuid
            if (idMatches) {
                return extras.getInt(EXTRA_OFFERS_COUNT)
            }
        }
        return 0
    }

    fun cancelByPhraseUuid(phraseUuid: String) {
        cancelNotificationsByExtra(EXTRA_PHRASE_UUID, phraseUuid)
    }

    /**
     * A null result for MultiplePhrases means those notifications can never be found by phrase
     * uuid later.
     */
    fun createNotificationExtras(notificationModel: NotificationPhraseContent): Bundle? {
        return when (notificationModel) {
            is NotificationPhraseContent.SinglePhrase ->
                bundleOf(
                    EXTRA_PHRASE_UUID to notificationModel.phraseUuid,
                    EXTRA_OFFERS_COUNT to notificationModel.offersCount
                )

            is NotificationPhraseContent.MultiplePhrases -> null
        }
    }

    /**
     * Cancels every matching notification, not only the first one, and then checks whether the
     * summary should go.
     */
    private fun cancelNotificationsByExtra(extraName: String, extraValue: String) {
        val statusBarNotifications = getNotificationManager().activeNotifications
        for (statusBarNotification in statusBarNotifications) {
            val extras = statusBarNotification.notification.extras
            // getString returns null when the key is absent, so notifications without this extra
            // never equal a non-null extraValue.
            if (extras.getString(extraName) == extraValue) {
                getNotificationManager().cancel(statusBarNotification.id)
            }
        }
        cancelGroupIfSingle()
    }

    private fun cancelGroupIfSingle() {
        val notifications = getNotificationManager().activeNotifications
            .count { it.notification.group == NEW_OBSERVED_OFFERS_GROUP }
        // Only an exact count of one cancels the summary. With zero, or with two or more, it is
        // left as it is.
        if (notifications == 1) {
            getNotificationManager().cancel(OBSERVED_SUMMARY_NOTIFICATION_ID)
        }
    }

    /**
     * Resolved again on each call instead of being cached in a field.
     */
    private fun getNotificationManager(): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    companion object {
        private const val OBSERVED_NOTIFICATION_ID: Int = 7
        private const val OBSERVED_SUMMARY_NOTIFICATION_ID: Int = 8
        private const val NEW_OBSERVED_OFFERS_GROUP = "new_observed_offers_group"
        private const val EXTRA_PHRASE_UUID = "extra_phrase_uuid"
        private const val EXTRA_OFFERS_COUNT = "extra_offers_count"
    }
}
