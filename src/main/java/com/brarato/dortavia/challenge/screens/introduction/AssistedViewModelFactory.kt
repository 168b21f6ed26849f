/*
 * Builds ChallengeIntroductionViewModel for the activity's ViewModelLazy, ignoring the key and the
 * saved-state handle.
 */
package com.brarato.dortavia.challenge.screens.introduction

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class AssistedViewModelFactory(
    owner: ComponentActivity,
    defaultArgs: Bundle?,
    private val activity: ChallengeIntroductionActivity
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    /**
     * Works only after the activity's Dagger injection, because it reads the lateinit
     * viewModelFactory. Every request returns a ChallengeIntroductionViewModel, whatever
     * modelClass asks for.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        @Suppress("UNCHECKED_CAST")
        return activity.viewModelFactory.get().create(challengeUuid = activity.challengeUuid) as T
    }
}
