/*
 * Builds interaction items for a set of brands and deselects all of them when every brand's stored
 * notification state is either 0 or the favourite value 2. The check against stored preferences
 * runs first, then the mapper produces the items that are returned.
 */
package app.brand

import app.database.entity.ShopInteraction
import com.brarato.api.model.brand.IdWithName

class BrandFavouriteStateResolver(
    private val favouriteStateBrandsChecker: FavouriteStateBrandsChecker,
    private val initialBrandStateCreator: BrandItemMapper,
    private val favouriteStateChanger: BrandSelectionReset
) {

    fun resolveBrandStates(brands: Iterable<IdWithName>): Iterable<ShopInteraction> {
        // The brands are traversed twice, here and by mapAll, so the Iterable must support
        // repeated iteration. An empty input yields true.
        val allBrandsAreFavouriteByDefault = favouriteStateBrandsChecker.allBrandsMatchState(
            brands,
            true
        )
        val brandItems = initialBrandStateCreator.mapAll(brands)
        if (allBrandsAreFavouriteByDefault) {
            // Any return value is ignored, so the items returned are the ones mapped above.
            favouriteStateChanger.deselectAll(brandItems)
        }
        return brandItems
    }
}
