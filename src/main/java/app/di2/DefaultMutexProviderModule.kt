package app.di2

import concurrency.Mutex
import concurrency.MutexFactory
import dagger.Module
import dagger.Provides

@Module
class DefaultMutexProviderModule {

    /**
     * Unscoped, so MutexFactory.create() runs again for every injection of Mutex.
     */
    @Provides
    fun provideDefaultMutex(): Mutex =
            MutexFactory.create()
}
