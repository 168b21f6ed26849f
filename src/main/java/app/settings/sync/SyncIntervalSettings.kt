package app.settings.sync

import kotlin.math.max

class SyncIntervalSettings(
    private val fields: SyncSettings
) {

    private companion object Defaults

    // Seconds between synchronizations, one minute when nothing is stored.
    fun getSyncDelay(): Long = fields.syncIntervalSetting.get(60L)

    fun setSyncDelay(delay: Long) {
        // Negatives are stored as zero, e.g. -30 becomes 0; other values stay unchanged.
        val sanitizedDelay = max(0L, delay)
        fields.syncIntervalSetting.set(sanitizedDelay)
    }
}
