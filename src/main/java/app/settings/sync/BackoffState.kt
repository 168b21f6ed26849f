/*
 * Write-side contract for backoff length, failure time and reset.
 */
package app.settings.sync

interface BackoffState {
    fun setBackoffSeconds(value: Long)
    fun setLastFailureTime(timestamp: Long)
    fun resetSyncState()
}
