/*
 * Passes every clicked SearchItem to onSearchItemClicked and exposes that bound method's KFunction
 * members as its own.
 */
package com.brarato.brarato.search.results.list

import kotlin.reflect.KFunction

internal class SearchItemClickedFunction(private val receiver: SearchResultsListViewModel) :
    (SearchItem) -> Unit,
    KFunction<Unit> by receiver::onSearchItemClicked {
    override fun invoke(item: SearchItem) = receiver.onSearchItemClicked(item)
}
