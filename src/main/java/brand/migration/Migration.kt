/*
 * A database migration step, keyed by the version MigrationRunner sorts and filters on.
 */
package brand.migration

import android.database.sqlite.SQLiteDatabase

abstract class Migration(val version: Int) {
    abstract fun migrate(database: SQLiteDatabase)
}
