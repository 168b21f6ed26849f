package suggestions

import app.suggestions.ProductSuggestionsRepository
import com.brarato.brarato.search.suggestions.SearchSuggestionsViewModel

class SearchSuggestionsViewModelCreator(private val repository: ProductSuggestionsRepository) {
    fun create(): SearchSuggestionsViewModel = SearchSuggestionsViewModel(repository)
}
