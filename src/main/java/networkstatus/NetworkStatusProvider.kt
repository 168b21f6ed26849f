package networkstatus

/** The network-status role NetworkStatusModule binds to NetworkStatusSource; no caller reads a member yet. */
interface NetworkStatusProvider
