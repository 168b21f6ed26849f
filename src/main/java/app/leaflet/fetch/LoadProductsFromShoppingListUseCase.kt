/*
 * Reads the pins of one leaflet page from the shopping-list database on the IO dispatcher,
 * matching rows to the page through leaflet_page by leaflet id and page number. The two-argument
 * loadProducts reads across every list, pairing each pin with a product or offer. The
 * three-argument one keeps to one list and adds each entry's checked state. Both return a Result:
 * cancellation is rethrown and any other exception becomes a failure. area and pin turn four
 * cursor columns into a rectangle and then into a pin.
 */
package app.leaflet.fetch

import Ti.CartItem
import Ti.DataStorage
import Ti.ShoppingListItem
import android.database.Cursor
import android.graphics.RectF
import cart.PinsData
import com.brarato.brarato.data.database.model.Rectangle
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import com.brarato.brarato2.views.pins.PinInfo
import com.brarato.database.ShoppingListDatabase
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import savedproducts.ShoppingListOffer
import savedproducts.ShoppingListProduct
import wd.FetchStatus

/** The pins of what the shopping lists hold from one leaflet page: its marked products and its offers. */
class LoadProductsFromShoppingListUseCase(
    private val database: ShoppingListDatabase,
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Products keep one item per pin, while offers are grouped, so offers whose pins compare equal
     * share one list.
     */
    suspend fun loadProducts(leafletId: Long, pageNumber: Long): Result<PinsData> = withContext(ioDispatcher) {
        try {
            // The same two bind arguments serve both queries, in placeholder order: leaflet id,
            // then page number.
            val args = arrayOf<Any>(leafletId, pageNumber)
            val products = database.query(
                "SELECT p.list_entry_id, p.name, p.top_left_x, p.top_left_y, p.bottom_right_x, p.bottom_right_y " +
                    "FROM leaflet_product p JOIN leaflet_page lp ON lp.lp_id = p.leaflet_page_id " +
                    "WHERE lp.leaflet_id = ? AND lp.page_number = ?",
                args
            ).use { c ->
                generateSequence {
                    // generateSequence ends at the first null, so returning null once the cursor
                    // passes its last row ends the list; use closes the cursor, even on an
                    // exception.
                    if (c.moveToNext()) {
                        // Columns 2 to 5 hold the rectangle, column 1 the name (null stays null)
                        // and column 0 the list entry id.
                        pin(area(c, 2)) to ShoppingListProduct(if (c.isNull(1)) null else c.getString(1), c.getLong(0))
                    } else null
                }.toList()
            }
            // Offers are read from a separate table with the same page join; an empty page gives
            // an empty map.
            val offers = database.query(
                "SELECT o.list_entry_id, o.offer_uuid, o.image_url, o.price, o.availability_start_date_timestamp, " +
                    "o.availability_end_date_timestamp, o.top_left_x, o.top_left_y, o.bottom_right_x, o.bottom_right_y, " +
                    "o.title, o.superscription, o.brand_name, o.brand_image_url " +
                    "FROM universal_product_offer o JOIN leaflet_page lp ON lp.lp_id = o.leaflet_page_id " +
                    "WHERE lp.leaflet_id = ? AND lp.page_number = ?",
                args
            ).use { c ->
                generateSequence {
                    if (c.moveToNext()) {
                        // Columns 6 to 9 hold the offer's rectangle; the same rectangle becomes
                        // both the offer's area and its pin.
                        val area = area(c, 6)
                        // The page index is narrowed from Long to Int. The two dates are read as
                        // millisecond timestamps. Price and superscription may be null.
                        val offer = UniversalProductOffer(
                            uuid = c.getString(1),
                            productId = "",
                            leafletId = leafletId,
                            pageIndex = pageNumber.toInt(),
                            area = area,
                            imageUrl = c.getString(2),
                            price = if (c.isNull(3)) null else c.getLong(3),
                            startDate = Date(c.getLong(4)),
                            endDate = Date(c.getLong(5)),
                            name = c.getString(10),
                            description = if (c.isNull(11)) null else c.getString(11),
                            brandName = c.getString(12),
                            brandImageUrl = c.getString(13),
                        )
                        pin(area) to ShoppingListOffer(offer, c.getLong(0))
                    } else null
                }.toList()
            }.groupBy({ it.first }, { it.second })
            // The pin list has product pins in row order, then offer pins in group order; toMap
            // keeps the last product when two rows have equal pins.
            Result.success(PinsData(products.map { it.first } + offers.keys, products.toMap(), offers))
        } catch (e: CancellationException) {
            // Rethrown so the coroutine still cancels; otherwise the Exception branch below would
            // turn it into a failure result.
            throw e
        } catch (e: Exception) {
            // Any query or column-read error, for example a missing table, comes back as a failure
            // instead of a throw.
            Result.failure(e)
        }
    }

    /** What one shopping list holds from the page (a saved page shown from the device): its marked products and offers, checked or not. */
    suspend fun loadProducts(leafletId: Long, pageNumber: Long, shoppingListId: Long): Result<FetchStatus> = withContext(ioDispatcher) {
        try {
            // Keyed by pin, so a later row whose pin compares equal replaces the earlier one.
            val products = mutableMapOf<PinInfo, ShoppingListItem>()
            val offers = mutableMapOf<PinInfo, CartItem>()
            // Each pair names a table and the SQL expression for the item's name; offers use
            // custom_name when it is set and fall back to title. The table name is written into
            // the SQL text, taken only from this fixed list.
            listOf("leaflet_product" to "p.name", "universal_product_offer" to "COALESCE(p.custom_name, p.title)").forEach { (table, name) ->
                database.query(
                    "SELECT le.le_id, le.checked, p.id, $name, p.top_left_x, p.top_left_y, p.bottom_right_x, p.bottom_right_y " +
                        "FROM $table p JOIN list_entry le ON le.le_id = p.list_entry_id JOIN leaflet_page lp ON lp.lp_id = p.leaflet_page_id " +
                        "WHERE lp.leaflet_id = ? AND lp.page_number = ? AND le.shopping_list_id = ?",
                    arrayOf<Any>(leafletId, pageNumber, shoppingListId)
                ).use { c ->
                    while (c.moveToNext()) {
                        // Columns 4 to 7 hold the rectangle in this query, after the entry id,
                        // checked flag, row id and name.
                        val pin = pin(area(c, 4))
                        // Built from the list id, the name (null kept), the source table's name
                        // and the row id from column 2.
                        val entry = DataStorage(shoppingListId, if (c.isNull(3)) null else c.getString(3), table, c.getLong(2))
                        // checked is stored as an integer: 1 reads as true, any other value as
                        // false.
                        if (table == "leaflet_product") products[pin] = ShoppingListItem(c.getLong(0), entry, pin, c.getInt(1) == 1)
                        else offers[pin] = CartItem(c.getLong(0), entry, pin, c.getInt(1) == 1)
                    }
                }
            }
            // Joining the two key sets gives products first, then offers; a pin found in both maps
            // appears once.
            Result.success(FetchStatus((products.keys + offers.keys).toList(), products, offers))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Reads four float columns from index from onward, in the SELECT order: top-left x, top-left
     * y, bottom-right x, bottom-right y. For example, from = 6 reads columns 6 to 9.
     */
    private fun area(c: Cursor, from: Int) = Rectangle(c.getFloat(from), c.getFloat(from + 1), c.getFloat(from + 2), c.getFloat(from + 3))

    /**
     * The rectangle's edges are copied into an Android RectF, which becomes the pin's bounds.
     */
    private fun pin(area: Rectangle) = PinInfo(RectF(area.left, area.top, area.right, area.bottom))
}
