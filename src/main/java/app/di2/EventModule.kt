/*
 * Supplies an EventBus made by its no-argument constructor on each request.
 */
package app.di2

import dagger.Module
import dagger.Provides
import event.EventBus

@Module
class EventModule {
    @Provides
    fun provideEventBus(): EventBus = EventBus()
}
