package app.user

import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Builds the HTTP client images are loaded with (the image pipeline and the image loader).
 */
class ImageLoadingKtorClientCreator @Inject constructor() {

    fun create(logEnabled: Boolean): OkHttpClient {
        val builder = OkHttpClient.Builder()
        if (logEnabled) {
            builder.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC })
        }
        return builder.build()
    }
}
