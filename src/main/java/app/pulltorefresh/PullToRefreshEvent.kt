/*
 * Describes the pull_to_refresh analytics event with a single source parameter, taken from the
 * lowercase value of the chosen enum entry.
 */
package app.pulltorefresh

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.StringParameter

data class PullToRefreshEvent(private val source: PullToRefreshSource) : AnalyticsEvent() {

    override val name: String = "pull_to_refresh"

    override val parameters: List<EventParameter<*>> = listOf(
        StringParameter("source", source.value),
    )

    enum class PullToRefreshSource(val value: String) {
        MAIN_FEED("mainfeed"),
        BRAND("brand")
    }
}
