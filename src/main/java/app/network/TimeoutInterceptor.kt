/*
 * Overrides the read and write timeouts of each call passing through the OkHttp chain, leaving the
 * connect timeout as configured.
 */
package app.network

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets 30-second read and write timeouts for each request.
 */
class TimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // The with-timeout calls return a new chain, so proceeding on it is what applies them.
        return chain
            .withReadTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .withWriteTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .proceed(request)
    }

    companion object {
        private const val TIMEOUT_SECONDS = 30
    }
}
