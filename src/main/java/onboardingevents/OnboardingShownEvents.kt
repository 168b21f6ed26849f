/*
 * Analytics events for the onboarding screens being shown, each giving a fixed name as its event
 * name.
 */
package onboardingevents

import analytics.AnalyticsEvent

/** Sent when an onboarding screen is shown. */
class IntroShown : AnalyticsEvent() {
    override val name: String get() = "onboarding_intro_shown"
}

class LocationShown : AnalyticsEvent() {
    override val name: String get() = "onboarding_location_shown"
}

/**
 * The shops screen has two events, named for the selected and the unselected case.
 */
class ShopsSelectedShown : AnalyticsEvent() {
    override val name: String get() = "onboarding_shops_selected_shown"
}

class ShopsUnselectedShown : AnalyticsEvent() {
    override val name: String get() = "onboarding_shops_unselected_shown"
}
