package tutorialevents

import analytics.AnalyticsEvent

/** Sent when the add-to-shopping-list tutorial (either form) shows on a leaflet. */
class ShopListTutorialEvent : AnalyticsEvent() {
    override val name: String get() = "shop_list_tutorial_on_leaflet"
}
