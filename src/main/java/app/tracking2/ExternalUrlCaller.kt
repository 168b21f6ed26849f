/*
 * Calls each URL in a list with a GET request, one after another, after resolving its macros;
 * errors while building or executing a request are logged, so later URLs are still called.
 */
package app.tracking2

import android.util.Log
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class ExternalUrlCaller(
    private val okHttpClient: OkHttpClient,
    private val macroHandler: MacroHandler
) {

    suspend fun callAll(urls: List<String>) {
        for (url in urls) {
            val macroResolvedUrl = macroHandler.resolveMacros(url)
            executeRequest(macroResolvedUrl)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private suspend fun executeRequest(url: String) {
        // withContext suspends the caller until the blocking call finishes, so requests never
        // overlap.
        withContext(Dispatchers.IO) {
            try {
                val request = buildRequest(url)
                // The body is never read; closing the response frees its connection.
                FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request)).close()
            } catch (exception: Exception) {
                Log.e(logTag, exception.message, exception)
            }
        }
    }

    private fun buildRequest(url: String): Request = Request.Builder()
        .url(url)
        .build()

    private val logTag = ExternalUrlCaller::class.java.simpleName
}
