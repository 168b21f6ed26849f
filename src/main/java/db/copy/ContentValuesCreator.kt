/*
 * Turns a value of type T into ContentValues; TableCopier applies it per cursor row.
 */
package db.copy

import android.content.ContentValues

interface ContentValuesCreator<T> {

    fun toContentValues(value: T): ContentValues
}
