/*
 * Builds the subscription_delete_all analytics event with the keyword as its only parameter;
 * events with equal keywords compare equal.
 */
package app.subscription.events

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.StringParameter

data class SubscriptionDeleteAllEvent(private val keyword: String) : AnalyticsEvent() {
    override val name: String = "subscription_delete_all"
    override val parameters: List<EventParameter<*>> = listOf(
        StringParameter("keyword", keyword)
    )
}
