/*
 * Forwards each displayed SearchItem.LeafletPage to onSearchItemLeafletPageDisplayed, with
 * KFunction members delegated to that bound method reference.
 */
package com.brarato.brarato.search.results.list

import kotlin.reflect.KFunction

internal class LeafletPageDisplayedFunction(private val receiver: SearchResultsListViewModel) :
    (SearchItem.LeafletPage) -> Unit,
    KFunction<Unit> by receiver::onSearchItemLeafletPageDisplayed {
    override fun invoke(page: SearchItem.LeafletPage) = receiver.onSearchItemLeafletPageDisplayed(page)
}
