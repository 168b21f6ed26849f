package app.di2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope

class CoroutineScopeModule {

    fun provideIoScope(): CoroutineDispatcher = Dispatchers.IO

    fun provideMainScope(): CoroutineDispatcher = Dispatchers.Main

    fun provideDefaultScope(): CoroutineDispatcher = Dispatchers.Default

    /**
     * Main.immediate runs the block at once when already on the main thread, and otherwise posts
     * it.
     */
    fun provideMainImmediateScope(): CoroutineDispatcher = Dispatchers.Main.immediate

    /**
     * The application-wide scope: on the main thread, never cancelled, so it lasts as long as the
     * process; one failing child does not cancel the others.
     */
    fun provideApplicationScope(): CoroutineScope = MainScope()
}
