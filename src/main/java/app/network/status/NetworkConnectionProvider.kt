package app.network.status

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device has a connected active network now. */
class NetworkConnectionProvider(private val context: Context) {
    @Suppress("DEPRECATION")
    fun isConnected(): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo?.isConnected == true
}
