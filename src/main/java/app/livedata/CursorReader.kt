/*
 * Reads values from the cursor's current row by column name. Every reader except readLongOrDefault
 * finds the column with getColumnIndexOrThrow, so a missing column throws
 * IllegalArgumentException. Only the OrNull readers check isNull before reading. The Cursor
 * extensions mostly pass through to CursorReader, so both calling styles share one lookup path.
 * The caller must move the cursor to a row first.
 */
package app.livedata

import android.database.Cursor

/**
 * Reads a row's columns by name.
 */
object CursorReader {
    fun getLong(cursor: Cursor, column: String): Long = cursor.getLong(cursor.getColumnIndexOrThrow(column))

    fun getInt(cursor: Cursor, column: String): Int = cursor.getInt(cursor.getColumnIndexOrThrow(column))

    /**
     * Checks isNull on the found index, so a NULL cell gives null instead of a long.
     */
    fun getLongOrNull(cursor: Cursor, column: String): Long? =
        cursor.getColumnIndexOrThrow(column).let { if (cursor.isNull(it)) null else cursor.getLong(it) }

    fun getString(cursor: Cursor, column: String): String = cursor.getString(cursor.getColumnIndexOrThrow(column))

    fun getNullableString(cursor: Cursor, column: String): String? =
        cursor.getColumnIndexOrThrow(column).let { if (cursor.isNull(it)) null else cursor.getString(it) }

    fun getFloat(cursor: Cursor, column: String): Float = cursor.getFloat(cursor.getColumnIndexOrThrow(column))
}

fun Cursor.readLong(column: String): Long = CursorReader.getLong(this, column)

fun Cursor.readInt(column: String): Int = CursorReader.getInt(this, column)

/**
 * Does its own lookup and null check instead of going through CursorReader, unlike the other
 * extensions.
 */
fun Cursor.readIntOrNull(column: String): Int? =
    getColumnIndexOrThrow(column).let { if (isNull(it)) null else getInt(it) }

fun Cursor.readLongOrNull(column: String): Long? = CursorReader.getLongOrNull(this, column)

/**
 * The default where the row has no such column (older tables) or holds NULL in it.
 */
fun Cursor.readLongOrDefault(column: String, default: Long): Long =
    getColumnIndex(column).let { if (it < 0 || isNull(it)) default else getLong(it) }

fun Cursor.readFloat(column: String): Float = CursorReader.getFloat(this, column)

fun Cursor.readString(column: String): String = CursorReader.getString(this, column)

fun Cursor.readStringOrNull(column: String): String? = CursorReader.getNullableString(this, column)
