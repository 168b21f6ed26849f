package app.tracking.location

import analytics.AnalyticsEvent

/** The location cell of the profile menu was tapped. */
object LocationMenuClickEvent : AnalyticsEvent() {
    override val name = "location_menu_click"
}
