package mainscreen

/** The leaflet presenter's way to the main screen (LeafletScreenFactory's parameter); no caller reads a member yet. */
class MainScreenRouter
