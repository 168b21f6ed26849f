package leafletdata

/** The role LeafletScreenFactory gives the next leaflet's provider (viewer.NextLeafletProvider, which LeafletRepoFactory provides). */
interface LeafletRepo
