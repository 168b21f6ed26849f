/*
 * Maps the capabilities the provider reports to one ConnectionType.
 */
package connection

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Tells the active network's kind from its transports. */
class ConnectionTypeResolver(private val networkCapabilitiesProvider: NetworkCapabilitiesProvider) {
    fun resolve(connectivityManager: ConnectivityManager): ConnectionType {
        // Unknown capabilities are read as no active network, so NONE.
        val capabilities = networkCapabilitiesProvider.getCapabilities(connectivityManager) ?: return ConnectionType.NONE
        return when {
            // Wi-Fi is checked before cellular, so a network that reports both transports resolves
            // to WIFI.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.MOBILE
            else -> ConnectionType.OTHER
        }
    }
}
