/*
 * Builds the subscription_delete analytics event, sending the keyword and then the delete source
 * as string parameters, in that order.
 */
package app.subscription.events

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.StringParameter

data class SubscriptionDeleteEvent(private val keyword: String, private val source: DeleteSource) :
    AnalyticsEvent() {
    override val name: String = "subscription_delete"
    override val parameters: List<EventParameter<*>> = listOf(
        StringParameter("keyword", keyword),
        StringParameter("source", source.value)
    )

    /**
     * LONG_PRESS is sent as longpress, with no underscore.
     */
    enum class DeleteSource(val value: String) {
        LONG_PRESS("longpress"),
        SWIPE("swipe")
    }
}
