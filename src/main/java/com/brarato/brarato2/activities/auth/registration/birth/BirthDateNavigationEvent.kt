package com.brarato.brarato2.activities.auth.registration.birth

import org.joda.time.LocalDate

/**
 * Navigation outcomes of the birth date step, consumed by the hosting fragment.
 */
sealed class BirthDateNavigationEvent {
    data class NextStep(val birthDate: LocalDate, val isConsentAccepted: Boolean) : BirthDateNavigationEvent()
    object GoBack : BirthDateNavigationEvent()
}
