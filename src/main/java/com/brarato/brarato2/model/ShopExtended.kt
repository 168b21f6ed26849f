package com.brarato.brarato2.model

import com.brarato.api.model.brand.Shop
import com.brarato.brarato2.model.action.BrandUserActionState
import com.brarato.brarato2.model.verifiers.ShopInNewSectionValidator
import java.util.concurrent.TimeUnit

/** A shop with its leaflets as the user knows them, whether it is a favourite, and the user's actions on it. */
open class ShopExtended(
    val shop: Shop,
    leaflets: List<LeafletExtended>,
    isFavouriteShop: Boolean,
    val actionState: BrandUserActionState,
    private val shopNewValidator: ShopInNewSectionValidator,
) : Shop(shop.id, shop.name, shop.logo, shop.rank, shop.hidden, shop.leaflets, shop.programmaticAdsEnabled, shop.timelyMessage) {

    val isFavourite: Boolean = isFavouriteShop

    val extendedLeaflets: List<LeafletExtended> = leaflets

    val numberOfLeaflets: Int get() = extendedLeaflets.size

    /** 0 while never opened; setting it stores the open time (in seconds) through the action state. */
    var lastOpenTimeInMillis: Long
        get() = TimeUnit.SECONDS.toMillis(actionState.lastOpenTimeInSeconds ?: 0)
        set(value) = actionState.setLastOpenTime(TimeUnit.MILLISECONDS.toSeconds(value))

    /** Never opened, with a leaflet published within the new-shop period. */
    val isNewToUser: Boolean
        get() = actionState.lastOpenTimeInSeconds == null && extendedLeaflets.any { leaflet ->
            leaflet.leaflet.startDateTimestampInSeconds?.let { shopNewValidator.showShopInNewSection(TimeUnit.SECONDS.toMillis(it)) } == true
        }

    val isContainsLeafletsNewToUser: Boolean get() = extendedLeaflets.any { it.isNewToUser }

    /** A hidden shop shows none of its leaflets. */
    fun getNotHiddenExtendedLeaflets(): List<LeafletExtended> = if (hidden) emptyList() else extendedLeaflets

    fun getLeafletExtendedFromShop(leafletId: Long): LeafletExtended = extendedLeaflets.first { it.id == leafletId }

    fun incrementNumberOfFullySeenLeaflets() = actionState.incrementNumberOfFullySeenLeaflets()

    /** The same shop with [isFavourite] as its favourite state. */
    fun copy(isFavourite: Boolean) = ShopExtended(shop, extendedLeaflets, isFavourite, actionState, shopNewValidator)
}
