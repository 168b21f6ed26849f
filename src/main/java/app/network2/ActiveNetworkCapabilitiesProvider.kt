/*
 * Returns the capabilities of the network the given connectivity manager reports as active, or
 * null when the platform reports none.
 */
package app.network2

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import connection.NetworkCapabilitiesProvider

class ActiveNetworkCapabilitiesProvider : NetworkCapabilitiesProvider {

    override fun getCapabilities(connectivityManager: ConnectivityManager): NetworkCapabilities? =
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
}
