/*
 * Turns the exceptions collected during a download into one success or failure result. A failure
 * is marked retryable when any one of its exceptions is retryable.
 */
package app.welrario

import com.brarato.brarato2.activities.shop.welrario.DownloadResult
import com.brarato.brarato2.offline.utils.exceptions.OkHttpException
import com.brarato.brarato2.offline.utils.exceptions.SaveToFileException
import java.net.HttpURLConnection

class DownloadResultMapper {

    fun mapToResult(exceptions: List<Exception>): DownloadResult =
        when {
            exceptions.isEmpty() -> DownloadResult.Success
            else -> DownloadResult.Failure(isRetryable = exceptions.any { it.isRetryable() })
        }

    /**
     * For example, an OkHttpException with status 404 is not retryable, and neither is a
     * SaveToFileException, while status 500 or any other exception is.
     */
    private fun Exception.isRetryable(): Boolean = when (this) {
        is OkHttpException -> this.statusCode != HttpURLConnection.HTTP_NOT_FOUND
        is SaveToFileException -> false
        else -> true
    }
}
