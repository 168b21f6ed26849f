package com.brarato.utils.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** A fragment-scoped view model built by [creator] from a SavedStateHandle seeded with the fragment's arguments. */
inline fun <reified VM : ViewModel> Fragment.assistedViewModel(
    crossinline creator: (SavedStateHandle) -> VM
): Lazy<VM> = viewModels {
    object : AbstractSavedStateViewModelFactory(this, arguments) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
            creator(handle) as T
    }
}
