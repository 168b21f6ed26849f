package tracking

import android.os.SystemClock
import android.util.Log

/** Times one image load: start() to finish(), with its url, outcome and data source; finish() logs it. */
class ImageLoadTracker {
    private var startMs = 0L
    private var imageUrl: String? = null
    private var success = false
    private var dataSource: String? = null

    fun start() { startMs = SystemClock.elapsedRealtime() }
    fun setImageUrl(url: String) { imageUrl = url }
    fun markSuccess() { success = true }
    fun markFailure() { success = false }
    fun setDataSource(source: String) { dataSource = source }

    fun finish() {
        val durationMs = SystemClock.elapsedRealtime() - startMs
        Log.d("ImageLoad", "url=$imageUrl success=$success source=$dataSource durationMs=$durationMs")
    }
}
