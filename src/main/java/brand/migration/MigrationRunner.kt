/*
 * Keeps migrations sorted by version and applies, in that order, those whose version falls in the
 * requested range.
 */
package brand.migration

import android.database.sqlite.SQLiteDatabase

class MigrationRunner(vararg migrations: Migration) {

    private val migrations: List<Migration> =
        migrations.toMutableList()
            .apply {
                // The sort is stable, so migrations sharing a version keep the order they were
                // passed in.
                if (size > 1) sortWith(VersionComparator())
            }

    // Runs the migrations with fromVersion <= version < toVersion, in ascending version order
    fun migrate(database: SQLiteDatabase, fromVersion: Int, toVersion: Int) {
        // For fromVersion 2 and toVersion 4, versions 2 and 3 run and 4 does not; when fromVersion
        // >= toVersion nothing runs.
        migrations.filter { fromVersion <= it.version && it.version < toVersion }
            .forEach { it.migrate(database) }
    }

    private class VersionComparator : Comparator<Migration> {
        override fun compare(first: Migration, second: Migration): Int = first.version.compareTo(second.version)
    }
}
