package leaflet2

/** The leaflet presenter's tutorial content (LeafletScreenFactory's parameter); no caller reads a member yet. */
class TutorialContentKt
