package popup

/** The leaflet presenter's popup factory (LeafletScreenFactory's parameter); no caller reads a member yet. */
class LeafletPopupFactory
