package database.migrations

import v3.b_2
import y3.g_2

class Migration1To2 : b_2(1, 2) {
    override fun a(db: g_2) {
        // Nullable with a NULL default, so existing seen_page rows need no backfill.
        db.z("ALTER TABLE `seen_page` ADD COLUMN `expiration_timestamp` INTEGER DEFAULT NULL")
        // IF NOT EXISTS lets this run when the table is already present.
        db.z("CREATE TABLE IF NOT EXISTS `brand_interaction_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `favourite` INTEGER NOT NULL, `fully_seen_leaflets` INTEGER NOT NULL, `first_fetch_time` INTEGER NOT NULL, `last_fetch_time` INTEGER NOT NULL, `last_open_time` INTEGER, `favourite_synchronized` INTEGER NOT NULL)")
    }
}
