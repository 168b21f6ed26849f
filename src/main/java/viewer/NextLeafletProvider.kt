package viewer

/** The leaflet screen's next leaflet (LeafletModule builds it for the presenter); no caller reads a member yet. */
class NextLeafletProvider(private val nextLeafletInfoProvider: NextLeafletInfoProvider) : leafletdata.LeafletRepo
