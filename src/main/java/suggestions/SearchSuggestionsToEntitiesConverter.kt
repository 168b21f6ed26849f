/*
 * Turns SearchSuggestion models into storage entities field by field, renaming id, time, type and
 * link.
 */
package suggestions

import app.database.entity.SearchSuggestion
import app.database.entity.SearchSuggestionEntity

class SearchSuggestionsToEntitiesConverter {
    /**
     * Keeps the input order: element i of the result comes from element i of the input.
     */
    fun convertAll(suggestions: List<SearchSuggestion>): List<SearchSuggestionEntity> {
        return suggestions.map { convert(it) }
    }

    fun convert(suggestion: SearchSuggestion): SearchSuggestionEntity {
        return SearchSuggestionEntity(
            autoId = suggestion.id ?: 0,
            text = suggestion.text,
            timestamp = suggestion.time,
            rank = suggestion.rank,
            flag = suggestion.flag,
            suggestionType = suggestion.type,
            imageUrl = suggestion.imageUrl,
            targetLink = suggestion.link,
            category = suggestion.category,
        )
    }
}
