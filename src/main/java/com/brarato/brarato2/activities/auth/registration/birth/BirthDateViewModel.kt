/*
 * Runs the birth-date registration step: it starts from a preselected date, validates every date
 * the screen reports, exposes the date and a proceed flag as LiveData, and on a valid "next" click
 * tracks an event and emits NextStep with the date and the consent flag. onBirthDateChanged is the
 * only path that changes the date. It updates the stored date, the validation result and
 * canProceed in that order, so the flag is computed from the newest result.
 */
package com.brarato.brarato2.activities.auth.registration.birth

import time.LocalDateProvider
import analytics.AppTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.RegistrationEvent
import livedata.EventLiveData
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat
import validation.ValidationResult
import validation.isValid
import validators.FieldValidator

class BirthDateViewModel(
    localDateProvider: LocalDateProvider,
    private val birthDateValidator: FieldValidator,
    private val appTracker: AppTracker,
) : ViewModel() {
    /**
     * Set directly by the caller and read only when onNextClicked builds NextStep, so its value at
     * click time is what gets passed on.
     */
    var consentAccepted: Boolean = false

    // Preselected birth date: 18 years before today.
    val defaultBirthDate: LocalDate = localDateProvider.now().minusYears(18)
    private var selectedBirthDate: LocalDate = defaultBirthDate

    private val navigationEventsState = EventLiveData<BirthDateNavigationEvent>()
    val navigationEvents: LiveData<BirthDateNavigationEvent> = navigationEventsState

    private val birthDateState = MutableLiveData(selectedBirthDate)
    val birthDate: LiveData<LocalDate> = birthDateState

    /**
     * Must stay after selectedBirthDate and before canProceedState, because property initializers
     * run top to bottom and isBirthDateValid reads this state.
     */
    private val birthDateValidationState = MutableLiveData(validateBirthDate(selectedBirthDate))
    private val birthDateValidation: LiveData<ValidationResult> = birthDateValidationState

    private val canProceedState = MutableLiveData(isBirthDateValid())
    val canProceed: LiveData<Boolean> = canProceedState

    private fun isBirthDateValid(): Boolean = birthDateValidationState.value.isValid()

    /**
     * The validator receives the date as an ISO year-month-day string: four-digit year, two-digit
     * month and two-digit day joined by hyphens.
     */
    private fun validateBirthDate(birthDate: LocalDate): ValidationResult =
        birthDateValidator.validate(birthDate.toString(ISODateTimeFormat.date()))

    private fun updateCanProceed() {
        canProceedState.value = isBirthDateValid()
    }

    fun onBirthDateChanged(newBirthDate: LocalDate) {
        selectedBirthDate = newBirthDate
        birthDateState.value = newBirthDate
        birthDateValidationState.value = validateBirthDate(newBirthDate)
        updateCanProceed()
    }

    fun onNextClicked() {
        // An invalid date produces neither the tracking call nor a navigation event.
        if (isBirthDateValid()) {
            appTracker.track(RegistrationEvent(RegistrationEvent.Source.REGISTRATION))
            navigationEventsState.value = BirthDateNavigationEvent.NextStep(selectedBirthDate, consentAccepted)
        }
    }

    fun navigateBack() {
        navigationEventsState.value = BirthDateNavigationEvent.GoBack
    }
}
