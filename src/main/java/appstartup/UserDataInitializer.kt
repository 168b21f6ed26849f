package appstartup

import database.migrations.LegacyDataMigrator

/**
 * Work on the user's stored data, run once the user is unlocked and that data can be read.
 */
class UserDataInitializer(private val legacyDataMigrator: LegacyDataMigrator) {
    fun initialize() {
        legacyDataMigrator.migrateLegacyDataOnce()
    }
}
