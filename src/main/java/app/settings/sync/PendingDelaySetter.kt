/*
 * Single-method contract for storing a pending delay in milliseconds.
 */
package app.settings.sync

interface PendingDelaySetter {
    fun setPendingDelay(delayMillis: Long)
}
