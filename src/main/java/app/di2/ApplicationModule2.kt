/*
 * Exposes the Application held by this module instance as Application, Context and Resources, so
 * the component must be created with this module passed in.
 */
package app.di2

import android.app.Application
import android.content.Context
import android.content.res.Resources
import dagger.Module
import dagger.Provides

@Module
class ApplicationModule2(private val application: Application) {

    @Provides
    fun provideApplication(): Application = application

    @Provides
    fun provideContext(application: Application): Context = application

    @Provides
    fun provideResources(): Resources = application.resources
}
