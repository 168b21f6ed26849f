package app.di2

import concurrency.Mutex
import concurrency.MutexFactory
import dagger.Module
import dagger.Provides

@Module
class DefaultMutexModule {

    /**
     * Unscoped, so each injection gets a fresh Mutex from MutexFactory rather than one shared
     * lock.
     */
    @Provides
    fun provideDefaultMutex(): Mutex =
            MutexFactory.create()
}
