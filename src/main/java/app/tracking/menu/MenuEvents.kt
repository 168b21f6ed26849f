/*
 * Two analytics events. help sends the source string and the session count as parameters. rate_app
 * defines only its name.
 */
package app.tracking.menu

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.IntParameter
import analytics.StringParameter

/** Help opened from [source] in the user's [sessionsCount]-th session. */
data class HelpEvent(val source: String, val sessionsCount: Int) : AnalyticsEvent() {
    override val name = "help"
    override val parameters: List<EventParameter<*>> =
        listOf(StringParameter("source", source), IntParameter("sessions", sessionsCount))
}

class RateAppEvent : AnalyticsEvent() {
    override val name = "rate_app"
}
