package connection

/** The kind of the active network. */
enum class ConnectionType { WIFI, MOBILE, OTHER, NONE }
