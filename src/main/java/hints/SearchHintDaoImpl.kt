/*
 * Implements SearchHintDao over a RoomDatabase, with no queries and no type converters.
 */
package hints

import androidx.room.RoomDatabase

public class SearchHintDaoImpl(
  private val __db: RoomDatabase,
) : SearchHintDao {
  public companion object {
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
