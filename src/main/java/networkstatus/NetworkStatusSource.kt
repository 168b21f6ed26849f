package networkstatus

/** The network-status source, bound as the NetworkStatusProvider. */
class NetworkStatusSource : NetworkStatusProvider
