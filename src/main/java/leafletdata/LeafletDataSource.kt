package leafletdata

import viewer.NextLeafletInfoProvider

/** What LeafletRepoFactory hands LeafletModule for the next leaflet's provider; no caller reads a member yet. */
class LeafletDataSource : NextLeafletInfoProvider
