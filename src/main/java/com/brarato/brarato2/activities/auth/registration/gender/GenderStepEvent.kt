/*
 * Navigation outcomes of the gender step: continue with gender and consent flag, or go back.
 */
package com.brarato.brarato2.activities.auth.registration.gender

import app.auth.session.UserGender

sealed class GenderStepEvent {
	data class NextStep(val gender: UserGender, val isConsentAccepted: Boolean) : GenderStepEvent()
	object GoBack : GenderStepEvent()
}
