/*
 * Supplies a kotlinx Mutex, created unlocked, to injection points that need one.
 */
package app.di2

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.sync.Mutex

@Module
class DefaultMutexModule {

    @Provides
    fun provideDefaultMutex(): Mutex =
            Mutex()
}
