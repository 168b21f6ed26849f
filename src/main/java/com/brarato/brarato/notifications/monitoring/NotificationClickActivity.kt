/*
 * Opens from a notification tap, reads the notification id from the intent, tags the intent with a
 * deep-link source and queues a click report. The CleverTap wzrk_id extra is checked first, and
 * local_push_id is read only when it is absent. onCreate and onNewIntent share the same handling,
 * and a flag suppresses the report while the activity is being recreated from saved state.
 */
package com.brarato.brarato.notifications.monitoring

import android.content.Intent
import android.os.Bundle
import androidx.work.WorkManager
import base.BaseActivity
import com.brarato.brarato2.activities.deeplink.source.DeepLinkSource
import deeplink.ActivitySourceIntents
import app.di.ComponentProvider
import javax.inject.Inject

open class NotificationClickActivity : BaseActivity() {

    @Inject
    lateinit var workManager: WorkManager

    private var skipClickReport = false

    private fun handleNotificationIntent(intent: Intent) {
        var notificationId = getNotificationIdFromCleverTapIntent(intent)
        if (notificationId != null) {
            setActivitySourceForCleverTapNotifications(intent)
        } else {
            notificationId = getNotificationIdFromStandardIntent(intent).also {
                setActivitySourceForLocalNotifications(it, intent)
            }
        }
        // Nothing is reported when neither extra is present or while the activity is being
        // restored.
        notificationId?.takeIf { !skipClickReport }?.let { notificationIdValue ->
            SendInfoToServerAboutNotificationClickedWorker.enqueueNotificationClick(
                workManager,
                notificationIdValue
            )
        }
    }

    private fun getNotificationIdFromCleverTapIntent(intent: Intent): String? {
        return intent.extras?.getString("wzrk_id")
    }

    private fun setActivitySourceForCleverTapNotifications(intent: Intent) {
        ActivitySourceIntents.putActivitySource(
            intent,
            DeepLinkSource.Notification.OnCleverTapNotificationClick
        )
    }

    private fun getNotificationIdFromStandardIntent(intent: Intent): String? {
        return intent.extras?.getString("local_push_id")
    }

    /**
     * The source is set only when a local id exists, so an intent carrying neither id is not
     * tagged.
     */
    private fun setActivitySourceForLocalNotifications(notificationId: String?, intent: Intent) {
        notificationId?.let {
            ActivitySourceIntents.putActivitySource(
                intent,
                DeepLinkSource.Notification.OnLocalNotificationClick
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because handleNotificationIntent needs workManager.
        ComponentProvider.get(this).inject(this)
        // A non-null saved state means the activity is being recreated after its first launch,
        // whose click was already reported. The flag is cleared right after, so later onNewIntent
        // calls report normally.
        skipClickReport = savedInstanceState != null
        handleNotificationIntent(intent)
        skipClickReport = false
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        handleNotificationIntent(intent)
        super.onNewIntent(intent)
    }
}
