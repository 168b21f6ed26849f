/*
 * Keeps a RoomDatabase it never reads; getRequiredConverters reports no type converters.
 */
package eltanix

import androidx.room.RoomDatabase

public class CmpFormActionPerformerProviderImpl(
  private val __db: RoomDatabase,
) : CmpFormActionPerformerProvider {
  public companion object {
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
