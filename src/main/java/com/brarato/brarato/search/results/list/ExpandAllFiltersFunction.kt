/*
 * Wraps SearchFiltersViewModel.expandAllFilters as a no-argument function whose KFunction members
 * come from the bound reference.
 */
package com.brarato.brarato.search.results.list

import kotlin.reflect.KFunction
import searchfilters.SearchFiltersViewModel

internal class ExpandAllFiltersFunction(private val receiver: SearchFiltersViewModel) :
    () -> Unit,
    KFunction<Unit> by receiver::expandAllFilters {
    override fun invoke() = receiver.expandAllFilters()
}
