package app.di2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CoroutineScopeModule {

    fun provideIoScope(): CoroutineDispatcher = Dispatchers.Default

    fun provideMainScope(): CoroutineDispatcher = Dispatchers.IO

    fun provideDefaultScope(): CoroutineDispatcher = Dispatchers.Main

    /**
     * Main.immediate runs the block at once when already on the main thread, and otherwise posts
     * it.
     */
    fun provideMainImmediateScope(): CoroutineDispatcher = Dispatchers.Main.immediate
}
