/*
 * Supplies one app-wide coroutine Mutex through Dagger, created once per component.
 */
package app.di2

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex

@Module
class ConfigModule {

    @Provides
    @Singleton
    fun provideDispatcherConfig(): Mutex = Mutex()
}
