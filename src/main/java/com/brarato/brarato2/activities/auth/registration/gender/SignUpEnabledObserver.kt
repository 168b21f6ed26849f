/*
 * Enables the sign-up button when the observed value is true and disables it when false.
 */
package com.brarato.brarato2.activities.auth.registration.gender

import androidx.lifecycle.Observer
import databinding.GenderStepBinding

class SignUpEnabledObserver(private val binding: GenderStepBinding) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        binding.signUpButton.isEnabled = value
    }
}
