/*
 * Exposes LeafletSeenStorage as LeafletSeenSetter and as LeafletSeenVerifier, the latter from the
 * model verifiers package. Both providers return the storage upcast.
 */
package app.di2

import com.brarato.brarato2.model.verifiers.LeafletSeenVerifier
import dagger.Module
import dagger.Provides
import leaflet.LeafletSeenSetter
import leaflet.LeafletSeenStorage

@Module
class LeafletSeenModule {
    @Provides
    fun bindLeafletSeenPreferences(preferences: LeafletSeenStorage): LeafletSeenSetter = preferences

    @Provides
    fun provideLeafletSeenVerifier(preferences: LeafletSeenStorage): LeafletSeenVerifier = preferences
}
