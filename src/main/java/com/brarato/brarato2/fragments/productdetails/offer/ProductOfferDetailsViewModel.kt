/*
 * Runs a product-offer details screen. It loads the offer into one state flow, either from the
 * offer carried in initData or by fetching it by uuid, and adds its header, saved status, similar
 * offers and phrase encouragement. It also turns view events into one-off actions sent through a
 * channel. Loading starts only when onScreenVisible(true) is called, and the similar-offer and
 * encouragement fetches start only after the offer loads successfully. Saved status goes through
 * PROCESSING while an add or remove runs, and shared add responses and failures for this offer's
 * uuid settle it. Subscribing to a proposed phrase updates the encouragement list first and rolls
 * it back if the subscription fails.
 */
package com.brarato.brarato2.fragments.productdetails.offer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.offer.phrases.GetUniversalProductOfferInfoUseCase
import app.offer.phrases.PhraseEncouragementOnOfferDetailsProvider
import app.offer.phrases.ProductStateUseCase
import app.offers.PhraseState
import app.offers.ProductOfferKey
import app.offers.SavedStatus
import app.offers.MineRioPreviewData
import app.productoffer.GetUniversalProductOfferAddToShoppingListRequestUseCase as ProductOfferAddRequestUseCase
import app.productoffer.ProductOfferSearchResultMapper
import app.productoffer.ProductOfferSourceMapper
import app.productoffer.ProductOfferSourceMapper2
import app.productoffer.ProductOfferState
import offerheader.ProductOfferHeaderInfoCreator
import offerheader.SimilarProductsSourceResolver
import shoppinglistupdates.ShoppingListElementAddedUpdateSubscriber as ElsaVanSubscriber
import similaroffers.SimilarOffersUseCase
import app.shoppinglists.GetNumberOfShoppingListsUseCase as NumberOfShoppingListsUseCase
import offerremoval.RemoveUniversalProductOffersUseCase as CountCheckConditionEvaluator
import searchgallery.SearchDataFromResultsUseCase as MainFeedFilter
import searchgallery.DortaBexSegmentResolver
import searchgallery.SearchGalleryManager
import weldelio.WeldeLioAddedSaver
import weldelio.SubscribePhraseUseCase
import tracking.TrackSubscriptionClickEventUseCase
import analytics.AppTracker
import phrases.ProposedPhrase
import app.subscription.events.SubscriptionClickEvent.ClickSource
import app.subscription.events.SubscriptionSetEvent
import app.subscription.events.SubscriptionSetEvent.SetSource
import searchevents.ProductSearchGalleryOpenedEvent
import analytics.product.ProductOfferCardEnterEvent
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import com.brarato.brarato2.activities.dortabex.add.SubscribePhraseFlowActivity
import com.brarato.brarato2.model.shoppinglist.request.LeafletUniversalProductOfferAddRequest
import com.brarato.brarato2.model.shoppinglist.response.LeafletUniversalProductOfferAddResponse
import errors.ErrorMapper
import errors.isNoInternet
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * initData decides every branch between the two key kinds: WithOfferDetails already carries the
 * UniversalProductOffer, and WithOfferUuid needs it fetched or resolved by id.
 */
@Suppress("LongParameterList")
class ProductOfferDetailsViewModel(
    private val initData: ProductOfferKey,
    private val productOfferCardEnterSourceFromProductOfferSourceResolver: ProductOfferSourceMapper,
    private val onShoppingListElementAddedUpdateSubscriber: ElsaVanSubscriber,
    private val getUniversalProductOfferInfoUseCase: GetUniversalProductOfferInfoUseCase,
    private val productOfferHeaderInfoCreator: ProductOfferHeaderInfoCreator,
    private val getProductStateUseCase: ProductStateUseCase,
    private val getSimilarOffersUseCase: SimilarOffersUseCase,
    private val shopListProductAddSourceFromProductOfferSourceResolver: ProductOfferSourceMapper2,
    private val getUniversalProductOfferAddToShoppingListRequestUseCase: ProductOfferAddRequestUseCase,
    private val getNumberOfShoppingListsUseCase: NumberOfShoppingListsUseCase,
    private val removeUniversalProductOffersUseCase: CountCheckConditionEvaluator,
    private val offerDetailsSearchGalleryResultsProvider: ProductOfferSearchResultMapper,
    private val searchDataFromResultsUseCase: MainFeedFilter,
    private val searchGalleryManager: SearchGalleryManager,
    private val similarProductsSourceResolver: SimilarProductsSourceResolver,
    private val phraseEncouragementOnOfferDetailsProvider: PhraseEncouragementOnOfferDetailsProvider,
    private val subscribePhraseUseCase: SubscribePhraseUseCase,
    private val trackSubscriptionClickEventUseCase: TrackSubscriptionClickEventUseCase,
    private val weldeLioAddedSaver: WeldeLioAddedSaver,
    private val appTracker: AppTracker
) : ViewModel() {

    // Starts with only progress showing and no offer; showProductOfferHeader or showLoadError is
    // what hides the progress.
    private val mutableState = MutableStateFlow(ProductOfferState(progressVisible = true))
    val state = mutableState.asStateFlow()

    // The channel is created with default capacity, so send suspends until the screen collects;
    // receiveAsFlow hands each action to one collector only, so an action is never replayed to a
    // second collector.
    private val viewModelEventsChannel = Channel<ProductOfferAction>()
    val viewModelEvents = viewModelEventsChannel.receiveAsFlow()

    // The jobs are kept so that re-subscribing cancels the previous collectors; otherwise every
    // visibility change would stack another collector and apply each add result again.
    private var elementAddResponsesJob: Job? = null
    private var elementAddFailuresJob: Job? = null
    private var encouragementJob: Job? = null

    // Only true does anything. Each time the screen becomes visible, the view is tracked again,
    // the add listeners are restarted and the header is reloaded, which also restarts the
    // similar-offer and encouragement fetches.
    fun onScreenVisible(isVisible: Boolean) {
        if (isVisible) {
            trackProductOfferView()
            subscribeToElementAddEventObservable()
            showProductOfferHeaderBasedOnInitData()
        }
    }

    // NoOffers and Back both dismiss the screen. Retry passes true so that a successful reload
    // also emits RetryFetchSucceeded.
    fun handleEvent(viewEvent: ProductOffersViewEvent) {
        when (viewEvent) {
            ProductOffersViewEvent.AddProductButtonClicked -> toggleShoppingListMembership()
            ProductOffersViewEvent.NoOffersButtonClicked -> sendDismissEvent()
            ProductOffersViewEvent.BackToPreviousScreenClicked -> sendDismissEvent()
            ProductOffersViewEvent.RetryErrorPressed -> showProductOfferHeaderBasedOnInitData(true)
            ProductOffersViewEvent.OfferImageClicked -> handleLeafletClick()
            ProductOffersViewEvent.ShowAllSimilarProductsClicked -> openProductSearchGallery()
            is ProductOffersViewEvent.SimilarProductClicked -> openSimilarProductsSearch(
                viewEvent.mineRioPreviewData
            )
            ProductOffersViewEvent.UniversalProductOffersOnShoppingListsChanged -> forceRefreshProductState()
            ProductOffersViewEvent.ShowObservedClicked -> openPhraseEncouragementDetails()
            is ProductOffersViewEvent.ProposedPhraseClicked -> handleOfferCardClick(viewEvent.proposedPhrase)
            is ProductOffersViewEvent.SubscribePhraseFlowResult -> handleSubscribePhraseResult(viewEvent.result)
        }
    }

    // Reads the uuid of the loaded offer, not initData, so this returns without change until the
    // header has loaded.
    private fun forceRefreshProductState() {
        viewModelScope.launch {
            val productId = state.value.offer?.uuid ?: return@launch
            val productState = getProductStateUseCase.getProductState(productId)
            updateSavedStatus(productState)
        }
    }

    // Cancelling first means a reload replaces the encouragement collector instead of leaving two
    // collectors writing the same field.
    private fun getPhraseEncouragementOnOfferDetails() {
        encouragementJob?.cancel()
        encouragementJob = viewModelScope.launch {
            phraseEncouragementOnOfferDetailsProvider.observeOfferDetailsEncouragement(initData.offerUuid)
                .collect { encouragement ->
                    mutableState.update { state ->
                        state.copy(encouragement = encouragement)
                    }
                }
        }
    }

    // Only NOT_SAVED and SAVED act. Any other status, such as PROCESSING, ignores the click, so a
    // double tap cannot start two operations.
    private fun toggleShoppingListMembership() {
        when (state.value.productState) {
            SavedStatus.NOT_SAVED -> addProductToShoppingList()
            SavedStatus.SAVED -> removeProductFromShoppingList()
            else -> {
                // Clicks are ignored while the saved state is being processed
            }
        }
    }

    // PROCESSING is set before the request is built. On success, the status stays PROCESSING: only
    // a screen is opened, and the element-add listeners later set SAVED or NOT_SAVED. On failure,
    // the status reverts to NOT_SAVED.
    private fun addProductToShoppingList() {
        updateSavedStatus(SavedStatus.PROCESSING)
        viewModelScope.launch {
            getProductAddToShoppingListRequestBasedOnInitData()
                .onSuccess(::sendAddToShoppingListSuccess)
                .onFailure { error -> handleAddToShoppingListError(error, SavedStatus.NOT_SAVED) }
        }
    }

    // Hands the built request to the screen, which performs the actual add.
    private fun sendAddToShoppingListSuccess(request: LeafletUniversalProductOfferAddRequest) {
        sendViewModelEvent(ProductOfferAction.OpenAddShoppingListElementScreen(request))
    }

    // The number of shopping lists picks the path. If counting fails, the status goes back to
    // SAVED because nothing was removed.
    private fun removeProductFromShoppingList() {
        updateSavedStatus(SavedStatus.PROCESSING)
        viewModelScope.launch {
            getNumberOfShoppingListsUseCase.getCount()
                .onSuccess(::handleShoppingListCountResult)
                .onFailure { setSavedState() }
        }
    }

    // Exactly one list removes directly. Any other count, including 0, opens the chooser; for
    // example, a count of 3 sends ShowShoppingListChooser. In the chooser path, PROCESSING stays
    // set until UniversalProductOffersOnShoppingListsChanged triggers forceRefreshProductState or
    // an add result arrives.
    private fun handleShoppingListCountResult(shoppingListCount: Int) {
        if (shoppingListCount == 1) {
            removeUniversalProductOfferFromShoppingList()
        } else {
            showShoppingListChooser()
        }
    }

    // Builds the same request as the add path so the chooser knows the product. A failure restores
    // SAVED, because the offer is still on a list.
    private fun showShoppingListChooser() {
        viewModelScope.launch {
            getProductAddToShoppingListRequestBasedOnInitData()
                .onSuccess { request ->
                    sendViewModelEvent(ProductOfferAction.ShowShoppingListChooser(request))
                }
                .onFailure { error -> handleAddToShoppingListError(error, SavedStatus.SAVED) }
        }
    }

    // Success sets NOT_SAVED and tells the screen the lists changed; failure restores SAVED.
    private fun removeUniversalProductOfferFromShoppingList() {
        viewModelScope.launch {
            removeUniversalProductOffersUseCase.remove(initData.offerUuid)
                .onSuccess { onShoppingListElementRemoved() }
                .onFailure { setSavedState() }
        }
    }

    // The leaflet type is mapped from the offer source in both branches. WithOfferDetails passes
    // the whole offer, while WithOfferUuid lets the use case look the offer up by id. The when
    // covers both key kinds with no else branch.
    private suspend fun getProductAddToShoppingListRequestBasedOnInitData(): Result<LeafletUniversalProductOfferAddRequest> {
        val leafletType = shopListProductAddSourceFromProductOfferSourceResolver.mapSource(initData.offerSource)
        return when (val key = initData) {
            is ProductOfferKey.WithOfferDetails -> getUniversalProductOfferAddToShoppingListRequestUseCase
                .getProductAddToShoppingListRequest(key.universalProductOffer, leafletType)
            is ProductOfferKey.WithOfferUuid -> getUniversalProductOfferAddToShoppingListRequestUseCase
                .getProductAddToShoppingListRequestByOfferId(key.offerUuid, leafletType)
        }
    }

    // Defaults to false so the visibility path never emits RetryFetchSucceeded.
    private fun showProductOfferHeaderBasedOnInitData(isRetryingInitialFetch: Boolean = false) {
        viewModelScope.launch {
            // WithOfferDetails needs no network call for the offer itself. Only the uuid key can
            // fail here, and that failure goes to showLoadError.
            when (val key = initData) {
                is ProductOfferKey.WithOfferDetails -> showProductOfferHeader(key.universalProductOffer, isRetryingInitialFetch)
                is ProductOfferKey.WithOfferUuid -> getUniversalProductOfferInfoUseCase.getUniversalProductOfferInfo(key.offerUuid)
                    .onSuccess { showProductOfferHeader(it, isRetryingInitialFetch) }
                    .onFailure { showLoadError(it) }
            }
        }
    }

    // RetryFetchSucceeded is queued before the header is built. The saved status is fetched before
    // the state update, so offer, header, status and cleared error appear in one update with
    // progress hidden.
    private suspend fun showProductOfferHeader(offer: UniversalProductOffer, isRetryingInitialFetch: Boolean) {
        if (isRetryingInitialFetch) {
            sendViewModelEvent(ProductOfferAction.RetryFetchSucceeded)
        }
        val productOfferHeaderInfo = productOfferHeaderInfoCreator.create(offer)
        val productState = getProductStateUseCase.getProductState(offer.uuid)
        mutableState.update { state ->
            state.copy(
                offer = offer,
                headerInfo = productOfferHeaderInfo,
                productState = productState,
                error = null,
                progressVisible = false
            )
        }
        // Both follow-up loads are started only after a successful offer load, and both key off
        // initData.offerUuid.
        getSimilarOffers()
        getPhraseEncouragementOnOfferDetails()
    }

    // Failures are ignored, so similarOffers keeps whatever value it had before.
    private fun getSimilarOffers() {
        viewModelScope.launch {
            getSimilarOffersUseCase.getSimilarOffers(initData.offerUuid)
                .onSuccess { similarOffers ->
                    mutableState.update { state ->
                        state.copy(similarOffers = similarOffers)
                    }
                }
        }
    }

    // Only error and progress change; an offer already shown from an earlier load stays in the
    // state.
    private fun showLoadError(throwable: Throwable) {
        mutableState.update { state ->
            state.copy(error = ErrorMapper.errorMapper.map(throwable), progressVisible = false)
        }
    }

    private fun sendDismissEvent() {
        sendViewModelEvent(ProductOfferAction.BackToPreviousScreen)
    }

    // With WithOfferDetails, only the screen is told about the click. With WithOfferUuid, the
    // leaflet pages gallery is prepared here.
    private fun handleLeafletClick() {
        when (initData) {
            is ProductOfferKey.WithOfferDetails -> sendViewModelEvent(ProductOfferAction.InformInitialProductOccurrenceClicked)
            is ProductOfferKey.WithOfferUuid -> openProductLeafletPagesScreen()
        }
    }

    // Precondition: the offer must already be in state. requireNotNull throws
    // IllegalArgumentException if the image is clicked before the load finishes.
    private fun openProductLeafletPagesScreen() {
        val universalProductOffer = requireNotNull(state.value.offer)
        val searchResult = offerDetailsSearchGalleryResultsProvider.toSearchResult(universalProductOffer)
        viewModelScope.launch {
            searchDataFromResultsUseCase.getSearchData(searchResult.results)
                .onSuccess { mainFeedItemsList ->
                    val leafletResultId = DortaBexSegmentResolver(position = 0, mainFeedItemsList)
                    // Gallery init data is stored before the open action is sent, so the opened
                    // screen finds it in place.
                    searchGalleryManager.setInitData(leafletResultId)
                    sendViewModelEvent(ProductOfferAction.OpenProductLeafletPagesScreen)
                }
        }
    }

    private fun openProductSearchGallery() {
        // The event is tracked synchronously, before the launch action is queued.
        appTracker.track(ProductSearchGalleryOpenedEvent)
        val productOfferSource = similarProductsSourceResolver.resolve(initData.offerSource)
        sendViewModelEvent(ProductOfferAction.LaunchAllSimilarProductsScreen(initData.offerUuid, productOfferSource))
    }

    private fun openPhraseEncouragementDetails() {
        sendViewModelEvent(ProductOfferAction.OpenDortaBexScreen)
    }

    // The tapped preview is passed on together with the source resolved from this screen's own
    // offer source.
    private fun openSimilarProductsSearch(similarProduct: MineRioPreviewData) {
        val source = similarProductsSourceResolver.resolve(initData.offerSource)
        sendViewModelEvent(ProductOfferAction.LaunchProductOfferDetailsScreen(similarProduct, source))
    }

    // A null result, or any result other than Subscribed, is ignored.
    private fun handleSubscribePhraseResult(flowResult: SubscribePhraseFlowActivity.FlowResult?) {
        if (flowResult is SubscribePhraseFlowActivity.FlowResult.Subscribed) {
            subscribePhraseIfPossible(flowResult.phrase, flowResult.counter)
        }
    }

    // The flow action is queued through a launched coroutine, so tracking runs without waiting for
    // the screen to receive it.
    private fun handleOfferCardClick(proposedPhrase: ProposedPhrase) {
        sendViewModelEvent(ProductOfferAction.RunSubscribePhraseFlow(proposedPhrase.phraseUuid))
        trackSubscriptionClickEventUseCase.trackSubscriptionClickEvent(
            proposedPhrase.keyword,
            ClickSource.PRODUCT_OFFER_CARD
        )
    }

    // Returns without effect if the encouragement is not ProposedPhrases, or if the uuid is no
    // longer in its list. This happens, for example, when the encouragement was re-emitted while
    // the subscribe flow was open.
    private fun subscribePhraseIfPossible(phraseUuid: String, favouritesBrandsCount: Int) {
        val encouragementPhrases = state.value.encouragement as? PhraseState.ProposedPhrases ?: return
        val proposedPhraseToSubscribe = encouragementPhrases.proposedPhrases
            .firstOrNull { it.proposedPhrase.phraseUuid == phraseUuid }?.proposedPhrase
            ?: return
        viewModelScope.launch {
            // Marks the phrase loading and locks the others before the network call, so repeated
            // taps on other phrases are disabled meanwhile.
            updateShoppingListElementState(phraseUuid, isChecked = true)
            subscribePhraseUseCase.subscribe(proposedPhraseToSubscribe).await()
                .onSuccess {
                    // This sends on the channel directly inside this coroutine, so tracking and
                    // saving run only after the screen has received the snackbar action.
                    viewModelEventsChannel.send(
                        ProductOfferAction.ShowPhraseSubscribeSuccessSnackBar(favouritesBrandsCount)
                    )
                    appTracker.track(
                        SubscriptionSetEvent(SetSource.PRODUCT_OFFER_CARD, proposedPhraseToSubscribe.keyword)
                    )
                    weldeLioAddedSaver.save()
                }
                .onFailure {
                    // Unchecking clears the loading flag and unlocks the other phrases, restoring
                    // the state from before the attempt.
                    updateShoppingListElementState(phraseUuid, isChecked = false)
                    viewModelEventsChannel.send(ProductOfferAction.ShowDortaBexErrorSnackBar)
                }
        }
    }

    // Only the proposed phrases inside the encouragement change. The matching phrase gets
    // isLoading = isChecked, and all others get isDisabled = isChecked. Checking one therefore locks
    // the rest until it is unchecked.
    private fun updateShoppingListElementState(phraseUuid: String, isChecked: Boolean) {
        val currentProposedPhrases = state.value.encouragement as? PhraseState.ProposedPhrases ?: return
        val updatedProposedPhrases = currentProposedPhrases.proposedPhrases.map { shoppingListElementState ->
            if (shoppingListElementState.proposedPhrase.phraseUuid == phraseUuid) {
                shoppingListElementState.copy(isLoading = isChecked)
            } else {
                shoppingListElementState.copy(isDisabled = isChecked)
            }
        }
        val updatedEncouragement = currentProposedPhrases.copy(proposedPhrases = updatedProposedPhrases)
        mutableState.update { state ->
            state.copy(encouragement = updatedEncouragement)
        }
    }

    // The previous status is restored first in every case. No connection gets the network
    // snackbar, and CreateProductOfferDetailsAddToShoppingListException gets the inconsistent-data
    // snackbar. Any other error restores the status with no message.
    private fun handleAddToShoppingListError(throwable: Throwable, previousSavedState: SavedStatus) {
        updateSavedStatus(previousSavedState)
        if (isNoInternet(throwable)) {
            sendViewModelEvent(ProductOfferAction.ShowNetworkErrorSnackBar)
        } else if (throwable is CreateProductOfferDetailsAddToShoppingListException) {
            sendViewModelEvent(ProductOfferAction.ShowInconsistentDataSnackBar)
        }
    }

    // Only add results whose request product uuid equals this offer's uuid change the state. A
    // matching response marks the offer SAVED and a matching failure marks it NOT_SAVED. Results
    // for other offers are ignored.
    private fun subscribeToElementAddEventObservable() {
        elementAddResponsesJob?.cancel()
        elementAddResponsesJob = viewModelScope.launch {
            // Responses are narrowed by type in the flow, because other offer kinds share this
            // stream.
            onShoppingListElementAddedUpdateSubscriber.elementAddResponses
                .filterIsInstance(LeafletUniversalProductOfferAddResponse::class)
                .filter { response -> response.request.product.uuid == initData.offerUuid }
                .collect { onShoppingListElementSaved() }
        }
        elementAddFailuresJob?.cancel()
        elementAddFailuresJob = viewModelScope.launch {
            // Failures are checked inside collect because the failure's request type must be
            // narrowed before its product uuid can be read.
            onShoppingListElementAddedUpdateSubscriber.elementAddFailures
                .collect { failure ->
                    val request = failure.request
                    if (request is LeafletUniversalProductOfferAddRequest && request.product.uuid == initData.offerUuid) {
                        setNotSavedState()
                    }
                }
        }
    }

    // The offer source is mapped to the card-enter source type; the view is tracked each time the
    // screen becomes visible.
    private fun trackProductOfferView() {
        val productOfferCardEnterSourceType =
            productOfferCardEnterSourceFromProductOfferSourceResolver.toOfferSourceType(initData.offerSource)
        appTracker.track(ProductOfferCardEnterEvent(initData.offerUuid, productOfferCardEnterSourceType))
    }

    private fun setNotSavedState() {
        updateSavedStatus(SavedStatus.NOT_SAVED)
    }

    private fun setSavedState() {
        updateSavedStatus(SavedStatus.SAVED)
    }

    // Changes only productState, so concurrent updates to other fields through update are not
    // overwritten.
    private fun updateSavedStatus(productState: SavedStatus) {
        mutableState.update { state ->
            state.copy(productState = productState)
        }
    }

    private fun onShoppingListElementSaved() {
        updateSavedStatus(SavedStatus.SAVED)
    }

    // Besides NOT_SAVED, the screen is told the lists changed so it can propagate the removal.
    private fun onShoppingListElementRemoved() {
        updateSavedStatus(SavedStatus.NOT_SAVED)
        sendViewModelEvent(ProductOfferAction.InformAboutProductsOnShoppingListsChange)
    }

    // Launches one coroutine per action and returns its Job, so callers never suspend on the
    // channel; actions sent this way can reach the screen in any order.
    private fun sendViewModelEvent(event: ProductOfferAction) = viewModelScope.launch {
        viewModelEventsChannel.send(event)
    }

    // Each screen instance creates its view model with its own ProductOfferKey.
    interface ViewModelFactory {

        fun create(productOfferDetailsData: ProductOfferKey): ProductOfferDetailsViewModel
    }

    companion object
}
