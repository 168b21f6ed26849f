/*
 * Collects fixed app identity values, device build fields copied once from DeviceBuildInfo at
 * construction, and a network label derived from ConnectionInfo. The build fields do not change
 * after construction, while the network label is recomputed on each read.
 */
package device

import connection.ConnectionInfo
import connection.ConnectionType

class SystemInfoProvider(
    private val connectionInfo: ConnectionInfo,
    val deviceName: String?,
    private val buildProvider: DeviceBuildInfo
) {

    val propertyKey = "example.leaflets"
    val appVersion = "5.3.1"
    val buildNumber = 1182
    val manufacturer = buildProvider.manufacturer
    val model = buildProvider.model
    val sdkVersion = buildProvider.sdkVersion
    /**
     * Evaluated on every access: "Wifi", or "Mobile " followed by mobileNetworkName; null when
     * disconnected or for any other connection type.
     */
    val networkName get() = if (connectionInfo.isConnected) {
        when (connectionInfo.connectionType) {
            ConnectionType.WIFI -> "Wifi"
            ConnectionType.MOBILE -> "Mobile " + connectionInfo.mobileNetworkName
            else -> null
        }
    } else {
        null
    }

    companion object

}
