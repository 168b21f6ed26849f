package screenview

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.StringParameter

/** A screen seen by the user; the screen goes as a parameter. */
class ScreenViewEvent(screen: Screen) : AnalyticsEvent() {
    override val name: String get() = "screen_view"
    override val parameters: List<EventParameter<*>> = listOf(StringParameter("screen", screen.name.lowercase()))

    enum class Screen { LEAFLET_SCREEN }
}
