package usecase

import android.content.Context
import androidx.room.CoroutinesRoom
import com.brarato.database.ShoppingListDatabase
import com.brarato.database.shoppinglist.repository.internal.CountUpdaterWrapper
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import promo.ThemedItem
import resources.R

/**
 * The user's shopping lists, the last used (the default list) first, each with its number of
 * entries as CountUpdaterWrapper last counted them; a new value on every change to the lists or
 * the counts. Nothing is given while the user has no list, as there is no default list to show.
 */
class ObservableListsUseCase(
    private val context: Context,
    private val database: ShoppingListDatabase,
    private val countUpdaterWrapper: CountUpdaterWrapper,
) {

    /** [withDefaultList] false leaves the default list out. */
    fun observe(withDefaultList: Boolean): Flow<List<ThemedItem>> {
        val lists = CoroutinesRoom.createFlow(database, false, arrayOf("shopping_list"), Callable { readLists() })
        return combine(lists.filter { it.isNotEmpty() }, countUpdaterWrapper.counts) { rows, counts ->
            rows.drop(if (withDefaultList) 0 else 1).map { row ->
                val count = counts[row.id] ?: 0
                val text = context.resources.getQuantityString(R.plurals.main_item_count, count, count)
                ThemedItem(row.id, row.name, row.listType, ThemedItem.ItemsSummary(count, text))
            }
        }
    }

    private fun readLists(): List<ListRow> = database.query(
        "SELECT sl_id, name, list_type FROM shopping_list ORDER BY last_user_usage_time_in_millis DESC, sl_id", null
    ).use { cursor ->
        generateSequence { if (cursor.moveToNext()) ListRow(cursor.getLong(0), cursor.getString(1), cursor.getInt(2)) else null }
            .toList()
    }

    private class ListRow(val id: Long, val name: String, val listType: Int)
}
