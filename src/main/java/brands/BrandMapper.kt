/*
 * Builds a BrandModel from a FetchStatus, copying its name, id and uri, and sets the favorite
 * flag.
 */
package brands

import brandmodels.BrandModel
import brandmodels.FetchStatus

class BrandMapper {

    fun toBrandModel(brand: FetchStatus, isShopFavorite: Boolean, brandsExceptions: Set<Long>) =
        BrandModel(
            brand.name,
            brand.id,
            brand.uri,
            if (brandsExceptions.contains(brand.id)) !isShopFavorite else isShopFavorite
        )
}
