/*
 * Single-method contract for storing a retry delay in milliseconds.
 */
package app.settings.sync

interface RetryDelaySetter {
    fun setRetryDelay(delayMillis: Long)
}
