/*
 * Lets Dagger supply NetworkStatusProvider by handing out the graph's NetworkStatusSource itself;
 * it is an upcast and creates no new object.
 */
package app.di2

import dagger.Module
import dagger.Provides
import networkstatus.NetworkStatusProvider
import networkstatus.NetworkStatusSource

@Module
class NetworkStatusModule {
    @Provides
    fun bindNetworkStatusProvider(networkStatus: NetworkStatusSource): NetworkStatusProvider = networkStatus
}
