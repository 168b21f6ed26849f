/*
 * Outcomes of the name step: leave registration, or advance with the entered first name.
 */
package com.brarato.brarato2.activities.auth.registration.name

sealed class NameStepAction {
    object Finished : NameStepAction()
    data class NextStep(val firstName: String) : NameStepAction()
}
