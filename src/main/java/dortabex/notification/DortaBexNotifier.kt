/*
 * Posts a DortaBex notification for one or several phrases, then a group summary, then reports the
 * title and text to the local push sender. The notification carries a deep-link PendingIntent and
 * extras from NewObservedOffersNotificationManager. Both notifications share the fixed GROUP_KEY,
 * so the system bundles them under the summary. A random groupKey made per show call ties that
 * call's deep links and push report together. Both are posted silent whenever
 * applicationForegroundStateProvider.isEnabled() returns true.
 */
package dortabex.notification

import notification.channel.NotificationChannelHelper
import com.brarato.brarato.notifications.monitoring.LocalPushNotificationSender
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.notifications.NewObservedOffersNotificationManager
import app.res.NotificationIcons
import appstartup.ApplicationForegroundStateProvider
import com.brarato.brarato2.activities.dortabex.results.deeplink.DortaBexDeeplinkActivity
import notification.model.NotificationPhraseContent
import java.util.UUID

class DortaBexNotifier(
    private val context: Context,
    private val newOffersNotificationManager: NewObservedOffersNotificationManager,
    private val localPushNotificationInfoSender: LocalPushNotificationSender,
    private val applicationForegroundStateProvider: ApplicationForegroundStateProvider
) {

    /**
     * System notification service, shared by the channel helper and both notify calls.
     */
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val notificationChannelHelper = NotificationChannelHelper(notificationManager)

    fun show(notificationModel: NotificationPhraseContent) {
        // Runs on every show so the channel exists before the builders use channelId.
        notificationChannelHelper.createChannel(context)
        // New per call and passed to the deep-link intents and the push report; bundling uses the
        // fixed GROUP_KEY instead.
        val groupKey = UUID.randomUUID().toString()
        val title = notificationModel.contentTitle
        val text = notificationModel.contentText
        // Serves as both the notification id and the PendingIntent request code. A single phrase
        // uses its uuid hash, so different phrases get separate notifications. Multiple-phrase
        // notifications always use 7, so each one replaces the previous.
        val requestId = when (notificationModel) {
            is NotificationPhraseContent.SinglePhrase -> notificationModel.phraseUuid.hashCode()
            is NotificationPhraseContent.MultiplePhrases -> MULTIPLE_PHRASES_REQUEST_CODE
        }
        val notification = NotificationCompat.Builder(context, notificationChannelHelper.channelId)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setSmallIcon(NotificationIcons.smallIcon)
            .setContentIntent(createContentIntent(notificationModel, groupKey, requestId))
            .addExtras(newOffersNotificationManager.createNotificationExtras(notificationModel))
            .setGroup(GROUP_KEY)
            .setSilent(applicationForegroundStateProvider.isEnabled())
            .build()
        // Auto-cancel removes the notification once the user taps it.
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        notificationManager.notify(requestId, notification)

        // Posted after the child so the group has a member; its fixed id 8 makes each call replace
        // the previous summary.
        showGroupSummary(groupKey)
        localPushNotificationInfoSender.sendLocalPushInfo(groupKey, title, text)
    }

    private fun showGroupSummary(groupKey: String) {
        val notification = NotificationCompat.Builder(context, notificationChannelHelper.channelId)
            .setSmallIcon(NotificationIcons.smallIcon)
            .setContentIntent(createGroupSummaryIntent(groupKey))
            .setGroup(GROUP_KEY)
            .setGroupSummary(true)
            .setSilent(applicationForegroundStateProvider.isEnabled())
            .build()
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        notificationManager.notify(GROUP_SUMMARY_REQUEST_CODE, notification)
    }

    private fun createContentIntent(
        notificationModel: NotificationPhraseContent,
        groupKey: String,
        requestCode: Int
    ): PendingIntent {
        val intent: Intent = when (notificationModel) {
            is NotificationPhraseContent.SinglePhrase ->
                DortaBexDeeplinkActivity.createPhraseIntent(context, notificationModel.phraseUuid, groupKey)
            is NotificationPhraseContent.MultiplePhrases ->
                DortaBexDeeplinkActivity.createPushIntent(context, groupKey)
        }
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with this request code, so the new
        // groupKey extras take effect; FLAG_IMMUTABLE keeps the intent unchangeable once sent.
        return PendingIntent.getActivity(context, requestCode, intent, INTENT_FLAGS)
    }

    private fun createGroupSummaryIntent(groupKey: String): PendingIntent {
        val intent = DortaBexDeeplinkActivity.createPushIntent(context, groupKey)
        return PendingIntent.getActivity(context, GROUP_SUMMARY_REQUEST_CODE, intent, INTENT_FLAGS)
    }

    private companion object {
        const val INTENT_FLAGS = PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        const val GROUP_KEY = "new_observed_offers_group"
        const val GROUP_SUMMARY_REQUEST_CODE = 8
        const val MULTIPLE_PHRASES_REQUEST_CODE = 7
    }
}
