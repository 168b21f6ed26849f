/*
 * Builds the subscription_set analytics event with two string parameters, source and then keyword,
 * both set when the event is constructed.
 */
package app.subscription.events

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.StringParameter

data class SubscriptionSetEvent(private val source: SetSource, private val keyword: String) : AnalyticsEvent() {
    override val name: String = "subscription_set"
    override val parameters: List<EventParameter<*>> = listOf(
        StringParameter("source", source.value),
        StringParameter("keyword", keyword)
    )

    /**
     * Uses the same value strings as SubscriptionClickEvent.ClickSource but is a separate type.
     */
    enum class SetSource(val value: String) {
        SEARCH("search"),
        SUBSCRIBED("subscribed"),
        PRODUCT_OFFER_CARD("product_offer_card"),
    }
}
