package brandmodels

/** A shop's brand as the phrase's brand picker reads it: name, id, whether it is a favourite, logo. */
data class FetchStatus(val name: String, val id: Long, val isFavourite: Boolean, val uri: String)

/** A brand's row in the phrase's brand picker, checked when the phrase looks in it. */
data class BrandModel(val name: String, val id: Long, val logoUrl: String, val checked: Boolean)
