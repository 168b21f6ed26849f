/*
 * Decides whether a TelvaVo notification may be shown. It requires that notifications are
 * available, the foreground state provider reports not enabled, an app open is recorded fewer than
 * silentModeInDays ago, and the verifier accepts the current time for the config window. The
 * checks short-circuit from left to right, so the config is loaded only once the earlier checks
 * pass, and it is loaded again for the time check.
 */
package app.notifications

import notification.time.NotificationTimeVerifier
import appstartup.ApplicationForegroundStateProvider
import app.crashreporting2.TimeOfLastAppOpenProvider
import time.TimeProvider
import time.TimeUtils
import notifications.NotificationAvailabilityChecker

class NotificationTelvaVoEligibility(
    private val modelConfigProvider: NotificationTelvaVoModelConfigProvider,
    private val timeOfLastAppOpenProvider: TimeOfLastAppOpenProvider,
    private val timeProvider: TimeProvider,
    private val applicationForegroundStateProvider: ApplicationForegroundStateProvider,
    private val notificationAvailabilityChecker: NotificationAvailabilityChecker,
    private val notificationTimeVerifier: NotificationTimeVerifier
) {

    fun shouldShowNotification(): Boolean = notificationAvailabilityChecker.isAvailable() &&
        applicationForegroundStateProvider.isEnabled().not() &&
        isAppOpenNotRecent().not() &&
        isNotificationTimeAllowed()

    // True when no app open is recorded or the last one is at least silentModeInDays old.
    private fun isAppOpenNotRecent(): Boolean {
        // A missing app-open time counts as not recent, so shouldShowNotification then returns
        // false.
        val timeOfLastAppOpen = timeOfLastAppOpenProvider.lastAppOpenTime() ?: return true
        val daysBetweenLastAppOpenTimeAndNow = TimeUtils.daysBetween(timeProvider.now(), timeOfLastAppOpen)
        val modelConfig = modelConfigProvider.loadModel()
        // If daysBetween gives 99 and silentModeInDays is 100, this returns false. At 100 or more,
        // it returns true.
        return (daysBetweenLastAppOpenTimeAndNow < modelConfig.silentModeInDays).not()
    }

    /**
     * The verifier receives the whole model as a TimeWindow and alone decides how its bounds
     * apply.
     */
    private fun isNotificationTimeAllowed(): Boolean = notificationTimeVerifier.isAllowedTime(modelConfigProvider.loadModel())
}
