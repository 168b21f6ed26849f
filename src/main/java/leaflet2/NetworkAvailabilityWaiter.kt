/*
 * Suspends a coroutine until the system reports an available network with internet capability over
 * Wi-Fi or cellular. It requests a network with a one-shot callback. Whichever comes first, the
 * first onAvailable or cancellation, claims the AtomicBoolean and unregisters the callback, so
 * unregistering happens at most once.
 */
package leaflet2

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class NetworkAvailabilityWaiter(context: Context) {

    private val connectivityManager: ConnectivityManager =
        context.getSystemService(ConnectivityManager::class.java) as ConnectivityManager

    suspend fun awaitNetwork() {
        // Resumes with Unit only from onAvailable; cancellation ends the wait without resuming.
        suspendCancellableCoroutine<Unit> { continuation ->
            val isCompleted = AtomicBoolean(false)

            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()

            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    // Later onAvailable calls, or calls after cancellation, return here without
                    // unregistering again.
                    if (!isCompleted.compareAndSet(false, true)) return
                    connectivityManager.unregisterNetworkCallback(this)
                    // Checked because cancellation may already have completed the continuation.
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }
            }

            connectivityManager.requestNetwork(request, callback)
            // Unregisters only if onAvailable has not already claimed the flag.
            continuation.invokeOnCancellation {
                if (isCompleted.compareAndSet(false, true)) {
                    connectivityManager.unregisterNetworkCallback(callback)
                }
            }
        }
    }
}
