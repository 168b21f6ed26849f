/*
 * Shows the offers found for one observed phrase and turns user events into screen state and
 * one-off commands. onActivitySource starts collecting offers from subscriptionOffersProvider.
 * Each emission is sorted, prefixed with a header, kept in items and published through state, or
 * it becomes an empty or error state. onEvent routes UI events to private handlers that send
 * commands through a channel or ask the provider to refresh, which feeds the same collection. The
 * host must forward onResume, onPause and setAdsEnabled so the ad caller starts and stops with the
 * screen.
 */
package com.brarato.brarato2.activities.dortabex.results

import ads.ShowAdCaller
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.weldevel.EditWeldeLioDialogInitData
import com.brarato.brarato2.activities.deeplink.source.ActivitySource
import com.brarato.brarato2.activities.deeplink.source.DeepLinkSource
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import emptystate.EmptyStateContentCreator
import errors.ErrorMapper
import searchgallery.SearchGalleryManager as GalleryManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import leafletmodel.LeafletPageHeader
import app.leaflet.model.LeafletPageStatus
import app.phrases.naming.forName
import app.notifications.NewObservedOffersNotificationManager
import dortabex.SubscribedResultSourceTracker
import dortabex.SubscriptionOffersProvider
import talvilor.GetPhraseEntityUseCase
import talvilor.UpdateDortaBexResultsUseCase
import app.search.gallery.GalleryClickResolver
import app.search.gallery.WeldeLioDataUseCase
import app.search.gallery.SearchResultsBuilder
import sorting.ObservedPhrasesResultComparator
import language.UserLanguageProvider

class DortaBexResultViewModel @AssistedInject constructor(
    @Assisted private val phraseUuid: String,
    private val subscriptionOffersProvider: SubscriptionOffersProvider,
    private val emptyStateContentCreator: EmptyStateContentCreator,
    private val dortaBexResultComparator: ObservedPhrasesResultComparator,
    private val getPhraseEntityUseCase: GetPhraseEntityUseCase,
    private val userLanguageProvider: UserLanguageProvider,
    private val galleryResultsProvider: SearchResultsBuilder,
    private val galleryManager: GalleryManager,
    private val galleryInitDataCreator: GalleryClickResolver,
    private val weldeLioDataFromResultsUseCase: WeldeLioDataUseCase,
    private val setWeldeLioResultsSeenUseCase: UpdateDortaBexResultsUseCase,
    private val newOffersNotificationManager: NewObservedOffersNotificationManager,
    private val trackSubscribedResultScreenDisplayedUseCase: SubscribedResultSourceTracker,
) : ViewModel() {
    /**
     * Lets the injector supply every dependency while the caller passes only the phrase UUID at
     * creation time.
     */
    @AssistedFactory
    interface DortaBexResultViewModelFactory {
        fun create(phraseUuid: String): DortaBexResultViewModel
    }

    private val mutableState = MutableStateFlow<DortaBexResultState>(DortaBexResultState.Loading)
    val state: StateFlow<DortaBexResultState> = mutableState.asStateFlow()

    /**
     * This is a default rendezvous channel, so each send suspends until the collector of commands
     * takes it. That is why every send runs in its own launched coroutine. Each command reaches
     * one collector only once.
     */
    private val commandChannel = Channel<DortaBexResultCommand>()
    val commands: Flow<DortaBexResultCommand> = commandChannel.receiveAsFlow()

    /**
     * This is held as Compose State apart from state, and it is only set when a non-empty list
     * arrives.
     */
    private val hasNewOffersState = mutableStateOf(value = false)
    val hasNewOffers: State<Boolean> = hasNewOffersState

    /**
     * Holds the last sorted non-empty result without the header. Read-all, the search gallery and
     * the ad-refresh size check all read it. An empty result leaves it unchanged.
     */
    private var items: List<LeafletPageStatus> = emptyList()

    private var adsEnabled = false
    private var isResumed = false

    private fun handleDeeplink(deeplink: String) {
        viewModelScope.launch { commandChannel.send(DortaBexResultCommand.OpenDeeplink(deeplink)) }
    }

    private fun isSearchGalleryLink(link: String) = link.contains("searchGallery")

    /**
     * Sets Loading first, then starts a new collection on every call. A failed emission maps the
     * error into an Error state, and later emissions can replace it again.
     */
    private fun observePhraseAndOffers(fromServer: Boolean) {
        mutableState.value = DortaBexResultState.Loading
        viewModelScope.launch {
            subscriptionOffersProvider
                .observeSubscriptionOffersFlow(phraseUuid, fromServer)
                .collect { value ->
                    value.onSuccess {
                        onSuccessfulOffersFetch(it)
                    }
                    value.onFailure {
                        mutableState.value = DortaBexResultState.Error(ErrorMapper.map(it))
                    }
                }
        }
    }

    private fun onAddFavouritesShopsClicked() {
        viewModelScope.launch { commandChannel.send(DortaBexResultCommand.OpenFavouritesShopsPicker) }
    }

    /**
     * Loads the phrase entity and localises its name with the user's language before sending the
     * dialog data. The command is sent only after that load finishes.
     */
    private fun onEditWeldeLioClicked() {
        viewModelScope.launch {
            val phraseEntity = getPhraseEntityUseCase.getPhraseWithFilteredBrandExceptions(phraseUuid)
            val editWeldeLioDialogInitData =
                EditWeldeLioDialogInitData(
                    phraseUuid = phraseEntity.uuid,
                    phraseName = forName(
                        phraseEntity.name,
                        userLanguageProvider.getLanguage()
                    ),
                    excludedFavouriteBrands = phraseEntity.excludedBrands,
                    includedNotFavouriteBrands = phraseEntity.includedBrands
                )
            commandChannel.send(DortaBexResultCommand.OpenEditWeldeLio(editWeldeLioDialogInitData))
        }
    }

    private fun onFavouritesShopsScreenClosed() {
        viewModelScope.launch {
            subscriptionOffersProvider.refresh()
        }
    }

    private fun onItemClicked(leafletPageStatus: LeafletPageStatus) {
        // A deeplink containing the substring "searchGallery" opens the in-app gallery. Any other
        // link is handed to the UI as OpenDeeplink.
        if (isSearchGalleryLink(leafletPageStatus.deeplink)) {
            openSearchGallery(leafletPageStatus = leafletPageStatus)
        } else {
            handleDeeplink(leafletPageStatus.deeplink)
        }
    }

    private fun onReadAllButtonClicked() {
        // Collects the subscription offer ids of the items still showing the new badge. These ids
        // go to the use case together with the phrase UUID.
        val phraseUuidsToRead = items.filter { it.newBadgeVisibility }.map { it.subscriptionOfferData.subscriptionOfferId }

        if (phraseUuidsToRead.isNotEmpty()) {
            viewModelScope.launch {
                setWeldeLioResultsSeenUseCase.execute(phraseUuid, phraseUuidsToRead)
            }
        }
    }

    /**
     * Runs inside the collector, so the next emission waits until this finishes, including the
     * entity lookup in the empty case.
     */
    private suspend fun onSuccessfulOffersFetch(list: List<LeafletPageStatus>) {
        if (list.isNotEmpty()) {
            val listFormattedItems = list.sortedWith(dortaBexResultComparator).toList()
            hasNewOffersState.value = listFormattedItems.any { it.newBadgeVisibility }
            val newOffers = mutableListOf<Any>()
            // The header always comes first. For example, three sorted offers give a state list of
            // four: the header plus the three offers.
            newOffers.add(LeafletPageHeader)
            newOffers.addAll(listFormattedItems)
            // A changed number of results triggers a new ad
            if (listFormattedItems.size != items.size) {
                refreshAd()
            }
            items = listFormattedItems
            mutableState.value = DortaBexResultState.Items(newOffers)
        } else {
            val phraseEntity = getPhraseEntityUseCase.getPhraseWithFilteredBrandExceptions(phraseUuid)
            val content = emptyStateContentCreator.create(
                excludedBrands = phraseEntity.excludedBrands,
                includedBrands = phraseEntity.includedBrands
            )
            mutableState.value = DortaBexResultState.EmptyState(content)
        }
    }

    private fun onTryAgainClicked() {
        viewModelScope.launch {
            subscriptionOffersProvider.refresh()
        }
    }

    private fun openSearchGallery(leafletPageStatus: LeafletPageStatus) {
        viewModelScope.launch {
            // Builds the gallery page from all current items, not just the clicked one. A failed
            // load sends no command.
            weldeLioDataFromResultsUseCase
                .loadWeldeLioData(
                    galleryResultsProvider.buildSearchPage(items)
                ).onSuccess { weldeLioData ->
                    galleryManager.setInitData(
                        galleryInitDataCreator.resolveClick(leafletPageStatus, weldeLioData)
                    )
                    commandChannel.send(DortaBexResultCommand.OpenSearchGallery)
                }
        }
    }

    /**
     * Cancels any pending ad call and restarts it only while the screen is resumed. RefreshAd is
     * sent in either case.
     */
    private fun refreshAd() {
        showAdCaller.cancel()
        if (isResumed) {
            showAdCaller.start()
        }
        viewModelScope.launch {
            commandChannel.send(DortaBexResultCommand.RefreshAd)
        }
    }

    fun onEvent(event: DortaBexResultEvent) {
        when (event) {
            is DortaBexResultEvent.ItemClicked -> onItemClicked(event.leafletPageStatus)
            DortaBexResultEvent.ReadAllClicked -> onReadAllButtonClicked()
            DortaBexResultEvent.EditWeldeLioClicked -> onEditWeldeLioClicked()
            DortaBexResultEvent.AddFavouritesShopsClicked -> onAddFavouritesShopsClicked()
            DortaBexResultEvent.TryAgainClicked -> onTryAgainClicked()
            DortaBexResultEvent.FavouritesShopsScreenClosed -> onFavouritesShopsScreenClosed()
        }
    }

    fun onActivitySource(source: ActivitySource?) {
        // Data is fetched from the server when there is no source or the screen was opened from a deep link
        observePhraseAndOffers(source == null || source is DeepLinkSource)
        // Tracking runs right after collection is launched and gets the same source, which may be
        // null.
        trackSubscribedResultScreenDisplayedUseCase.trackActivitySource(source)
    }

    fun onEditWeldeLioResult(edited: Boolean, phraseName: String) {
        if (edited) {
            // The command send and the refresh run in separate coroutines, so a send that waits
            // for the collector does not delay reloading the offers.
            viewModelScope.launch {
                commandChannel.send(DortaBexResultCommand.WeldeLioEdited(phraseName))
            }
            viewModelScope.launch {
                subscriptionOffersProvider.refresh()
            }
        }
    }

    fun setAdsEnabled(adsEnabled: Boolean) {
        this.adsEnabled = adsEnabled
        // Only stops the caller. It starts again on the next onResume, or on refreshAd while
        // resumed.
        showAdCaller.stop()
    }

    fun onPause() {
        isResumed = false
        showAdCaller.stop()
    }

    fun onResume() {
        // Clears this phrase's new-offer notifications each time the screen comes to the
        // foreground.
        newOffersNotificationManager.cancelByPhraseUuid(phraseUuid)
        isResumed = true
        showAdCaller.start()
    }

    /**
     * The callback reads adsEnabled when it fires, not when it is created. ShowAd therefore
     * carries the latest value set through setAdsEnabled.
     */
    private val showAdCaller =
        ShowAdCaller {
            viewModelScope.launch {
                commandChannel.send(DortaBexResultCommand.ShowAd(adsEnabled))
            }
        }
}
