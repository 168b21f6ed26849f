package searchevents

import com.brarato.brarato.search.results.list.SearchResultsItem

/** The search results were shown: the first result item (if any) and whether the query can be observed. */
data class SearchShowEvent(val item: SearchResultsItem?, val isDortaBex: Boolean)
