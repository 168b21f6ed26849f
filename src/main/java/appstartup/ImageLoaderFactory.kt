/*
 * Builds the app-wide Coil image loader. It registers an OkHttp network fetcher for Uri data and
 * uses Cache-Control headers for caching. A debug logger is added only when logEnabled is set, and
 * the same flag goes to the HTTP client creator.
 */
package appstartup

import android.app.Application
import android.content.Context
import app.user.ImageLoadingKtorClientCreator
import coil3.ComponentRegistry
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.Uri
import coil3.network.CacheStrategy
import coil3.network.cachecontrol.CacheControlCacheStrategy
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import coil3.util.DebugLogger
import okhttp3.OkHttpClient

internal class ImageLoaderFactory(
    private val application: Application,
    private val imageLoadingKtorClientCreator: ImageLoadingKtorClientCreator,
    private val logEnabled: Boolean = false
) : SingletonImageLoader.Factory {

    override fun newImageLoader(context: Context): ImageLoader {
        // Built from the application rather than the passed context, which is unused, so the
        // loader is tied to the application lifetime.
        val builder = ImageLoader.Builder(application)
        val imageLoaderComponent = ComponentRegistry.Builder()
                .add(createNetworkFetcher(), Uri::class)
                .build()
        val builderWithComponent = builder.components(imageLoaderComponent)
        if (logEnabled) {
            // The builder is not reassigned here; the logger is set on the same builder instance
            // that build uses below.
            builderWithComponent.logger(DebugLogger())
        }
        return builderWithComponent.build()
    }

    private fun createNetworkFetcher() = OkHttpNetworkFetcherFactory(
            callFactory = { createHttpClient() },
            cacheStrategy = { createCacheStrategy() }
    )

    private fun createHttpClient(): OkHttpClient = imageLoadingKtorClientCreator.create(logEnabled)

    private fun createCacheStrategy(): CacheStrategy = CacheControlCacheStrategy()
}
