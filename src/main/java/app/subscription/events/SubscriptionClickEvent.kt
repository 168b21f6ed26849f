/*
 * Builds the subscription_click analytics event from a click origin, a keyword and a count,
 * turning them into three parameters in fixed order: source, keyword, favourites_brands_count.
 */
package app.subscription.events

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.IntParameter
import analytics.StringParameter

data class SubscriptionClickEvent(
    private val source: ClickSource,
    private val keyword: String,
    private val favouritesBrandsCount: Int
) : AnalyticsEvent() {
    override val name: String = "subscription_click"
    /**
     * The keyword is passed through unchanged, and the count is sent as an integer parameter.
     */
    override val parameters: List<EventParameter<*>> = listOf(
        StringParameter("source", source.value),
        StringParameter("keyword", keyword),
        IntParameter("favourites_brands_count", favouritesBrandsCount)
    )

    enum class ClickSource(val value: String) {
        SEARCH("search"),
        SUBSCRIBED("subscribed"),
        PRODUCT_OFFER_CARD("product_offer_card")
    }
}
