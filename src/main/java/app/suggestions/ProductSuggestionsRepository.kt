/*
 * Declares recording and filtered lookup of search queries, plus a non-suspending bulk save.
 */
package app.suggestions

interface ProductSuggestionsRepository {

    suspend fun insertQueryItem(query: String)
    suspend fun getAllSuggestions(): List<String>
    suspend fun getSuggestions(query: String): List<String>
    fun saveQueries(queries: Collection<String>)
}
