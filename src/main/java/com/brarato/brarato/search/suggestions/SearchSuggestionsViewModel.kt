package com.brarato.brarato.search.suggestions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.consent2.LocationAwareBlixService
import app.suggestions.ProductSuggestionsRepository
import com.brarato.api.model.search.suggestions.SearchSuggestionsRequest
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * The stored phrases that match what is typed, followed by what the server suggests for it; a new phrase
 * replaces the lookup of the previous one. Without the server the stored ones stay.
 */
class SearchSuggestionsViewModel(
    private val repository: ProductSuggestionsRepository,
    private val service: LocationAwareBlixService,
) : ViewModel() {

    private val _suggestions = MutableStateFlow<List<String>>(emptyList())
    val suggestions: StateFlow<List<String>> = _suggestions
    private var lookup: Job? = null

    fun setQuery(query: String) {
        lookup?.cancel()
        lookup = viewModelScope.launch {
            val stored = repository.getSuggestions(query)
            _suggestions.value = stored
            if (query.isBlank()) return@launch
            val suggested = try {
                service.getSearchSuggestionsResults(SearchSuggestionsRequest(query.trim())).results.map { it.title }
            } catch (e: IOException) {
                emptyList()
            } catch (e: HttpException) {
                emptyList()
            }
            _suggestions.value = (stored + suggested).distinct()
        }
    }

    interface Factory {
        fun create(): SearchSuggestionsViewModel
    }
}
