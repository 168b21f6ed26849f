package clickevents

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.StringParameter
import clicksource.FabClickSource

/** Sent when a gallery's shopping-list button is clicked, with the gallery it was in. */
data class FabClickEvent(private val source: FabClickSource) : AnalyticsEvent() {
    override val name: String = "shopping_list_fab_click"
    override val parameters: List<EventParameter<*>> = listOf(StringParameter("source", source.value))
}
