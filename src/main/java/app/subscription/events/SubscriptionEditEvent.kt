/*
 * Builds the subscription_edit analytics event, sending the keyword unchanged as its only string
 * parameter, named keyword.
 */
package app.subscription.events

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.StringParameter

data class SubscriptionEditEvent(private val keyword: String) : AnalyticsEvent() {
    override val name: String = "subscription_edit"
    override val parameters: List<EventParameter<*>> = listOf(
        StringParameter("keyword", keyword)
    )
}
