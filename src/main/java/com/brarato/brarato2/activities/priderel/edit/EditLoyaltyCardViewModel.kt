/*
 * Backs the edit screen of one stored card. The screen reports typing through onCardOwnerChanged
 * and onCardNumberChanged, which keep the current values in two fields, update the label flows and
 * enable saving only when something differs from the card that was opened. onSaveClicked checks
 * the fields and the barcode format, and save writes the result through the use case. removeCard
 * deletes the card on the server first and then on the device. Results reach the screen as
 * one-shot events sent over buffered channels, each exposed as a flow.
 */
package com.brarato.brarato2.activities.priderel.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import barcode2.BarcodeGeneratorResolver
import cardform.CloseViewWithResultEvent
import cardform.EditLoyaltyCardFormData
import cardform.FormErrorEvent
import com.brarato.api.UserAuthorizedBlixService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import priderel.UpdateUserDefinedCardUseCase
import teldazo.LoyaltyCardRepository

/**
 * The edit form of one stored card. A save checks the form, stores the name and code through
 * UpdateUserDefinedCardUseCase and asks for the sync to the server; a removal deletes the card on the server (once
 * the server has it) and then on the device.
 */
class EditLoyaltyCardViewModel(
    private val card: CardToEditData,
    private val updateUserDefinedCardUseCase: UpdateUserDefinedCardUseCase,
    private val loyaltyCardRepository: LoyaltyCardRepository,
    private val service: UserAuthorizedBlixService,
    private val barcodeGeneratorResolver: BarcodeGeneratorResolver,
) : ViewModel() {

    /**
     * Builds the view model for the card the screen was opened with.
     */
    fun interface Factory {
        fun create(cardToEditData: CardToEditData): EditLoyaltyCardViewModel
    }

    /**
     * Holds the current field values, starting from the stored card; the change handlers overwrite
     * them, and the checks and save read them.
     */
    private var cardOwner = card.name
    private var cardNumber = card.code

    /**
     * The form's values each time the screen starts collecting: the stored card's first, then what the user typed
     * (reported through onCardOwnerChanged/onCardNumberChanged), so a restarted screen keeps the edits.
     */
    val formState: Flow<EditLoyaltyCardFormData> = flow { emit(EditLoyaltyCardFormData(cardNumber, cardOwner)) }
    /**
     * Starts disabled because the form begins equal to the stored card.
     */
    val saveButtonEnabled = MutableStateFlow(false)
    /**
     * Each label shows while its field has text, starting from the stored values.
     */
    val cardOwnerIdentifierLabelVisibility = MutableStateFlow(card.code.isNotEmpty())
    val cardNameLabelVisibility = MutableStateFlow(card.name.isNotEmpty())

    /**
     * BUFFERED lets trySend from the non-suspending handlers succeed while the buffer has room,
     * and keeps each event until the screen collects it. receiveAsFlow hands each event to one
     * collector only.
     */
    private val formErrorEvents = Channel<FormErrorEvent>(Channel.BUFFERED)
    private val synchronizationEvents = Channel<Unit>(Channel.BUFFERED)
    private val closeEvents = Channel<CloseViewWithResultEvent>(Channel.BUFFERED)
    private val savedEvents = Channel<Unit>(Channel.BUFFERED)
    private val progressEndEvents = Channel<Unit>(Channel.BUFFERED)
    private val saveErrorEvents = Channel<Unit>(Channel.BUFFERED)
    private val removeErrorEvents = Channel<Unit>(Channel.BUFFERED)

    val formErrors: Flow<FormErrorEvent> = formErrorEvents.receiveAsFlow()
    val synchronizationRequests: Flow<Unit> = synchronizationEvents.receiveAsFlow()
    val closeViewEvents: Flow<CloseViewWithResultEvent> = closeEvents.receiveAsFlow()
    val cardSavedEvents: Flow<Unit> = savedEvents.receiveAsFlow()
    val hideProgressEvents: Flow<Unit> = progressEndEvents.receiveAsFlow()
    val errorEvents: Flow<Unit> = saveErrorEvents.receiveAsFlow()
    val removeCardErrorEvents: Flow<Unit> = removeErrorEvents.receiveAsFlow()

    fun onCardOwnerChanged(owner: String) {
        cardOwner = owner
        cardNameLabelVisibility.value = owner.isNotEmpty()
        onFormChanged()
    }

    fun onCardNumberChanged(number: String) {
        cardNumber = number
        cardOwnerIdentifierLabelVisibility.value = number.isNotEmpty()
        onFormChanged()
    }

    private fun onFormChanged() {
        // Compares against the values the screen opened with, so typing the original text back
        // turns saving off again. For example, changing the name from "Shop" to "Shop2" enables
        // saving, and changing it back to "Shop" disables it.
        saveButtonEnabled.value = cardOwner != card.name || cardNumber != card.code
    }

    fun onSaveClicked() {
        // The checks run in this order and only the first failure is sent; with both fields blank,
        // only the number's error appears.
        when {
            cardNumber.isBlank() -> formErrorEvents.trySend(FormErrorEvent.OWNER_IS_EMPTY)
            cardOwner.isBlank() -> formErrorEvents.trySend(FormErrorEvent.CARD_NAME_IS_EMPTY)
            // The trimmed number must be drawable as a barcode of the card's code type. A null
            // from the generator counts as a bad format, and onSaveIncorrectCodeClicked can still
            // save.
            barcodeGeneratorResolver.generate(cardNumber.trim(), card.codeType) == null ->
                formErrorEvents.trySend(FormErrorEvent.INCORRECT_CODE_FORMAT)
            else -> save()
        }
    }

    /** The user keeps a code that failed the format check. */
    fun onSaveIncorrectCodeClicked() = save()

    private fun save() {
        viewModelScope.launch {
            // Values are trimmed before storing, matching the format check.
            updateUserDefinedCardUseCase.updateCard(card.cardId, cardOwner.trim(), cardNumber.trim(), false)
                .onSuccess {
                    // On success, the screen is asked to start the sync, told the card was saved,
                    // and then told to close.
                    synchronizationEvents.send(Unit)
                    savedEvents.send(Unit)
                    closeEvents.send(CloseViewWithResultEvent(isCardRemoved = false))
                }
                .onFailure {
                    // On failure, the progress indicator is hidden before the error is shown, and
                    // the screen stays open.
                    progressEndEvents.send(Unit)
                    saveErrorEvents.send(Unit)
                }
        }
    }

    fun onRemoveMenuItemClicked() = removeCard()

    fun onRemoveCardRetryClicked() = removeCard()

    private fun removeCard() {
        viewModelScope.launch {
            try {
                // A card the sync has not sent yet is only on the device.
                loyaltyCardRepository.getCard(card.cardId)?.syncId?.let { service.removeCard(it) }
                loyaltyCardRepository.removeCard(card.cardId)
                closeEvents.send(CloseViewWithResultEvent(isCardRemoved = true))
            } catch (e: CancellationException) {
                // Cancellation when the scope ends is passed on instead of being shown as a
                // removal error.
                throw e
            } catch (e: Exception) {
                removeErrorEvents.send(Unit)
            }
        }
    }
}
