package leafletdata

/** The role LeafletScreenFactory gives the leaflet info provider (viewer.LeafletInfoProvider, which ViewStateFactory provides). */
interface ViewState
