/*
 * Runs the search results screen, loading results for a query and turning user actions on those
 * results into LiveData states and one-off events for the view. The flow starts in onViewCreated,
 * which stores the query and its context. loadSearchResults then fetches results, and
 * handleSearchResults posts them and pushes their phrase encouragement into searchInfoState. While
 * resumed, a combine of that state with the observed phrases decides whether a phrase is proposed.
 * The proposed-phrase prompt is emitted only after both that check and the results have happened.
 * onPause cancels every running child job of viewModelScope except the tutorial timer, so onResume
 * must restart the collection.
 */
package com.brarato.brarato.search.results.list

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import events.FooterState
import com.brarato.brarato.search.results.list.gallery.SearchGalleryResultsProvider
import app.crashreporting.reportException
import app.search.data.SearchResultsDisplayData
import app.search.data.SearchSortTypeAndFilters
import app.suggestions.ProductSuggestionsRepository
import app.subscription.events.SubscriptionSetEvent
import cells.ProductCell
import dortabex.repository.PhraseRepository
import encouragement.PhraseEncouragement
import phrases.ProposedPhrase
import com.brarato.brarato2.activities.deeplink.source.ActivitySource
import com.brarato.brarato2.activities.dortabex.add.SubscribePhraseFlowActivity
import com.brarato.brarato2.model.ShopExtended
import app.consent2.DataFetcher
import app.consent2.LeafletWithShop
import favourites.FavouriteSource
import gallerydata.GalleryInitDataCreator
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import loading.LoadingIndicatorTimer
import phraseprompt.CurrentProposedPhraseHolder
import phraseprompt.ProposedPhraseIncentivePolicy
import weldelio.WeldeLioAddedSaver
import weldelio.SubscribePhraseUseCase
import phrasetext.PhraseNormalizer
import promptinfo.ProposedPhrasePromptOnSearchInfoSaver
import proposedphrase.SaveProposedPhraseSearchIncentiveShowedUseCase
import searchevents.BrandClickedEvent
import searchevents.BrandSearchResultClickEvent
import searchevents.LeafletSearchResultClickEvent
import searchevents.RecommendedItemClickEvent
import searchevents.SearchResultType
import searchevents.ShopSearchClickEvent
import searchgallery.SearchDataFromResultsUseCase
import searchgallery.SearchGalleryManager
import app.search.data.SearchFilters
import searchresults.GetSearchResultsUseCase
import searchstate.LoadingState
import searchstate.OpenDeeplinkEvent
import searchstate.OpenSearchGalleryEvent
import searchstate.OpenSubscribePhraseFlowEvent
import searchstate.PhraseBannerState
import searchstate.PhraseSubscribedEvent
import searchstate.PhraseSubscriptionState
import searchstate.ProposedPhrasePrompt
import searchstate.SearchStatus
import searchstate.SubscribePhraseFailedEvent
import searchstate.TutorialDismissedEvent
import searchusecases.TrackSearchItemCoverImpressionsUseCase
import searchusecases.TrackSearchPerformedUseCase
import searchusecases.UpdateBrandFavouriteForSearchItemUseCase
import sorting.SortType
import app.subscription.events.SubscriptionClickEvent
import tracking.TrackSubscriptionClickEventUseCase
import analytics.AppTracker
import language.UserLanguageProvider

/**
 * Holds the screen's mutable context (query, shop, sources, visibility, tutorial flag) in plain
 * fields that the main thread sets and reads. LiveData values are assigned with .value, so every
 * path that updates them runs on viewModelScope or in a main-thread call.
 */
class SearchResultsListViewModel(
    private val getSearchResultsUseCase: GetSearchResultsUseCase,
    private val searchDataFromResultsUseCase: SearchDataFromResultsUseCase,
    private val suggestionUpdateUseCase: ProductSuggestionsRepository,
    private val galleryResultsProvider: SearchGalleryResultsProvider,
    private val galleryInitDataCreator: GalleryInitDataCreator,
    private val dataFetcher: DataFetcher,
    private val appTracker: AppTracker,
    private val searchGalleryManager: SearchGalleryManager,
    private val recommendedSearchItemsTrackUrlCaller: SearchResultsTracker,
    private val trackSearchItemCoverImpressionsUseCase: TrackSearchItemCoverImpressionsUseCase,
    private val updateBrandFavouriteForSearchItemUseCase: UpdateBrandFavouriteForSearchItemUseCase,
    private val trackSearchPerformedUseCase: TrackSearchPerformedUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val subscribePhraseUseCase: SubscribePhraseUseCase,
    private val trackSubscriptionClickEventUseCase: TrackSubscriptionClickEventUseCase,
    private val dortaBexRepository: PhraseRepository,
    userLanguageProvider: UserLanguageProvider,
    private val weldeLioAddedSaver: WeldeLioAddedSaver,
    private val proposedPhrasePromptOnSearchInfoSaver: ProposedPhrasePromptOnSearchInfoSaver,
    private val saveProposedPhraseSearchIncentiveShowedUseCase: SaveProposedPhraseSearchIncentiveShowedUseCase,
) : ViewModel() {
    /**
     * Read once at construction and reused for every phrase normalization in onResume.
     */
    private val userLanguage = userLanguageProvider.getLanguage()

    /**
     * Latest posted results. openSearchGallery and onVisibleItemsRangeChanged read this value, so
     * both depend on a search having been posted.
     */
    private val searchResultsState = MutableLiveData<SearchResultsDisplayData>()
    val searchResultsStateLive: LiveData<SearchResultsDisplayData> = searchResultsState
    private val loadingState = SingleLiveEvent<LoadingState>()
    val loadingStateLive: LiveData<LoadingState> = loadingState
    private val searchStatus = SingleLiveEvent<SearchStatus>()
    val searchStatusLive: LiveData<SearchStatus> = searchStatus
    private val openDeeplinkEvents = SingleLiveEvent<OpenDeeplinkEvent>()
    val openDeeplinkEventsLive: LiveData<OpenDeeplinkEvent> = openDeeplinkEvents
    private val openSearchGalleryEvents = SingleLiveEvent<OpenSearchGalleryEvent>()
    val openSearchGalleryEventsLive: LiveData<OpenSearchGalleryEvent> = openSearchGalleryEvents
    /**
     * True from a gallery click until the gallery opens. It is reset when the gallery data is
     * empty, when fetching it fails, or when the screen is paused.
     */
    private val galleryLoading = MutableLiveData(false)
    val galleryLoadingLive: LiveData<Boolean> = galleryLoading
    /**
     * Cleared at the start of each fetch and set by markNoResults. adsState reads it when loading
     * state changes.
     */
    private val noResultsFlag = MutableLiveData(false)
    val noResultsFlagLive: LiveData<Boolean> = noResultsFlag
    private val observedBrandIds = MutableLiveData<List<Long>>()
    val observedBrandIdsLive: LiveData<List<Long>> = observedBrandIds
    /**
     * Nullable because setBrandFavouriteFlags posts null whenever the current value is not
     * Proposed.
     */
    private val favouriteButtonState = MutableLiveData<PhraseSubscriptionState?>()
    val favouriteButtonStateLive: LiveData<PhraseSubscriptionState?> = favouriteButtonState
    private val tutorialState = MutableLiveData<PhraseBannerState>()
    val tutorialStateLive: LiveData<PhraseBannerState> = tutorialState
    private val tutorialDismissedEvents = SingleLiveEvent<TutorialDismissedEvent>()
    val tutorialDismissedEventsLive: LiveData<TutorialDismissedEvent> = tutorialDismissedEvents
    private val subscribePhraseFlowEvents = SingleLiveEvent<OpenSubscribePhraseFlowEvent>()
    val subscribePhraseFlowEventsLive: LiveData<OpenSubscribePhraseFlowEvent> = subscribePhraseFlowEvents
    private val subscribeFailureEvents = SingleLiveEvent<SubscribePhraseFailedEvent>()
    val subscribeFailureEventsLive: LiveData<SubscribePhraseFailedEvent> = subscribeFailureEvents
    private val phraseSubscribedEvents = SingleLiveEvent<PhraseSubscribedEvent>()
    val phraseSubscribedEventsLive: LiveData<PhraseSubscribedEvent> = phraseSubscribedEvents
    private val proposedPhraseEvents = SingleLiveEvent<ProposedPhrasePrompt>()
    val proposedPhraseEventsLive: LiveData<ProposedPhrasePrompt> = proposedPhraseEvents
    /** The prompt under the results: the proposed phrase once results and observed phrases are known. */
    val footerState: LiveData<FooterState> = proposedPhraseEvents.map { prompt ->
        getCurrentBrand()?.takeIf { prompt.isPhraseProposed }?.let { FooterState.Visible(it, false) } ?: FooterState.Hidden
    }
    private val openDortaBexEvents = SingleLiveEvent<Unit>()
    val openDortaBexEvent: LiveData<Unit> = openDortaBexEvents
    /**
     * Ads show while results load, as the large banner when the search found nothing; they hide
     * once loading stops.
     */
    val adsState: LiveData<AdsState> = loadingState.map { AdsState(it.isLoading, noResultsFlag.value == true) }
    /** The observe button shows while a phrase is proposed for observing. */
    val observeButtonVisible: LiveData<Boolean> = favouriteButtonState.map { it is PhraseSubscriptionState.Proposed }
    /** The notification encouragement shows once a phrase was observed from this screen. */
    private val notificationEncouragement = MutableLiveData(false)
    val notificationEncouragementVisible: LiveData<Boolean> = notificationEncouragement
    /** A brand's favourite flag changed, so the brand rows are to be drawn again. */
    private val refreshItemsChannel = Channel<Unit>(Channel.CONFLATED)
    val refreshItemsEvents: Flow<Unit> = refreshItemsChannel.receiveAsFlow()
    /** The number of product results (leaflet pages and offers) of the latest search. */
    val resultsCount: LiveData<Int> = searchResultsState.map { results -> results.resultsCells.count { it is ProductCell } }
    /** The promo banner on screen, by its id; null when none is shown or it was closed. */
    private var shownPromoBanner: String? = null

    /**
     * Kept so that cancelPendingJobs can leave the tutorial timer running across a pause.
     */
    private var tutorialDismissJob: Job? = null
    /**
     * Set only by onViewCreated. Calling loadSearchResults or tracking a click before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchedQuery: String
    private var isStandardSearch: Boolean = true
    private var shopId: Long? = null
    private var searchSource: String? = null
    private var activitySource: ActivitySource? = null
    /**
     * Passed into each LoadingState that the loading timer emits. onVisibilityChanged updates it
     * and restarts the timer.
     */
    private var isVisible: Boolean = false
    /**
     * Chooses the favourite source in onSearchItemBrandFavouriteClicked: SEARCH_TUTORIAL while
     * true, SEARCH_SCREEN otherwise.
     */
    private var isTutorialVisible: Boolean = false

    /**
     * Starts as None and holds the encouragement of the latest results. The combine in onResume
     * reacts to each new value, and getCurrentBrand reads it directly.
     */
    private val searchInfoState = MutableStateFlow<PhraseEncouragement>(PhraseEncouragement.None)

    /**
     * The callback emits a loading state that carries the current visibility. start, restart and
     * cancel are called around each fetch and visibility change.
     */
    private val loadingController = LoadingIndicatorTimer {
        loadingState.value = LoadingState(true, isVisible)
    }

    /**
     * This flag and proposedPhraseChecked only ever change from false to true. The prompt is
     * therefore emitted when the second of them flips, and later searches do not emit through
     * these setters.
     */
    private var resultsLoaded: Boolean = false
    private var proposedPhraseChecked: Boolean = false
    /**
     * Filled in from two sides: handleSearchResults sets firstResult and the onResume collector
     * sets isPhraseProposed.
     */
    private var proposedPhrasePrompt = ProposedPhrasePrompt(null, false)

    fun onViewCreated(
        searchedQuery: String,
        isStandardSearch: Boolean,
        shopId: Long? = null,
        searchSource: String? = null,
        activitySource: ActivitySource? = null,
    ) {
        this.searchedQuery = searchedQuery
        this.isStandardSearch = isStandardSearch
        this.shopId = shopId
        this.searchSource = searchSource
        this.activitySource = activitySource
        // The favourite IDs are loaded off the calling path. A CancellationException is rethrown
        // so cancellation still propagates. Any other exception is reported and leaves
        // observedBrandIds unchanged.
        viewModelScope.launch {
            val favouriteShopIdsResult = try {
                Result.success(dataFetcher.getFavouriteBrandIds())
            } catch (e: CancellationException) {
                throw e
            } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
                reportException(e)
                Result.failure(e)
            }
            favouriteShopIdsResult.onSuccess {
                observedBrandIds.value = it.toList()
            }
        }
    }

    fun onVisibilityChanged(newVisibility: Boolean) {
        isVisible = newVisibility
        // Restarting lets the timer emit a LoadingState with the new visibility.
        loadingController.restart()
    }

    fun onDismissFavouritesTutorial() {
        isTutorialVisible = true
        // Keeps the tutorial flag true for FAVOURITES_VISIBLE_MILLIS (10 seconds), so favourite
        // clicks in that window are attributed to the tutorial.
        tutorialDismissJob = viewModelScope.launch {
            delay(FAVOURITES_VISIBLE_MILLIS)
            isTutorialVisible = false
        }
    }

    /** Favourite clicks count as the tutorial's while it shows. */
    fun onFavouritesTutorialShown() {
        isTutorialVisible = true
    }

    fun onResume() {
        loadingController.start()

        // Relaunched on every resume, because onPause cancels this collector along with the other
        // child jobs.
        viewModelScope.launch {
            // Either flow emitting re-runs the check, so a phrase observed elsewhere flips the
            // state while the screen is resumed.
            combine(
                searchInfoState,
                dortaBexRepository.observePhrases(),
            ) { searchInfo, dortaBex ->
                searchInfo to dortaBex
            }.collect { (searchInfo, dortaBex) ->
                val isPhraseProposed = when (searchInfo) {
                    is PhraseEncouragement.WithPhrase -> {
                        // Each observed phrase name is normalized with the user's language before
                        // comparing. For example, if the proposed keyword equals the normalized
                        // name of an observed phrase, the phrase counts as already observed and no
                        // prompt is proposed.
                        val weldeLio = dortaBex.firstOrNull {
                            PhraseNormalizer.normalize(it.name, userLanguage) == searchInfo.proposedPhrase.keyword
                        }
                        if (weldeLio == null) {
                            setEventsForProposedPhrasePrompt(searchInfo)
                            true
                        } else {
                            // Marks the button as already observed with the matched phrase's
                            // normalized name, and hides the banner.
                            onSubscribeClickedFor(PhraseNormalizer.normalize(weldeLio.name, userLanguage))
                            false
                        }
                    }
                    PhraseEncouragement.None -> {
                        onProposedPhraseEmpty()
                        false
                    }
                }
                // Only isPhraseProposed is replaced; firstResult set by handleSearchResults is
                // kept.
                proposedPhrasePrompt = proposedPhrasePrompt.copy(isPhraseProposed = isPhraseProposed)
                setProposedPhraseChecked(true)
            }
        }
    }

    private fun onSubscribeClickedFor(phrase: String) {
        favouriteButtonState.value = PhraseSubscriptionState.AlreadyObserved(phrase)
        tutorialState.value = PhraseBannerState.Hidden
        // Passing null to the holder here matches the None branch and the start of every new
        // search.
        CurrentProposedPhraseHolder.update(null)
    }

    private fun onProposedPhraseEmpty() {
        favouriteButtonState.value = PhraseSubscriptionState.Hidden
        tutorialState.value = PhraseBannerState.Hidden
        CurrentProposedPhraseHolder.update(null)
    }

    fun onPause() {
        // Also cancels an in-flight search or gallery fetch, whose results are then dropped.
        cancelPendingJobs()
        galleryLoading.value = false
        isTutorialVisible = false
    }

    // The favourites tutorial timer keeps running while the screen is paused.
    private fun cancelPendingJobs() {
        viewModelScope.coroutineContext.job.children
            .filter { job -> job != tutorialDismissJob }
            .forEach { it.cancel() }
    }

    fun onSearchItemClicked(searchItem: SearchResultsItem) {
        // Launched because the leaflet, offer and brand handlers suspend to look up shops and
        // leaflets for tracking.
        viewModelScope.launch {
            when (searchItem) {
                is SearchResultsItem.RecommendedItem -> openSearchItem(searchItem)
                is SearchResultsItem.LeafletPageItem -> onLeafletPageSearchItemClicked(searchItem)
                is SearchResultsItem.BrandItem -> onBrandSearchItemClicked(searchItem)
                is SearchResultsItem.OfferItem -> onOfferSearchItemClicked(searchItem)
                is SearchResultsItem.LeafletPageWithStatusItem -> onLeafletPageWithStatusSearchItemClicked(searchItem)
                is SearchResultsItem.SectionHeaderItem -> Unit
            }
        }
    }

    fun onSearchItemLeafletPageDisplayed(searchItem: SearchResultsItem.LeafletPageItem) {
        viewModelScope.launch {
            trackSearchItemCoverImpressionsUseCase.track(searchItem)
        }
    }

    fun onVisibleItemsRangeChanged(visibleItemsRange: IntRange) {
        // Takes the visible slice of the latest results and records a cover impression for each
        // leaflet page in it. When nothing has been posted yet, the null chain does nothing.
        searchResultsStateLive.value?.resultsCells?.slice(visibleItemsRange)
            ?.filterIsInstance<SearchResultsItem.LeafletPageItem>()
            ?.forEach { onSearchItemLeafletPageDisplayed(it) }
    }

    fun onShopSearchSelected(
        query: String,
        shopId: Long,
        shopName: String,
        deeplink: String,
    ) {
        appTracker.track(ShopSearchClickEvent(query, shopId, shopName))
        openDeeplink(deeplink)
    }

    fun trackBrandClick(brandName: String) {
        appTracker.track(BrandClickedEvent(brandName))
    }

    fun onShowDortaBexClicked() {
        openDortaBexEvents.value = Unit
    }

    fun onPromoBannerShown(banner: String) {
        shownPromoBanner = banner
    }

    fun onPromoBannerClosed() {
        shownPromoBanner = null
    }

    fun onTutorialDismissed() {
        tutorialDismissedEvents.value = TutorialDismissedEvent
    }

    private fun openSearchItem(item: SearchResultsItem.RecommendedItem) {
        recommendedSearchItemsTrackUrlCaller.trackClick(item)
        // A recommended item with a click URL either opens the gallery or follows the link. One
        // with no URL is tracked by title and always opens the gallery.
        if (item.clickUrl.isNotEmpty()) {
            if (isSearchGalleryDeeplink(item.clickUrl)) {
                openSearchGallery(item)
            } else {
                openDeeplink(item.clickUrl)
            }
        } else {
            appTracker.track(RecommendedItemClickEvent(item.title))
            openSearchGallery(item)
        }
    }

    private fun handleSearchResults(searchResults: SearchResultsDisplayData) {
        when {
            // Three cases. Non-empty results are saved as a suggestion and posted. Empty results
            // with a proposed phrase are still posted (an empty list), and loading stops with the
            // no-results flag set. Empty results without one show the Empty status.
            searchResults.resultsCells.isNotEmpty() -> {
                addQueryToSuggestionsIfStandardSearch()
                postSearchResults(searchResults)
            }
            searchResults.phraseEncouragement is PhraseEncouragement.WithPhrase -> {
                postSearchResults(searchResults)
                markNoResults()
            }
            else -> showNoResults()
        }
        // Set after posting so the onResume collector sees the new encouragement. The same value
        // drives getCurrentBrand.
        searchInfoState.value = searchResults.phraseEncouragement
        trackSearchPerformedOnce()
        trackRecommendedItemsImpressions(
            searchResults.resultsCells.filterIsInstance<SearchResultsItem.RecommendedItem>(),
        )
        // For empty results firstOrNull gives null, so the prompt carries no first result.
        proposedPhrasePrompt = proposedPhrasePrompt.copy(firstResult = searchResults.resultsCells.firstOrNull())
        setResultsLoaded(loaded = true)
    }

    private fun trackRecommendedItemsImpressions(items: List<SearchResultsItem.RecommendedItem>) {
        recommendedSearchItemsTrackUrlCaller.trackViews(items)
    }

    private fun addQueryToSuggestionsIfStandardSearch() {
        // Only standard searches add the query to suggestions, and only when results were found.
        if (isStandardSearch) {
            viewModelScope.launch {
                suggestionUpdateUseCase.insertQueryItem(searchedQuery)
            }
        }
    }

    private fun clearMessages() {
        searchStatus.value = SearchStatus.Loading
    }

    /**
     * Any link containing the text "searchGallery" is handled in-app by the gallery instead of
     * being sent out as a deeplink.
     */
    private fun isSearchGalleryDeeplink(deeplink: String): Boolean = deeplink.contains("searchGallery")

    private suspend fun onLeafletPageSearchItemClicked(item: SearchResultsItem.LeafletPageItem) {
        if (isSearchGalleryDeeplink(item.deeplink)) {
            // Only gallery-bound clicks are tracked here. Items that follow a plain deeplink are
            // not tracked as leaflet clicks.
            trackLeafletRelatedSearchResultsItemClick(item)
            openSearchGallery(item)
        } else {
            openDeeplink(item.deeplink)
        }
    }

    private suspend fun onLeafletPageWithStatusSearchItemClicked(item: SearchResultsItem.LeafletPageWithStatusItem) {
        if (isSearchGalleryDeeplink(item.deeplink)) {
            trackLeafletRelatedSearchResultsItemClick(item)
            openSearchGallery(item)
        } else {
            openDeeplink(item.deeplink)
        }
    }

    private suspend fun onOfferSearchItemClicked(item: SearchResultsItem.OfferItem) {
        if (isSearchGalleryDeeplink(item.deeplink)) {
            trackLeafletRelatedSearchResultsItemClick(item)
            openSearchGallery(item)
        } else {
            openDeeplink(item.deeplink)
        }
    }

    private suspend fun onBrandSearchItemClicked(item: SearchResultsItem.BrandItem) {
        // Brand clicks are tracked before branching, so both the gallery and deeplink paths are
        // counted.
        trackSearchBrandResultItemClick(item)
        if (isSearchGalleryDeeplink(item.deeplink)) {
            openSearchGallery(item)
        } else {
            openDeeplink(item.deeplink)
        }
    }

    private fun openDeeplink(deeplink: String) {
        openDeeplinkEvents.value = OpenDeeplinkEvent(deeplink)
    }

    private fun openSearchGallery(clickedItem: SearchResultsItem) {
        // Set before the fetch so the view can show progress. Every path except a successful open
        // resets it to false here; a successful open leaves it for onPause.
        galleryLoading.value = true
        val gallerySearchData = galleryResultsProvider.getGallerySearchData(
            requireNotNull(searchResultsState.value?.resultsCells),
        )
        viewModelScope.launch {
            searchDataFromResultsUseCase.getSearchData(gallerySearchData).onSuccess { galleryInitData ->
                if (galleryInitData.isEmpty()) {
                    galleryLoading.value = false
                } else {
                    searchGalleryManager.setInitData(galleryInitDataCreator.create(clickedItem, galleryInitData))
                    openSearchGalleryEvents.value = OpenSearchGalleryEvent
                }
            }.onFailure {
                galleryLoading.value = false
            }
        }
    }

    private suspend fun trackLeafletRelatedSearchResultsItemClick(item: ProductCell) {
        // Leaflet pages, with or without status, count as SIMPLE and offers as RICH. Any other
        // type throws, so callers pass only these three.
        val displayType = when (item) {
            is SearchResultsItem.LeafletPageItem, is SearchResultsItem.LeafletPageWithStatusItem -> SearchResultType.SIMPLE
            is SearchResultsItem.OfferItem -> SearchResultType.RICH
            else -> throw IllegalStateException()
        }

        // A null from getLeaflet (leaflet missing or lookup failed) skips the event silently.
        getLeaflet(item.leafletId)?.let {
            appTracker.track(
                LeafletSearchResultClickEvent(
                    it.shop.name,
                    it.shop.id,
                    it.leaflet.name,
                    item.leafletId,
                    item.pageIndex.toLong(),
                    searchedQuery,
                    displayType,
                ),
            )
        }
    }

    private suspend fun trackSearchBrandResultItemClick(item: SearchResultsItem.BrandItem) {
        // The shop ID is the deeplink's last path segment. A path ending in segment 123 yields
        // 123, while a missing or non-numeric segment ends tracking without an event.
        val shopId = Uri.parse(item.deeplink).lastPathSegment?.toLongOrNull() ?: return
        getOptionalShop(shopId)?.let {
            appTracker.track(BrandSearchResultClickEvent(it.name, it.id))
        }
    }

    private suspend fun getOptionalShop(shopId: Long): ShopExtended? {
        return try {
            dataFetcher.getShop(shopId)
        } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
            // Cancellation is rethrown so the click coroutine still stops; every other failure
            // becomes null.
            if (e is CancellationException) throw e
            null
        }
    }

    private suspend fun getLeaflet(leafletId: Long): LeafletWithShop? {
        return try {
            dataFetcher.getLeafletsMap()[leafletId]
        } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
            if (e is CancellationException) throw e
            null
        }
    }

    private fun showNoResults() {
        // Cancels the timer first so it cannot emit a loading state after the Empty status.
        loadingController.cancel()
        loadingState.value = LoadingState(false)
        searchStatus.value = SearchStatus.Empty
    }

    private fun postSearchResults(searchResults: SearchResultsDisplayData) {
        searchResultsState.value = searchResults
    }

    private fun markNoResults() {
        loadingController.cancel()
        loadingState.value = LoadingState(false)
        noResultsFlag.value = true
    }

    fun reloadSearchResults(searchParams: SearchSortTypeAndFilters?) {
        searchStatus.value = SearchStatus.Loading
        loadSearchResults(searchParams)
    }

    fun loadSearchResults(searchParams: SearchSortTypeAndFilters?) {
        CurrentProposedPhraseHolder.update(null)
        // A screen scoped to one shop filters by that shop; otherwise no shop filter applies.
        val shopIds = shopId?.let { listOf(it) } ?: emptyList()
        // Null parameters mean the default sort with no filters apart from the scoped shop.
        val requestParams = searchParams ?: SearchSortTypeAndFilters(
            DEFAULT_SORT_TYPE,
            SearchFilters(emptyList(), shopIds, emptyList()),
        )
        // The fetch is launched before the status is set to Loading and the timer starts.
        fetchSearchResults(searchedQuery, requestParams)
        clearMessages()
        loadingController.start()
    }

    private fun fetchSearchResults(query: String, searchParams: SearchSortTypeAndFilters) {
        viewModelScope.launch {
            // Cleared when the fetch begins, so the previous search's no-results flag does not
            // carry over.
            noResultsFlag.value = false
            getSearchResultsUseCase.execute(query, searchParams).onSuccess {
                handleSearchResults(it)
            }.onFailure {
                // On failure only the timer is cancelled and an Error status is posted.
                loadingController.cancel()
                searchStatus.value = SearchStatus.Error(it)
            }
        }
    }

    fun onSubscribeClicked() {
        // Does nothing unless the latest results proposed a phrase. Otherwise it opens the
        // subscribe flow with that phrase's keyword and tracks the click.
        getCurrentBrand()?.let { phrase ->
            subscribePhraseFlowEvents.value = OpenSubscribePhraseFlowEvent(phrase.keyword)
            trackSubscriptionClickEventUseCase.trackSubscriptionClickEvent(phrase.keyword, SubscriptionClickEvent.ClickSource.SEARCH)
        }
    }

    fun onSearchItemBrandFavouriteClicked(searchItem: SearchResultsItem.BrandItem, newFavouriteValue: Boolean) {
        viewModelScope.launch {
            val source = if (isTutorialVisible) FavouriteSource.SEARCH_TUTORIAL else FavouriteSource.SEARCH_SCREEN
            updateBrandFavouriteForSearchItemUseCase.update(
                searchItem,
                newFavouriteValue,
                source,
            )
            // The channel is conflated, so several quick favourite changes leave at most one
            // pending refresh.
            refreshItemsChannel.send(Unit)
        }
    }

    fun onSubscribePhraseFlowResult(flowResult: SubscribePhraseFlowActivity.FlowResult?) {
        // Only a Subscribed result continues. Null or any other result leaves the states
        // unchanged.
        if (flowResult is SubscribePhraseFlowActivity.FlowResult.Subscribed) {
            subscribePhraseIfPossible(flowResult.counter)
        }
    }

    private fun subscribePhraseIfPossible(searchGalleryCounter: Int) {
        getCurrentBrand()?.let { phrase ->
            setBrandFavouriteFlags(brandFavourite = true)
            viewModelScope.launch {
                // The counter from the flow result is passed on in the success event.
                val subscribePhraseResult = subscribePhraseUseCase.subscribe(phrase).await()
                subscribePhraseResult.onSuccess {
                    phraseSubscribedEvents.value = PhraseSubscribedEvent(searchGalleryCounter)
                    appTracker.track(
                        SubscriptionSetEvent(SubscriptionSetEvent.SetSource.SEARCH, phrase.keyword),
                    )
                    weldeLioAddedSaver.save()
                    notificationEncouragement.value = true
                }
                subscribePhraseResult.onFailure {
                    setBrandFavouriteFlags(brandFavourite = false)
                    subscribeFailureEvents.value = SubscribePhraseFailedEvent
                }
            }
        }
    }

    private fun setBrandFavouriteFlags(brandFavourite: Boolean) {
        // The as? cast makes any button state other than Proposed become null. The banner, by
        // contrast, is only changed when it is Visible.
        favouriteButtonState.value = (favouriteButtonStateLive.value as? PhraseSubscriptionState.Proposed)
            ?.copy(isSubscribing = brandFavourite)
        (tutorialStateLive.value as? PhraseBannerState.Visible)
            ?.copy(isSubscribing = brandFavourite)
            ?.let { tutorialState.value = it }
    }

    private fun setProposedPhraseChecked(isChecked: Boolean) {
        // Emits only when the flag actually changes, so repeated collector runs do not re-emit the
        // prompt.
        if (proposedPhraseChecked != isChecked) {
            proposedPhraseChecked = isChecked
            emitProposedPhrasePromptIfReady()
        }
    }

    // The prompt is emitted only once both the results and the observed phrases are known.
    private fun emitProposedPhrasePromptIfReady() {
        if (resultsLoaded && proposedPhraseChecked) {
            proposedPhraseEvents.value = proposedPhrasePrompt
        }
    }

    private fun setResultsLoaded(loaded: Boolean) {
        if (resultsLoaded != loaded) {
            resultsLoaded = loaded
            emitProposedPhrasePromptIfReady()
        }
    }

    private fun setSearchPerformedTracked(newValue: Boolean) {
        // SavedStateHandle keeps this flag across recreation of the screen, so a restored screen
        // does not track the same search again.
        savedStateHandle[ARG_WAS_SEARCH_PERFORMED_TRACKED_FOR_QUERY] = newValue
    }

    private fun isSearchPerformedTracked(): Boolean {
        return savedStateHandle.get<Boolean>(ARG_WAS_SEARCH_PERFORMED_TRACKED_FOR_QUERY) ?: false
    }

    private fun trackSearchPerformedOnce() {
        // Once set, later reloads with other sort or filters are not tracked either.
        if (isSearchPerformedTracked()) return
        trackSearchPerformedUseCase.track(
            searchedQuery,
            shopId,
            searchSource,
            activitySource,
        )

        setSearchPerformedTracked(true)
    }

    private fun setEventsForProposedPhrasePrompt(searchInfo: PhraseEncouragement.WithPhrase) {
        favouriteButtonState.value = PhraseSubscriptionState.Proposed(searchInfo.proposedPhrase)
        // The banner needs more than PROMO_ITEM_THRESHOLD results: 9 shows it, 8 hides it. The
        // button is shown as Proposed in both cases.
        tutorialState.value = if (searchInfo.numberOfResults > PROMO_ITEM_THRESHOLD) {
            PhraseBannerState.Visible(searchInfo.proposedPhrase)
        } else {
            PhraseBannerState.Hidden
        }
        val searchPhrase = searchInfo.proposedPhrase.keyword
        CurrentProposedPhraseHolder.update(searchPhrase)
        // When the policy allows, the prompt is recorded locally and the shown phrase is saved in
        // a coroutine.
        if (ProposedPhraseIncentivePolicy.shouldShow(searchPhrase)) {
            proposedPhrasePromptOnSearchInfoSaver.save()
            viewModelScope.launch {
                saveProposedPhraseSearchIncentiveShowedUseCase.save(searchPhrase)
            }
        }
    }

    private fun getCurrentBrand(): ProposedPhrase? {
        // The phrase is available only while the latest encouragement is WithPhrase. Subscribe,
        // footer and flow-result handling all depend on it.
        return when (val currentSearchInfo = searchInfoState.value) {
            is PhraseEncouragement.WithPhrase -> currentSearchInfo.proposedPhrase
            else -> null
        }
    }

    /**
     * adsEnabled copies the loading flag. largeBanner copies the no-results flag at the moment
     * loading state changes.
     */
    data class AdsState(val adsEnabled: Boolean, val largeBanner: Boolean)

    interface Factory {
        /**
         * Receives the SavedStateHandle that stores the search-performed tracking flag.
         */
        fun create(savedStateHandle: SavedStateHandle): SearchResultsListViewModel
    }

    companion object {
        /**
         * Compared with a strict greater-than in setEventsForProposedPhrasePrompt.
         */
        private const val PROMO_ITEM_THRESHOLD: Int = 8
        private const val ARG_WAS_SEARCH_PERFORMED_TRACKED_FOR_QUERY = "ARG_WAS_SEARCH_PERFORMED_TRACKED_FOR_QUERY"
        /**
         * Ten seconds, in milliseconds.
         */
        private const val FAVOURITES_VISIBLE_MILLIS: Long = 10000
        /**
         * Used only when loadSearchResults receives null parameters.
         */
        private val DEFAULT_SORT_TYPE = SortType.NOTHING
    }
}
