package database.migrations

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LegacyDataMigrator(
    private val legacyDatabaseProvider: DatabaseProvider,
    private val legacyDataMigrationStatusProviderAndSaver: DatabaseOperations,
    private val applicationScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Returns at once. The work runs later on ioDispatcher inside applicationScope, so it is not
     * tied to the caller's lifetime.
     */
    fun migrateLegacyDataOnce() {
        applicationScope.launch(ioDispatcher) {
            // Opens and closes the legacy database once, then records that this step has been done
            if (!legacyDataMigrationStatusProviderAndSaver.isPending()) {
                // The database is closed straight after opening, and the handle is not kept.
                legacyDatabaseProvider.openDatabase().close()
                legacyDataMigrationStatusProviderAndSaver.reset()
            }
        }
    }
}
