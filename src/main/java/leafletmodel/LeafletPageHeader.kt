package leafletmodel

/** The header row above an observed phrase's results (read all, edit the phrase). */
object LeafletPageHeader
