package network

/** The leaflet presenter's network check (LeafletScreenFactory's parameter); no caller reads a member yet. */
class NetworkStatusChecker
