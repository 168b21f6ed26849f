/*
 * Copies every row of SHOPPING_LIST_4 from an older SQLite database into the new database and
 * returns the ids it copied. Rows are read into ShoppingListData, converted to ShoppingList2 by
 * ShoppingListCreator, and written in one insertAll call. The delete runs first, and only when the
 * source has rows.
 */
package shoppinglist

import android.database.sqlite.SQLiteDatabase
import app.database.CursorListReader
import com.brarato.database.ShoppingListDatabase

internal class ShoppingListMigrator(
    private val cursorToModelConverter: CursorListReader,
    private val shoppingListCreator: ShoppingListCreator
) {

    fun copyShoppingLists(sourceDatabase: SQLiteDatabase, destinationDatabase: ShoppingListDatabase): Set<Long> {
        val shoppingListRecords = cursorToModelConverter.queryAll(sourceDatabase, "SHOPPING_LIST_4") {
            ShoppingListData(it)
        }
        // An old install's lists take the place of the new file's empty default list (whose id they may hold).
        if (shoppingListRecords.isNotEmpty()) destinationDatabase.openHelper.writableDatabase
            .execSQL("DELETE FROM shopping_list WHERE sl_id NOT IN (SELECT shopping_list_id FROM list_entry)")
        destinationDatabase.shoppingListDao().insertAll(shoppingListRecords.map { shoppingListCreator.create(it) })
        // Returns the source row ids as a set. If the source is empty, the result is an empty set
        // and the destination is left untouched.
        return shoppingListRecords.mapTo(HashSet()) { it.id }
    }
}
