/*
 * Decides whether a DortaBex notification may be shown. Notifications must be available, the
 * DortaBex feature gate must be enabled, and the current time must be allowed by the loaded
 * DortaBex notification config.
 */
package dortabex.notification

import notification.time.NotificationTimeVerifier
import app.notifications.NotificationDortaBexConfigProvider
import pelmetra.FeatureGate
import notifications.NotificationAvailabilityChecker

class DortaBexNotificationChecker(
    private val notificationDortaBexConfigModelProvider: NotificationDortaBexConfigProvider,
    private val notificationAvailabilityChecker: NotificationAvailabilityChecker,
    private val dortaBexFeatureProvider: FeatureGate,
    private val notificationTimeVerifier: NotificationTimeVerifier
) {

    fun canNotify(): Boolean {
        // Short-circuiting means the config is loaded and the time checked only when the first two
        // checks pass.
        return notificationAvailabilityChecker.isAvailable() && dortaBexFeatureProvider.isEnabled && isInAllowedTime()
    }

    private fun isInAllowedTime(): Boolean {
        return notificationTimeVerifier.isAllowedTime(notificationDortaBexConfigModelProvider.loadConfig())
    }
}
