/*
 * Persists one boolean through PreferenceHelper under the "remoteConfigFetched" key, serving as
 * both RemoteConfigReader and RemoteConfigWriter. Until it is first written, isRemoteConfigFetched
 * returns the default false.
 */
package remoteconfig

import storage.Modifier
import app.preferences2.PreferenceHelper

class RemoteConfigStore(modifier: Modifier) : PreferenceHelper(modifier), RemoteConfigReader, RemoteConfigWriter {

    override fun isRemoteConfigFetched(): Boolean = getBoolean(REMOTE_CONFIG_FETCHED, false)

    override fun setRemoteConfigFetched(isFetched: Boolean) = putBoolean(REMOTE_CONFIG_FETCHED, isFetched)

    companion object {
        private const val REMOTE_CONFIG_FETCHED = "remoteConfigFetched"
    }
}
