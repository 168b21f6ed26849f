/*
 * Builds and caches the two OkHttp clients used for ad server traffic. The default client adds
 * device-and-user-info headers, then a user-id interceptor, then logging if enabled. The logging
 * client carries only an optional user-agent interceptor and optional logging. Each client is
 * built lazily on its first request, and the same instance is returned after that.
 */
package ads.repository

import ads.interceptor.DeviceAndUserInfoInterceptor
import ads.interceptor.UserAgentInterceptor
import ads.interceptor.UserIdInterceptor
import ads.provider.DeviceAndUserInfoProvider
import ads.provider.UserAgentProvider
import app.user.UserIdProviderAndSaver
import ads.userid.UserIdRepository
import ads.userid.UserIdService
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class OkHttpClientProvider(
    private val userAgentProvider: UserAgentProvider,
    private val deviceAndUserInfoProvider: DeviceAndUserInfoProvider,
    private val adServerBaseUrl: String,
    private val userIdProviderAndSaver: UserIdProviderAndSaver,
    private val loggingEnabled: Boolean
) {
    private fun createLoggingInterceptor(): Interceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        // BODY level logs request and response lines, headers and bodies, so this interceptor is
        // added only when loggingEnabled is true.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        return loggingInterceptor
    }

    private fun createOkHttpClientBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()

        val deviceAndUserInfoInterceptor = DeviceAndUserInfoInterceptor(deviceAndUserInfoProvider)
        builder.addInterceptor(deviceAndUserInfoInterceptor)

        // The user-id service client is built from the builder as it stands here, so it carries
        // only the device-and-user-info interceptor, and its own calls do not pass through
        // UserIdInterceptor.
        val userIdInterceptor = createUserIdInterceptor(builder)
        builder.addInterceptor(userIdInterceptor)

        if (loggingEnabled) {
            builder.addInterceptor(createLoggingInterceptor())
        }

        return builder
    }

    private fun createUserIdInterceptor(builder: OkHttpClient.Builder): UserIdInterceptor {
        val userIdClient = UserIdService(builder.build(), adServerBaseUrl)
        val userIdProvider = UserIdRepository(userIdProviderAndSaver, userIdClient)

        return UserIdInterceptor(userIdProvider)
    }

    private val lazyDefaultClient: OkHttpClient by lazy {
        createOkHttpClientBuilder().build()
    }

    private val lazyLoggingClient: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
        // The user-agent interceptor is added only when the provider returns a non-null value.
        userAgentProvider.getUserAgent()?.let {
            builder.addInterceptor(UserAgentInterceptor(it))
        }
        if (loggingEnabled) {
            builder.addInterceptor(createLoggingInterceptor())
        }

        builder.build()
    }

    fun getDefaultClient(): OkHttpClient = lazyDefaultClient

    fun getLoggingClient(): OkHttpClient = lazyLoggingClient
}
