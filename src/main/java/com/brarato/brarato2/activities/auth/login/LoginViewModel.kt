/*
 * Holds the login form state: it filters and validates each phone number edit, tracks the consent
 * checkbox, and enables sending only when both pass. The screen reads LiveData for the hint, the
 * error, the send state and the consent. Navigation arrives as ChallengeIntroductionEvent values
 * on a separate event stream. The country prefix comes in through the assisted factory and is used
 * only to build the PhoneNumber on send.
 */
package com.brarato.brarato2.activities.auth.login

import analytics.LoginEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brarato.brarato2.activities.auth.model.PhoneNumber
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import filter.InputTextFilter
import formatting.PhoneNumberTextFormatter
import livedata.SingleLiveEvent
import analytics.AppTracker
import validation.ValidationResult
import validation.isValid
import validator.PhoneNumberValidator

internal class LoginViewModel @AssistedInject constructor(
    private val phoneNumberValidator: PhoneNumberValidator,
    private val phoneNumberTextFormatter: PhoneNumberTextFormatter,
    @Assisted private val phoneNumberPrefix: String,
    private val inputTextFilter: InputTextFilter,
    private val appTracker: AppTracker
) : ViewModel() {

    // True when the entered phone number passed validation
    private var isTermsAccepted = false

    private var currentPhoneNumber = ""
    private val phoneNumberLive = MutableLiveData(phoneNumberText)
    internal val phoneNumber: LiveData<String> get() = phoneNumberLive
    private val phoneErrorLive = MutableLiveData<Int?>()
    internal val phoneError: LiveData<Int?> get() = phoneErrorLive
    /**
     * Starts false because isTermsAccepted is false, so the && stops before termsAcceptedLive is
     * read; that field is declared below and is still unset at this point.
     */
    private val sendEnabledLive = MutableLiveData(isSendEnabled())
    internal val sendEnabled: LiveData<Boolean> get() = sendEnabledLive
    private val termsAcceptedLive = MutableLiveData(false)
    internal val termsAccepted: LiveData<Boolean> get() = termsAcceptedLive
    private val navigationEventsLive = SingleLiveEvent<ChallengeIntroductionEvent>()
    internal val navigationEvents: LiveData<ChallengeIntroductionEvent> get() = navigationEventsLive
    private val phoneNumberText
        get() = phoneNumberTextFormatter.format("123456789")

    private val isTermsAcceptedNow: Boolean
        get() = termsAcceptedLive.value == true

    /**
     * Both the validation flag and the checkbox must be true, so a valid number with the box
     * unticked stays disabled.
     */
    private fun isSendEnabled(): Boolean = isTermsAccepted && isTermsAcceptedNow

    private fun refreshSendEnabled() {
        sendEnabledLive.value = isSendEnabled()
    }

    @AssistedFactory
    internal interface Factory {
        /**
         * The single assisted String becomes phoneNumberPrefix.
         */
        fun create(@Assisted arguments: String): LoginViewModel
    }

    internal fun setTermsAccepted(accepted: Boolean) {
        termsAcceptedLive.value = accepted
        refreshSendEnabled()
    }

    internal fun onCloseRequested() {
        navigationEventsLive.value = ChallengeIntroductionEvent.CtaButtonClicked
    }

    internal fun onPhoneNumberChanged(phoneNumberWithFormatting: String) {
        // The filtered form is stored, so the PhoneNumber sent later holds the filtered number and
        // not the formatted text.
        currentPhoneNumber = inputTextFilter.filter(phoneNumberWithFormatting)
        val result = phoneNumberValidator.validate(currentPhoneNumber)
        isTermsAccepted = result.isValid()
        // A valid result yields null, which clears the shown error.
        phoneErrorLive.value = result.toErrorId()
        refreshSendEnabled()
    }

    private fun ValidationResult.toErrorId(): Int? = when (this) {
        is ValidationResult.Invalid -> error.messageRes
        ValidationResult.Valid -> null
    }

    internal fun onSendClicked() {
        // Checked again here so a click while sending is disabled neither tracks nor emits
        // anything.
        if (isSendEnabled()) {
            appTracker.track(LoginEvent(LoginEvent.Method.PHONE_NUMBER))
            navigationEventsLive.value = ChallengeIntroductionEvent.InstructionCopyClicked(
                first = PhoneNumber(currentPhoneNumber, phoneNumberPrefix),
                second = isTermsAcceptedNow
            )
        }
    }

    companion object
}
