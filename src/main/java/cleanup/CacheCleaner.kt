package cleanup

import android.content.Context
import java.util.concurrent.TimeUnit
import time.TimeProvider

/**
 * Deletes loose files in the app's cache directory that are older than a week. Directories are
 * left alone: they belong to caches that evict their own entries (the image loader's disk cache).
 */
class CacheCleaner(
    private val context: Context,
    private val timeProvider: TimeProvider
) {
    fun clean() {
        val oldestKept = timeProvider.now() - MAX_AGE_MILLIS
        context.cacheDir.listFiles()
            ?.filter { it.isFile && it.lastModified() < oldestKept }
            ?.forEach { it.delete() }
    }

    private companion object {
        val MAX_AGE_MILLIS = TimeUnit.DAYS.toMillis(7)
    }
}
