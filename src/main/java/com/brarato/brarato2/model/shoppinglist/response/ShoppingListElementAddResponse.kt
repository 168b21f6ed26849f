/*
 * Pairs an added element with the request that added it. Two data classes narrow that request to
 * the leaflet standard product kind and the universal product offer kind.
 */
package com.brarato.brarato2.model.shoppinglist.response

import com.brarato.brarato2.model.shoppinglist.request.LeafletStandardProductAddRequest
import com.brarato.brarato2.model.shoppinglist.request.LeafletUniversalProductOfferAddRequest
import com.brarato.brarato2.model.shoppinglist.request.ShoppingListElementAddRequest

/** An element added to a shopping list, by the request that added it. */
interface ShoppingListElementAddResponse {
    /**
     * Each implementation below overrides this with a narrower request type.
     */
    val request: ShoppingListElementAddRequest
}

data class LeafletStandardProductAddResponse(
    override val request: LeafletStandardProductAddRequest,
) : ShoppingListElementAddResponse

data class LeafletUniversalProductOfferAddResponse(
    override val request: LeafletUniversalProductOfferAddRequest,
) : ShoppingListElementAddResponse
