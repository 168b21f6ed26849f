package analyticsevents

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.ShoppingListOpenSource
import analytics.StringParameter

/** Sent when a shopping list is opened from the main screen, with where from. */
class ShoppingListOpenedEvent(source: ShoppingListOpenSource) : AnalyticsEvent() {
    override val name: String get() = "shopping_list_opened"

    override val parameters: List<EventParameter<*>> = listOf(StringParameter("source", source.value))
}
