package connection

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** The capabilities of the active network; null when they are unknown. */
interface NetworkCapabilitiesProvider {
    fun getCapabilities(connectivityManager: ConnectivityManager): NetworkCapabilities?
}
