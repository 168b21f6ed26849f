package connection

/** The connection at the moment it was read: whether connected, its kind and, on mobile, the network's name. */
class ConnectionInfo(
    val isConnected: Boolean,
    val connectionType: ConnectionType,
    val mobileNetworkName: String?,
)
