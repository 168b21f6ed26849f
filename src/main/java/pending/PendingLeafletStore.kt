package pending

/** The leaflet presenter's pending-leaflet store (LeafletScreenFactory's parameter); no caller reads a member yet. */
class PendingLeafletStore
