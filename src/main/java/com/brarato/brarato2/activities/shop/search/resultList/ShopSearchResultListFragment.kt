package com.brarato.brarato2.activities.shop.search.resultList

import adcontent.AdContentView
import addisplay.AdDisplayerWrapper
import adids.GamBannerIdsProvider
import adsize.AdSizeProvider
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
import com.brarato.brarato.search.ChangeUIStateLiveEvent
import com.brarato.brarato.search.ObservePhraseState
import com.brarato.brarato.search.ProposedPhraseState
import app.search.data.SearchResultsDisplayData
import com.brarato.brarato.search.results.list.SearchItem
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
import databinding.ShopSearchBinding
import deeplink.ActivitySourceIntents
import deeplinkstarter.DeepLinkActivityStarter
import encouragement.SearchNotificationBottomEncouragementViewModel
import extensions.launchAndRepeatWithViewLifecycle
import extensions.visibleItemsRange
import feed.MainFeedFilter
import fragments.FragmentFinder
import headerfooter.HeaderFooterAdapter
import inlineads.BannerAd
import inlineads.ListLayoutInfoProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.leaflet.impressions.LeafletStatusResolver
import weldelio.WeldeLioSnackBarDisplayer
import app.search.adapter.ProposedPhraseBottomPromptViewHolder
import app.search.SearchResultsAdapter
import searchlistener.SearchResultsAdapterListener
import search.results.list.SearchResultsViewHolder
import shopoffers.BrandDeeplinkCreator
import app.shop.ShopOffersViewHolder
import snackbar.ShopSearchResultListFragmentContract
import theme.ThemeDefinition
import viewmodel.orderedViewModel

/**
 * Search results for one query limited to one shop. The shop header sits above the list, the
 * proposed-phrase prompt sits below it, and banner ads are shown around it. Build it with
 * newInstance so that the arguments read in onViewCreated are present.
 */
internal class ShopSearchResultListFragment :
    BaseFragment(),
    ShopSearchResultListFragmentContract {
    @Inject
    lateinit var weldeLioSnackBarDisplayer: WeldeLioSnackBarDisplayer

    @Inject
    lateinit var searchResultsListViewModelFactory: SearchResultsListViewModel.Factory

    @Inject
    lateinit var bottomEncouragementViewModel: SearchNotificationBottomEncouragementViewModel

    @Inject
    lateinit var currentAndroidVersionValidator: CurrentAndroidVersionValidator

    private lateinit var headerHolder: ShopOffersViewHolder
    private lateinit var footerHolder: ProposedPhraseBottomPromptViewHolder

    /**
     * This is nullable because the binding only exists between onCreateView and onDestroyView. It
     * is cleared there so that the destroyed view hierarchy is not kept reachable.
     */
    private var shopSearchBinding: ShopSearchBinding? = null
    private lateinit var viewHolder: SearchResultsViewHolder
    /**
     * This is the host view for the snackbars. It is only usable after onCreateView has assigned
     * viewHolder.
     */
    override val viewGroup: ViewGroup
        get() = viewHolder.container

    private lateinit var searchResultAdapter: SearchResultsAdapter

    private lateinit var onSearchResultsListListener: SearchResultsAdapterListener

    @Inject
    lateinit var adDisplayerWrapper: AdDisplayerWrapper

    @Inject
    lateinit var gamBannerIdsProvider: GamBannerIdsProvider

    @Inject
    lateinit var deepLinkActivityStarter: DeepLinkActivityStarter

    @Inject
    lateinit var maxAdHeightProvider: AdSizeProvider

    @Inject
    lateinit var deeplinkCreator: BrandDeeplinkCreator

    @Inject
    lateinit var brandFavouriteChecker: BrandFavouriteChecker

    @Inject
    lateinit var brandDeeplinkChecker: BrandDeeplinkChecker

    @Inject
    lateinit var searchResultStatusProvider: LeafletStatusResolver

    private val searchResultsListViewModel: SearchResultsListViewModel by assistedViewModel { handle ->
        searchResultsListViewModelFactory.create(handle)
    }

    private val dortaBexViewModel by orderedViewModel<SearchTutorialsViewModel>()

    private val mainFeedFilter = MainFeedFilter()

    /**
     * Activity result launchers have to be registered before the fragment reaches STARTED, because
     * registering later throws IllegalStateException. That is why this launcher is a property
     * initializer.
     */
    private val subscribePhraseLauncher = registerForActivityResult(
        SubscribePhraseFlowActivity.Contract()
    ) { result: SubscribePhraseFlowActivity.FlowResult ->
        getSearchResultsListViewModel().onSubscribePhraseFlowResult(result)
    }

    /**
     * The result code from the settings screen is not inspected. Coming back from it always counts
     * as the user having acted on the prompt.
     */
    private val notificationSettingsLauncher = registerForActivityResult(StartActivityForResult()) {
        onNotificationSettingsResult(it)
    }

    /**
     * This is lazy because requireActivity() throws before the fragment is attached. The first
     * read happens in onViewCreated, when the activity is available.
     */
    private val activitySource: ActivitySource by lazy {
        ActivitySourceIntents.getActivitySource(requireActivity().intent)
    }

    /**
     * This throws ClassCastException if the host activity is not a ThemedActivity.
     */
    private val themeDefinition: ThemeDefinition
        get() = (requireActivity() as ThemedActivity).appTheme

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        onSearchResultsListListener = FragmentFinder.find(this, SearchResultsAdapterListener::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val searchBinding = ShopSearchBinding.inflate(inflater, container, false)
        shopSearchBinding = searchBinding
        // A new viewHolder is created for each view, so nothing should keep it past onDestroyView.
        viewHolder = SearchResultsViewHolder(requireNotNull(shopSearchBinding), themeDefinition)
        return searchBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        shopSearchBinding = null
        // The listener receives the activity source so it can react to this list's view going
        // away.
        onSearchResultsListListener.onDestroy(activitySource)
    }

    override fun onPause() {
        getSearchResultsListViewModel().onPause()
        super.onPause()
    }

    /**
     * When the screen comes back, visible items are reported again and brand rows are rebound.
     * This lets them pick up anything that changed while the screen was paused.
     */
    override fun onResume() {
        getSearchResultsListViewModel().onResume()
        checkViewHolderHeight()
        refreshWeldeLioItems()
        // Below Android 13 this always passes true.
        bottomEncouragementViewModel.onBottomShown(needsNotificationPermissionRationale())
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three arguments are required. A missing query or shop name throws
        // IllegalArgumentException.
        val currentSearchQuery = requireNotNull(arguments?.getString(SEARCH_QUERY))
        val currentShopName = requireNotNull(arguments?.getString(SHOP_NAME))
        val currentShopId = requireNotNull(arguments?.getLong(SHOP_ID))
        // The header is built here and attached later, when the first results arrive in
        // showSearchResults.
        headerHolder = createHeaderHolder(currentSearchQuery, currentShopName, currentShopId)

        footerHolder = ProposedPhraseBottomPromptViewHolder(
            viewHolder.recyclerView,
            themeDefinition,
        )

        // This screen always reports the search view as expanded.
        getSearchResultsListViewModel().onViewCreated(
            searchQuery = currentSearchQuery,
            isSearchViewExpanded = true,
            shopId = currentShopId,
            shopName = currentShopName,
            source = activitySource,
        )

        // The order matters. The adapter and the observers must exist before the first load is
        // requested, so its results have somewhere to go.
        setupAdapter()
        observeViewModel()
        bindBottomEncouragement()

        getSearchResultsListViewModel().loadSearchResults(null)
    }

    /**
     * Nothing is reported when no visible range is available, for example before the list has been
     * laid out.
     */
    private fun checkViewHolderHeight() {
        val visibleItems = viewHolder.recyclerView.visibleItemsRange()
        if (visibleItems != null) {
            getSearchResultsListViewModel().onVisibleItemsChanged(visibleItems)
        }
    }

    private fun reportListLayout() {
        getSearchResultsListViewModel().onListLaidOut(ListLayoutInfoProvider.get(viewHolder.recyclerView))
    }

    private fun getSearchResultsListViewModel(): SearchResultsListViewModel = searchResultsListViewModel

    private fun getSearchTutorialsViewModel(): SearchTutorialsViewModel = dortaBexViewModel

    private fun createHeaderHolder(searchQuery: String, shopName: String, shopId: Long): ShopOffersViewHolder {
        val binding = ShopOffersBinding.inflate(
            layoutInflater,
            viewHolder.recyclerView,
            false,
        )
        val holder = ShopOffersViewHolder(binding, themeDefinition)

        holder.titleTextView.text = shopName
        holder.allShopsButton.setOnClickListener {
            getSearchResultsListViewModel().onShopSearchSelected(
                searchQuery = searchQuery,
                shopId = shopId,
                shopName = shopName,
                deepLink = deeplinkCreator.buildSearchUri(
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
        searchResultAdapter = SearchResultsAdapter(
            data = emptyList(),
            themeDefinition = themeDefinition,
            mainFeedFilter = mainFeedFilter,
            brandFavouriteChecker = brandFavouriteChecker,
            brandDeeplinkChecker = brandDeeplinkChecker,
            onSearchItemClicked = viewModel::onSearchItemClicked,
            onBrandFeedItemFavouriteClickedAction = viewModel::onSearchItemBrandFavouriteClicked,
            onSearchItemLeafletPageDisplayed = viewModel::onSearchItemLeafletPageDisplayed,
            searchResultStatusProvider = searchResultStatusProvider,
        )

        viewHolder.recyclerView.adapter = searchResultAdapter
    }

    private fun observeViewModel() {
        val viewModel = getSearchResultsListViewModel()

        viewModel.searchResultsStateLive.observe(viewLifecycleOwner) { showSearchResults(it) }
        viewModel.loadingStateLive.observe(viewLifecycleOwner) {
            updateLoadingState(
                isLoading = it.isLoading,
                isEmptyResult = it.isEmpty,
            )
        }
        viewModel.subscribeFailureLive.observe(viewLifecycleOwner) {
            changeUIState(it)
        }
        viewModel.openDeepLinkLive.observe(this) {
            openSearchDeepLink(it.deepLink)
        }
        viewModel.tutorialDismissEventsLive.observe(this) {
            SearchPageDisplayActivity.start(requireContext())
        }
        viewModel.progressVisibilityLive.observe(this) { isVisible ->
            if (isVisible) {
                viewHolder.showProgress()
            } else {
                viewHolder.hideProgress()
            }
        }
        viewModel.noResultsLive.observe(this) { hasNoResults ->
            if (hasNoResults) {
                viewHolder.showNoResultsLayout()
            }
        }
        viewModel.observedBrandIdsLive.observe(this) {
            mainFeedFilter.setItems(it)
        }
        viewModel.observePhraseStateLive.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ObservePhraseState.Available -> {
                    headerHolder.showObservePhrase(
                        state.phrase,
                        getSearchResultsListViewModel()::onObserveClicked,
                        state.isLoading,
                    )
                    viewHolder.showObservePhrase(
                        state.phrase,
                        getSearchResultsListViewModel()::onObserveClicked,
                        state.isLoading,
                    )
                }
                is ObservePhraseState.Hidden -> {
                    headerHolder.hideObservePhrase()
                    viewHolder.hideObservePhrase()
                }
                is ObservePhraseState.Observed -> {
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
            // Bottom encouragement drives the list's bottom padding and can ask for notification settings
            launchAndRepeatWithViewLifecycle {
                launch {
                    bottomEncouragementViewModel.bottomPadding.collect { padding ->
                        val recyclerView = viewHolder.recyclerView
                        recyclerView.setPadding(0, 0, 0, padding)
                        // With clipToPadding off, the last items can scroll up out of the padded
                        // strip instead of being cut off at it.
                        recyclerView.clipToPadding = false
                    }
                }
                launch {
                    bottomEncouragementViewModel.openNotificationSettingsEvents.collect {
                        openNotificationSettings()
                    }
                }
            }
        }
        // The footer prompt shares onObserveClicked with the header, so observing from either
        // place goes through the same view model path.
        viewModel.proposedPhraseStateLive.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProposedPhraseState.Visible -> footerHolder.show(
                    state.phrase,
                    getSearchResultsListViewModel()::onObserveClicked,
                    state.isLoading,
                )
                is ProposedPhraseState.Hidden -> footerHolder.hide()
            }
        }
        viewModel.commandEventsLive.observe(this) {
            DortaBexActivity.start(requireContext(), ActionSource.Search.OpenDortaBexScreen)
        }
        viewModel.subscribedEventsLive.observe(this) {
            subscribePhraseLauncher.launch(it.phrase)
        }
        viewModel.snackBarDismissEventsLive.observe(this) {
            dismissWeldeLioSnackBar()
        }
        viewModel.phraseObservedEventsLive.observe(this) {
            showWeldeLioSnackBar(it.count)
        }
        // Tutorial triggers from the results view model are forwarded to the tutorials view model.
        // That view model decides which tutorial, if any, is shown.
        val tutorialsViewModel = getSearchTutorialsViewModel()
        viewModel.tutorialTriggerLive.observe(viewLifecycleOwner) {
            tutorialsViewModel.onTutorialTrigger(it)
        }
        getSearchTutorialsViewModel().favouritesTutorialLive.observe(viewLifecycleOwner) {
            viewHolder.showFavouritesTutorial(getSearchResultsListViewModel()::onDismissFavouritesTutorial)
            getSearchResultsListViewModel().onFavouritesTutorialShown(it.tutorial)
        }
        getSearchTutorialsViewModel().dortaBexTutorialLive.observe(viewLifecycleOwner) {
            viewHolder.showDortaBexTutorial(
                it.state,
                getSearchTutorialsViewModel()::onDismissOrConfirmDortaBexTutorial,
            )
            headerHolder.showDortaBexTutorial(
                it.state,
                getSearchTutorialsViewModel()::onDismissOrConfirmDortaBexTutorial,
            )
        }
        getSearchTutorialsViewModel().dortaBexReminderTutorialLive.observe(viewLifecycleOwner) {
            viewHolder.showDortaBexReminderTutorial(
                it.state,
                getSearchTutorialsViewModel()::onDismissOrConfirmDortaBexReminderTutorial,
            )
            headerHolder.showDortaBexReminderTutorial(
                it.state,
                getSearchTutorialsViewModel()::onDismissOrConfirmDortaBexReminderTutorial,
            )
        }
    }

    /**
     * Cells are added to the existing adapter. A new HeaderFooterAdapter then wraps it and
     * replaces the recycler's adapter, and the header and footer views are added to that wrapper.
     */
    private fun showSearchResults(displayData: SearchResultsDisplayData) {
        val adapter = searchResultAdapter
        adapter.addAll(displayData.resultsCells, hasShopNames = true)
        adapter.notifyItemRangeInserted(0, displayData.resultsCells.size)

        val layoutManager = LinearLayoutManager(requireContext())
        val headerFooterAdapter = HeaderFooterAdapter<SearchItem, SearchResultsAdapter>(layoutManager, searchResultAdapter)
        val holder = viewHolder
        holder.recyclerView.adapter = headerFooterAdapter

        // The list stays behind the progress state until it has been laid out once. This way
        // reportListLayout measures real sizes before the list is shown at full height.
        holder.showRecyclerProgress()
        // doOnLayout runs once, after the next layout. If the view is already laid out and no
        // layout is pending, it runs immediately.
        holder.recyclerView.doOnLayout {
            reportListLayout()
            holder.showFullHeightList()
        }
        attachHeader(headerFooterAdapter)
        attachFooter(headerFooterAdapter)
    }

    private fun attachHeader(adapter: HeaderFooterAdapter<SearchItem, SearchResultsAdapter>) {
        adapter.addHeader(headerHolder.itemView)
    }

    private fun attachFooter(adapter: HeaderFooterAdapter<SearchItem, SearchResultsAdapter>) {
        adapter.addFooter(footerHolder.itemView)
    }

    private fun changeUIState(event: ChangeUIStateLiveEvent) {
        val holder = viewHolder
        when (event) {
            is ChangeUIStateLiveEvent.Progress -> holder.showProgressBar()
            is ChangeUIStateLiveEvent.NoResults -> holder.showNoResultsLayout()
            is ChangeUIStateLiveEvent.Error -> showError(event.throwable)
        }
    }

    /**
     * When loading is not in progress, all ads are hidden. While loading, an empty result gets the
     * rectangle ad in its own container and a wrapped list height. Otherwise the standard banner
     * goes into the header container.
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
            holder.showAdsRectangle()
        }
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from Android 13 (Tiramisu). On newer
     * versions shouldShowRequestPermissionRationale returns false both when the user was never
     * asked and when they chose not to be asked again.
     */
    private fun needsNotificationPermissionRationale(): Boolean =
        if (currentAndroidVersionValidator.isNotificationPermissionRequired()) {
            shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            true
        }

    private fun openSearchDeepLink(searchQuery: String) {
        deepLinkActivityStarter.startDeepLink(requireContext(), searchQuery)
    }

    private fun openBannerDeepLink(deepLinkTarget: String) {
        deepLinkActivityStarter.start(
            requireContext(),
            deepLinkTarget,
            DeepLinkSource.Search.OnBannerAdClick,
        )
    }

    private fun openNotificationSettings() {
        // EXTRA_APP_PACKAGE makes the settings screen open on this app's notification page, not
        // the general list.
        val intent = Intent(ACTION_APP_NOTIFICATION_SETTINGS)
        intent.putExtra(EXTRA_APP_PACKAGE, requireActivity().packageName)
        notificationSettingsLauncher.launch(intent)
    }

    private fun onNotificationSettingsResult(result: ActivityResult) =
        bottomEncouragementViewModel.onPermissionRequestClicked()

    private fun refreshWeldeLioItems() {
        val adapter = searchResultAdapter
        // Only Brand rows are rebound, so the rest of the list is not redrawn.
        adapter.items.forEachIndexed { index, item ->
            if (item is SearchItem.Brand) {
                adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * The banner ID must match the isRectangle flag and the max height passed in loadAdInto, or
     * the format and the container size will disagree.
     */
    private fun getBannerId(isRectangle: Boolean): String =
        if (isRectangle) gamBannerIdsProvider.rectangleBannerId else gamBannerIdsProvider.bannerId

    /**
     * shouldExpand selects the rectangle format, its banner ID and its max height together.
     */
    private fun loadAdInto(container: ViewGroup, shouldExpand: Boolean) {
        val adBuilder = BannerAd.Settings.builder()
            .refreshRate(3L)
            .adUnitId(getBannerId(shouldExpand))
            .backgroundColor(themeDefinition.adBackgroundColor)
            .urlClickListener(object : AdContentView.OnUrlClickListener {
                override fun onUrlClicked(url: String) {
                    // Clicks on ad URLs are opened as deep links tagged with the banner-ad source.
                    openBannerDeepLink(url)
                }
            })
            .isRectangle(shouldExpand)
        val bannerAd = adBuilder.build(requireContext())
        // The max height is set before the ad is displayed, so the container is already sized for
        // this format when the ad arrives.
        viewHolder.setAdsMaxHeight(maxAdHeightProvider.getAdHeight(requireContext(), shouldExpand))
        // The displayer receives the fragment's lifecycle, not the view's.
        adDisplayerWrapper.displayAd(lifecycle, container, bannerAd)
    }

    private fun loadHeaderAd() {
        loadAdInto(viewHolder.adsContainer, shouldExpand = false)
    }

    private fun loadFooterAd() {
        loadAdInto(viewHolder.adsContainerRectangle, shouldExpand = true)
    }

    private fun bindBottomEncouragement() {
        viewHolder.setBottomEncouragement(
            state = bottomEncouragementViewModel.encouragementState,
            onShown = bottomEncouragementViewModel::onBottomEncouragementShowed,
        )
    }

    private fun showWeldeLioSnackBar(count: Int) {
        // Adding an observed phrase also updates the bottom encouragement with the current
        // permission rationale state.
        bottomEncouragementViewModel.onWeldeLioAdded(needsNotificationPermissionRationale())
        weldeLioSnackBarDisplayer.show(viewGroup, count)
    }

    private fun dismissWeldeLioSnackBar() {
        weldeLioSnackBarDisplayer.dismiss(viewGroup)
    }

    /**
     * Ads are hidden before the error view is shown, so a banner never appears next to the error.
     * Tapping the error view runs the search again.
     */
    fun showError(throwable: Throwable) {
        viewHolder.apply {
            hideAllAds()
            showErrorView()
            errorView.bind(throwable, themeDefinition.textPalette)
            errorView.setOnClickListener { getSearchResultsListViewModel().retrySearch(null) }
        }
    }

    companion object {
        /**
         * These keys are shared by createArguments and onViewCreated, so renaming one means
         * changing both.
         */
        private const val SEARCH_QUERY = "extraSearchQuery"
        private const val SHOP_NAME = "shopName"
        private const val SHOP_ID = "shopId"

        /**
         * This always sets all three arguments that onViewCreated requires.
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
