/*
 * Shows the search results for one phrase in a single shop, in a list with a shop header above the
 * results and a prompt footer below them. The query, shop name and shop id are read from the
 * arguments and handed to SearchResultsListViewModel in onViewCreated. After that the fragment
 * mostly reacts to LiveData and flows from the list view model, the tutorials view model and the
 * bottom encouragement view model. These drive the list, progress, empty and error views, ads,
 * prompts and activity launches. User actions go back as method references given to the adapter
 * and to the header and footer holders. The holders and the adapter must exist before observation
 * starts, because the observers use them.
 */
package com.brarato.brarato2.activities.shop.search.resultList

import adclick.BannerAd
import adconfig.AdConfig
import addisplay.AdDisplayerWrapper
import gam.GamBannerIdsProvider
import adsize.MaxAdHeightProvider
import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
import android.provider.Settings.EXTRA_APP_PACKAGE
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import platform.CurrentAndroidVersionValidator
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import brand.BrandDeeplinkChecker
import brand.BrandFavouriteChecker
import searchstate.SearchStatus
import searchstate.PhraseSubscriptionState
import searchstate.PhraseBannerState
import app.search.data.SearchResultsDisplayData
import com.brarato.brarato.search.results.list.SearchResultsItem
import com.brarato.brarato.search.results.list.SearchResultsListViewModel
import com.brarato.brarato.search.results.list.SearchTutorialsViewModel
import com.brarato.brarato.search.resultsdisplay.SearchPageDisplayActivity
import com.brarato.brarato.themes.ThemedActivity
import com.brarato.brarato2.activities.deeplink.source.ActionSource
import com.brarato.brarato2.activities.deeplink.source.ActivitySource
import com.brarato.brarato2.activities.deeplink.source.DeepLinkSource
import com.brarato.brarato2.activities.dortabex.DortaBexActivity
import com.brarato.brarato2.activities.dortabex.add.SubscribePhraseFlowActivity
import com.brarato.utils.extension.assistedViewModel
import dagger.android.support.AndroidSupportInjection
import app.binding.ShopOffersBinding
import databinding.SearchPageBinding
import deeplink.ActivitySourceIntents
import deeplink.DeepLinkActivityStarter
import encouragement.SearchNotificationBottomEncouragementViewModel
import extensions.launchAndRepeatWithViewLifecycle
import extensions.visibleItemsRange
import favourites.FavouriteBrands
import fragments.FragmentFinder
import headerfooter.HeaderFooterAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.leaflet.impressions.LeafletStatusResolver
import weldelio.WeldeLioSnackBarDisplayer
import app.search.adapter.ProposedPhraseBottomPromptViewHolder
import app.search.SearchResultsAdapter
import searchnavigation.SearchNavigator
import search.results.list.SearchResultsViewHolder
import app.shop.SearchUrlBuilder
import app.shop.ShopOffersViewHolder
import fragment.container.ActivityContainerProvider
import theme.ThemeDefinition
import filters.UsedFilter
import phrases.ProposedPhrase
import phrases.ProposedPhrase2
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import searchevents.SearchShowEvent

/**
 * Exposes the view holder's results container as its ViewGroup, and snack bars are shown in that
 * same container. Instances get their required arguments from newInstance.
 */
internal class ShopSearchResultListFragment :
    BaseFragment(),
    ActivityContainerProvider {
    @Inject
    lateinit var weldeLioSnackBarDisplayer: WeldeLioSnackBarDisplayer

    @Inject
    lateinit var searchResultsListViewModelFactory: SearchResultsListViewModel.Factory

    @Inject
    lateinit var bottomEncouragementViewModel: SearchNotificationBottomEncouragementViewModel

    @Inject
    lateinit var currentAndroidVersionValidator: CurrentAndroidVersionValidator

    /**
     * Created in onViewCreated before any observer is registered; the observers call it directly,
     * so using it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var headerHolder: ShopOffersViewHolder
    private lateinit var footerHolder: ProposedPhraseBottomPromptViewHolder

    /**
     * Holds the binding only between onCreateView and onDestroyView; the rest of the code goes
     * through viewHolder, which is built from this binding.
     */
    private var shopSearchBinding: SearchPageBinding? = null
    private lateinit var viewHolder: SearchResultsViewHolder
    /**
     * Works only after onCreateView has set viewHolder; the snack bar and failure displays depend
     * on this.
     */
    override fun getViewGroup(): ViewGroup = viewHolder.getResultsContainer()

    private lateinit var searchResultAdapter: SearchResultsAdapter

    /**
     * Resolved in onAttach by FragmentFinder and used in onDestroyView to pass on the activity
     * source.
     */
    private lateinit var onSearchResultsListListener: SearchNavigator

    @Inject
    lateinit var adDisplayerWrapper: AdDisplayerWrapper

    @Inject
    lateinit var gamBannerIdsProvider: GamBannerIdsProvider

    @Inject
    lateinit var deepLinkActivityStarter: DeepLinkActivityStarter

    @Inject
    lateinit var maxAdHeightProvider: MaxAdHeightProvider

    @Inject
    lateinit var deeplinkCreator: SearchUrlBuilder

    @Inject
    lateinit var brandFavouriteChecker: BrandFavouriteChecker

    @Inject
    lateinit var brandDeeplinkChecker: BrandDeeplinkChecker

    @Inject
    lateinit var searchResultStatusProvider: LeafletStatusResolver

    /**
     * The factory gets a handle from the assistedViewModel extension each time the view model is
     * created.
     */
    private val searchResultsListViewModel: SearchResultsListViewModel by assistedViewModel { handle ->
        searchResultsListViewModelFactory.create(handle)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val dortaBexViewModel: SearchTutorialsViewModel by viewModels { viewModelFactory }

    /**
     * The adapter receives this instance as its initial favourite brands, and observedBrandIdsLive
     * later updates the same instance in place through setItems.
     */
    private val mainFeedFilter = FavouriteBrands()

    /**
     * Registered in a property initializer, so registration happens before the fragment is
     * created, as the Activity Result API requires; the flow result goes straight to the list view
     * model.
     */
    private val subscribePhraseLauncher = registerForActivityResult(
        SubscribePhraseFlowActivity.Contract()
    ) { result: SubscribePhraseFlowActivity.FlowResult ->
        getSearchResultsListViewModel().onSubscribePhraseFlowResult(result)
    }

    /**
     * The settings screen is started through this launcher so that returning from it reaches
     * onNotificationSettingsResult.
     */
    private val notificationSettingsLauncher = registerForActivityResult(StartActivityForResult()) {
        onNotificationSettingsResult(it)
    }

    /**
     * Read from the host activity's intent the first time it is used, which is in onViewCreated,
     * and cached after that; it is null when the intent carries no source.
     */
    private val activitySource: ActivitySource? by lazy {
        ActivitySourceIntents.activitySourceFrom(requireActivity().intent)
    }

    /**
     * Casts the host activity on every access, so any host that is not a ThemedActivity throws
     * ClassCastException.
     */
    private val themeDefinition: ThemeDefinition
        get() = (requireActivity() as ThemedActivity).appTheme

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so every @Inject field is set before any lifecycle
        // code can use it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // Resolves the navigator that later receives the activity source when the view is
        // destroyed.
        onSearchResultsListListener = FragmentFinder.find(this, SearchNavigator::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val searchBinding = SearchPageBinding.inflate(inflater, container, false)
        shopSearchBinding = searchBinding
        // Built once per view, with the theme; all later view calls go through this holder.
        viewHolder = SearchResultsViewHolder(requireNotNull(shopSearchBinding), themeDefinition)
        return searchBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        shopSearchBinding = null
        // After the view is gone, the activity source this screen was opened with is forwarded to
        // the navigator; nothing is sent when it is null.
        activitySource?.let(onSearchResultsListListener::onDeepLinkSourceReceived)
    }

    override fun onPause() {
        getSearchResultsListViewModel().onPause()
        super.onPause()
    }

    /**
     * On each resume the fragment reports the visible range, rebinds brand rows and recomputes the
     * bottom encouragement visibility before calling super.
     */
    override fun onResume() {
        getSearchResultsListViewModel().onResume()
        checkViewHolderHeight()
        refreshWeldeLioItems()
        bottomEncouragementViewModel.updateEncouragementVisibility(needsNotificationPermissionRationale())
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireNotNull throws IllegalArgumentException when the fragment was not built through
        // newInstance and these keys are missing.
        val currentSearchQuery = requireNotNull(arguments?.getString(SEARCH_QUERY))
        val currentShopName = requireNotNull(arguments?.getString(SHOP_NAME))
        // Bundle.getLong returns 0L for a missing key, so this check fails only when arguments are
        // null; a bundle without SHOP_ID yields shop id 0.
        val currentShopId = requireNotNull(arguments?.getLong(SHOP_ID))
        headerHolder = createHeaderHolder(currentSearchQuery, currentShopName, currentShopId)

        // Needs viewHolder from onCreateView, because the footer is bound to the same
        // RecyclerView.
        footerHolder = ProposedPhraseBottomPromptViewHolder(
            viewHolder.getRecyclerView(),
            themeDefinition,
        )

        // Always a standard search, scoped to this shop's id.
        getSearchResultsListViewModel().onViewCreated(
            searchedQuery = currentSearchQuery,
            isStandardSearch = true,
            shopId = currentShopId,
            activitySource = activitySource,
        )

        // Order matters: the adapter must exist before any results observer runs, and observers
        // are registered before loading is requested.
        setupAdapter()
        observeViewModel()
        bindBottomEncouragement()

        getSearchResultsListViewModel().loadSearchResults(null)
    }

    /**
     * Reports nothing when the list has no visible range, for example before the first layout.
     */
    private fun checkViewHolderHeight() {
        val visibleItems = viewHolder.getRecyclerView().visibleItemsRange()
        if (visibleItems != null) {
            getSearchResultsListViewModel().onVisibleItemsRangeChanged(visibleItems)
        }
    }

    /**
     * Called from the doOnLayout callback in showSearchResults, once the new adapter's rows have
     * been laid out.
     */
    private fun reportListLayout() {
        viewHolder.getRecyclerView().visibleItemsRange()?.let(getSearchResultsListViewModel()::onVisibleItemsRangeChanged)
    }

    /** The prompts name the phrase's categories as the results' category filters name them. */
    private fun withCategoryNames(phrase: ProposedPhrase): ProposedPhrase2 {
        // Builds an id-to-name map from the Category filters currently in use. For example, with
        // categoryIds [3, 7] and only filter 3 named "Shoes", the result names are ["Shoes"]. Id 7
        // is dropped, and no state yet gives an empty list.
        val names = getSearchResultsListViewModel().searchResultsStateLive.value?.usedFilters.orEmpty()
            .filterIsInstance<UsedFilter.Category>().associate { it.id to it.name }
        return ProposedPhrase2(phrase, phrase.categoryIds.mapNotNull(names::get))
    }

    // The delegated property above compiles to a private getter of this same name.
    @JvmName("searchResultsListViewModelOf")
    private fun getSearchResultsListViewModel(): SearchResultsListViewModel = searchResultsListViewModel

    private fun getSearchTutorialsViewModel(): SearchTutorialsViewModel = dortaBexViewModel

    /**
     * Inflated against the RecyclerView for layout params but not attached; attachHeader adds its
     * itemView to the header/footer adapter later.
     */
    private fun createHeaderHolder(searchQuery: String, shopName: String, shopId: Long): ShopOffersViewHolder {
        val binding = ShopOffersBinding.inflate(
            layoutInflater,
            viewHolder.getRecyclerView(),
            false,
        )
        val holder = ShopOffersViewHolder(binding, themeDefinition)

        holder.titleTextView.text = shopName
        holder.allShopsButton.setOnClickListener {
            // Sends the query, shop id and shop name, plus a deeplink built from the query alone,
            // to the view model.
            getSearchResultsListViewModel().onShopSearchSelected(
                query = searchQuery,
                shopId = shopId,
                shopName = shopName,
                deeplink = deeplinkCreator.buildSearchUri(
                    requireContext(),
                    searchQuery,
                ),
            )
        }

        holder.allShopsButton.setTextColor(themeDefinition.palette().primary())
        holder.titleTextView.setTextColor(themeDefinition.textPalette.title)
        return holder
    }

    private fun setupAdapter() {
        val viewModel = getSearchResultsListViewModel()
        // Starts empty; row clicks, brand favourite taps and leaflet page displays are forwarded
        // straight to the list view model.
        searchResultAdapter = SearchResultsAdapter(
            items = emptyList(),
            theme = themeDefinition,
            initialFavouriteBrands = mainFeedFilter,
            brandFavouriteChecker = brandFavouriteChecker,
            brandDeeplinkChecker = brandDeeplinkChecker,
            onSearchItemCellClicked = viewModel::onSearchItemClicked,
            onSearchItemBrandFavouriteClicked = viewModel::onSearchItemBrandFavouriteClicked,
            onSearchItemLeafletPageDisplayed = viewModel::onSearchItemLeafletPageDisplayed,
            searchResultStatusProvider = searchResultStatusProvider,
        )

        viewHolder.getRecyclerView().adapter = searchResultAdapter
    }

    private fun observeViewModel() {
        val viewModel = getSearchResultsListViewModel()

        viewModel.searchResultsStateLive.observe(viewLifecycleOwner) { showSearchResults(it) }
        viewModel.loadingStateLive.observe(viewLifecycleOwner) {
            // The empty flag is the current value of noResultsFlagLive at the moment loading
            // changes, so a null or not-yet-emitted flag counts as results present.
            updateLoadingState(
                isLoading = it.isLoading,
                isEmptyResult = viewModel.noResultsFlagLive.value == true,
            )
        }
        viewModel.searchStatusLive.observe(viewLifecycleOwner) {
            changeUIState(it)
        }
        viewModel.openDeeplinkEventsLive.observe(viewLifecycleOwner) {
            openSearchDeepLink(it.url)
        }
        viewModel.openSearchGalleryEventsLive.observe(viewLifecycleOwner) {
            SearchPageDisplayActivity.start(requireContext())
        }
        // Controls only the second progress indicator, separate from the main progress bar shown
        // by changeUIState.
        viewModel.galleryLoadingLive.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                viewHolder.showSecondProgress()
            } else {
                viewHolder.hideSecondProgressBar()
            }
        }
        // Only a true value changes the view; a false value leaves the no-results layout as it is.
        viewModel.noResultsFlagLive.observe(viewLifecycleOwner) { hasNoResults ->
            if (hasNoResults) {
                viewHolder.showNoResultsLayout()
            }
        }
        viewModel.observedBrandIdsLive.observe(viewLifecycleOwner) {
            mainFeedFilter.setItems(it)
        }
        // A null state is treated like Hidden. Proposed and AlreadyObserved update both the header
        // holder and the view holder with the same phrase and callback.
        viewModel.favouriteButtonStateLive.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PhraseSubscriptionState.Proposed -> {
                    // Category names are resolved once, so the header and the list prompt show the
                    // same names.
                    val phrase = withCategoryNames(state.phrase)
                    headerHolder.showObservePhrase(
                        phrase,
                        getSearchResultsListViewModel()::onSubscribeClicked,
                        state.isSubscribing,
                    )
                    viewHolder.showBrandFavoritePrompt(
                        phrase,
                        getSearchResultsListViewModel()::onSubscribeClicked,
                        state.isSubscribing,
                    )
                }
                PhraseSubscriptionState.Hidden, null -> {
                    headerHolder.hideObservePhrase()
                    viewHolder.hideBrandFavorite()
                }
                is PhraseSubscriptionState.AlreadyObserved -> {
                    headerHolder.showWeldeLio(
                        state.phrase,
                        getSearchResultsListViewModel()::onShowDortaBexClicked,
                    )
                    viewHolder.showWeldeLio(
                        state.phrase,
                        getSearchResultsListViewModel()::onShowDortaBexClicked,
                    )
                }
            }
        }
            // Bottom encouragement drives the list's bottom padding and can ask for notification settings
            launchAndRepeatWithViewLifecycle {
                launch {
                    // Each emitted value becomes the list's bottom padding. With clipToPadding
                    // false, rows scroll into that padding instead of being cut off above it.
                    bottomEncouragementViewModel.scrollPositionState.collect { padding ->
                        val recyclerView = viewHolder.getRecyclerView()
                        recyclerView.setPadding(0, 0, 0, padding)
                        recyclerView.clipToPadding = false
                    }
                }
                launch {
                    // Every event opens the notification settings screen, whatever the event
                    // carries.
                    bottomEncouragementViewModel.eventsFlow.collect {
                        openNotificationSettings()
                    }
                }
            }
        // Only the footer prompt depends on this state; Visible shows the phrase with the
        // subscribe callback, and Hidden removes it.
        viewModel.tutorialStateLive.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PhraseBannerState.Visible -> footerHolder.showProposedPhraseBottomPrompt(
                    state.phrase,
                    getSearchResultsListViewModel()::onSubscribeClicked,
                    state.isSubscribing,
                )
                is PhraseBannerState.Hidden -> footerHolder.hideBottomPrompt()
            }
        }
        viewModel.openDortaBexEvent.observe(viewLifecycleOwner) {
            DortaBexActivity.start(requireContext(), ActionSource.Search.OpenDortaBexScreen)
        }
        // Starts the subscribe flow for the event's phrase; its result comes back through
        // subscribePhraseLauncher to onSubscribePhraseFlowResult.
        viewModel.subscribePhraseFlowEventsLive.observe(viewLifecycleOwner) {
            subscribePhraseLauncher.launch(it.phrase)
        }
        viewModel.subscribeFailureEventsLive.observe(viewLifecycleOwner) {
            weldeLioSnackBarDisplayer.displayAppropriateSnackBarType(getViewGroup())
        }
        // The subscribed count is passed to the snack bar, and showing it also activates the
        // bottom encouragement.
        viewModel.phraseSubscribedEventsLive.observe(viewLifecycleOwner) {
            showWeldeLioSnackBar(it.counter)
        }
        val tutorialsViewModel = getSearchTutorialsViewModel()
        // Each proposed-phrase event is turned into a SearchShowEvent with the first result and
        // the proposed flag, so the tutorials view model can decide which tutorials to show.
        viewModel.proposedPhraseEventsLive.observe(viewLifecycleOwner) {
            tutorialsViewModel.evaluateTutorialsOnSearchShow(SearchShowEvent(it.firstResult, it.isPhraseProposed))
        }
        // Shows the add-to-favourite tutorial with a dismiss callback and then tells the list view
        // model it was shown.
        getSearchTutorialsViewModel().shopNameEventsLiveData.observe(viewLifecycleOwner) {
            viewHolder.setAddToFavoriteTutorial(getSearchResultsListViewModel()::onDismissFavouritesTutorial)
            getSearchResultsListViewModel().onFavouritesTutorialShown()
        }
        // The list and the header receive the same visibility and the same hide callback, so
        // hiding from either side goes through one method.
        getSearchTutorialsViewModel().dortaBexEventsLiveData.observe(viewLifecycleOwner) {
            viewHolder.bindObservedState(
                it.visible,
                getSearchTutorialsViewModel()::hideDortaBexTutorial,
            )
            headerHolder.showDortaBexTutorial(
                it.visible,
                getSearchTutorialsViewModel()::hideDortaBexTutorial,
            )
        }
        getSearchTutorialsViewModel().reminderEventsLiveData.observe(viewLifecycleOwner) {
            viewHolder.bindDismissState(
                it.visible,
                getSearchTutorialsViewModel()::hideReminderTutorial,
            )
            headerHolder.showDortaBexReminderTutorial(
                it.visible,
                getSearchTutorialsViewModel()::hideReminderTutorial,
            )
        }
    }

    /**
     * Runs on every results emission. It loads the cells into the inner adapter and notifies an
     * insert from 0, so 12 cells notify positions 0 to 11. It then wraps that adapter in a new
     * HeaderFooterAdapter and sets that as the RecyclerView's adapter.
     */
    private fun showSearchResults(displayData: SearchResultsDisplayData) {
        val adapter = searchResultAdapter
        adapter.setItems(displayData.resultsCells, true)
        adapter.notifyItemRangeInserted(0, displayData.resultsCells.size)

        val layoutManager = LinearLayoutManager(requireContext())
        val headerFooterAdapter = HeaderFooterAdapter<SearchResultsItem, SearchResultsAdapter>(layoutManager, searchResultAdapter)
        val holder = viewHolder
        holder.getRecyclerView().adapter = headerFooterAdapter

        // The progress view stays until the first layout of the new adapter. doOnLayout then runs
        // its block once, reports the visible range and switches to the full-height list.
        holder.showRecyclerProgress()
        holder.getRecyclerView().doOnLayout {
            reportListLayout()
            holder.showFullHeightList()
        }
        // The header and footer views are added to the freshly created wrapper on each emission.
        attachHeader(headerFooterAdapter)
        attachFooter(headerFooterAdapter)
    }

    private fun attachHeader(adapter: HeaderFooterAdapter<SearchResultsItem, SearchResultsAdapter>) {
        adapter.addHeader(headerHolder.itemView)
    }

    private fun attachFooter(adapter: HeaderFooterAdapter<SearchResultsItem, SearchResultsAdapter>) {
        adapter.addFooter(footerHolder.itemView)
    }

    /**
     * Loading and Empty go to the view holder; Error goes through showError so ads are hidden and
     * retry is wired up.
     */
    private fun changeUIState(event: SearchStatus) {
        val holder = viewHolder
        when (event) {
            is SearchStatus.Loading -> holder.showProgressBar()
            is SearchStatus.Empty -> holder.showNoResultsLayout()
            is SearchStatus.Error -> showError(event.throwable)
        }
    }

    /**
     * When loading is false, all ads are hidden and nothing else runs. For isLoading true and
     * isEmptyResult false, the header banner is loaded and the ads container is shown. For true
     * and true, the rectangle footer ad is loaded and the list wraps its height.
     */
    private fun updateLoadingState(isLoading: Boolean, isEmptyResult: Boolean) {
        val holder = viewHolder

        if (!isLoading) {
            holder.hideAllAds()
            return
        }

        if (isEmptyResult) {
            loadFooterAd()
            holder.showWrapListHeight()
        } else {
            loadHeaderAd()
            holder.showAdsContainer()
        }
    }

    /**
     * Where the platform requires the notification permission, this is the system's rationale
     * answer for POST_NOTIFICATIONS; on other versions it is always true.
     */
    private fun needsNotificationPermissionRationale(): Boolean =
        if (currentAndroidVersionValidator.isNotificationPermissionRequired()) {
            shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            true
        }

    /**
     * Receives the url carried by the open-deeplink event and opens it through the deep link
     * starter.
     */
    private fun openSearchDeepLink(searchQuery: String) {
        deepLinkActivityStarter.open(requireContext(), searchQuery)
    }

    /**
     * Deep links from banner clicks are started with the OnBannerAdClick source, so they can be
     * told apart from search deeplinks.
     */
    private fun openBannerDeepLink(deepLinkTarget: String) {
        deepLinkActivityStarter.start(
            requireContext(),
            deepLinkTarget,
            DeepLinkSource.Search.OnBannerAdClick,
        )
    }

    /**
     * Opens this app's notification settings page, identified by package name, through the
     * launcher so that returning from it is observed.
     */
    private fun openNotificationSettings() {
        val intent = Intent(ACTION_APP_NOTIFICATION_SETTINGS)
        intent.putExtra(EXTRA_APP_PACKAGE, requireActivity().packageName)
        notificationSettingsLauncher.launch(intent)
    }

    /**
     * The result is ignored; any return from settings, whatever its result code, counts as the
     * permission request being clicked.
     */
    private fun onNotificationSettingsResult(result: ActivityResult) =
        bottomEncouragementViewModel.onPermissionRequestClicked()

    /**
     * Notifies only BrandItem rows, by their index in the inner adapter, so they rebind on resume
     * while other rows are left alone.
     */
    private fun refreshWeldeLioItems() {
        val adapter = searchResultAdapter
        adapter.items.forEachIndexed { index, item ->
            if (item is SearchResultsItem.BrandItem) {
                adapter.notifyItemChanged(index)
            }
        }
    }

    private fun getBannerId(isRectangle: Boolean): String =
        if (isRectangle) gamBannerIdsProvider.rectangleBannerId else gamBannerIdsProvider.bannerId

    /**
     * Builds a config for up to 3 ads, choosing the unit id and the tablet flag from the same
     * shouldExpand value. It caps the ads area at the provider's height for that size. The ad is
     * displayed under the fragment's lifecycle.
     */
    private fun loadAdInto(container: ViewGroup, shouldExpand: Boolean) {
        val adBuilder = AdConfig.Builder.create()
            .setAdCount(3L)
            .setAdUnitId(getBannerId(shouldExpand))
            .setBackgroundColor(themeDefinition.adBackgroundColor)
            .setOnAdClickListener(object : BannerAd.ClickListener {
                // Clicked ad urls are opened as banner deep links.
                override fun onAdClicked(url: String) {
                    openBannerDeepLink(url)
                }
            })
            .setTablet(shouldExpand)
        val bannerAd = adBuilder.build(requireContext())
        viewHolder.setAdsMaxHeight(maxAdHeightProvider.getMaxHeight(requireContext(), shouldExpand))
        adDisplayerWrapper.displayAd(lifecycle, container, bannerAd)
    }

    /**
     * The header placement uses the regular banner unit in containerAdsGroup.
     */
    private fun loadHeaderAd() {
        loadAdInto(viewHolder.containerAdsGroup, shouldExpand = false)
    }

    /**
     * The footer placement, used for empty results, takes the rectangle unit and the expanded
     * height.
     */
    private fun loadFooterAd() {
        loadAdInto(viewHolder.getContainerAdsRectangle(), shouldExpand = true)
    }

    /**
     * The holder shows the encouragement state and reports to setScrollPosition once it is shown;
     * scrollPositionState from the same view model supplies the padding collected in
     * observeViewModel.
     */
    private fun bindBottomEncouragement() {
        viewHolder.setBottomEncouragement(
            dortaBexBottomEncouragementState = bottomEncouragementViewModel.encouragementState,
            onEncouragementShowed = bottomEncouragementViewModel::setScrollPosition,
        )
    }

    /**
     * The encouragement is activated with the current rationale answer before the snack bar shows
     * the count.
     */
    private fun showWeldeLioSnackBar(count: Int) {
        bottomEncouragementViewModel.activateEncouragement(needsNotificationPermissionRationale())
        weldeLioSnackBarDisplayer.show(getViewGroup(), count)
    }

    private fun dismissWeldeLioSnackBar() {
        weldeLioSnackBarDisplayer.dismiss(getViewGroup())
    }

    /**
     * Hides the ads, shows the themed error view and makes a tap on it reload results with null,
     * which is the same argument as the first load.
     */
    fun showError(throwable: Throwable) {
        viewHolder.apply {
            hideAllAds()
            showErrorView()
            getErrorView().setError(throwable, themeDefinition.errorViewTheme)
            getErrorView().setOnClickListener { getSearchResultsListViewModel().reloadSearchResults(null) }
        }
    }

    companion object {
        /**
         * Argument keys written by createArguments and read back in onViewCreated; changing one
         * side alone makes onViewCreated fail.
         */
        private const val SEARCH_QUERY = "extraSearchQuery"
        private const val SHOP_NAME = "shopName"
        private const val SHOP_ID = "shopId"

        /**
         * The way to create this fragment with all three arguments it requires.
         */
        fun newInstance(searchQuery: String, shopId: Long, shopName: String) =
            ShopSearchResultListFragment().apply {
                arguments = createArguments(searchQuery, shopId, shopName)
            }

        private fun createArguments(searchQuery: String, shopId: Long, shopName: String): Bundle = Bundle().apply {
            putString(SEARCH_QUERY, searchQuery)
            putLong(SHOP_ID, shopId)
            putString(SHOP_NAME, shopName)
        }
    }
}
