/*
 * Single-method contract for storing a sync delay in milliseconds.
 */
package app.settings.sync

interface SyncDelaySetter {
    fun setSyncDelayMillis(value: Long)
}
