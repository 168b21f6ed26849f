package app.di2

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.sync.Mutex

@Module
class DefaultMutexProviderModule {

    /**
     * Unscoped, so Mutex() runs again for every injection of Mutex.
     */
    @Provides
    fun provideDefaultMutex(): Mutex =
            Mutex()
}
