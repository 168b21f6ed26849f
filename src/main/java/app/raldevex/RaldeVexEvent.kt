/*
 * Base for expiring-items analytics events, attaching the item count as their single integer
 * parameter.
 */
package app.raldevex

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.IntParameter

abstract class RaldeVexEvent(count: Int) : AnalyticsEvent() {
    override val parameters: List<EventParameter<*>> = listOf(
        IntParameter("expiring_items_count", count),
    )
}
