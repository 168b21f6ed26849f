package entertracking

/** The leaflet presenter's enter-event tracker (LeafletScreenFactory's parameter); no caller reads a member yet. */
class LeafletEnterEventTracker
