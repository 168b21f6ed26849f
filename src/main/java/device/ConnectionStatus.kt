/*
 * Holds a network type code, a connected flag and a signal level.
 */
package device

class ConnectionStatus(
    val networkType: Int,
    val connected: Boolean,
    val signalLevel: Int
)
