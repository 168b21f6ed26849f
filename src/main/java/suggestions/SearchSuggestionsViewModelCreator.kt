/*
 * Keeps the suggestions repository and the location-aware service, and builds a new
 * SearchSuggestionsViewModel from them on each create call.
 */
package suggestions

import app.consent2.LocationAwareBlixService
import app.suggestions.ProductSuggestionsRepository
import com.brarato.brarato.search.suggestions.SearchSuggestionsViewModel

class SearchSuggestionsViewModelCreator(
    private val repository: ProductSuggestionsRepository,
    private val service: LocationAwareBlixService,
) {
    fun create(): SearchSuggestionsViewModel = SearchSuggestionsViewModel(repository, service)
}
