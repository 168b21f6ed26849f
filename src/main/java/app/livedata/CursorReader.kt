package app.livedata

import android.database.Cursor

/**
 * Reads a row's columns by name.
 */
object CursorReader {
    fun getLong(cursor: Cursor, column: String): Long = cursor.getLong(cursor.getColumnIndexOrThrow(column))

    fun getInt(cursor: Cursor, column: String): Int = cursor.getInt(cursor.getColumnIndexOrThrow(column))

    fun getLongOrNull(cursor: Cursor, column: String): Long? =
        cursor.getColumnIndexOrThrow(column).let { if (cursor.isNull(it)) null else cursor.getLong(it) }
}

fun Cursor.readLong(column: String): Long = CursorReader.getLong(this, column)
