/*
 * Wraps the suggestion DAO so callers deal with SearchSuggestion models instead of entities. Reads
 * go to the DAO and are converted back into models; writes are converted into entities before
 * being stored.
 */
package suggestions

import app.database.entity.SearchSuggestion
import app.database.entity.SearchSuggestionDao
import app.database.entity.SearchSuggestionEntity

class SearchSuggestionDaoExtended(
    private val dao: SearchSuggestionDao,
    private val searchSuggestionsToEntitiesConverter: SearchSuggestionsToEntitiesConverter,
    private val entitiesToSearchSuggestionsConverter: EntitiesToSearchSuggestionsConverter,
) {
    private suspend fun querySuggestions(trimmedText: String): List<SearchSuggestionEntity> {
        // A blank query lists every stored suggestion
        if (trimmedText.trim().isEmpty()) {
            return dao.getAllSuggestions()
        }
        return dao.querySuggestions(trimmedText)
    }

    /**
     * Looks up a single row by query, type and link. Returns null when no row matches; otherwise
     * the entity is converted back into a model.
     */
    suspend fun getSuggestionOrNull(query: String, suggestionType: Int, link: String?): SearchSuggestion? {
        val suggestion = dao.getSuggestion(
            query,
            suggestionType,
            link
        )
        return suggestion?.let { entitiesToSearchSuggestionsConverter.convert(it) }
    }

    /**
     * A blank or whitespace-only text returns every suggestion. Any other text is passed to the
     * DAO search exactly as received.
     */
    suspend fun getSuggestions(trimmedText: String): List<SearchSuggestion> {
        val entities = querySuggestions(trimmedText)
        return entitiesToSearchSuggestionsConverter.convertAll(entities)
    }

    /**
     * Gives 0 when the DAO has no time for this query, so callers never see null.
     */
    suspend fun getTimeOfLastSearch(query: String): Long {
        return dao.getLastSearchTime(query) ?: 0
    }

    /**
     * The suggestion is converted first; a suggestion without an id is stored with autoId 0.
     */
    suspend fun insertSuggestion(suggestion: SearchSuggestion) {
        val entity = searchSuggestionsToEntitiesConverter.convert(suggestion)

        dao.insertSuggestion(entity)
    }

    suspend fun insertSuggestions(suggestions: List<SearchSuggestion>) {
        val entityList = searchSuggestionsToEntitiesConverter.convertAll(suggestions)

        dao.insertSuggestions(entityList)
    }

    suspend fun updateSuggestion(suggestion: SearchSuggestion) {
        val entity = searchSuggestionsToEntitiesConverter.convert(suggestion)

        dao.updateSuggestion(entity)
    }

    companion object
}
