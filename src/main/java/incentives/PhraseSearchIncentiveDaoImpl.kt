/*
 * Implements the DAO over the Room database it is given, and declares no type converters.
 */
package incentives

import androidx.room.RoomDatabase

public class PhraseSearchIncentiveDaoImpl(
  private val __db: RoomDatabase,
) : PhraseSearchIncentiveDao {
  public companion object {
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
