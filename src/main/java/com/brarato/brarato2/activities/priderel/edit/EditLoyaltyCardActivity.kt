/*
 * Shows an edit form for an existing loyalty card and returns to its caller whether the card was
 * removed. The card data comes in as a parcelable intent extra, and the view model's factory reads
 * it when the view model is first accessed. Text edits, save clicks, remove clicks and dialog or
 * snackbar choices go to the view model. Its flows drive the form's contents, the save button's
 * state, toasts, dialogs, sync scheduling and closing. Closing sets a RESULT_OK result with a
 * boolean removed flag before finishing.
 */
package com.brarato.brarato2.activities.priderel.edit

import base.BaseActivity
import cardform.CardFormStyler
import cardform.CardFormViewHolder
import cardform.CloseViewWithResultEvent
import cardform.EditLoyaltyCardFormData
import cardform.FormErrorEvent
import cardform.RemoveCardErrorSnackbarDisplayer
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.brarato.brarato2.activities.priderel.PrideRelLocalToServerSynchronizationWorker
import app.binding.ButtonBarBinding
import dialogs.InvalidCodeFormatDialog
import injection.ActivityInjector as Injector
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.UpNavigator.navigateUp
import resources.R as ResR
import extensions.launchOnLifecycle
import toolbar.MenuItemColorizer

class EditLoyaltyCardActivity : BaseActivity() {
    /**
     * Created lazily on first access; the factory reads the injected viewModelFactory, so nothing
     * may touch viewModel before Injector.inject runs in onCreate, or the lateinit field throws.
     */
    private val viewModel by viewModels<EditLoyaltyCardViewModel> {
        object : AbstractSavedStateViewModelFactory(this, intent.extras) {
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                // The key and SavedStateHandle are ignored; the model is built only from the card
                // parsed out of the launching intent.
                return viewModelFactory.create(readCardToEditData()) as T
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: EditLoyaltyCardViewModel.Factory

    @Inject
    lateinit var menuItemColorizer: MenuItemColorizer

    @Inject
    lateinit var removeCardErrorSnackbarDisplayer: RemoveCardErrorSnackbarDisplayer

    private lateinit var cardFormViewHolder: CardFormViewHolder

    /**
     * Key names shared by start, readCardToEditData and setRemovedResult, so the extra written by
     * the caller and the one read here must stay in step.
     */
    companion object Starter {
        private const val EDIT_LOYALTY_CARD_DATA_KEY_NAME = "editedCardData"
        private const val LOYALTY_CARD_REMOVED_KEY_NAME = "cardRemoved"
        private const val EDIT_LOYALTY_CARD_ACTIVITY_REQUEST_CODE = 16950
        private const val INVALID_CODE_FORMAT_DIALOG_TAG = "INVALID_CODE_FORMAT_DIALOG_TAG"

        fun start(activity: Activity, cardToEditData: CardToEditData) {
            with(activity) {
                val intent = Intent(this, EditLoyaltyCardActivity::class.java).apply {
                    putExtra(EDIT_LOYALTY_CARD_DATA_KEY_NAME, cardToEditData)
                }
                // Launched for a result under this request code; the caller gets the removed flag
                // back through onActivityResult.
                startActivityForResult(intent, EDIT_LOYALTY_CARD_ACTIVITY_REQUEST_CODE)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate and before the view model is first used, because
        // the view model factory and other injected fields are lateinit.
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        val binding = ButtonBarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpCardForm(binding)
        setToolbarTitle(getString(ResR.string.loyalty_cards_edit_card_title))
        CardFormStyler.applyStyle(binding, appTheme)
        observeViewModel()
    }

    private fun setUpCardForm(binding: ButtonBarBinding) {
        cardFormViewHolder = CardFormViewHolder(binding)
        // Every change, including those made by setText in setCardNumber and setCardOwner, is
        // forwarded to the view model as a plain string.
        cardFormViewHolder.cardOwnerInput.addTextChangedListener(
            afterTextChanged = { editable ->
                viewModel.onCardOwnerChanged(editable.toString())
            }
        )
        cardFormViewHolder.cardNumberInput.addTextChangedListener(
            afterTextChanged = { editable ->
                viewModel.onCardNumberChanged(editable.toString())
            }
        )
        with(cardFormViewHolder.saveButton) {
            setOnClickListener { onSaveClicked(it) }
            setText(ResR.string.loyalty_cards_save_card_button_text)
        }
    }

    private fun onSaveClicked(view: View) {
        viewModel.onSaveClicked()
    }

    private fun observeViewModel() {
        // Each flow is collected in its own child coroutine, because collect suspends while its
        // flow stays active and would stop later collectors from starting if run one after
        // another.
        launchOnLifecycle {
            launch {
                viewModel.formState.collect { formData ->
                    setFormBaseOnState(formData)
                }
            }
            launch {
                viewModel.saveButtonEnabled.collect { isEnabled ->
                    setSaveButtonEnabled(isEnabled)
                }
            }
            launch {
                viewModel.formErrors.collect { errorEvent ->
                    handleFormError(errorEvent)
                }
            }
            launch {
                viewModel.synchronizationRequests.collect {
                    startSynchronizationWorker()
                }
            }
            launch {
                viewModel.closeViewEvents.collect { event ->
                    closeViewWithResult(event)
                }
            }
            launch {
                viewModel.cardSavedEvents.collect {
                    showCardSavedMessage()
                }
            }
            launch {
                viewModel.hideProgressEvents.collect {
                    hideCardFormProgress()
                }
            }
            launch {
                viewModel.errorEvents.collect {
                    showCardSavedError()
                }
            }
            launch {
                // A removal failure clears the form and offers a retry that goes back to the view
                // model.
                viewModel.removeCardErrorEvents.collect {
                    onRemoveCardClicked()
                }
            }
            launch {
                viewModel.cardOwnerIdentifierLabelVisibility.collect { isVisible ->
                    showCardOwnerIdentifierLabel(isVisible)
                }
            }
            launch {
                viewModel.cardNameLabelVisibility.collect { isVisible ->
                    showCardNameLabel(isVisible)
                }
            }
        }
    }

    /**
     * Replaces the form with the state's values: clear it, write the number and then the owner,
     * then reset it. The two setText calls also echo the values back to the view model through the
     * text listeners.
     */
    private fun setFormBaseOnState(data: EditLoyaltyCardFormData) {
        clearCardForm()
        setCardNumber(data.cardNumber)
        setCardOwner(data.cardOwner)
        resetCardForm()
    }

    private fun setCardNumber(number: String) {
        cardFormViewHolder.cardNumberInput.setText(number)
    }

    private fun setCardOwner(owner: String) {
        cardFormViewHolder.cardOwnerInput.setText(owner)
    }

    private fun setSaveButtonEnabled(enable: Boolean) {
        cardFormViewHolder.saveButton.isEnabled = enable
    }

    /**
     * The when covers each FormErrorEvent case handled here. Empty fields get a toast, but a wrong
     * code format gets a dialog that lets the user save anyway.
     */
    private fun handleFormError(error: FormErrorEvent) {
        when (error) {
            FormErrorEvent.OWNER_IS_EMPTY -> showOwnerIsEmptyError()
            FormErrorEvent.CARD_NAME_IS_EMPTY -> showCardNameIsEmptyError()
            FormErrorEvent.INCORRECT_CODE_FORMAT -> showIncorrectCodeFormatDialog()
        }
    }

    private fun showCardOwnerIdentifierLabel(isVisible: Boolean) {
        // Hidden labels use INVISIBLE rather than GONE, so they keep their space and the layout
        // does not shift when they toggle.
        cardFormViewHolder.ownerIdentifierLabel.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    private fun showCardNameLabel(isVisible: Boolean) {
        cardFormViewHolder.cardNameLabel.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    private fun showIncorrectCodeFormatDialog() {
        // The dialog's confirm action calls the view model directly. It is shown under a fixed tag
        // in the support fragment manager.
        InvalidCodeFormatDialog.newInstance(viewModel::onSaveIncorrectCodeClicked)
            .show(supportFragmentManager, INVALID_CODE_FORMAT_DIALOG_TAG)
    }

    private fun showOwnerIsEmptyError() {
        showToast(ResR.string.loyalty_cards_owner_cannot_be_empty_error_text)
    }

    private fun showCardNameIsEmptyError() {
        showToast(ResR.string.loyalty_cards_name_cannot_be_empty_error_text)
    }

    private fun showCardSavedError() {
        showToast(ResR.string.loyalty_cards_default_error_text)
    }

    private fun showCardSavedMessage() {
        showToast(ResR.string.loyalty_cards_card_saved_message)
    }

    /**
     * Schedules the local-to-server sync on the work scheduler that BaseActivity provides, after
     * the view model asks for it.
     */
    private fun startSynchronizationWorker() {
        PrideRelLocalToServerSynchronizationWorker.schedule(workScheduler)
    }

    /**
     * The result must be set before finish so the caller receives the removed flag.
     */
    private fun closeViewWithResult(event: CloseViewWithResultEvent) {
        setRemovedResult(event.isCardRemoved)
        closeScreen()
    }

    private fun hideCardFormProgress() {
        cardFormViewHolder.hideProgress()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(ResR.menu.cards_menu, menu)
        // The menu icons take the toolbar icon colour from the current app theme.
        menuItemColorizer.colorize(menu, appTheme.toolbarStyle.iconColor)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            ResR.id.removeMenuItem -> viewModel.onRemoveMenuItemClicked()
            android.R.id.home -> onHomeClicked()
        }
        // True is returned for every item, so no selection falls through to the superclass.
        return true
    }

    /**
     * Tries normal up navigation; if navigateUp throws IllegalArgumentException, the activity
     * simply finishes instead.
     */
    private fun onHomeClicked() {
        try {
            navigateUp(this)
        } catch (e: IllegalArgumentException) {
            finish()
        }
    }

    private fun onRemoveCardClicked() {
        clearCardForm()
        removeCardErrorSnackbarDisplayer.show(this) { viewModel.onRemoveCardRetryClicked() }
    }

    private fun resetCardForm() {
        cardFormViewHolder.resetForm()
    }

    private fun clearCardForm() {
        cardFormViewHolder.clearForm()
    }

    /**
     * The result is always RESULT_OK. The boolean under the removed key tells the caller whether
     * the card was deleted or only saved.
     */
    private fun setRemovedResult(isCardRemoved: Boolean) {
        Intent().apply {
            putExtra(LOYALTY_CARD_REMOVED_KEY_NAME, isCardRemoved)
        }.also { intent ->
            setResult(RESULT_OK, intent)
        }
    }

    /**
     * Throws IllegalArgumentException through requireNotNull if the extra is missing or not a
     * CardToEditData, so the screen cannot be built without a card.
     */
    private fun readCardToEditData(): CardToEditData {
        val sdk = Build.VERSION.SDK_INT
        // From API 33 (TIRAMISU) the typed getParcelableExtra overload is used. Older versions use
        // the untyped call with a safe cast, which yields null on a type mismatch.
        val cardToEditData = if (sdk >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EDIT_LOYALTY_CARD_DATA_KEY_NAME, CardToEditData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(EDIT_LOYALTY_CARD_DATA_KEY_NAME) as? CardToEditData
        }
        return requireNotNull(cardToEditData)
    }

    /**
     * Every toast on this screen is short and built from a string resource id.
     */
    private fun showToast(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }

    private fun closeScreen() {
        finish()
    }
}
