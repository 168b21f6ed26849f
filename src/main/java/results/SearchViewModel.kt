/*
 * Keeps one search's state in LiveData: the sort type and filters, the filters the results were
 * narrowed by, and the chip and summary states derived from them. Every sort or filter change
 * starts from current, which falls back to no sort and empty filters before anything is stored.
 * Each change writes a whole new SearchSortTypeAndFilters, so observers get one update per change.
 * onResultsReceived fills the other three values from the filters the results report.
 */
package results

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.search.data.SearchFilters
import app.search.data.SearchSortTypeAndFilters
import com.brarato.brarato.search.deeplink.SearchDeeplinkData
import events.FilterChipsState
import events.SearchSummaryState
import filters.UsedFilter
import livedata.SingleLiveEvent
import sorting.SortType

/** Sort type and filters of one search, shared by the fragments of the search screen. */
class SearchViewModel : ViewModel() {
    /** Ask to open the filters dialog with these filters selected. */
    data class FiltersRequestedEvent(val filters: SearchFilters)

    /**
     * Stays null until setSearchDeeplinkData runs. Only that method can change it.
     */
    var searchDeeplinkData: SearchDeeplinkData? = null
        private set

    private val sortTypeAndFiltersData = MutableLiveData<SearchSortTypeAndFilters>()
    val sortTypeAndFilters: LiveData<SearchSortTypeAndFilters> = sortTypeAndFiltersData
    private val usedFiltersData = MutableLiveData<List<UsedFilter>>()
    val usedFilters: LiveData<List<UsedFilter>> = usedFiltersData
    private val filterChipsStateData = MutableLiveData<FilterChipsState>()
    val filterChipsState: LiveData<FilterChipsState> = filterChipsStateData
    private val summaryStateData = MutableLiveData<SearchSummaryState>()
    val summaryState: LiveData<SearchSummaryState> = summaryStateData
    private val filtersRequestedEvents = SingleLiveEvent<FiltersRequestedEvent>()
    val filtersRequested: LiveData<FiltersRequestedEvent> = filtersRequestedEvents

    /** The header's filters fold away while the results were narrowed by no filter. */
    val shouldCollapseFilters: Boolean
        get() = usedFiltersData.value.isNullOrEmpty()

    /**
     * Reading current never stores anything. The default is stored only by onScreenReady or by a
     * later change.
     */
    private val current: SearchSortTypeAndFilters
        get() = sortTypeAndFiltersData.value
            ?: SearchSortTypeAndFilters(SortType.NOTHING, SearchFilters(emptyList(), emptyList(), emptyList()))

    fun setSearchDeeplinkData(data: SearchDeeplinkData) {
        searchDeeplinkData = data
    }

    /** The first search runs with the current (at first: default) sort type and filters. */
    fun onScreenReady() {
        // Only the first call stores a value and starts the search. Later calls, for example after
        // the screen is recreated, write nothing.
        if (sortTypeAndFiltersData.value == null) sortTypeAndFiltersData.value = current
    }

    fun onSortTypeRequested(sortType: SortType) {
        sortTypeAndFiltersData.value = current.copy(sortType = sortType)
    }

    fun onChangeFiltersClicked() {
        // The dialog opens with the filters held now, or with three empty lists before any value
        // is stored.
        filtersRequestedEvents.value = FiltersRequestedEvent(current.filters)
    }

    fun onFiltersSelected(timeFilters: List<String>, categoryIds: List<Long>, brandIds: List<Long>) {
        // The lists are passed to SearchFilters in the order categories, brands, times, which
        // differs from this method's parameter order.
        sortTypeAndFiltersData.value = current.copy(filters = SearchFilters(categoryIds, brandIds, timeFilters))
    }

    /** Removes the tapped filter chip's filter and searches again. */
    fun markFilterAsSelected(filter: UsedFilter) {
        // List minus drops the first matching id. For example, categories [3, 7] with Category 7
        // tapped become [3], and the new value triggers a fresh search.
        val filters = current.filters
        sortTypeAndFiltersData.value = current.copy(
            filters = when (filter) {
                is UsedFilter.Time -> filters.copy(time = filters.time - filter.id)
                is UsedFilter.Category -> filters.copy(categories = filters.categories - filter.id)
                is UsedFilter.Brand -> filters.copy(brandIds = filters.brandIds - filter.id)
            }
        )
    }

    /**
     * Empty used filters hide both the chips and the summary. Otherwise the summary shows their
     * count, so three filters give Visible(3).
     */
    fun onResultsReceived(usedFilters: List<UsedFilter>) {
        usedFiltersData.value = usedFilters
        filterChipsStateData.value =
            if (usedFilters.isEmpty()) FilterChipsState.Hidden else FilterChipsState.Visible(usedFilters)
        summaryStateData.value =
            if (usedFilters.isEmpty()) SearchSummaryState.Hidden else SearchSummaryState.Visible(usedFilters.size)
    }
}
