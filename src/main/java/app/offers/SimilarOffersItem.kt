package app.offers

/** The offer details' row of similar offers, one preview each. */
data class SimilarOffersItem(val offers: List<MineRioPreviewData>)
