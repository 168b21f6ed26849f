/*
 * Feeds every scrollPositionState value to PaddingCollector and, because it returns Nothing, ends
 * only by throwing or by cancellation.
 */
package com.brarato.brarato.search.results.list

internal suspend fun SearchResultsListFragment.collectListPadding(): Nothing =
    bottomEncouragementViewModel.scrollPositionState.collect(PaddingCollector(this))
