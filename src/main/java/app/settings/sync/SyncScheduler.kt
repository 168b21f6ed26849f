/*
 * Sets a deadline and a period in milliseconds, and schedules or cancels sync.
 */
package app.settings.sync

interface SyncScheduler {
    fun setDeadline(deadlineMillis: Long)
    fun setPeriod(periodMillis: Long)
    fun scheduleSync()
    fun cancelSync()
}
