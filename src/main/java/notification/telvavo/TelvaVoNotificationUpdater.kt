/*
 * Refreshing always saves and enqueues the notification data work under the fixed name
 * "new_leaflets_notifications". Only when the time checker reports being outside active hours does
 * it also reschedule the repeating alarm.
 */
package notification.telvavo

import app.notifications.NotificationTelvaVoTimeChecker
import com.brarato.brarato.notifications.data.NotificationDataSaver

class TelvaVoNotificationUpdater(
    private val notificationDataFetchWorkStarter: NotificationDataSaver,
    private val notificationTelvaVoNextTriggerVerifier: NotificationTelvaVoTimeChecker,
    private val telvaVoNotificationScheduler: TelvaVoNotificationScheduler
) {

    fun refresh() {
        notificationDataFetchWorkStarter.saveAndEnqueue("new_leaflets_notifications")

        if (notificationTelvaVoNextTriggerVerifier.isOutsideActiveHours()) {
            // Passing true asks the scheduler for a randomized first trigger within the start-time
            // window instead of now plus the polling frequency.
            telvaVoNotificationScheduler.scheduleAlarm(true)
        }
    }
}
