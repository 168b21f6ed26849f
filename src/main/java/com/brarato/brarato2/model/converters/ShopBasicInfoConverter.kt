package com.brarato.brarato2.model.converters

import com.brarato.api.model.brand.IdWithNameAndLogoCoilResource
import com.brarato.brarato2.model.ShopBasicInfo

/** A shop with its logo as a prompt shows it. */
class ShopBasicInfoConverter {
    fun convert(shop: IdWithNameAndLogoCoilResource): ShopBasicInfo = ShopBasicInfo(shop.id, shop.name, shop.logo)
}
