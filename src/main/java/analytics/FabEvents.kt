package analytics

/** Sent when the main screen's shopping-list toggle is clicked while the lists are shown. */
class FabOpenedEvent : AnalyticsEvent() {
    override val name: String get() = "shopping_list_fab_opened"
}

/** Sent when the main screen's shopping-list toggle is clicked while the lists are hidden. */
class FabClosedEvent : AnalyticsEvent() {
    override val name: String get() = "shopping_list_fab_closed"
}
