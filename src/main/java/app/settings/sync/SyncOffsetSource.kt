/*
 * Single-method contract that supplies a sync offset as a Long.
 */
package app.settings.sync

interface SyncOffsetSource {
    fun getSyncOffset(): Long
}
