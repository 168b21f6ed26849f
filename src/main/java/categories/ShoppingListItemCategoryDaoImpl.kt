/*
 * Room implementation of a DAO that has no queries, so it needs no type converters.
 */
package categories

import androidx.room.RoomDatabase

public class ShoppingListItemCategoryDaoImpl(
  private val __db: RoomDatabase,
) : ShoppingListItemCategoryDao {
  public companion object {
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
