/*
 * Copies each second-consent LiveData value onto the second consent checkbox of the gender step
 * layout.
 */
package com.brarato.brarato2.activities.auth.registration.gender

import androidx.lifecycle.Observer
import databinding.GenderStepBinding

class SecondConsentObserver(private val binding: GenderStepBinding) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        binding.secondConsent.isChecked = value
    }
}
