package storage

import android.content.Context

/**
 * Tells whether the app's storage is too full to keep leaflets for offline reading.
 */
class DataStorage(private val context: Context) {

    fun isLowStorage(): Boolean = context.filesDir.usableSpace < LOW_STORAGE_BYTES

    companion object {
        private const val LOW_STORAGE_BYTES = 100L * 1024 * 1024
    }
}
