/*
 * Builds a saved-state view model factory whose models all come from the list fragment's
 * searchResultsListViewModelFactory, which receives the SavedStateHandle prepared from the owner
 * fragment.
 */
package com.brarato.brarato.search.results.list

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AssistedViewModelFactoryProvider(
    private val fragment: Fragment,
    private val searchResultsListFragment: SearchResultsListFragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner fragment's arguments, which may be null, become the default values of each
        // SavedStateHandle.
        return AssistedViewModelFactory(fragment, fragment.arguments, searchResultsListFragment)
    }

    class AssistedViewModelFactory(
        owner: Fragment,
        defaultArgs: Bundle?,
        private val fragment: SearchResultsListFragment,
    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            // The key and requested class are ignored and the cast is unchecked, so asking for
            // another view model type fails only where the result is used.
            @Suppress("UNCHECKED_CAST")
            return fragment.searchResultsListViewModelFactory.create(handle) as T
        }
    }
}
