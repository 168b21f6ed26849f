/*
 * Builds the subscribed_screen_displayed analytics event, sending the screen's entry point as a
 * single string parameter named source, set when the event is constructed.
 */
package app.subscription.events

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.StringParameter

data class SubscribedScreenDisplayedEvent(
    private val source: ScreenSource,
) : AnalyticsEvent() {
    override val name = "subscribed_screen_displayed"
    override val parameters: List<EventParameter<*>> = listOf(
        StringParameter("source", source.value),
    )

    /**
     * Analytics receives the value strings, not the entry names.
     */
    enum class ScreenSource(val value: String) {
        SEARCH("search"),
        MAIN_SCREEN("main_screen"),
        MENU("menu"),
        SHOPLIST("shoplist"),
        DEEPLINK("deeplink"),
        PUSH("push")
    }

    companion object
}
