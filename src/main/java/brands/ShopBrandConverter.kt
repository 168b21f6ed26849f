/*
 * Maps each ShopExtended to a FetchStatus carrying its name, id, favourite flag and logo uri,
 * keeping list order.
 */
package brands

import com.brarato.brarato2.model.ShopExtended
import brandmodels.FetchStatus
import converter.Converter

class ShopBrandConverter : Converter<List<ShopExtended>, List<FetchStatus>> {

    override fun convert(shops: List<ShopExtended>): List<FetchStatus> = shops.map {
        FetchStatus(it.name, it.id, it.isFavourite, it.logo.uri)
    }
}
