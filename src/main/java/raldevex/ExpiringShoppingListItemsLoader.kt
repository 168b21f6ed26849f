/*
 * Collects the names of unchecked shopping-list entries from four product tables with one raw
 * query. LeafletPageValidityChecker then keeps, in code, only the ends it accepts as today or
 * tomorrow.
 */
package raldevex

import alvalia.LeafletPageValidityChecker
import com.brarato.database.ShoppingListDatabase

/**
 * The names of the shopping lists' items still to buy whose leaflet or offer ends today or
 * tomorrow, in the lists' order.
 */
class ExpiringShoppingListItemsLoader(
    private val database: ShoppingListDatabase,
    private val validityChecker: LeafletPageValidityChecker,
) {
    /**
     * Each UNION branch yields a name, an end in seconds and the entry's position; the universal
     * offer's timestamp is divided by 1000 to match the other branches' seconds. COALESCE falls
     * back to the leaflet name or title when no own name is set. A null end reaches the checker as
     * null, and the cursor closes once the list is built.
     */
    fun load(): List<String> = database.query(
        "SELECT n, e FROM (" +
            "SELECT p.name AS n, p.end_date_timestamp_in_seconds AS e, le.position AS pos FROM list_entry le JOIN leaflet_image_product p ON p.list_entry_id = le.le_id WHERE le.checked = 0 " +
            "UNION ALL SELECT COALESCE(p.name, lp.leaflet_name), lp.end_date_timestamp_in_seconds, le.position FROM list_entry le JOIN leaflet_product p ON p.list_entry_id = le.le_id JOIN leaflet_page lp ON lp.lp_id = p.leaflet_page_id WHERE le.checked = 0 " +
            "UNION ALL SELECT COALESCE(p.custom_name, lp.leaflet_name), lp.end_date_timestamp_in_seconds, le.position FROM list_entry le JOIN leaflet_page_on_shopping_list p ON p.list_entry_id = le.le_id JOIN leaflet_page lp ON lp.lp_id = p.leaflet_page_id WHERE le.checked = 0 " +
            "UNION ALL SELECT COALESCE(p.custom_name, p.title), p.availability_end_date_timestamp / 1000, le.position FROM list_entry le JOIN universal_product_offer p ON p.list_entry_id = le.le_id WHERE le.checked = 0" +
            ") ORDER BY pos",
        emptyArray<Any>()
    ).use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) to (if (c.isNull(1)) null else c.getLong(1)) else null }
            .filter { (_, endInSeconds) -> validityChecker.isWithinTodayAndTomorrow(endInSeconds) }
            .map { it.first }
            .toList()
    }
}
