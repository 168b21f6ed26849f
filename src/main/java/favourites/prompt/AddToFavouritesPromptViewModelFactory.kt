/*
 * Builds the add-to-favourites prompt view model from four injected collaborators plus the
 * SavedStateHandle that AbstractSavedStateViewModelFactory creates for the given owner and default
 * arguments. The handle is what lets the view model keep its show-prompt flag when the process is
 * recreated.
 */
package favourites.prompt

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import dialogs.ViewConfigManager
import analytics.AppTracker
import favourites.ChangeFavouritesUpdater

class AddToFavouritesPromptViewModelFactory(
    private val viewConfigManager: ViewConfigManager,
    private val appTracker: AppTracker,
    private val getShopsForAddToFavouritesPromptUseCase: GetShopsForAddToFavouritesPromptUseCase,
    private val favouritesUpdater: ChangeFavouritesUpdater,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * The key and modelClass are ignored: every request gets an
     * AddToFavouritesPromptWithLogotypesViewModel, cast to T without a check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        AddToFavouritesPromptWithLogotypesViewModel(
            viewConfigManager = viewConfigManager,
            appTracker = appTracker,
            shopsForAddToFavouritesPromptUseCase = getShopsForAddToFavouritesPromptUseCase,
            favouritesUpdater = favouritesUpdater,
            savedStateHandle = handle,
        ) as T
}
