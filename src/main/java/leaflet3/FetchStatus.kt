package leaflet3

import app.database.entity.LeafletPage2
import app.leaflet.page3.LeafletPageCreator
import app.leaflet.page3.LeafletPageData2
import com.brarato.database.ShoppingListDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The adders' page step: stores the page (once per leaflet and page number), makes [shoppingListId] the list
 * used last, and hands the stored page to [block].
 */
class FetchStatus(private val leafletPageCreator: LeafletPageCreator, private val database: ShoppingListDatabase) {

    suspend fun <T> withLeafletPage(data: LeafletPageData2, shoppingListId: Long, block: suspend (LeafletPage2) -> T): T {
        val page = leafletPageCreator.createPageObjectToAddAndInsertToDatabase(data)
        withContext(Dispatchers.IO) {
            database.openHelper.writableDatabase.execSQL(
                "UPDATE shopping_list SET last_user_usage_time_in_millis = ? WHERE sl_id = ?",
                arrayOf<Any>(System.currentTimeMillis(), shoppingListId)
            )
        }
        return block(page)
    }
}
