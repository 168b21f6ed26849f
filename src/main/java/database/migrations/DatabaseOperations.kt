package database.migrations

/**
 * Whether a data migration was done, and recording that it was.
 */
interface DatabaseOperations {
    fun isMigrated(): Boolean
    fun markMigrated()
}
