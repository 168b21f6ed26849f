/*
 * Builds a new anonymous analytics event from a stored entry and the checked flag on each call.
 */
package ki

import Ti.DataStorage
import analytics.AnalyticsEvent
import analytics.BooleanParameter
import analytics.LongParameter
import analytics.StringParameter
import eventtypes.NamedEvent

/** The event of a product checked or unchecked on a saved leaflet page. */
class ExpiringShoppingListItemsConfigJsonParser {
    fun parse(entry: DataStorage, checked: Boolean): NamedEvent = object : AnalyticsEvent() {
        override val name = "shopping_list_item_checked"
        // The parameters are read from the entry once, when the event is created.
        override val parameters: List<analytics.EventParameter<*>> = listOf(
            LongParameter("shoppingListId", entry.shoppingListId),
            StringParameter("name", entry.name ?: ""),
            BooleanParameter("checked", checked),
        )
    }
}
