/*
 * Builds a new PageImageRepository over the injected PageImageService on each request, since the
 * provider has no scope.
 */
package app.di2

import dagger.Module
import dagger.Provides
import imageservice.PageImageService
import pageimage.PageImageRepository

@Module
class ConfigRepositoryModule {
    @Provides
    fun providePageImageRepository(service: PageImageService): PageImageRepository = PageImageRepository(service)
}
