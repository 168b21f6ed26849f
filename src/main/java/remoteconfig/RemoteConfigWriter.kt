/*
 * Write side of the remote-config-fetched flag, split from the read side.
 */
package remoteconfig

interface RemoteConfigWriter {
    fun setRemoteConfigFetched(isFetched: Boolean)
}
