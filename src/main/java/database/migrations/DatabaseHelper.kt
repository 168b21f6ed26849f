/*
 * Opens the app's SQLite database at schema version DATABASE_VERSION and hands each upgrade, with
 * its old and new version numbers, to the MigrationRunner.
 */
package database.migrations

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import brand.migration.MigrationRunner

internal class DatabaseHelper(
    context: Context,
    name: String,
    factory: SQLiteDatabase.CursorFactory?,
    private val migrationManager: MigrationRunner
) : SQLiteOpenHelper(context, name, null, DATABASE_VERSION) {
    override fun onCreate(database: SQLiteDatabase) {
        // no-op
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        migrationManager.migrate(db, oldVersion, newVersion)
    }

    companion object {
        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade for a database stored at a
         * lower version.
         */
        private const val DATABASE_VERSION = 37
    }
}
