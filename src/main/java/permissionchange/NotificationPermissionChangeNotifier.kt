package permissionchange

import analytics.AppTracker
import analytics.BooleanParameter
import analytics.EventParameter
import analytics.StringParameter
import events.FirebaseEvent
import notifications.NotificationAvailabilityChecker

/**
 * Tells analytics when the notification permission differs from the state last seen, with what
 * led to the check. The first state is read when the notifier is created.
 */
class NotificationPermissionChangeNotifier(
    private val notificationAvailabilityChecker: NotificationAvailabilityChecker,
    private val appTracker: AppTracker
) {
    enum class Source { AFTER_RATIONAL, APP_FOREGROUND }

    private var lastEnabled = notificationAvailabilityChecker.isAvailable()

    fun notifyChanged(source: Source) {
        val enabled = notificationAvailabilityChecker.isAvailable()
        if (enabled == lastEnabled) return
        lastEnabled = enabled
        appTracker.track(NotificationPermissionChangedEvent(source, enabled))
    }

    private class NotificationPermissionChangedEvent(source: Source, enabled: Boolean) : FirebaseEvent {
        override val name = "notification_permission_changed"
        override val parameters: List<EventParameter<*>> = listOf(
            StringParameter("source", source.name.lowercase()),
            BooleanParameter("enabled", enabled)
        )
    }
}
