package dao

import androidx.room.RoomDatabase

public class ChallengeDaoImpl(
  private val __db: RoomDatabase,
) : ChallengeDao {
  public companion object {
    public fun getRequiredConverters(): List<Class<*>> = listOf(converters.ChallengeProgressQueueConverter::class.java)
  }
}
