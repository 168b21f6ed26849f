package app.database.migration

import android.database.sqlite.SQLiteDatabase

/**
 * Schema and column changes used by the steps of the legacy database's migrations.
 */
object MigrationHelper {
    fun dropTable(database: SQLiteDatabase, tableName: String) {
        database.execSQL("DROP TABLE IF EXISTS \"$tableName\"")
    }

    fun addColumn(database: SQLiteDatabase, tableName: String, columnName: String, defaultValue: String) {
        database.execSQL("ALTER TABLE \"$tableName\" ADD COLUMN \"$columnName\" DEFAULT $defaultValue")
    }

    fun setColumnValue(database: SQLiteDatabase, tableName: String, columnName: String, value: Any) {
        database.execSQL("UPDATE \"$tableName\" SET \"$columnName\" = ?", arrayOf(value))
    }

    // Sets the column to NULL in the rows the where clause picks, in every row without one.
    fun setColumnNull(database: SQLiteDatabase, tableName: String, columnName: String, whereClause: String?) {
        database.execSQL("UPDATE \"$tableName\" SET \"$columnName\" = NULL" + (whereClause?.let { " WHERE $it" } ?: ""))
    }
}
