/*
 * Implements the empty DAO on a Room database and lists no type converters.
 */
package storage

import androidx.room.RoomDatabase

public class ShoppingListElementAddRequestDaoImpl(
  private val __db: RoomDatabase,
) : ShoppingListElementAddRequestDao {
  public companion object {
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
