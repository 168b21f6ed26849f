package database.migrations

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LegacyDataMigrator(
    private val legacyDatabaseProvider: DatabaseProvider,
    private val legacyDataMigrationStatusProviderAndSaver: DatabaseOperations,
    private val applicationScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    /** Copies an old install's lists; without it the legacy database is only brought to its last version. */
    private val legacyShoppingLists: LegacyShoppingListsMigration? = null,
) {
    /**
     * Returns at once. The work runs later on ioDispatcher inside applicationScope, so it is not
     * tied to the caller's lifetime.
     */
    fun migrateLegacyDataOnce() {
        applicationScope.launch(ioDispatcher) {
            // Opens the legacy database once, copies its lists, closes it, then records that this step has been done
            if (!legacyDataMigrationStatusProviderAndSaver.isMigrated()) {
                // The old install's lists go to the shopping-list database; the handle is closed then, not kept.
                legacyDatabaseProvider.openDatabase().use { legacyShoppingLists?.migrate(it) }
                legacyDataMigrationStatusProviderAndSaver.markMigrated()
            }
        }
    }
}
