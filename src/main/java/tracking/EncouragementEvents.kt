package tracking

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.IntParameter
import analytics.StringParameter

/** The screen an encouragement event comes from, sent as "screen". */
enum class Screen(val value: String) {
    SUBSCRIBED_SEARCH_SCREEN("subscribed_search_screen"),
    SUBSCRIBED_SCREEN("subscribed_screen"),
}

/** Sent when a bottom encouragement is shown. */
class EncouragementShownEvent(screen: Screen) : AnalyticsEvent() {
    override val name: String get() = "encouragement_shown"
    override val parameters: List<EventParameter<*>> = listOf(StringParameter("screen", screen.value))
}

/** Sent when the notification encouragement's positive button is clicked. */
class NotificationConsentEvent(screen: Screen) : AnalyticsEvent() {
    override val name: String get() = "notification_consent_click"
    override val parameters: List<EventParameter<*>> = listOf(StringParameter("screen", screen.value))
}

/** Sent when the encouragement's subscribe (dismiss) action is clicked. */
class SubscribeEvent(screen: Screen) : AnalyticsEvent() {
    override val name: String get() = "encouragement_subscribe_click"
    override val parameters: List<EventParameter<*>> = listOf(StringParameter("screen", screen.value))
}

/** The permission state after the encouragement, with the prompt show count so far. */
class PermissionResultEvent(screen: Screen, result: Result, showCount: Int) : AnalyticsEvent() {
    enum class Result(val value: String) { GRANTED("granted"), DENIED("denied") }

    override val name: String get() = "notification_permission_result"
    override val parameters: List<EventParameter<*>> = listOf(
        StringParameter("screen", screen.value),
        StringParameter("result", result.value),
        IntParameter("prompt_show_count", showCount),
    )
}
