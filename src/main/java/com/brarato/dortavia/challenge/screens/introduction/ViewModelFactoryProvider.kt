/*
 * Supplies ViewModelLazy with a fresh AssistedViewModelFactory on each call. It passes the
 * activity's intent extras as default arguments for the saved-state handle, which the factory's
 * create ignores.
 */
package com.brarato.dortavia.challenge.screens.introduction

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val owner: ComponentActivity,
    private val activity: ChallengeIntroductionActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return AssistedViewModelFactory(
            owner = owner,
            defaultArgs = owner.intent.extras,
            activity = activity
        )
    }
}
