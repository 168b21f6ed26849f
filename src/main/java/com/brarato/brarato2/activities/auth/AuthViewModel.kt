package com.brarato.brarato2.activities.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountState
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.auth.AuthStep.Registration.GenderStepSubmission
import com.brarato.brarato2.activities.auth.model.PhoneNumber
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import org.joda.time.LocalDate

/**
 * The sign-in screen's shared state: the flow (sign in or sign up), the phone number to confirm, and where the steps
 * lead: the SMS code, then (signing up) the name, birth date and gender steps, and the account state it ends with.
 */
class AuthViewModel(private val presenter: UserAuthPresenter) : ViewModel() {
    private val flowKindLive = MutableLiveData(presenter.params.flowKind)
    val flowKind: LiveData<AuthFlowKind> get() = flowKindLive
    private val phoneError = MutableLiveData<Int?>()
    val phoneErrorLive: LiveData<Int?> get() = phoneError
    private val phoneNumberToConfirmLive = SingleLiveEvent<PhoneNumber>()
    val phoneNumberToConfirm: LiveData<PhoneNumber> get() = phoneNumberToConfirmLive
    private val navigationLive = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> get() = navigationLive
    private val errorLive = SingleLiveEvent<Int>()
    val error: LiveData<Int> get() = errorLive

    private var phoneStep: AuthEvent.ChallengeFileSourceEvent? = null
    private var firstName = ""
    private var birthDate: LocalDate? = null
    private var birthDateStepConsent = false

    /** The consent given on the phone-number step, carried through the SMS and birth-date steps. */
    val isConsentAccepted: Boolean get() = phoneStep?.isPrivacyPolicyAccepted == true

    fun onSignInClicked() {
        flowKindLive.value = AuthFlowKind.SignIn
    }

    fun onSignUpClicked() {
        flowKindLive.value = AuthFlowKind.SignUp
    }

    /** The phone-number step was sent: the number is shown for confirmation first. */
    fun onInstructionCopyClicked(event: AuthEvent.ChallengeFileSourceEvent) {
        phoneStep = event
        phoneError.value = null
        phoneNumberToConfirmLive.value = event.phoneNumber
    }

    /** The number was confirmed: the code is sent to it and the SMS step follows; a refused number shows its error. */
    fun onPhoneNumberConfirmed() {
        val step = phoneStep ?: return
        viewModelScope.launch {
            runCatching { presenter.sendSmsCode(step.phoneNumber) }
                .onSuccess { navigationLive.value = Navigation.SmsCodeVerificationStep(step.phoneNumber, it, step.isPrivacyPolicyAccepted) }
                .onFailure { phoneError.value = R.string.phone_number_not_sent }
        }
    }

    /** The SMS code signed the user in: signing up goes on to the name, signing in is done. */
    fun onPhoneVerified() {
        navigationLive.value = if (flowKind.value is AuthFlowKind.SignUp) Navigation.NameStep else Navigation.SetResultAndFinish(AccountState.LOGGED_IN)
    }

    fun navigateTo(destination: AuthDestination) {
        when (destination) {
            is AuthDestination.Registration.FirstNameEntered -> {
                firstName = destination.firstName
                navigationLive.value = Navigation.BirthDateStep
            }
            is AuthDestination.Registration.BirthDateEntered -> {
                birthDate = destination.birthDate
                birthDateStepConsent = destination.isConsentAccepted
                navigationLive.value = Navigation.GenderStep
            }
        }
    }

    /**
     * The last step: the account is registered with the steps' answers (the gender step's consents as the terms, the
     * consent carried to the birth-date step as the marketing one), and the screen ends as REGISTERED;
     * a failed registration shows an error and the step stays, to be sent again.
     */
    fun submitGenderStep(submission: GenderStepSubmission) {
        val birthDate = birthDate ?: return
        viewModelScope.launch {
            runCatching { presenter.register(firstName, birthDate, submission.gender, submission.isConsentAccepted, birthDateStepConsent) }
                .onSuccess { navigationLive.value = Navigation.SetResultAndFinish(AccountState.REGISTERED) }
                .onFailure { errorLive.value = R.string.generic_error }
        }
    }
}
