/*
 * Read-only contract for a numeric sync state and pending seconds.
 */
package app.settings.sync

interface PendingSyncState {
    fun getSyncState(): Int
    fun getPendingSeconds(): Long
}
