package viewer

/** What the next leaflet's provider reads (LeafletModule's createNextLeafletProvider); no caller reads a member yet. */
interface NextLeafletInfoProvider
