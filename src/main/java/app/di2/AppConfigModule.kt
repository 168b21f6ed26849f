package app.di2

import config.AppConfig
import dagger.Module
import dagger.Provides

/** The module AppConfigFactory reads through INSTANCE. */
@Module
object AppConfigModule {
    @Provides
    fun provideAppConfig(): AppConfig = AppConfig()
}
