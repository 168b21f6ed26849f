/*
 * Refreshes the stored maximum texture size after OS upgrades, recording the SDK level of each
 * fetch so migrate rewrites only when none is stored or the SDK has risen.
 */
package app.sync

import android.os.Build
import app.livedata.logError
import app.preferences2.TextureSizePreferences
import buckets.MaxTextureSizeProvider

class BucketsMigration(
    private val bucketsPreferences: TextureSizePreferences,
    private val maxTextureSizeProvider: MaxTextureSizeProvider,
) {
    private val isUpdateNeeded: Boolean
        get() {
            val lastOperatingSystemVersion = bucketsPreferences.osVersionOfMaxTextureSizeFetch
            return lastOperatingSystemVersion == null || Build.VERSION.SDK_INT > lastOperatingSystemVersion
        }

    private fun writeBucketsAndSdkVersion() {
        // The size is read before the version is saved, so a failed read records nothing and the
        // next migrate retries.
        bucketsPreferences.maxTextureSize = maxTextureSizeProvider.maxTextureSize
        bucketsPreferences.osVersionOfMaxTextureSizeFetch = Build.VERSION.SDK_INT
    }

    private fun updateSafely() {
        try {
            writeBucketsAndSdkVersion()
        } catch (e: Exception) {
            logError(this)
        }
    }

    fun migrate() {
        if (isUpdateNeeded) updateSafely()
    }
}
