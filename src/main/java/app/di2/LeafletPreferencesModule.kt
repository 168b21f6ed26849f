/*
 * Serves LeafletSeenStorage as an opened-leaflet counter and as a leaflet-open listener.
 * LeafletSeenModule exposes the same storage type under two other interfaces.
 */
package app.di2

import dagger.Module
import dagger.Provides
import leaflet.LeafletOpenListener
import leaflet.LeafletSeenStorage
import leaflet.OpenedLeafletCounter

@Module
class LeafletPreferencesModule {
    @Provides
    fun bindOpenedLeafletCounter(preferences: LeafletSeenStorage): OpenedLeafletCounter =
            preferences

    @Provides
    fun bindLeafletOpenListener(preferences: LeafletSeenStorage): LeafletOpenListener =
            preferences
}
