package com.brarato.api.model.search.suggestions

import com.brarato.api.model.common.ImageMedia

/** The server's suggestions for a typed query: each a title to search for, with its image. */
class SearchSuggestionsResult(val results: List<Suggestion> = emptyList()) {
    data class Suggestion(val title: String, val image: ImageMedia? = null)
}
