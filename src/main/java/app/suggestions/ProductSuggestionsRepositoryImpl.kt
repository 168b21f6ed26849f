/*
 * Stores search queries as ProductSuggestion rows and reads them back as strings. insertQueryItem
 * normalizes the query, then either raises the count and last-used time of a matching row or
 * inserts a fresh row with count 1. getSuggestions moves to the IO dispatcher, runs the
 * initializer with this repository, then runs a LIKE search capped at 20 rows.
 */
package app.suggestions

import initialization.SuggestionsInitializer
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import time.TimeProvider
import products.ProductSuggestion
import app.database.entity.ProductSuggestionDao

class ProductSuggestionsRepositoryImpl(
    private val timeProvider: TimeProvider,
    private val converter: SuggestionsConverter,
    private val productSuggestionsListCreator: SuggestionMapper,
    private val initializer: SuggestionsInitializer<ProductSuggestionsRepository>,
    private val dao: ProductSuggestionDao,
    private val ioDispatcher: CoroutineDispatcher
) : ProductSuggestionsRepository {

    override suspend fun insertQueryItem(query: String) {
        // Trimming and default-locale lowercasing make "  Milk " and "milk" land on the same row.
        val sanitizedQuery = query.trim().lowercase(Locale.getDefault())
        val suggestions = dao.findByQuery(sanitizedQuery)

        when {
            // If several rows match, only the first is updated.
            suggestions.isNotEmpty() -> updateSuggestion(suggestions[0])
            else -> insertSuggestion(sanitizedQuery)
        }
    }

    /**
     * An empty query becomes "%%", which matches every row up to the limit.
     */
    override suspend fun getAllSuggestions(): List<String> = getSuggestions("")

    override suspend fun getSuggestions(query: String): List<String> {
        return withContext(ioDispatcher) {
            // Runs before every search, so initialization can populate the table first.
            initializer.initialize(this@ProductSuggestionsRepositoryImpl)
            getSuggestionsSync(query)
        }
    }

    private suspend fun insertSuggestion(query: String) {
        val suggestion = ProductSuggestion(0L, query, 1L, timeProvider.now(), false)
        dao.insert(suggestion)
    }

    private suspend fun getSuggestionsSync(query: String): List<String> {
        // Wildcards on both sides for a SQL LIKE match
        val sanitizedQuery = "%${query.trim()}%"
        return converter.convert(dao.searchByQuery(sanitizedQuery, DEFAULT_LIMIT))
    }

    private suspend fun updateSuggestion(oldSuggestion: ProductSuggestion) {
        val suggestion = oldSuggestion.copy(count = oldSuggestion.count + 1, lastUsed = timeProvider.now())
        dao.update(suggestion)
    }

    /**
     * Not suspending and no dispatcher switch, so the insert runs on the caller's thread.
     */
    override fun saveQueries(queries: Collection<String>) {
        val suggestions = productSuggestionsListCreator.convert(queries)
        dao.insertAll(suggestions)
    }

    private companion object {
        const val DEFAULT_LIMIT = 20
    }
}
