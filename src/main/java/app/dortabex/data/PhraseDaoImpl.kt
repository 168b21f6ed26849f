package app.dortabex.data

import androidx.room.RoomDatabase

public class PhraseDaoImpl(
  private val __db: RoomDatabase,
) : PhraseDao {
  public companion object {
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
