package feed

import androidx.room.RoomDatabase
import database.converter.LeafletsConverter

public class GdprPreferences(
  private val __db: RoomDatabase,
) : MainFeedFilterResolver {
  public companion object {
    public fun getRequiredConverters(): List<Class<*>> = listOf(LeafletsConverter::class.java)
  }
}
