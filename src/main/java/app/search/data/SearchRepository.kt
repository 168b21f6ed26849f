/*
 * Builds everything a search results screen shows by running four independent lookups at once and
 * merging them: sponsored ad products, filtered search results from the API, the shop list, and a
 * proposed alternative phrase. The private helper turns the caller's sort type and filters, plus
 * the user's favourite brand ids, into a SearchRequest. The public method waits for all four
 * results. It places ad cells before search result cells, builds a phrase encouragement from the
 * product count, and maps the sort and filter returned by the server back into display form.
 */
package app.search.data

import app.consent2.DataFetcher
import app.consent2.LocationAwareBlixService
import app.search.mapper.AdSearchResultConverter
import cells.ProductCell
import com.brarato.api.model.search.SearchFilter
import com.brarato.api.model.search.SearchRequest
import com.brarato.api.model.search.SearchResult
import com.brarato.brarato.search.results.list.SearchResultsItem
import encouragement.PhraseEncouragement
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import pl.qpony.adserver.adservercommunication.communication.data.AdProductSearchResult
import proposedphrase.ProposedPhraseUseCase
import searchfilter.SearchFilterItemBuilder
import sorting.SortType

class SearchRepository(
    private val adProductRepository: AdProductRepository,
    private val dataFetcher: DataFetcher,
    private val apiService: LocationAwareBlixService,
    private val searchConverter: SearchResultConverter,
    private val searchFiltersConverter: SearchFilterItemBuilder,
    private val adProductsConverter: AdSearchResultConverter,
    private val getProposedPhraseBySearchUseCase: ProposedPhraseUseCase
) {
    private suspend fun fetchAdProducts(query: String): List<AdProductSearchResult> =
        adProductRepository.getAdProducts(query)

    private suspend fun getSearchItemsBasedOnQueryAndFilters(
        query: String,
        sortTypeAndFilters: SearchSortTypeAndFilters
    ): SearchResult {
        // Favourite brand ids are fetched again on every search and sent next to the explicit
        // brand filter.
        val favouriteBrandIds = dataFetcher.getFavouriteBrandIds()

        val searchFilter = SearchFilter(
            brandIds = sortTypeAndFilters.filters.brandIds,
            favoriteBrandIds = favouriteBrandIds.toList(),
            categories = sortTypeAndFilters.filters.categories,
            time = sortTypeAndFilters.filters.time
        )
        val searchRequest = SearchRequest(
            filter = searchFilter,
            query = query,
            sort = sortTypeAndFilters.sortType.apiValue
        )
        return apiService.getSearchResults(searchRequest)
    }

    /**
     * Runs inside coroutineScope, so if any of the four async calls fails, the others are
     * cancelled and the exception reaches the caller.
     */
    suspend fun getSearchResultsBasedOnQueryAndFilters(
        query: String,
        sortTypeAndFilters: SearchSortTypeAndFilters
    ) = coroutineScope {
        val deferredAdProducts = async { fetchAdProducts(query) }
        val deferredSearchItems = async { getSearchItemsBasedOnQueryAndFilters(query, sortTypeAndFilters) }
        // Shops are used here only to build the used-filter options, and this call skips server
        // verification.
        val deferredShops = async { dataFetcher.getShopsList(useServerVerification = false) }
        val deferredProposedPhrase = async {
            // The brand ids from the filters are passed as the shop ids already in use.
            getProposedPhraseBySearchUseCase.getProposedPhrase(
                searchedQuery = query,
                usedShopIds = sortTypeAndFilters.filters.brandIds
            )
        }

        // All four calls already run concurrently; the order of these awaits only sets the order
        // in which the results are read.
        val adProducts = deferredAdProducts.await()
        val searchItemsBasedOnQueryAndFilters = deferredSearchItems.await()
        val shops = deferredShops.await()
        val proposedPhrase = deferredProposedPhrase.await()

        val cells = mutableListOf<SearchResultsItem>()

        // Ad cells go in first, so they come before the regular results in the list.
        cells.addAll(adProductsConverter.convert(adProducts))
        // Null entries from the API are dropped before conversion.
        cells.addAll(searchConverter.convert(searchItemsBasedOnQueryAndFilters.searchItems.filterNotNull()))

        // Counts every ProductCell in the merged list, so any ad cells of that type are counted
        // too.
        val phraseEncouragement = if (proposedPhrase != null) {
            PhraseEncouragement.WithPhrase(
                proposedPhrase = proposedPhrase,
                numberOfResults = cells.count { it is ProductCell }
            )
        } else {
            PhraseEncouragement.None
        }

        // Sort and filters describe what the server returned, not the request. A sort value that
        // SortType does not recognise falls back to NOTHING.
        SearchResultsDisplayData(
            resultsCells = cells,
            sortType = SortType.Companion.fromSort(searchItemsBasedOnQueryAndFilters.sort)
                ?: SortType.NOTHING,
            usedFilters = searchFiltersConverter.createFilterOptions(
                dto = searchItemsBasedOnQueryAndFilters.filter,
                shops = shops
            ),
            phraseEncouragement = phraseEncouragement
        )
    }
}
