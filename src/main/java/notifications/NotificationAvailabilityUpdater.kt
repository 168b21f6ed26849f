package notifications

import app.cache.factories.UserParamsUpdater

/**
 * Sends whether the app may post notifications to the CleverTap profile ("MSG-push", CleverTap's
 * push subscription key), so push campaigns follow the current permission.
 */
class NotificationAvailabilityUpdater(
    private val notificationAvailabilityChecker: NotificationAvailabilityChecker,
    private val userParamsUpdater: UserParamsUpdater,
) {
    fun update() {
        userParamsUpdater.updateUserParams(mapOf("MSG-push" to notificationAvailabilityChecker.isAvailable()))
    }
}
