/*
 * Each openDatabase call builds a new DatabaseHelper on the application context and returns its
 * readable database, which runs any pending upgrade.
 */
package database.migrations

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import brand.migration.MigrationRunner

class DatabaseProvider(
    private val context: Context,
    private val migrationManager: MigrationRunner
) {
    fun openDatabase(): SQLiteDatabase =
        DatabaseHelper(context.applicationContext, "acme_storage.db", null, migrationManager)
            .readableDatabase
}
