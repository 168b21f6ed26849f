package app.leaflet.fetch

import com.brarato.brarato2.activities.display.leaflet.model.LeafletPageData
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import com.brarato.database.ShoppingListDatabase
import com.brarato.database.shoppinglist.repository.appendListEntry
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Puts an offer of a leaflet page on a shopping list, at its end and still to buy, with no category; the page
 * is stored once per leaflet and page number and the offer's shop is the page's. Returns the new list entry's id.
 */
class SaveUniversalProductOfferUseCase(
    private val database: ShoppingListDatabase,
    private val ioDispatcher: CoroutineDispatcher,
) {

    suspend fun saveOffer(offer: UniversalProductOffer, data: LeafletPageData, shoppingListId: Long): Long =
        withContext(ioDispatcher) {
            val db = database.openHelper.writableDatabase
            database.runInTransaction<Long> {
                val pageId = db.storeLeafletPage(data)
                val entryId = db.appendListEntry(shoppingListId)
                db.execSQL(
                    "INSERT INTO universal_product_offer (list_entry_id, quantity, category_id, status, offer_uuid, title, " +
                        "superscription, image_url, brand_id, brand_name, brand_image_url, price, " +
                        "availability_start_date_timestamp, availability_end_date_timestamp, leaflet_page_id, " +
                        "top_left_x, top_left_y, bottom_right_x, bottom_right_y) " +
                        "VALUES (?, 1, ?, 'ACTIVE', ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    arrayOf<Any?>(
                        entryId, NO_CATEGORY, offer.uuid, offer.name, offer.description, offer.imageUrl,
                        data.shop.id, offer.brandName, offer.brandImageUrl, offer.price,
                        offer.startDate.time, offer.endDate.time, pageId,
                        offer.area.left, offer.area.top, offer.area.right, offer.area.bottom,
                    )
                )
                entryId
            }
        }

    private companion object {
        /** The list screen's id for "no category" (ShoppingListPresenter). */
        const val NO_CATEGORY = -1L
    }
}
