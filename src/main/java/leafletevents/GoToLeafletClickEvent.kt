package leafletevents

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.StringParameter

/** Sent when "go to leaflet" is clicked in a gallery, with the gallery it was in. */
data class GoToLeafletClickEvent(private val source: Source) : AnalyticsEvent() {
    override val name: String = "go_to_leaflet_click"
    override val parameters: List<EventParameter<*>> = listOf(StringParameter("source", source.value))

    enum class Source(val value: String) { SEARCH("search"), SUBSCRIBED("subscribed") }
}
