/*
 * Contract to clear sync state and to record the last sync attempt time.
 */
package app.settings.sync

interface SyncStateController {
    fun clearSyncState()
    fun setLastSyncAttempt(timestamp: Long)
}
