package emptystate

import shops.FavouriteShopsState

/** The empty results' content from the phrase's excluded favourite and included other brands. */
class EmptyStateContentCreator {
    fun create(excludedBrands: List<Long>, includedBrands: List<Long>): FavouriteShopsState =
        if (excludedBrands.isEmpty() && includedBrands.isEmpty()) {
            FavouriteShopsState.Selected
        } else {
            FavouriteShopsState.NotSelected(excludedBrands, includedBrands)
        }
}
