/*
 * Version 1 to 2 builds the shopping-list schema: `shopping_list` owns `list_entry` rows, and each
 * entry is described by rows in seven tables that reference it through `list_entry_id`. Tables
 * tied to leaflets also reference `leaflet_page`, and a page cannot be deleted while any of them
 * points at it. Child tables are created before their parents, which SQLite accepts because
 * references are checked only when rows are written. Last, the existing
 * `shopping_list_action_to_sync` is rebuilt with the same columns and rows under the new
 * definition.
 */
package database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ProductTablesMigration1To2 : Migration(1,2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // `simple_product` references `list_entry` before that table exists. Deleting an entry, or
        // its shopping list through the `list_entry` cascade, removes the product row when foreign
        // keys are enforced.
        db.execSQL("CREATE TABLE IF NOT EXISTS `simple_product` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`name` TEXT NOT NULL, `list_entry_id` INTEGER NOT NULL, " +
                "`quantity` REAL NOT NULL, " +
                "`price` INTEGER, `category_id` INTEGER, `status` TEXT NOT NULL, " +
                "FOREIGN KEY(`list_entry_id`) REFERENCES `list_entry`(`le_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        // This unique index lets a list entry carry at most one simple product row. Each product
        // table below has the same rule, so an entry has at most one row per table.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_simple_product_list_entry_id` ON `simple_product` (`list_entry_id`)")
        // Same shape as `simple_product`, plus a required image url and file name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `image_product` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`file_name` TEXT NOT NULL, " +
                "`image_url` TEXT NOT NULL, " +
                "`list_entry_id` INTEGER NOT NULL, " +
                "`price` INTEGER, " +
                "`quantity` REAL NOT NULL, " +
                "`category_id` INTEGER, " +
                "`status` TEXT NOT NULL, " +
                "FOREIGN KEY(`list_entry_id`) REFERENCES `list_entry`(`le_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_image_product_list_entry_id` ON `image_product` (`list_entry_id`)")
        // Adds brand fields, an optional `sub_text`, a required end date in seconds and a required
        // `show_end_date` to the image product columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `extended_image_product` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`sub_text` TEXT, " +
                "`file_name` TEXT NOT NULL, " +
                "`image_url` TEXT NOT NULL, " +
                "`quantity` REAL NOT NULL, " +
                "`price` INTEGER, " +
                "`category_id` INTEGER, " +
                "`status` TEXT NOT NULL, " +
                "`brand_id` INTEGER, " +
                "`brand_name` TEXT, " +
                "`end_date_timestamp_in_seconds` INTEGER NOT NULL, " +
                "`show_end_date` INTEGER NOT NULL, " +
                "`list_entry_id` INTEGER NOT NULL, " +
                "FOREIGN KEY(`list_entry_id`) REFERENCES `list_entry`(`le_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            )
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_extended_image_product_list_entry_id` ON `extended_image_product` (`list_entry_id`)")
        // These rows copy the leaflet name, page number, shop and leaflet id into themselves
        // instead of referencing `leaflet_page`, so the RESTRICT rule on pages does not apply to
        // them. Start and end timestamps may be NULL.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `leaflet_image_product` (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`image_url` TEXT NOT NULL, " +
                    "`file_name` TEXT NOT NULL, " +
                    "`leaflet_name` TEXT NOT NULL, " +
                    "`page_number` INTEGER NOT NULL, " +
                    "`shop_name` TEXT NOT NULL, " +
                    "`shop_id` INTEGER NOT NULL, " +
                    "`leaflet_id` INTEGER NOT NULL, " +
                    "`start_date_timestamp_in_seconds` INTEGER, " +
                    "`end_date_timestamp_in_seconds` INTEGER, " +
                    "`list_entry_id` INTEGER NOT NULL, " +
                    "`price` INTEGER, " +
                    "`quantity` REAL NOT NULL, " +
                    "`category_id` INTEGER, " +
                    "`status` TEXT NOT NULL, " +
                    "FOREIGN KEY(`list_entry_id`) REFERENCES `list_entry`(`le_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_leaflet_image_product_list_entry_id` " +
                    "ON `leaflet_image_product` (`list_entry_id`)"
        )

        // Each row points at a page and stores a rectangle as REAL top-left and bottom-right
        // corners. With ON DELETE RESTRICT, the page cannot be deleted while this row references
        // it, while the entry side cascades as in the tables above.
        db.execSQL("CREATE TABLE IF NOT EXISTS `leaflet_product` (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`name` TEXT, " +
                    "`list_entry_id` INTEGER NOT NULL, " +
                    "`leaflet_page_id` INTEGER NOT NULL, " +
                    "`top_left_x` REAL NOT NULL, " +
                    "`top_left_y` REAL NOT NULL, " +
                    "`bottom_right_x` REAL NOT NULL, " +
                    "`bottom_right_y` REAL NOT NULL, " +
                    "`price` INTEGER, `quantity` REAL NOT NULL, " +
                    "`category_id` INTEGER, " +
                    "`status` TEXT NOT NULL, " +
                    "`redirect_type` INTEGER, " +
                    "`redirect_deeplink` TEXT, " +
                    "`redirect_name` TEXT, " +
                    "FOREIGN KEY(`leaflet_page_id`) REFERENCES `leaflet_page`(`lp_id`) ON UPDATE NO ACTION ON DELETE RESTRICT , " +
                    "FOREIGN KEY(`list_entry_id`) REFERENCES `list_entry`(`le_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_leaflet_product_list_entry_id` " +
                    "ON `leaflet_product` (`list_entry_id`)"
        )
        // This index is not unique, so many products may mark regions on one page. It also lets
        // SQLite find referencing rows when a page is deleted.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_leaflet_product_leaflet_page_id` ON `leaflet_product` (`leaflet_page_id`)")
        // Unlike the other product tables, `category_id`, brand id, brand name and brand image are
        // required here. The availability window is two required timestamps, and the page
        // reference and rectangle follow `leaflet_product`.
        db.execSQL("CREATE TABLE IF NOT EXISTS `universal_product_offer` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`list_entry_id` INTEGER NOT NULL, " +
                "`quantity` REAL NOT NULL, " +
                "`custom_name` TEXT, " +
                "`category_id` INTEGER NOT NULL, " +
                "`status` TEXT NOT NULL, " +
                "`redirect_type` INTEGER, " +
                "`redirect_deeplink` TEXT, " +
                "`redirect_name` TEXT, " +
                "`offer_uuid` TEXT NOT NULL, " +
                "`title` TEXT NOT NULL, " +
                "`superscription` TEXT, " +
                "`image_url` TEXT NOT NULL, " +
                "`brand_id` INTEGER NOT NULL, " +
                "`brand_name` TEXT NOT NULL, " +
                "`brand_image_url` TEXT NOT NULL, " +
                "`price` INTEGER, " +
                "`availability_start_date_timestamp` INTEGER NOT NULL, " +
                "`availability_end_date_timestamp` INTEGER NOT NULL, " +
                "`leaflet_page_id` INTEGER NOT NULL, " +
                "`top_left_x` REAL NOT NULL, " +
                "`top_left_y` REAL NOT NULL, " +
                "`bottom_right_x` REAL NOT NULL, " +
                "`bottom_right_y` REAL NOT NULL, " +
                "FOREIGN KEY(`leaflet_page_id`) REFERENCES `leaflet_page`(`lp_id`) ON UPDATE NO ACTION ON DELETE RESTRICT , " +
                "FOREIGN KEY(`list_entry_id`) REFERENCES `list_entry`(`le_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS " +
                        "`index_universal_product_offer_list_entry_id` ON `universal_product_offer` (`list_entry_id`)")
        // Not unique, for the same reason as the page index on `leaflet_product`.
        db.execSQL("CREATE INDEX IF NOT EXISTS " +
                        "`index_universal_product_offer_leaflet_page_id` ON `universal_product_offer` (`leaflet_page_id`)")
        // `lp_id` is the local key that the product tables reference, and it is separate from
        // `leaflet_id`. Shop id, dates and link are optional.
        db.execSQL("CREATE TABLE IF NOT EXISTS `leaflet_page` (" +
                    "`lp_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`file_name` TEXT NOT NULL, " +
                    "`leaflet_name` TEXT NOT NULL, " +
                    "`shop_name` TEXT NOT NULL, " +
                    "`shop_id` INTEGER, " +
                    "`leaflet_id` INTEGER NOT NULL, " +
                    "`page_number` INTEGER NOT NULL, " +
                    "`start_date_timestamp_in_seconds` INTEGER, " +
                    "`end_date_timestamp_in_seconds` INTEGER, " +
                    "`link` TEXT)"
        )
        // One row per page of a leaflet: leaflet 12 page 3 can be stored once, while page 4 of
        // leaflet 12 or page 3 of leaflet 13 are new rows.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_leaflet_page_leaflet_id_page_number` ON `leaflet_page` (`leaflet_id`, `page_number`)")
        // A whole leaflet page placed on a list, with the same page and entry rules as
        // `leaflet_product` but no rectangle.
        db.execSQL("CREATE TABLE IF NOT EXISTS `leaflet_page_on_shopping_list` (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`leaflet_page_id` INTEGER NOT NULL, " +
                    "`list_entry_id` INTEGER NOT NULL, " +
                    "`custom_name` TEXT, " +
                    "`price` INTEGER, " +
                    "`quantity` REAL NOT NULL, " +
                    "`category_id` INTEGER, " +
                    "`status` TEXT NOT NULL, " +
                    "`redirect_type` INTEGER, " +
                    "`redirect_deeplink` TEXT, " +
                    "`redirect_name` TEXT, " +
                    "FOREIGN KEY(`leaflet_page_id`) REFERENCES `leaflet_page`(`lp_id`) ON UPDATE NO ACTION ON DELETE RESTRICT , " +
                    "FOREIGN KEY(`list_entry_id`) REFERENCES `list_entry`(`le_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        // The index on `list_entry_id` alone already limits each entry to one row here. This
        // composite index, led by the page column, also serves lookups by page.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_leaflet_page_on_shopping_list_leaflet_page_id_list_entry_id` " +
                    "ON `leaflet_page_on_shopping_list` (`leaflet_page_id`, `list_entry_id`)"
        )
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS " +
                    "`index_leaflet_page_on_shopping_list_list_entry_id` ON `leaflet_page_on_shopping_list` (`list_entry_id`)"
        )
        // Entries belong to a shopping list and are deleted with it. `position` and `checked` are
        // required, and `sync_id` is optional.
        db.execSQL("CREATE TABLE IF NOT EXISTS `list_entry` (" +
                    "`le_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`position` INTEGER NOT NULL, " +
                    "`checked` INTEGER NOT NULL, " +
                    "`shopping_list_id` INTEGER NOT NULL, " +
                    "`sync_id` TEXT, " +
                    "FOREIGN KEY(`shopping_list_id`) REFERENCES `shopping_list`(`sl_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        // SQLite treats NULLs as distinct in a unique index, so any number of unsynced entries may
        // have NULL, but two entries with the same non-null sync id conflict.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_list_entry_sync_id` ON `list_entry` (`sync_id`)")
        // Not unique, since a list has many entries. It serves lookups by list and the cascade
        // from `shopping_list`.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_list_entry_shopping_list_id` ON `list_entry` (`shopping_list_id`)")
        // This is the root table and has no foreign keys. Sync id, both version hashes and the
        // idempotency key are optional, and the remaining columns are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shopping_list` (" +
                    "`sl_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`list_type` INTEGER NOT NULL, " +
                    "`sync_id` TEXT, " +
                    "`sync_version_hash` TEXT, " +
                    "`subscribers_version_hash` TEXT, " +
                    "`my_own` INTEGER NOT NULL, " +
                    "`last_user_usage_time_in_millis` INTEGER NOT NULL, " +
                    "`cleared_list_by_sync` INTEGER NOT NULL, " +
                    "`sort_type` INTEGER NOT NULL, " +
                    "`idempotency_key` TEXT, " +
                    "`last_save_time_in_millis` INTEGER NOT NULL)"
        )
        // Same NULL rule as the `list_entry` sync id: unsynced lists may share NULL, while synced
        // ids stay distinct.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_shopping_list_sync_id` ON `shopping_list` (`sync_id`)")
         // First rebuild step: create the replacement table under a temporary name with the wanted
         // definition.
         db.execSQL("CREATE TABLE IF NOT EXISTS `_new_shopping_list_action_to_sync` (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`product_sync_id` TEXT, " +
                    "`product_local_id` INTEGER NOT NULL, " +
                    "`shopping_list_id` INTEGER NOT NULL, " +
                    "`product_type` INTEGER NOT NULL, " +
                    "`operation_type` INTEGER NOT NULL, " +
                    "`product_state_properties` TEXT)"
        )
        // The explicit column list copies every row with its `id`, so the old table must have all
        // seven of these columns or the statement fails.
        db.execSQL(
            "INSERT INTO `_new_shopping_list_action_to_sync` (`id`,`product_sync_id`,`product_local_id`," +
                    "`shopping_list_id`,`product_type`,`operation_type`,`product_state_properties`) " +
                    "SELECT `id`,`product_sync_id`,`product_local_id`,`shopping_list_id`,`product_type`," +
                    "`operation_type`,`product_state_properties` FROM `shopping_list_action_to_sync`"
        )
        // Dropping the old table also drops its indexes, and this must come after the copy or the
        // rows are lost.
        db.execSQL("DROP TABLE `shopping_list_action_to_sync`")
        // The rename gives the rebuilt table the name that queries and the index below use.
        db.execSQL(
            "ALTER TABLE `_new_shopping_list_action_to_sync`" +
                    " RENAME TO `shopping_list_action_to_sync`"
        )
        // The index is recreated because it was dropped together with the old table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_shopping_list_action_to_sync_shopping_list_id` ON `shopping_list_action_to_sync` (`shopping_list_id`)")
    }
}
