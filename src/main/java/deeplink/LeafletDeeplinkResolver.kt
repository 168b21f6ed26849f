package deeplink

/** The leaflet presenter's link resolver (LeafletScreenFactory's parameter); no caller reads a member yet. */
class LeafletDeeplinkResolver
