/*
 * Runs the gender registration step: the screen picks a gender and toggles two consents, each
 * change recomputes canProceed, and a valid "next" click tracks an event and emits NextStep. The
 * step is valid only when the last gender validation passed and both consent flags are true.
 * Gender is kept both in a plain field, which builds NextStep, and in genderState, which the
 * screen observes. selectGender is the only writer of both.
 */
package com.brarato.brarato2.activities.auth.registration.gender

import analytics.AppTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.session.UserGender
import analytics.ChallengeIntroductionEvent
import analytics.GenderStepContinued
import livedata.EventLiveData
import validation.ValidationResult
import validation.isValid
import validators.FieldValidator

class GenderStepViewModel(
    private val genderValidator: FieldValidator,
    private val appTracker: AppTracker,
) : ViewModel() {

    /**
     * Null until selectGender runs. onNextClicked relies on it being set once the step is valid.
     */
    private var gender: UserGender? = null

    private val navigationEventsState = EventLiveData<GenderStepEvent>()
    val navigationEvents: LiveData<GenderStepEvent> = navigationEventsState

    private val genderState = MutableLiveData<UserGender>()
    val genderLive: LiveData<UserGender> = genderState

    private val genderValidationState = MutableLiveData<ValidationResult>()
    private val genderValidation: LiveData<ValidationResult> = genderValidationState

    private val firstConsentState = MutableLiveData(false)
    val firstConsent: LiveData<Boolean> = firstConsentState

    private val secondConsentState = MutableLiveData(false)
    val secondConsent: LiveData<Boolean> = secondConsentState

    /**
     * Starts false because both consent states start false, and both must already be initialized
     * when this line runs.
     */
    private val canProceedState = MutableLiveData(isStepValid())
    val canProceed: LiveData<Boolean> = canProceedState

    /**
     * Comparing with true treats a null value as not accepted.
     */
    private fun areConsentsAccepted(): Boolean =
        firstConsentState.value == true && secondConsentState.value == true

    private fun isStepValid() = genderValidationState.value.isValid() && areConsentsAccepted()

    private fun updateCanProceed() {
        canProceedState.value = isStepValid()
    }

    private fun selectGender(selectedGender: UserGender) {
        gender = selectedGender
        genderState.value = selectedGender
        genderValidationState.value = genderValidator.validate(selectedGender.name)
        updateCanProceed()
        // Tracked on every selection, including picking the same gender again.
        appTracker.track(
            ChallengeIntroductionEvent(
                ChallengeIntroductionEvent.CtaButtonClicked.REGISTRATION
            )
        )
    }

    fun selectFemale() {
        selectGender(UserGender.FEMALE)
    }

    fun selectMale() {
        selectGender(UserGender.MALE)
    }

    fun setFirstConsent(accepted: Boolean) {
        firstConsentState.value = accepted
        updateCanProceed()
    }

    fun setSecondConsent(accepted: Boolean) {
        secondConsentState.value = accepted
        updateCanProceed()
    }

    fun onNextClicked() {
        if (isStepValid()) {
            appTracker.track(GenderStepContinued)
            navigationEventsState.value = GenderStepEvent.NextStep(
                checkNotNull(gender) { "Gender is required" },
                areConsentsAccepted()
            )
        }
    }

    fun navigateBack() {
        navigationEventsState.value = GenderStepEvent.GoBack
    }
}
