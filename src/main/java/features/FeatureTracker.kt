package features

/** The leaflet presenter's feature tracker (LeafletScreenFactory's parameter); no caller reads a member yet. */
class FeatureTracker
