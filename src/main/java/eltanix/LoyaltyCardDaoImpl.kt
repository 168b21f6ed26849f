package eltanix

import androidx.room.RoomDatabase

public class LoyaltyCardDaoImpl(
  private val __db: RoomDatabase,
) : LoyaltyCardDao {
  public companion object {
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
