/*
 * Applies each emitted pixel height as the bottom padding of the fragment's recycler view.
 */
package com.brarato.brarato.search.results.list

import kotlinx.coroutines.flow.FlowCollector

internal class PaddingCollector(private val fragment: SearchResultsListFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) = applyListPadding(value)

    private suspend fun applyListPadding(heightPixels: Int) {
        val view = fragment.viewHolder.getRecyclerView()
        // The left, top and right padding are reset to zero on every emission.
        view.setPadding(0, 0, 0, heightPixels)
        // With clipping off, items scroll through the padded area instead of being cut off at its
        // edge.
        view.clipToPadding = false
    }
}
