package shoppinglist

import androidx.room.Dao
import androidx.room.Insert
import entity.ShoppingList2

@Dao
interface ShoppingListDao {
    @Insert
    fun insertAll(shoppingLists: List<ShoppingList2>)
}
