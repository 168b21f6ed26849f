/*
 * Gets the info object for the active network from a context, returning null when no connectivity
 * manager is available.
 */
package app.network2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import connection.NetworkInfoProvider

class ActiveNetworkInfoProvider : NetworkInfoProvider {

    override fun getNetworkInfo(context: Context): NetworkInfo? {
        // Using as? turns a missing or mismatched service into null instead of an exception.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        @Suppress("DEPRECATION")
        return connectivityManager?.activeNetworkInfo
    }
}
