/*
 * Builds image and storage helpers, most of them straight from the Context. StoreManager combines
 * the LocalStore made here with injected StoreSettings, and ExpiringStorage takes the context, a
 * clock and a StorageConfig.
 */
package app.di2

import android.content.Context
import android.graphics.Bitmap
import dagger.Module
import dagger.Provides
import images.ImageSettings
import imaging.ImageSource
import storage.ExpiringStorage
import storage.LocalStore
import storage.StorageConfig
import storage.StoreManager
import storage.StoreSettings
import time.TimeProvider

/** The module the image/store factories call. */
@Module
class ImageModule {
    @Provides
    fun provideImageSettings(context: Context): ImageSettings = ImageSettings(context)

    /**
     * Reads bitmapConfig from an ImageSettings the graph provides. Since neither provider is
     * scoped, a request builds new settings and returns their bitmapConfig.
     */
    @Provides
    fun provideBitmapConfig(settings: ImageSettings): Bitmap.Config = settings.bitmapConfig

    @Provides
    fun provideImageSource(): ImageSource = ImageSource()

    @Provides
    fun provideImageLoader(context: Context): imageloading.ImageLoader = imageloading.ImageLoader(context)

    @Provides
    fun provideLocalStore(context: Context): LocalStore = LocalStore(context)

    /**
     * Gets a new LocalStore from provideLocalStore on each injection, paired with the injected
     * StoreSettings.
     */
    @Provides
    fun provideStoreManager(store: LocalStore, config: StoreSettings): StoreManager = StoreManager(store, config)

    @Provides
    fun provideExpiringStorage(context: Context, clock: TimeProvider, config: StorageConfig): ExpiringStorage =
        ExpiringStorage(context, clock, config)
}
