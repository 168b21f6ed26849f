/*
 * Turns CleverTap in-app notification callbacks into background reports. Each in-app message that
 * is shown is queued as a showed-notification record with the INAPP source and EXTERNAL type. A
 * dismissal that carries a button payload is queued as a click. Both paths hand the work to
 * WorkManager rather than calling the server here.
 */
package com.brarato.brarato.notifications.monitoring

import android.annotation.SuppressLint
import androidx.work.WorkManager
import com.clevertap.android.sdk.inapp.CTInAppNotification
import com.clevertap.android.sdk.InAppNotificationListener
import notification.NotificationSource
import notification.NotificationType
import time.TimeProvider

class CleverTapNotificationListener(
    private val workManager: WorkManager,
    private val timeProvider: TimeProvider
) : InAppNotificationListener {

    /**
     * Returning true lets the SDK show every in-app notification, because nothing is filtered
     * here.
     */
    override fun beforeShow(inAppNotificationExtras: MutableMap<String, Any>?) = true

    @SuppressLint("RestrictedApi")
    override fun onShow(inAppNotification: CTInAppNotification) {
        // The JSON description becomes the stored content, and the current time becomes the
        // received date, so the record reflects when this callback ran.
        SendInfoToServerAboutShowedNotificationWorker.enqueueNotificationInfo(
            workManager = workManager,
            notificationPushId = inAppNotification.campaignId,
            notificationTitle = inAppNotification.title,
            notificationContent = inAppNotification.jsonDescription,
            notificationSource = NotificationSource.INAPP,
            notificationType = NotificationType.EXTERNAL,
            receivedDateInSeconds = timeProvider.now()
        )
    }

    override fun onDismissed(
        payload: MutableMap<String, Any>?,
        buttonPayload: MutableMap<String, Any>?
    ) {
        // A plain dismissal gives a null button payload and reports nothing. A payload such as
        // wzrk_c2a to "buy" and wzrk_id to "42" enqueues a click for "42".
        if (buttonPayload == null || !isValidPayloadForClick(buttonPayload)) {
            return
        }
        SendInfoToServerAboutNotificationClickedWorker.enqueueNotificationClick(
            workManager,
            buttonPayload["wzrk_id"].toString()
        )
    }

    /**
     * Both a non-null wzrk_c2a value and a wzrk_id key are required; missing either one means no
     * click is reported.
     */
    @Suppress("ReturnCount")
    private fun isValidPayloadForClick(payload: MutableMap<String, Any>): Boolean {
        if (!payload.isCampaignNotificationPayload() || !payload.isValidWzrkId()) {
            return false
        }
        return true
    }

    private fun MutableMap<String, Any>?.isCampaignNotificationPayload() =
        this?.get("wzrk_c2a") != null

    private fun MutableMap<String, Any>?.isValidWzrkId() =
        this != null && containsKey("wzrk_id")
}
