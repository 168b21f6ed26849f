/*
 * Keeps the trimmed first name, validates it on every change, and publishes the validation result
 * and the Next-enabled flag as LiveData. Navigation actions are sent through navigationEvents.
 */
package com.brarato.brarato2.activities.auth.registration.name

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import livedata.SingleLiveEvent
import validation.ValidationResult
import validation.isValid
import app.validators.FirstNameValidator

class RegistrationNameViewModel(private val firstNameValidator: FirstNameValidator) : ViewModel() {
    private var name = ""
    private val navigationEventsMutable = SingleLiveEvent<NameStepAction>()
    val navigationEvents: LiveData<NameStepAction> = navigationEventsMutable

    private val nameErrorMutable = MutableLiveData<ValidationResult>()
    val nameError: LiveData<ValidationResult> = nameErrorMutable

    /**
     * Here isNameValid reads nameErrorMutable before any name is entered, so its value is still
     * null. This works only because nameErrorMutable is declared above.
     */
    private val nextEnabledMutable = MutableLiveData(isNameValid)
    val nextEnabled: LiveData<Boolean> = nextEnabledMutable

    private val isNameValid: Boolean
        get() = nameErrorMutable.value.isValid()

    fun onNameChanged(nameWithLeadingAndTrailingSpaces: String) {
        this.name = nameWithLeadingAndTrailingSpaces.trim()
        // The trimmed text is both stored and validated, so "  Ann " is checked and sent on as
        // "Ann".
        nameErrorMutable.value = firstNameValidator.validate(nameWithLeadingAndTrailingSpaces.trim())

        refreshNextEnabled()
    }

    fun onNavigateBack() {
        navigationEventsMutable.value = NameStepAction.Finished
    }

    fun onNextClicked() {
        // Rechecks validity so a click does nothing when the name is invalid, whatever state the
        // button is in.
        if (!isNameValid) {
            return
        }
        navigationEventsMutable.value = NameStepAction.NextStep(name)
    }

    private fun refreshNextEnabled() {
        nextEnabledMutable.value = isNameValid
    }
}
