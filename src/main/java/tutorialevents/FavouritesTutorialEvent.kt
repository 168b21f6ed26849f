package tutorialevents

import analytics.AnalyticsEvent

/** Sent when the add-to-favourites tutorial shows on a leaflet. */
class FavouritesTutorialEvent : AnalyticsEvent() {
    override val name: String get() = "favourites_tutorial_on_leaflet"
}
