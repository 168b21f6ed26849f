/*
 * Pairs a chosen sort type with search filters for one search request.
 */
package app.search.data

import sorting.SortType

data class SearchSortTypeAndFilters(
    val sortType: SortType,
    val filters: SearchFilters
)
