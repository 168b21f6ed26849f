/*
 * Builds the subscription_mute analytics event, sending the keyword unchanged as its only string
 * parameter, named keyword.
 */
package app.subscription.events

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.StringParameter

data class SubscriptionMuteEvent(private val keyword: String) : AnalyticsEvent() {
    override val name: String = "subscription_mute"
    override val parameters: List<EventParameter<*>> = listOf(
        StringParameter("keyword", keyword)
    )
}
