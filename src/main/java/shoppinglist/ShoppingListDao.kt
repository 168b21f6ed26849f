/*
 * Room DAO for the shopping_list table: bulk inserts of ShoppingList2 rows and a row count.
 */
package shoppinglist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import entity.ShoppingList2

@Dao
interface ShoppingListDao {
    @Insert
    fun insertAll(shoppingLists: List<ShoppingList2>)

    @Query("SELECT COUNT(*) FROM shopping_list")
    fun count(): Int
}
