package app.leaflet.fetch

import com.brarato.brarato2.activities.display.leaflet.model.LeafletPageData
import com.brarato.brarato2.activities.display.leaflet.model.StandardProduct
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.entity.LeafletPage2
import com.brarato.database.ShoppingListDatabase
import com.brarato.database.shoppinglist.repository.internal.storeLeafletPage
import com.brarato.database.shoppinglist.repository.appendListEntry
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Puts a product marked on a leaflet page on a shopping list, at its end and still to buy; the page is stored
 * once per leaflet and page number. Returns the new list entry's id.
 */
class SaveStandardLeafletProductUseCase(
    private val database: ShoppingListDatabase,
    private val ioDispatcher: CoroutineDispatcher,
) {

    suspend fun saveProduct(product: StandardProduct, data: LeafletPageData, shoppingListId: Long): Long =
        withContext(ioDispatcher) {
            val db = database.openHelper.writableDatabase
            database.runInTransaction<Long> {
                val pageId = db.storeLeafletPage(data)
                val entryId = db.appendListEntry(shoppingListId)
                db.execSQL(
                    "INSERT INTO leaflet_product (name, list_entry_id, leaflet_page_id, top_left_x, top_left_y, " +
                        "bottom_right_x, bottom_right_y, quantity, status) VALUES (?, ?, ?, ?, ?, ?, ?, 1, 'ACTIVE')",
                    arrayOf<Any?>(
                        product.name, entryId, pageId,
                        product.area.left, product.area.top, product.area.right, product.area.bottom,
                    )
                )
                entryId
            }
        }
}

/** Stores the leaflet page once per leaflet and page number (PageInternalRepository's way); the stored page's id. */
internal fun SupportSQLiteDatabase.storeLeafletPage(data: LeafletPageData): Long = storeLeafletPage(
    LeafletPage2(
        null, data.imageUri, data.leaflet.name, data.shop.name, data.shop.id, data.leaflet.id, data.pageNumber,
        data.leaflet.startDateTimestampInSeconds, data.leaflet.endDateTimestampInSeconds, null,
    )
)
