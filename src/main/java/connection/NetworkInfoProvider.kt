package connection

import android.content.Context
import android.net.NetworkInfo

/** The device's active network, as the system reports it; null when there is none. */
interface NetworkInfoProvider {
    fun getNetworkInfo(context: Context): NetworkInfo?
}
