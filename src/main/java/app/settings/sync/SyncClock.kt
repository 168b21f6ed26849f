/*
 * Read-only contract for next and last sync timestamps, plus retry count.
 */
package app.settings.sync

interface SyncClock {
    fun getNextSyncTimestamp(): Long
    fun getLastSyncTimestamp(): Long
    fun getRetryCount(): Int
}
