package viewer

/** The leaflet screen's leaflet info (LeafletModule builds it for the presenter); no caller reads a member yet. */
class LeafletInfoProvider : leafletdata.ViewState
