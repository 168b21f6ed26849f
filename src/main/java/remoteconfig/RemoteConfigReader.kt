/*
 * Read side of the stored flag saying whether remote config was fetched.
 */
package remoteconfig

interface RemoteConfigReader {
    fun isRemoteConfigFetched(): Boolean
}
