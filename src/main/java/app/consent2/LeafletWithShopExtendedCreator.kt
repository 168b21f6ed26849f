/*
 * Turns a leaflet with brand and pages into an extended shop and extended leaflet pair.
 */
package app.consent2

import com.brarato.api.model.leaflet.LeafletWithBrandAndPages
import resultsdisplay.BrandToShopConverter
import resultsdisplay.LeafletWithBrandAndPagesConverter
import shops.OptionalShopProvider

class LeafletWithShopExtendedCreator(
    private val optionalShopProvider: OptionalShopProvider,
    private val brandToShopConverter: BrandToShopConverter,
    private val shopExtendedCreator: ShopExtendedCreator,
    private val leafletWithBrandAndPagesConverter: LeafletWithBrandAndPagesConverter,
    private val leafletExtendedCreator: LeafletExtendedCreator
) {
    suspend fun createLeafletWithShopExtended(leafletWithBrandAndPages: LeafletWithBrandAndPages): ShopAndLeafletExtended {
        val brand = leafletWithBrandAndPages.brand
        // The provider's extended shop for the brand id is used when present. Only when it returns
        // null is a new one built from the converted brand.
        val shopExtended = optionalShopProvider.getShopExtended(brand.id)
            ?: shopExtendedCreator.createShopExtended(brandToShopConverter.convert(brand))
        // The leaflet is converted first, and the converted one is then extended with its seen and
        // new flags.
        return leafletWithBrandAndPagesConverter.convert(leafletWithBrandAndPages).let {
            ShopAndLeafletExtended(
                shop = shopExtended,
                leaflet = leafletExtendedCreator.createLeafletExtended(it)
            )
        }
    }
}
