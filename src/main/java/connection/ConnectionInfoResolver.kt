package connection

import android.content.Context
import android.net.ConnectivityManager

/** Reads the connection now: the kind from the type resolver, connected state and mobile network name from the network info. */
class ConnectionInfoResolver(
    private val connectionTypeResolver: ConnectionTypeResolver,
    private val networkInfoProvider: NetworkInfoProvider,
) {
    @Suppress("DEPRECATION")
    fun getConnectionInfo(context: Context): ConnectionInfo {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val type = connectivityManager?.let(connectionTypeResolver::resolve) ?: ConnectionType.NONE
        val networkInfo = networkInfoProvider.getNetworkInfo(context)
        return ConnectionInfo(networkInfo?.isConnected == true, type, networkInfo?.subtypeName?.takeIf { type == ConnectionType.MOBILE })
    }
}
