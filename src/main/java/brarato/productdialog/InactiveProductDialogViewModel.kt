/*
 * Runs a dialog for an inactive product offer. Its state starts with header info and a readable
 * end date, and gains the phrase encouragement once refresh starts collecting it. The UI sends
 * actions through onEvent, which either sends one-shot events on a channel or updates state.
 * Clicking a proposed phrase stores its uuid and opens its details. When the subscribe flow later
 * reports Subscribed, that stored phrase is subscribed, with loading flags shown on the list until
 * the result arrives.
 */
package brarato.productdialog

import analytics.AppTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.offer.phrases.PhraseEncouragementOnOfferDetailsProvider
import app.offers.PhraseState
import app.subscription.events.SubscriptionClickEvent
import app.subscription.events.SubscriptionSetEvent
import com.brarato.api.model.leaflet.DateGenerator
import com.brarato.brarato2.activities.dortabex.add.SubscribePhraseFlowActivity.FlowResult
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import weldelio.WeldeLioAddedSaver
import weldelio.SubscribePhraseUseCase
import offerheader.ProductOfferHeaderInfoCreator
import phrases.ProposedPhrase
import tracking.TrackSubscriptionClickEventUseCase

class InactiveProductDialogViewModel(
    private val initData: InactiveProductDialogInitData,
    productOfferHeaderInfoCreator: ProductOfferHeaderInfoCreator,
    private val phraseEncouragementOnOfferDetailsProvider: PhraseEncouragementOnOfferDetailsProvider,
    private val subscribePhraseUseCase: SubscribePhraseUseCase,
    private val trackSubscriptionClickEventUseCase: TrackSubscriptionClickEventUseCase,
    private val weldeLioAddedSaver: WeldeLioAddedSaver,
    private val appTracker: AppTracker,
) : ViewModel() {

    interface Factory {
        fun create(subscribePhraseInitData: InactiveProductDialogInitData): InactiveProductDialogViewModel
    }

    /**
     * Built once at construction from initData; encouragement is only set later by
     * loadPhraseEncouragement.
     */
    private val mutableState = MutableStateFlow(
        SubscribePhraseState(
            headerInfo = productOfferHeaderInfoCreator.create(initData),
            endDateString = DateGenerator.createReadableDateStringFromMillis(
                initData.endDateInMillis
            )
        )
    )
    val state: StateFlow<SubscribePhraseState> = mutableState.asStateFlow()

    /**
     * A rendezvous channel: send suspends until a collector takes the event, and receiveAsFlow
     * hands each event to only one collector.
     */
    private val eventChannel = Channel<ViewModelEvent>()
    val events = eventChannel.receiveAsFlow()

    /**
     * Each call launches another collection in viewModelScope, and each emitted entry replaces the
     * whole encouragement field.
     */
    private fun loadPhraseEncouragement() {
        viewModelScope.launch {
            phraseEncouragementOnOfferDetailsProvider
                .observeOfferDetailsEncouragement(initData.productOfferUuid)
                .collect { entry ->
                    mutableState.update { it.copy(encouragement = entry) }
                }
        }
    }

    /**
     * Null until the first phrase click, and overwritten by each later click; the subscribe flow
     * result is matched against it.
     */
    private var openedPhraseUuid: String? = null

    /**
     * The uuid is stored before the details are shown, so the flow result that comes back
     * afterwards maps to this phrase. The click is tracked in every case.
     */
    private fun onProductOfferClicked(proposedPhrase: ProposedPhrase) {
        openedPhraseUuid = proposedPhrase.phraseUuid
        sendViewModelEvent(ViewModelEvent.ShowPhraseDetails(proposedPhrase.phraseUuid))
        trackSubscriptionClickEventUseCase.trackSubscriptionClickEvent(
            proposedPhrase.keyword,
            SubscriptionClickEvent.ClickSource.PRODUCT_OFFER_CARD
        )
    }

    private fun onShowObserved() {
        sendViewModelEvent(ViewModelEvent.OpenDortaBex)
    }

    private fun handleSubscribeFlowEvent(result: FlowResult?) {
        // Any other flow result is ignored. The flow answers with a counter only, so the phrase is
        // the one whose details were opened last.
        when (result) {
            is FlowResult.Subscribed -> openedPhraseUuid?.let { subscribePhraseIfPossible(it, result.counter) }
            else -> Unit
        }
    }

    private fun subscribePhraseIfPossible(phraseId: String, position: Int) {
        // Subscribing is skipped silently if the encouragement is not a proposed-phrase list, or
        // if the uuid is no longer in that list.
        val proposedPhrases = state.value.encouragement as? PhraseState.ProposedPhrases ?: return
        val selectedPhrase = proposedPhrases.proposedPhrases
            .firstOrNull { it.proposedPhrase.phraseUuid == phraseId }
            ?.proposedPhrase
            ?: return

        // For example, with phrases A, B and C and B chosen, B gets isLoading true while A and C
        // get isDisabled true. On success the flags are not reset here; on failure they are
        // cleared before the error is shown.
        viewModelScope.launch {
            updatePhraseSubscription(phraseId, isLoading = true)
            if (subscribePhraseUseCase.subscribe(selectedPhrase).await().isSuccess) {
                // position is the counter from the flow result, passed through unchanged.
                eventChannel.send(ViewModelEvent.PhraseSubscribed(position))
                appTracker.track(
                    SubscriptionSetEvent(SubscriptionSetEvent.SetSource.PRODUCT_OFFER_CARD, selectedPhrase.keyword)
                )
                weldeLioAddedSaver.save()
            } else {
                updatePhraseSubscription(phraseId, isLoading = false)
                eventChannel.send(ViewModelEvent.ShowSubscribeError)
            }
        }
    }

    // Sets the loading flag on the chosen phrase and disables the other phrases while it is loading.
    private fun updatePhraseSubscription(phraseId: String, isLoading: Boolean) {
        // The list is rebuilt from the current state value; a non-list encouragement leaves state
        // untouched.
        val proposedPhrases = state.value.encouragement as? PhraseState.ProposedPhrases ?: return

        val updatedPhrases = proposedPhrases.copy(
            proposedPhrases = proposedPhrases.proposedPhrases.map { entry ->
                if (entry.proposedPhrase.phraseUuid == phraseId) {
                    entry.copy(isLoading = isLoading)
                } else {
                    entry.copy(isDisabled = isLoading)
                }
            }
        )
        mutableState.update { it.copy(encouragement = updatedPhrases) }
    }

    fun onEvent(action: SubscribePhraseAction) {
        when (action) {
            SubscribePhraseAction.OnReturnClicked -> sendViewModelEvent(ViewModelEvent.CloseScreen)
            is SubscribePhraseAction.OnProposedPhraseClicked -> onProductOfferClicked(action.proposedPhrase)
            SubscribePhraseAction.OnShowObservedClicked -> onShowObserved()
            is SubscribePhraseAction.OnSubscribePhraseFlowResult -> handleSubscribeFlowEvent(action.result)
        }
    }

    fun refresh() {
        loadPhraseEncouragement()
    }

    /**
     * A new coroutine is launched per event so that non-suspending callers can send; the returned
     * Job is unused by callers.
     */
    private fun sendViewModelEvent(viewModelEvent: ViewModelEvent) = viewModelScope.launch {
        eventChannel.send(viewModelEvent)
    }
}
