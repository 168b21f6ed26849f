package shops

/**
 * Where an observed phrase without results looks: Selected when it looks in the favourite shops
 * as they are, NotSelected when its own brand choice (favourites left out, other shops added) applies.
 */
sealed interface FavouriteShopsState {
    data object Selected : FavouriteShopsState
    data class NotSelected(val excludedBrands: List<Long>, val includedBrands: List<Long>) : FavouriteShopsState
}
