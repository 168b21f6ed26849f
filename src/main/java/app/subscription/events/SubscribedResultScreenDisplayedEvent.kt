/*
 * Builds the subscribed_result_screen_displayed analytics event, with one string parameter named
 * source that holds the chosen entry's value.
 */
package app.subscription.events

import analytics.AnalyticsEvent
import analytics.StringParameter

data class SubscribedResultScreenDisplayedEvent(
    private val source: SubscribedResultSource,
) : AnalyticsEvent() {
    override val name = "subscribed_result_screen_displayed"
    override val parameters = listOf(
        StringParameter("source", source.value),
    )

    /**
     * Analytics receives these value strings, not the entry names.
     */
    enum class SubscribedResultSource(val value: String) {
        SUBSCRIBED("subscribed"),
        PUSH("push"),
        DEEPLINK("deeplink"),
    }

    companion object
}
