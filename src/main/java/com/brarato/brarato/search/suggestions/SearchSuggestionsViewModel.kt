package com.brarato.brarato.search.suggestions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.suggestions.ProductSuggestionsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The stored phrases that match what is typed; a new phrase replaces the lookup of the previous one. */
class SearchSuggestionsViewModel(private val repository: ProductSuggestionsRepository) : ViewModel() {

    private val _suggestions = MutableStateFlow<List<String>>(emptyList())
    val suggestions: StateFlow<List<String>> = _suggestions
    private var lookup: Job? = null

    fun setQuery(query: String) {
        lookup?.cancel()
        lookup = viewModelScope.launch { _suggestions.value = repository.getSuggestions(query) }
    }

    interface Factory {
        fun create(): SearchSuggestionsViewModel
    }
}
