/*
 * Analytics event named notifications, with one string parameter, source, sent as given.
 */
package app.tracking.notifications

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.StringParameter

/** Notification settings opened from [source]. */
data class NotificationsEvent(val source: String) : AnalyticsEvent() {
    override val name = "notifications"
    override val parameters: List<EventParameter<*>> = listOf(StringParameter("source", source))
}
