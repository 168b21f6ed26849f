/*
 * Copies each first-consent LiveData value onto the first consent checkbox of the gender step
 * layout.
 */
package com.brarato.brarato2.activities.auth.registration.gender

import androidx.lifecycle.Observer
import databinding.GenderStepBinding

class FirstConsentObserver(private val binding: GenderStepBinding) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        binding.firstConsent.isChecked = value
    }
}
