/*
 * Read-only view of a record's timestamps, enabled flag, version and priority.
 */
package app.settings.sync

interface SyncRecord {
    fun getLastUpdated(): Long
    fun isEnabled(): Boolean
    fun getVersion(): Int
    fun getPriority(): Int
    fun getExpiresAt(): Long
}
