package resultsdisplay

import com.brarato.api.model.brand.Shop
import com.brarato.api.model.leaflet.Brand
import converter.Converter

/**
 * A shop made from the brand a leaflet fetched on its own names, for a shop the app's list doesn't hold:
 * only its id, name and logo are known, so it has no rank, leaflets, ads or message of its own.
 */
class BrandToShopConverter : Converter<Brand, Shop> {
    override fun convert(input: Brand) = Shop(
        id = input.id,
        name = input.name,
        logo = input.logo,
        rank = 0,
        hidden = false,
        leaflets = emptyList(),
        programmaticAdsEnabled = false,
        timelyMessage = null,
    )
}
