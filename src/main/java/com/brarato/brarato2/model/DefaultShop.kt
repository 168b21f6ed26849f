package com.brarato.brarato2.model

import androidx.annotation.DrawableRes
import com.brarato.api.model.brand.Shop
import com.brarato.brarato2.model.action.BrandUserActionState
import com.brarato.brarato2.model.verifiers.ShopInNewSectionValidator

/** A placeholder shop of the fixed retailer list: no leaflets, its logo a local drawable. */
class DefaultShop(
    shop: Shop,
    isFavouriteShop: Boolean,
    actionState: BrandUserActionState,
    shopNewValidator: ShopInNewSectionValidator,
    @DrawableRes val logoResourceId: Int,
) : ShopExtended(shop, emptyList(), isFavouriteShop, actionState, shopNewValidator)
