/*
 * Shows the results of one search query as a list. The fragment reads the query, the mode and
 * optional deeplink data from its arguments and hands them to the list view model in
 * onViewCreated. After that it renders what the list view model and the shared search and screen
 * view models publish. The list view model owns results, ads, subscription and tutorial state,
 * while the search view model owns sort type, filters and chips; each sortTypeAndFilters emission
 * triggers a new load. Each result batch rebuilds the recycler's adapter as a header/footer
 * wrapper, so the sort/filter header and the proposed-phrase footer must exist before results
 * arrive.
 */
package com.brarato.brarato.search.results.list

import app.search.SearchResultsAdapter
import adclick.BannerAd
import adsize.MaxAdHeightProvider
import gam.GamBannerIdsProvider
import adargs.AdDisplayerArgs
import addisplay.AdDisplayerWrapper
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseMvpFragment
import brand.BrandDeeplinkChecker
import brand.BrandFavouriteChecker
import fragments.FragmentFinder
import chips.FilterChipsViewLinesCalculator
import chips.FilterChipsWithStackingChipFitLineCalculator
import com.brarato.brarato.search.deeplink.SearchDeeplinkData
import com.brarato.brarato.search.resultsdisplay.SearchPageDisplayActivity
import com.brarato.brarato.themes.ThemedActivity
import com.brarato.brarato2.activities.deeplink.source.ActionSource
import com.brarato.brarato2.activities.deeplink.source.ActivitySource
import com.brarato.brarato2.activities.deeplink.source.DeepLinkSource
import com.brarato.brarato2.activities.dortabex.DortaBexActivity
import com.brarato.brarato2.activities.dortabex.add.SubscribePhraseFlowActivity
import fragment.container.ActivityContainerProvider
import databinding.SearchPageBinding
import app.binding.SortFilterBinding
import deeplink.DeepLinkActivityStarter
import encouragement.SearchNotificationBottomEncouragementViewModel
import events.FilterChipsState
import events.FooterState
import events.SearchSummaryState
import extensions.launchAndRepeatWithViewLifecycle
import extensions.visibleItemsRange
import filters.UsedFilter
import filtersdialog.SearchFiltersDialogFragment
import fragments.removeFragmentByTag
import headerfooter.HeaderFooterAdapter
import app.search.adapter.ProposedPhraseBottomPromptViewHolder
import app.search.adapter.SortFilterViewHolder
import injection.FragmentInjector
import favourites.FavouriteBrands
import phrases.ProposedPhrase2
import javax.inject.Inject
import kotlinx.coroutines.launch
import results.FilterChipsAdapter
import search.results.list.SearchResultsViewHolder
import results.SearchViewModel
import app.search.data.SearchFilters
import app.search.data.SearchResultsDisplayData
import shadow.ScrollTopShadowAppender
import weldelio.WeldeLioSnackBarDisplayer
import sorting.SearchResultsListListener
import sorting.SortType
import deeplink.ActivitySourceIntents
import searchstate.PhraseSubscriptionState
import searchstate.SearchStatus
import searchevents.SearchShowEvent
import app.leaflet.impressions.LeafletStatusResolver
import theme.ThemeDefinition
import platform.CurrentAndroidVersionValidator
import viewmodel.sharedViewModels
import views.onClick

/**
 * Its getViewGroup override returns the results container, and the fragment also passes that
 * container to the snack bar displayer as the host.
 */
class SearchResultsListFragment :
    BaseMvpFragment(),
    ActivityContainerProvider {
    /**
     * The argument keys are shared by both factories and by onCreate and onViewCreated, so
     * renaming a key on one side only means the value can no longer be read back.
     */
    companion object {
        private const val ARG_SEARCH_QUERY = "extraSearchQuery"
        private const val ARG_STANDARD_MODE = "standardMode"
        private const val ARG_SEARCH_DEEPLINK_DATA = "extraSearchData"

        /**
         * Stores the deeplink's query under the same key as newInstance, so onViewCreated reads
         * the query the same way for both entry points. The whole deeplink object is stored as
         * well and is forwarded to the search view model in onCreate.
         */
        fun newInstanceFromDeeplink(
            searchDeeplinkData: SearchDeeplinkData,
            standardMode: Boolean
        ) = SearchResultsListFragment().apply {
            arguments = bundleOf(
                ARG_SEARCH_QUERY to searchDeeplinkData.query,
                ARG_STANDARD_MODE to standardMode,
                ARG_SEARCH_DEEPLINK_DATA to searchDeeplinkData
            )
        }

        /**
         * Stores no deeplink data, so onCreate finds none and leaves the search view model's
         * deeplink state untouched.
         */
        fun newInstance(
            searchQuery: String,
            standardMode: Boolean
        ) = SearchResultsListFragment().apply {
            arguments = bundleOf(
                ARG_SEARCH_QUERY to searchQuery,
                ARG_STANDARD_MODE to standardMode
            )
        }
    }

    // The adapter's favourite brands, kept up to date as the observed brands change.
    private val favouriteBrands = FavouriteBrands()

    /**
     * All injected fields are filled by FragmentInjector.inject in onAttach. Reading any of them
     * before attach throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var adDisplayerWrapper: AdDisplayerWrapper

    @Inject
    lateinit var gamBannerIdsProvider: GamBannerIdsProvider

    @Inject
    lateinit var deepLinkActivityStarter: DeepLinkActivityStarter

    @Inject
    lateinit var maxAdHeightProvider: MaxAdHeightProvider

    @Inject
    lateinit var filterChipsViewLinesCalculator: FilterChipsViewLinesCalculator

    @Inject
    lateinit var filterChipsWithStackingChipFitLineCalculator: FilterChipsWithStackingChipFitLineCalculator

    @Inject
    lateinit var scrollTopShadowAppender: ScrollTopShadowAppender

    @Inject
    lateinit var brandFavouriteChecker: BrandFavouriteChecker

    @Inject
    lateinit var brandDeeplinkChecker: BrandDeeplinkChecker

    @Inject
    lateinit var searchResultStatusProvider: LeafletStatusResolver

    @Inject
    lateinit var weldeLioSnackBarDisplayer: WeldeLioSnackBarDisplayer

    /**
     * Builds the list view model inside listViewModel's saved-state factory, which is where it
     * receives the SavedStateHandle.
     */
    @Inject
    lateinit var searchResultsListViewModelFactory: SearchResultsListViewModel.Factory

    /**
     * Injected rather than obtained from a ViewModelProvider. The fragment drives it directly: it
     * updates visibility on resume, activates it after a phrase is subscribed and reports back
     * after the settings screen returns.
     */
    @Inject
    lateinit var bottomEncouragementViewModel: SearchNotificationBottomEncouragementViewModel

    @Inject
    lateinit var currentAndroidVersionValidator: CurrentAndroidVersionValidator

    /**
     * Uses the viewModelFactory inherited from BaseMvpFragment, unlike listViewModel, which has
     * its own factory.
     */
    private val tutorialsViewModel: SearchTutorialsViewModel by viewModels { viewModelFactory }

    /**
     * The saved-state factory gives the view model a SavedStateHandle scoped to this fragment. The
     * unchecked cast holds because this delegate only ever requests SearchResultsListViewModel.
     */
    private val listViewModel: SearchResultsListViewModel by viewModels {
        // Passing null as the default arguments means the handle is not pre-filled from the
        // fragment's arguments; the query reaches the view model through onViewCreated instead.
        object : AbstractSavedStateViewModelFactory(this, null) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle
            ): T = searchResultsListViewModelFactory.create(handle) as T
        }
    }
    private val searchViewModel: SearchViewModel by sharedViewModels()
    private val searchScreenViewModel: SearchScreenViewModel by sharedViewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold views
     * between those calls; requireBinding throws during that gap.
     */
    private var binding: SearchPageBinding? = null

    /**
     * These lateinit fields are assigned in onCreateView, onViewCreated and setupResultsList.
     * Observers and onResume read them, so they must be assigned before observeViewModel runs.
     */
    private lateinit var searchResultAdapter: SearchResultsAdapter
    private lateinit var filterChipsAdapter: FilterChipsAdapter<UsedFilter>
    private lateinit var headerHolder: SortFilterViewHolder
    private lateinit var footerHolder: ProposedPhraseBottomPromptViewHolder
    /**
     * Looked up on every attach; it stays null when the finder returns null, and then the destroy
     * notification is skipped.
     */
    private var resultsListener: SearchResultsListListener? = null
    internal lateinit var viewHolder: SearchResultsViewHolder
    private lateinit var searchedQuery: String

    /**
     * Read from the host activity's intent once, on first access in onViewCreated. The same value
     * is then reported again in onDestroyView.
     */
    private val activitySource: ActivitySource? by lazy {
        ActivitySourceIntents.activitySourceFrom(requireActivity().intent)
    }

    /**
     * Activity result launchers have to be registered before the fragment is created, so they are
     * initialised as fields. The subscription flow's result goes straight back to the list view
     * model.
     */
    private val subscribePhraseLauncher =
        registerForActivityResult(SubscribePhraseFlowActivity.Contract()) { result ->
            listViewModel.onSubscribePhraseFlowResult(result)
        }

    /**
     * The result code is ignored. Returning from notification settings, whatever the user did
     * there, tells the encouragement view model that the request was handled.
     */
    private val notificationSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            bottomEncouragementViewModel.onPermissionRequestClicked()
        }

    /**
     * Evaluated on every access and cast each time, so a host activity that is not a
     * ThemedActivity throws ClassCastException on the first use.
     */
    private val themeDefinition: ThemeDefinition
        get() = (requireActivity() as ThemedActivity).appTheme

    /**
     * Injection runs before super.onAttach, so the injected fields are set before any later
     * lifecycle step uses them.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
        resultsListener = FragmentFinder.findFragment(this, SearchResultsListListener::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every onCreate, including after recreation, so the deeplink data is pushed to
        // the search view model again each time.
        arguments?.let {
            // API 33 has a type-checked getParcelable. On older versions the deprecated call plus
            // a safe cast turns a value of the wrong type into null, which is then ignored.
            val searchDeeplinkData = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(ARG_SEARCH_DEEPLINK_DATA, SearchDeeplinkData::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(ARG_SEARCH_DEEPLINK_DATA) as? SearchDeeplinkData
            }
            searchDeeplinkData?.let { deeplinkData -> searchViewModel.setSearchDeeplinkData(deeplinkData) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val searchPageBinding = SearchPageBinding.inflate(inflater, container, false)
        binding = searchPageBinding
        // The view holder wraps the new binding, and the observe button's click is wired here,
        // before onViewCreated builds the rest.
        viewHolder = SearchResultsViewHolder(requireBinding(), themeDefinition)
        viewHolder.setOnObserveClickListener { listViewModel.onSubscribeClicked() }
        return searchPageBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both factories store a query, so a missing query throws IllegalArgumentException here.
        // The mode falls back to standard (true) when its key is absent.
        searchedQuery = requireNotNull(arguments?.getString(ARG_SEARCH_QUERY))
        val useStandardMode = requireNotNull(arguments).getBoolean(ARG_STANDARD_MODE, true)

        // Called on every view creation, including when the fragment returns from the back stack,
        // always with the same query and activity source.
        listViewModel.onViewCreated(
            searchedQuery = searchedQuery,
            isStandardSearch = useStandardMode,
            activitySource = activitySource
        )

        searchViewModel.onScreenReady()

        // The header holder has to exist before filterChipsAdapter, which draws its chips into the
        // header's flexbox layout.
        headerHolder = createHeaderHolder(viewHolder.getRecyclerView())

        footerHolder = ProposedPhraseBottomPromptViewHolder(
            viewHolder.getRecyclerView(),
            themeDefinition
        )

        filterChipsAdapter = FilterChipsAdapter(
            flexboxLayout = headerHolder.flexboxLayout,
            onRemoveFilter = searchViewModel::markFilterAsSelected,
            onShowAllFiltersRequested = searchViewModel::onChangeFiltersClicked,
            filterChipsViewLinesCalculator = filterChipsViewLinesCalculator,
            filterChipsWithStackingChipFitLineCalculator = filterChipsWithStackingChipFitLineCalculator,
            themeDefinition = themeDefinition
        )

        // setupResultsList creates searchResultAdapter, which the brand and refresh observers read
        // through refreshVisibleItems, so it must run before observeViewModel.
        setupFiltersButton()
        setupResultsList()
        observeViewModel()
        bindBottomEncouragement()
    }

    override fun getViewGroup(): ViewGroup = viewHolder.getResultsContainer()

    /**
     * The results listener gets the same activitySource that was passed to the view model when the
     * view was created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        resultsListener?.onResultsListDestroyed(activitySource)
    }

    override fun onPause() {
        super.onPause()
        listViewModel.onPause()
    }

    /**
     * This work runs before super.onResume. The visible range is reported again, brand rows are
     * rebound in case favourites changed elsewhere, and the encouragement visibility is
     * recomputed, which also covers the return from the notification settings screen.
     */
    override fun onResume() {
        listViewModel.onResume()
        reportVisibleItemsRange()
        refreshVisibleItems()
        bottomEncouragementViewModel.updateEncouragementVisibility(shouldRequestNotificationPermission())
        super.onResume()
    }

    private fun requireBinding(): SearchPageBinding = requireNotNull(binding)

    /**
     * Every LiveData observer is tied to viewLifecycleOwner, so observers are removed on
     * onDestroyView and registered again for the next view.
     */
    private fun observeViewModel() {
        listViewModel.searchStatusLive.observe(viewLifecycleOwner, ::onSearchStatus)
        listViewModel.adsState.observe(viewLifecycleOwner) { state ->
            showAds(state.adsEnabled, state.largeBanner)
        }
        listViewModel.searchResultsStateLive.observe(viewLifecycleOwner, ::onSearchResults)
        listViewModel.openDeeplinkEventsLive.observe(viewLifecycleOwner) { event ->
            openDeeplink(event.url)
        }
        listViewModel.openSearchGalleryEventsLive.observe(viewLifecycleOwner) {
            SearchPageDisplayActivity.start(requireContext())
        }
        listViewModel.observeButtonVisible.observe(viewLifecycleOwner) { visible ->
            if (visible) {
                viewHolder.showObserveButton()
            } else {
                viewHolder.hideObserveButton()
            }
        }
        listViewModel.notificationEncouragementVisible.observe(viewLifecycleOwner) { visible ->
            if (visible) {
                viewHolder.showNotificationEncouragement()
            } else {
                viewHolder.hideNotificationEncouragement()
            }
        }
        // The shared FavouriteBrands instance is updated in place and then the brand rows are
        // rebound, because the adapter holds the same object rather than a copy.
        listViewModel.observedBrandIdsLive.observe(viewLifecycleOwner) {
            favouriteBrands.setItems(it)
            refreshVisibleItems()
        }
        // The in-list header and the view holder's own prompt are always given the same state. A
        // null value is treated like Hidden, so an unset LiveData hides both.
        listViewModel.favouriteButtonStateLive.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PhraseSubscriptionState.Proposed -> {
                    headerHolder.showProposedPhrase(
                        ProposedPhrase2(state.phrase, emptyList()),
                        listViewModel::onSubscribeClicked,
                        state.isSubscribing
                    )
                    viewHolder.showBrandFavoritePrompt(
                        ProposedPhrase2(state.phrase, emptyList()),
                        listViewModel::onSubscribeClicked,
                        state.isSubscribing
                    )
                }

                is PhraseSubscriptionState.AlreadyObserved -> {
                    headerHolder.showWeldeLio(state.phrase, listViewModel::onShowDortaBexClicked)
                    viewHolder.showWeldeLio(state.phrase, listViewModel::onShowDortaBexClicked)
                }

                PhraseSubscriptionState.Hidden, null -> {
                    headerHolder.hideRootLayout()
                    viewHolder.hideBrandFavorite()
                }
            }
        }
        // Each collect suspends until its flow completes, so each one gets its own child coroutine
        // to run side by side. Collected one after another, the later collectors might never
        // start.
        launchAndRepeatWithViewLifecycle {
            launch {
                bottomEncouragementViewModel.eventsFlow.collect {
                    openNotificationSettings()
                }
            }
            launch {
                listViewModel.refreshItemsEvents.collect {
                    refreshVisibleItems()
                }
            }
            launch { collectListPadding() }
        }
        // The results' tutorial triggers go to the tutorials view model, which picks the tutorial to show.
        listViewModel.proposedPhraseEventsLive.observe(viewLifecycleOwner) {
            DortaBexObserver(tutorialsViewModel)(SearchShowEvent(it.firstResult, it.isPhraseProposed))
        }
        // The add-to-favourites tutorial is attached first, and only then is it reported as shown
        // to the list view model.
        tutorialsViewModel.shopNameEventsLiveData.observe(viewLifecycleOwner) {
            viewHolder.setAddToFavoriteTutorial(listViewModel::onDismissFavouritesTutorial)
            listViewModel.onFavouritesTutorialShown()
        }
        tutorialsViewModel.dortaBexEventsLiveData.observe(viewLifecycleOwner) {
            viewHolder.bindObservedState(it.visible, ConfirmDortaBexTutorialFunction(tutorialsViewModel))
        }
        tutorialsViewModel.reminderEventsLiveData.observe(viewLifecycleOwner) {
            viewHolder.bindDismissState(it.visible, ConfirmDortaBexReminderFunction(tutorialsViewModel))
        }
        // The footer row shows the proposed phrase with its observed flag, or hides the prompt;
        // subscribe clicks go to the same handler the header uses.
        listViewModel.footerState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is FooterState.Visible -> footerHolder.showProposedPhraseBottomPrompt(
                    state.phrase,
                    listViewModel::onSubscribeClicked,
                    state.isObserved
                )

                is FooterState.Hidden -> footerHolder.hideBottomPrompt()
            }
        }
        listViewModel.openDortaBexEvent.observe(viewLifecycleOwner) {
            DortaBexActivity.start(requireContext(), ActionSource.Search.OpenDortaBexScreen)
        }
        // The flow's result comes back through subscribePhraseLauncher to
        // onSubscribePhraseFlowResult.
        listViewModel.subscribePhraseFlowEventsLive.observe(viewLifecycleOwner) { event ->
            subscribePhraseLauncher.launch(event.phrase)
        }
        listViewModel.subscribeFailureEventsLive.observe(viewLifecycleOwner) {
            showWeldeLioSnackBar()
        }
        listViewModel.phraseSubscribedEventsLive.observe(viewLifecycleOwner) { event ->
            onWeldeLioAdded(event.counter)
        }
        listViewModel.resultsCount.observe(viewLifecycleOwner, searchScreenViewModel::onResultsCountChanged)

        // This is what drives loading. Each emission, including the current value redelivered to a
        // newly created view, calls loadSearchResults.
        searchViewModel.sortTypeAndFilters.observe(viewLifecycleOwner) { sortTypeAndFilters ->
            listViewModel.loadSearchResults(sortTypeAndFilters)
        }
        searchViewModel.filterChipsState.observe(viewLifecycleOwner) { state ->
            onFilterChipsState(state)
        }
        searchViewModel.usedFilters.observe(viewLifecycleOwner) { usedFilters ->
            onUsedFilters(usedFilters)
        }
        searchViewModel.summaryState.observe(viewLifecycleOwner) { state ->
            onSummaryState(state)
        }
        searchViewModel.filtersRequested.observe(viewLifecycleOwner) { event ->
            openFilters(event.filters)
        }

        // The close listener is set again on each emission, and the banner is reported as shown to
        // the list view model.
        searchScreenViewModel.promoBanner.observe(viewLifecycleOwner) { event ->
            viewHolder.setOnPromoBannerCloseListener(listViewModel::onPromoBannerClosed)
            listViewModel.onPromoBannerShown(event.banner)
        }
        // The brand and category promos are each shown both in the view holder and in the list
        // header, with the same click handlers.
        searchScreenViewModel.brandPromo.observe(viewLifecycleOwner) { state ->
            viewHolder.showBrandPromo(state.brands, searchScreenViewModel::onBrandPromoClicked)
            headerHolder.showBrandPromo(state.brands, searchScreenViewModel::onBrandPromoClicked)
        }
        searchScreenViewModel.categoryPromo.observe(viewLifecycleOwner) { state ->
            viewHolder.showCategoryPromo(state.categories, searchScreenViewModel::onCategoryPromoClicked)
            headerHolder.showCategoryPromo(state.categories, searchScreenViewModel::onCategoryPromoClicked)
        }
    }

    /**
     * The header's flexbox container and the chips adapter are always switched together, so chips
     * never draw into a hidden container.
     */
    private fun onFilterChipsState(state: FilterChipsState) {
        when (state) {
            is FilterChipsState.Hidden -> {
                headerHolder.hideFlexboxLayout()
                filterChipsAdapter.hide()
            }

            is FilterChipsState.Visible -> {
                headerHolder.showFlexboxLayout()
                filterChipsAdapter.showChips(state.chips)
            }
        }
    }

    /**
     * The result listener is registered with this fragment as its lifecycle owner, and results
     * reach it only under this request key. Any existing filters dialog is removed first, so only
     * one is ever added under the tag; commit runs asynchronously.
     */
    private fun openFilters(filters: SearchFilters) {
        parentFragmentManager.setFragmentResultListener(
            "SearchFiltersDialogFragment_RequestKey",
            this
        ) { _, result -> onFiltersSelected(result) }
        removeFiltersFragment(parentFragmentManager)
        val transaction = parentFragmentManager.beginTransaction()
        transaction.add(
            SearchFiltersDialogFragment.newInstance(searchedQuery, filters),
            "SEARCH_FILTERS_FRAGMENT_TAG"
        )
        transaction.commit()
    }

    /**
     * The dialog is removed before the result is read. If any of the three keys is missing,
     * requireNotNull throws. The long arrays are turned into lists for the view model.
     */
    private fun onFiltersSelected(result: Bundle) {
        removeFiltersFragment(parentFragmentManager)
        val timeFilters = requireNotNull(result.getStringArrayList("selectedTimeFilters"))
        val categoryIds = requireNotNull(result.getLongArray("selectedCategoryFilters")).toList()
        val brandIds = requireNotNull(result.getLongArray("selectedBrandFilters")).toList()
        searchViewModel.onFiltersSelected(timeFilters, categoryIds, brandIds)
    }

    private fun openNotificationSettings() {
        // These are the platform's values for opening this app's notification settings, sent
        // through the launcher so the return is observed.
        val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
        intent.putExtra("android.provider.extra.APP_PACKAGE", requireActivity().packageName)
        notificationSettingsLauncher.launch(intent)
    }

    /**
     * Rebinds every brand row in the adapter's items, not only the rows on screen. For example,
     * items [Brand, Leaflet, Brand] give notifyItemChanged(0) and notifyItemChanged(2).
     */
    private fun refreshVisibleItems() {
        val adapter = searchResultAdapter
        for ((index, item) in adapter.items.withIndex()) {
            if (item is SearchResultsItem.BrandItem) {
                adapter.notifyItemChanged(index)
            }
        }
    }

    private fun removeFiltersFragment(manager: FragmentManager) {
        manager.removeFragmentByTag("SEARCH_FILTERS_FRAGMENT_TAG")
    }

    // Only the selected option is checked; an unknown sort type clears all options.
    private fun showSortType(sortType: SortType, holder: SortFilterViewHolder) {
        when (sortType) {
            SortType.PRICE -> holder.priceRadioButton.isChecked = true
            SortType.ACCURACY -> holder.accuracyRadioButton.isChecked = true
            SortType.POPULARITY -> holder.popularityRadioButton.isChecked = true
            else -> {
                holder.priceRadioButton.isChecked = false
                holder.accuracyRadioButton.isChecked = false
                holder.popularityRadioButton.isChecked = false
            }
        }
    }

    /**
     * Large banners use the tablet unit id, other banners the phone id. Ad clicks open the URL
     * tagged as a search banner-ad source. The max height is applied before display, and the
     * display is bound to the fragment's lifecycle rather than the view's.
     */
    private fun showBannerAd(container: ViewGroup, isLargeBanner: Boolean) {
        val adConfig = AdDisplayerArgs.Builder.create()
            .adUnitId(bannerAdUnitId(isLargeBanner))
            .backgroundColor(themeDefinition.adTheme.backgroundColor())
            .clickListener(object : BannerAd.ClickListener {
                override fun onAdClicked(url: String) {
                    openDeeplink(url, DeepLinkSource.Search.OnBannerAdClick)
                }
            })
            .build(requireContext())
        viewHolder.setAdsMaxHeight(maxAdHeightProvider.getMaxHeight(requireContext(), isLargeBanner))
        adDisplayerWrapper.display(lifecycle, container, adConfig)
    }

    private fun showStandardBannerAd() {
        showBannerAd(viewHolder.containerAdsGroup, false)
    }

    private fun setupFiltersButton() {
        viewHolder.getChangeFiltersButton().setOnClickListener {
            searchViewModel.onChangeFiltersClicked()
        }
    }

    private fun bindBottomEncouragement() {
        viewHolder.setBottomEncouragement(
            bottomEncouragementViewModel.encouragementState,
            bottomEncouragementViewModel::setScrollPosition
        )
    }

    private fun showLargeBannerAd() {
        showBannerAd(viewHolder.getContainerAdsRectangle(), true)
    }

    /**
     * The adapter starts with no items, which arrive in onSearchResults. The favourites are seeded
     * from the current observed-brands value, or empty while none has been emitted.
     */
    private fun setupResultsList() {
        val adapterItems: List<SearchResultsItem> = emptyList()

        searchResultAdapter = SearchResultsAdapter(
            adapterItems,
            themeDefinition,
            favouriteBrands.apply { setItems(listViewModel.observedBrandIdsLive.value.orEmpty()) },
            brandFavouriteChecker,
            brandDeeplinkChecker,
            listViewModel::onSearchItemClicked,
            listViewModel::onSearchItemLeafletPageDisplayed,
            listViewModel::onSearchItemBrandFavouriteClicked,
            searchResultStatusProvider
        )
        viewHolder.getRecyclerView().adapter = searchResultAdapter
        scrollTopShadowAppender.attach(viewHolder.getRecyclerView())
    }

    /**
     * Used both on resume and after a phrase is subscribed, so both paths apply the same
     * permission rule.
     */
    private fun shouldRequestNotificationPermission() =
        if (currentAndroidVersionValidator.isNotificationPermissionRequired()) {
            // Where isNotificationPermissionRequired() is true, the rationale flag decides. Otherwise this is
            // always true.
            shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")
        } else {
            true
        }

    /**
     * The footer is the prompt row built in onViewCreated; it is attached again to each new
     * wrapper adapter.
     */
    private fun attachFooter(adapter: HeaderFooterAdapter<SearchResultsItem, SearchResultsAdapter>) {
        adapter.addFooter(footerHolder.itemView)
    }

    private fun showWeldeLioSnackBar() {
        weldeLioSnackBarDisplayer.displayAppropriateSnackBarType(getViewGroup())
    }

    private fun attachHeader(adapter: HeaderFooterAdapter<SearchResultsItem, SearchResultsAdapter>) {
        adapter.addHeader(headerHolder.itemView)
    }

    private fun reportRecyclerView() {
        reportVisibleItemsRange()
    }

    /**
     * Only loading, empty and error are handled here; result data arrives separately through
     * onSearchResults.
     */
    private fun onSearchStatus(status: SearchStatus) {
        val holder = viewHolder
        when (status) {
            is SearchStatus.Loading -> holder.showProgressBar()
            is SearchStatus.Empty -> holder.showNoResultsLayout()
            is SearchStatus.Error -> showError(status.throwable)
        }
    }

    /**
     * Used filters go to the search view model before the list is shown. Each batch gets a new
     * layout manager and a new header/footer wrapper that replaces the recycler's adapter. The
     * list stays in its progress state until the first layout, because a visible range can only be
     * measured after the children are laid out. The filter collapse state is applied last, from
     * the search view model's current flag.
     */
    private fun onSearchResults(results: SearchResultsDisplayData) {
        searchViewModel.onResultsReceived(results.usedFilters)
        val adapter = searchResultAdapter
        adapter.setItems(results.resultsCells, true)
        adapter.notifyItemRangeInserted(0, results.resultsCells.size)
        showSortType(results.sortType, headerHolder)
        val llm = LinearLayoutManager(requireContext())
        val parentAdapter = HeaderFooterAdapter<SearchResultsItem, SearchResultsAdapter>(llm, searchResultAdapter)
        attachHeader(parentAdapter)
        attachFooter(parentAdapter)
        val holder = viewHolder
        holder.getRecyclerView().adapter = parentAdapter
        holder.showRecyclerProgress()
        holder.getRecyclerView().doOnLayout {
            reportRecyclerView()
            holder.showFullHeightList()
        }
        if (searchViewModel.shouldCollapseFilters) {
            headerHolder.collapseFilters()
        } else {
            headerHolder.expandFilters()
        }
    }

    private fun onUsedFilters(usedFilters: List<UsedFilter>) {
        filterChipsAdapter.updateFilters(usedFilters)
    }

    /**
     * The encouragement is activated with the current permission rule before the snack bar shows
     * the subscription count.
     */
    private fun onWeldeLioAdded(count: Int) {
        bottomEncouragementViewModel.activateEncouragement(shouldRequestNotificationPermission())
        weldeLioSnackBarDisplayer.show(getViewGroup(), count)
    }

    /**
     * Nothing is reported when no range is available, for example before any rows are laid out.
     */
    private fun reportVisibleItemsRange() {
        val range = viewHolder.getRecyclerView().visibleItemsRange()
        if (range != null) {
            listViewModel.onVisibleItemsRangeChanged(range)
        }
    }

    private fun bannerAdUnitId(isLargeBanner: Boolean): String =
        if (isLargeBanner) gamBannerIdsProvider.getTabletBannerId() else gamBannerIdsProvider.getPhoneBannerId()

    /**
     * Deeplinks from view model events pass no source; only banner clicks tag one.
     */
    private fun openDeeplink(url: String, source: DeepLinkSource? = null) {
        deepLinkActivityStarter.start(requireContext(), url, source)
    }

    /**
     * Disabled ads hide everything whatever largeBanner is. Otherwise largeBanner=true loads into
     * the rectangle container and false into the standard container.
     */
    private fun showAds(adsEnabled: Boolean, largeBanner: Boolean) {
        if (!adsEnabled) {
            viewHolder.hideAllAds()
        } else if (largeBanner) {
            showLargeBannerAd()
            viewHolder.showAdsRectangle()
        } else {
            showStandardBannerAd()
            viewHolder.showAdsContainer()
        }
    }

    private fun onSummaryState(state: SearchSummaryState) {
        when (state) {
            is SearchSummaryState.Hidden -> headerHolder.hideFiltersCounter()
            is SearchSummaryState.Visible -> headerHolder.showFiltersCount(state.summary)
        }
    }

    /**
     * Inflated with the recycler as parent so layout params resolve, but not attached to it,
     * because the header/footer adapter adds the item view later. Sort buttons only request a sort
     * type; the checked state comes back through showSortType when results arrive.
     */
    private fun createHeaderHolder(parent: ViewGroup): SortFilterViewHolder {
        val headerBinding = SortFilterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val holder = SortFilterViewHolder(headerBinding, themeDefinition)
        holder.applyTheme(holder.themeDefinition)
        holder.priceRadioButton.setOnClickListener {
            searchViewModel.onSortTypeRequested(SortType.PRICE)
        }
        holder.accuracyRadioButton.setOnClickListener {
            searchViewModel.onSortTypeRequested(SortType.ACCURACY)
        }
        holder.popularityRadioButton.setOnClickListener {
            searchViewModel.onSortTypeRequested(SortType.POPULARITY)
        }
        holder.iconFilter.onClick {
            searchViewModel.onChangeFiltersClicked()
        }
        return holder
    }

    /**
     * Ads are hidden before the error view is shown. Tapping the error reloads with the current
     * sortTypeAndFilters value, which is null if it has not emitted yet.
     */
    fun showError(throwable: Throwable) {
        val holder = viewHolder
        holder.hideAllAds()
        holder.showErrorView()
        holder.getErrorView().setError(throwable, themeDefinition.errorViewTheme)
        holder.getErrorView().setOnClickListener {
            listViewModel.reloadSearchResults(searchViewModel.sortTypeAndFilters.value)
        }
    }
}
