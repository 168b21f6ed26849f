/*
 * Wraps the injected AppCoroutineDispatcher in a new AppCoroutineScope on each request, as the
 * provider carries no scope annotation.
 */
package app.di2

import coroutine.AppCoroutineDispatcher
import coroutine.AppCoroutineScope
import dagger.Module
import dagger.Provides

@Module
class CoroutineModule {
    @Provides
    fun provideAppCoroutineScope(coroutineDispatcher: AppCoroutineDispatcher): AppCoroutineScope = AppCoroutineScope(coroutineDispatcher)
}
