package performance

/** The leaflet presenter's performance tracker (LeafletScreenFactory's parameter); no caller reads a member yet. */
class AppPerformanceTracker
