/*
 * The single result the repository hands to the search screen: ordered cells, the effective sort,
 * the active filters and a phrase suggestion.
 */
package app.search.data

import com.brarato.brarato.search.results.list.SearchResultsItem
import encouragement.PhraseEncouragement
import filters.UsedFilter
import sorting.SortType

data class SearchResultsDisplayData(
    val resultsCells: List<SearchResultsItem>,
    val sortType: SortType,
    val usedFilters: List<UsedFilter>,
    val phraseEncouragement: PhraseEncouragement
)
