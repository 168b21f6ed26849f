/*
 * The selection starts from the arguments and then lives in three insertion-ordered sets.
 * onSaveInstanceState writes those sets back under the same keys, so onCreate reads arguments and
 * saved state the same way. Once the view exists, a coroutine tied to the view lifecycle fetches
 * the query's filters and the stored shops, keeping only shops whose id is among the filters'
 * brand ids. It then adds one CheckBox per option, and each box edits its set directly.
 */
package filtersdialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.R
import app.consent2.DataFetcher
import app.crashreporting.reportException
import app.mappers.CategoryFilterMapper
import app.mappers.KeyedFilterMapper
import app.mappers.ShopMapper
import app.search.data.SearchFilters
import extensions.hide
import injection.FragmentInjector
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import searchfilter.SearchFilterRepository

/**
 * Offers the time, category and brand filters the server has for a query, with the search's
 * current filters checked. "Apply" hands the checked ids to the parent fragment manager under
 * REQUEST_KEY; the caller removes the dialog.
 */
class SearchFiltersDialogFragment : DialogFragment() {
    companion object {
        /**
         * The three RESULT keys name the result bundle, the arguments and the saved state alike,
         * so one selection() bundle serves all three.
         */
        const val REQUEST_KEY = "SearchFiltersDialogFragment_RequestKey"
        const val RESULT_TIME_FILTERS = "selectedTimeFilters"
        const val RESULT_CATEGORY_FILTERS = "selectedCategoryFilters"
        const val RESULT_BRAND_FILTERS = "selectedBrandFilters"

        private const val ARG_QUERY = "query"

        /**
         * filters.time is copied into an ArrayList, the form a Bundle stores strings in, while
         * category and brand ids go in as long arrays.
         */
        fun newInstance(query: String, filters: SearchFilters) = SearchFiltersDialogFragment().apply {
            arguments = bundleOf(
                ARG_QUERY to query,
                RESULT_TIME_FILTERS to ArrayList(filters.time),
                RESULT_CATEGORY_FILTERS to filters.categories.toLongArray(),
                RESULT_BRAND_FILTERS to filters.brandIds.toLongArray(),
            )
        }
    }

    @Inject
    lateinit var searchFilterRepository: SearchFilterRepository

    @Inject
    lateinit var dataFetcher: DataFetcher

    /** The checked ids, in the order they were checked; kept across recreation. */
    private val selectedTimes = LinkedHashSet<String>()
    private val selectedCategories = LinkedHashSet<Long>()
    private val selectedBrands = LinkedHashSet<Long>()

    override fun onAttach(context: Context) {
        // Injected before super.onAttach so that the repository and dataFetcher are set before any
        // later lifecycle step uses them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over arguments, so after recreation the user's edited
        // selection returns instead of the search's original filters.
        val state = savedInstanceState ?: requireArguments()
        // A missing key leaves its set empty instead of failing.
        state.getStringArrayList(RESULT_TIME_FILTERS)?.let(selectedTimes::addAll)
        state.getLongArray(RESULT_CATEGORY_FILTERS)?.let { selectedCategories.addAll(it.toList()) }
        state.getLongArray(RESULT_BRAND_FILTERS)?.let { selectedBrands.addAll(it.toList()) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.search_filters_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.requireViewById<View>(view, R.id.applyFiltersButton).setOnClickListener {
            // Each tap sends a fresh snapshot of the three sets as they are at that moment.
            parentFragmentManager.setFragmentResult(REQUEST_KEY, selection())
        }
        // requireNotNull throws if the arguments hold no query; newInstance always puts one in.
        viewLifecycleOwner.lifecycleScope.launch { showFilters(view, requireNotNull(requireArguments().getString(ARG_QUERY))) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the selection under the RESULT keys, which onCreate reads back from
        // savedInstanceState.
        outState.putAll(selection())
    }

    /**
     * The sets keep the order in which ids were checked, so checking category 7 and then 3 gives
     * the long array [7, 3].
     */
    private fun selection() = bundleOf(
        RESULT_TIME_FILTERS to ArrayList(selectedTimes),
        RESULT_CATEGORY_FILTERS to selectedCategories.toLongArray(),
        RESULT_BRAND_FILTERS to selectedBrands.toLongArray(),
    )

    /** When the filters can't be fetched, no option is offered and "Apply" keeps the current ones. */
    private suspend fun showFilters(view: View, query: String) {
        // Both fetches share one try, so a failure in either leaves no options shown. Cancellation
        // is rethrown, so leaving the view stops the work instead of having it reported as an
        // error.
        val filtersAndShops = try {
            val filters = searchFilterRepository.getFilterMethods(query)
            filters to dataFetcher.getShopsList(useServerVerification = false).filter { it.id in filters.brandIds }
        } catch (e: CancellationException) {
            throw e
        } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
            reportException(e)
            null
        }
        // Hidden on success and on failure alike, before the early return.
        ViewCompat.requireViewById<View>(view, R.id.filtersProgressBar).hide()
        val (filters, shops) = filtersAndShops ?: return
        val timeLayout = ViewCompat.requireViewById<ViewGroup>(view, R.id.timeFiltersLayout)
        // A box starts checked when its id is already selected. Ids the server no longer offers
        // have no box, but they stay in the sets and are still sent on Apply.
        KeyedFilterMapper().convert(filters.times).forEach {
            addOption(timeLayout, it.name, it.id in selectedTimes) { checked -> select(selectedTimes, it.id, checked) }
        }
        val categoryLayout = ViewCompat.requireViewById<ViewGroup>(view, R.id.categoryFiltersLayout)
        CategoryFilterMapper().convert(filters.categories).forEach {
            addOption(categoryLayout, it.name, it.id in selectedCategories) { checked -> select(selectedCategories, it.id, checked) }
        }
        val brandLayout = ViewCompat.requireViewById<ViewGroup>(view, R.id.brandFiltersLayout)
        ShopMapper().convert(shops).forEach {
            addOption(brandLayout, it.name, it.id in selectedBrands) { checked -> select(selectedBrands, it.id, checked) }
        }
    }

    private fun addOption(layout: ViewGroup, name: String, checked: Boolean, onChecked: (Boolean) -> Unit) {
        // The listener is attached after isChecked is set, so the initial state does not call
        // select.
        layout.addView(CheckBox(layout.context).apply {
            text = name
            isChecked = checked
            setOnCheckedChangeListener { _, isChecked -> onChecked(isChecked) }
        })
    }

    /**
     * Adding an id that is already present, or removing one that is absent, leaves the set
     * unchanged.
     */
    private fun <T> select(selected: MutableSet<T>, id: T, checked: Boolean) {
        if (checked) selected.add(id) else selected.remove(id)
    }
}
