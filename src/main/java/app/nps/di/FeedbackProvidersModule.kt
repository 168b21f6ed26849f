/*
 * Creates the network-inspection chain for feedback. The network info and capabilities providers
 * come from the active-network implementations. The capabilities provider feeds a
 * ConnectionTypeResolver, and that resolver plus the info provider build a ConnectionInfoResolver.
 */
package app.nps.di

import app.network2.ActiveNetworkCapabilitiesProvider
import app.network2.ActiveNetworkInfoProvider
import connection.ConnectionInfoResolver
import connection.ConnectionTypeResolver
import connection.NetworkCapabilitiesProvider
import connection.NetworkInfoProvider

class FeedbackProvidersModule {

    fun createNetworkInfoProvider(): NetworkInfoProvider = ActiveNetworkInfoProvider()

    fun createNetworkCapabilitiesProvider(): NetworkCapabilitiesProvider = ActiveNetworkCapabilitiesProvider()

    /**
     * Every factory here constructs a new instance per call and caches nothing.
     */
    fun createConnectionTypeResolver(networkCapabilitiesProvider: NetworkCapabilitiesProvider) =
        ConnectionTypeResolver(networkCapabilitiesProvider)

    fun createConnectionInfoResolver(
        connectionTypeResolver: ConnectionTypeResolver,
        networkInfoProvider: NetworkInfoProvider,
    ) = ConnectionInfoResolver(connectionTypeResolver, networkInfoProvider)
}
