/*
 * Version 2 to 3 adds a table of add requests, each with a required `requestJson` text and an
 * optional list id that has no foreign key.
 */
package database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ShoppingListElementAddRequestMigration2To3 : Migration(2, 3){
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `shopping_list_element_add_request` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `requestJson` TEXT NOT NULL, `shoppingListId` INTEGER)")
    }
}
