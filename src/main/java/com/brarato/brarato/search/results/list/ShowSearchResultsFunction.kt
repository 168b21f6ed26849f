/*
 * Adapts the fragment's showSearchResults into a function value taking SearchResultsDisplayData,
 * and forwards each call unchanged.
 */
package com.brarato.brarato.search.results.list

import app.search.data.SearchResultsDisplayData

class ShowSearchResultsFunction(private val receiver: SearchResultsListFragment) :
    Function1<SearchResultsDisplayData, Unit> {
    override fun invoke(displayData: SearchResultsDisplayData) {
        receiver.showSearchResults(displayData)
    }
}
