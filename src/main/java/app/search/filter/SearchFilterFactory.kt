/*
 * Builds the filter chip pieces for search results: a width calculator from the fragment's
 * context, then a layout that takes that calculator.
 */
package app.search.filter

import app.search.chips.FilterChipLayout
import app.search.chips.FilterChipWidthCalculator
import com.brarato.brarato.search.results.list.SearchResultsListFragment

class SearchFilterFactory {
    fun createFilterChipWidthCalculator(fragment: SearchResultsListFragment): FilterChipWidthCalculator {
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // must be called while it is attached.
        val context = fragment.requireContext()
        return FilterChipWidthCalculator(context)
    }

    fun createFilterChipLayout(filterChipWidthCalculator: FilterChipWidthCalculator): FilterChipLayout {
        return FilterChipLayout(filterChipWidthCalculator, 2)
    }
}
