/*
 * Fetches search filters for a phrase. It wraps the phrase in a SearchFiltersRequest, sends it
 * through LocationAwareBlixService and converts the response's filter field with
 * SearchFilterConverter; service errors are not caught here.
 */
package searchfilter

import com.brarato.api.model.search.filters.SearchFiltersRequest
import filters.SearchFilters
import app.consent2.LocationAwareBlixService

class SearchFilterRepository(
    private val blixService: LocationAwareBlixService,
    private val searchFilterConverter: SearchFilterConverter
) {

    suspend fun getFilterMethods(phrase: String): SearchFilters {
        val searchFilterRequest = SearchFiltersRequest(phrase)
        val networkSearchFiltersResponse = blixService.getSearchFiltersResults(searchFilterRequest)
        return searchFilterConverter.convert(networkSearchFiltersResponse.filter)
    }
}
