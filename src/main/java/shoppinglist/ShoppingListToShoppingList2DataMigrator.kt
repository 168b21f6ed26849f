package shoppinglist

import android.content.ContentValues
import android.database.Cursor
import app.livedata.readLong
import db.copy.ContentValuesCreator
import db.copy.TableCopier

/**
 * Copies every SHOPPING_LIST row into SHOPPING_LIST_2; a copied list has no sync id yet.
 */
class ShoppingListToShoppingList2DataMigrator : TableCopier(
    "SHOPPING_LIST",
    "SHOPPING_LIST_2",
    object : ContentValuesCreator<Cursor> {
        override fun toContentValues(value: Cursor): ContentValues = ContentValues().apply {
            put("_id", value.readLong("_id"))
            put("NAME", value.getString(value.getColumnIndexOrThrow("NAME")))
            put("SYNC_ID", null as String?)
        }
    }
)
