package app.consent2

import com.brarato.api.model.brand.Shop

/** A shop is a brand: its id is the brand id. */
class ShopsListToBrandsIdsConverter {
    fun convert(shops: List<Shop>): List<Long> = shops.map { it.id }
}
