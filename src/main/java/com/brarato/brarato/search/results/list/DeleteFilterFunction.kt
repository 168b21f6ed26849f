/*
 * Adapts SearchFiltersViewModel.onDeleteFilterPressed into a (UsedSearchFilter) -> Unit that
 * passes the filter through, with KFunction members taken from the bound reference.
 */
package com.brarato.brarato.search.results.list

import com.brarato.brarato.search.filter.UsedSearchFilter
import kotlin.reflect.KFunction
import searchfilters.SearchFiltersViewModel

internal class DeleteFilterFunction(private val receiver: SearchFiltersViewModel) :
    (UsedSearchFilter) -> Unit,
    KFunction<Unit> by receiver::onDeleteFilterPressed {
    override fun invoke(filter: UsedSearchFilter) = receiver.onDeleteFilterPressed(filter)
}
