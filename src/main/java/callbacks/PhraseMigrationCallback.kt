package callbacks

import androidx.room.migration.AutoMigrationSpec

/**
 * The spec of the phrase results migration (9 to 10); its post-migrate hook adds nothing to the
 * tables that migration writes.
 */
class PhraseMigrationCallback : AutoMigrationSpec
