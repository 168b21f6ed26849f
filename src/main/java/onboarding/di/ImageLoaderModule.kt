/*
 * Builds a WebViewAssetLoader that serves app assets under the "/assets/" path and app resources
 * under "/res/".
 */
package onboarding.di

import android.content.Context
import androidx.webkit.WebViewAssetLoader

interface ImageLoaderModule {

    companion object ImageLoaderFactory {
        /**
         * Each call returns a new loader, and the context it is given is kept by both path
         * handlers.
         */
        fun buildImageLoader(context: Context): WebViewAssetLoader {
            return WebViewAssetLoader.Builder()
                .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(context))
                .addPathHandler("/res/", WebViewAssetLoader.ResourcesPathHandler(context))
                .build()
        }
    }
}
