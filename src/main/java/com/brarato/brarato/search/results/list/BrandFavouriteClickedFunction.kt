/*
 * Wraps onSearchItemBrandFavouriteClicked as a two-argument function that passes the brand and the
 * favourite flag straight through, with KFunction members delegated to the bound reference.
 */
package com.brarato.brarato.search.results.list

import kotlin.reflect.KFunction

internal class BrandFavouriteClickedFunction(private val receiver: SearchResultsListViewModel) :
    (SearchItem.Brand, Boolean) -> Unit,
    KFunction<Unit> by receiver::onSearchItemBrandFavouriteClicked {
    override fun invoke(brand: SearchItem.Brand, favourite: Boolean) =
        receiver.onSearchItemBrandFavouriteClicked(brand, favourite)
}
