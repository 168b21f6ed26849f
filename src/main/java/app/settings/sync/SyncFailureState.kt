/*
 * Read-only contract for failure count, last failure time and backoff seconds.
 */
package app.settings.sync

interface SyncFailureState {
    fun getFailureCount(): Int
    fun getLastFailureTime(): Long
    fun getBackoffSeconds(): Long
}
