package ads.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/** Sends every call with the given user agent. */
class UserAgentInterceptor(private val userAgent: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
}
