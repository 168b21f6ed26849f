package com.brarato.brarato.search.results.list

/**
 * Every value from eventsFlow is handled by DortaBexCollector on this fragment.
 */
internal suspend fun SearchResultsListFragment.collectDortaBex() =
    bottomEncouragementViewModel.eventsFlow.collect(DortaBexCollector(this))
