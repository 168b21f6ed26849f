package app.offers

/** The offer details' row telling that the offer's phrase is already observed, under its name. */
data class WeldeLioItem(val phraseName: String)
