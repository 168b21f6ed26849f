/*
 * Exposes one RemoteConfigStore as both RemoteConfigReader and RemoteConfigWriter, so both roles
 * are backed by the same object.
 */
package app.di2

import remoteconfig.RemoteConfigReader
import remoteconfig.RemoteConfigStore
import remoteconfig.RemoteConfigWriter

class RemoteConfigModule {

    fun provideRemoteConfigFetched(preferences: RemoteConfigStore): RemoteConfigReader =
        preferences

    fun provideRemoteConfigWriter(preferences: RemoteConfigStore): RemoteConfigWriter =
        preferences
}
