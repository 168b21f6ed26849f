/*
 * Contract exposing a cached sync timestamp that may be null.
 */
package app.settings.sync

interface CachedSyncSource {
    fun getCachedSyncTimestamp(): Long?
}
