package app.dortabex.model

/**
 * An observed phrase as its list shows it: name and image, mute state, the count of new offers,
 * the summaries of its categories and brands, the brand ids that differ from the favourites, and
 * when its results were last updated.
 */
data class WeldeLio(
    val uuid: String,
    val name: String,
    val isMuted: Boolean,
    val imageUrl: String,
    val newOffersCount: Int,
    val categoryNames: String,
    val brandNames: String,
    val excludedFavouriteBrandsIds: List<Long>,
    val includedNotFavouriteBrandsIds: List<Long>,
    val lastUpdateTimeInMillis: Long,
)
