/*
 * Drives the add-to-favourites prompt with shop logos. A config check decides whether the prompt
 * should show. If it should, popular shops not yet favourited are loaded into one Compose state
 * and exposed through PromptState.ShopsLoaded. Otherwise PromptState.Hidden is posted. The show
 * flag is kept in the SavedStateHandle, and clicks on the cell or on a shop are sent to observers
 * as single-shot events.
 */
package favourites.prompt

import analytics.CellClickedEvent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarato.brarato2.model.ShopBasicInfo
import events.ExternalServicesParametersUpdater
import events.LanguageVariantResolver
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import eventsource.ShopScreen
import analytics.AppTracker
import favourites.ChangeFavouritesUpdater
import dialogs.ViewConfigManager

class AddToFavouritesPromptWithLogotypesViewModel(
    private val viewConfigManager: ViewConfigManager,
    private val appTracker: AppTracker,
    private val shopsForAddToFavouritesPromptUseCase: GetShopsForAddToFavouritesPromptUseCase,
    private val favouritesUpdater: ChangeFavouritesUpdater,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Set on each click of the logos cell, carrying a progress-indicator flag of true.
     */
    private val mutableLogotypesPromptEvent = SingleLiveEvent<ExternalServicesParametersUpdater>()
    val logotypesPromptEvent: LiveData<ExternalServicesParametersUpdater> = mutableLogotypesPromptEvent

    /**
     * Fires only after a clicked shop has gone through favouritesUpdater.update.
     */
    private val mutableShopClickEvent = SingleLiveEvent<LanguageVariantResolver>()
    val shopClickEvent: LiveData<LanguageVariantResolver> = mutableShopClickEvent

    private val mutablePromptState = MutableLiveData<PromptState>()
    val promptState: LiveData<PromptState> = mutablePromptState

    // Every change is mirrored into the saved state handle
    private var shouldShowPrompt: Boolean = false
        set(value) {
            field = value
            savedStateHandle[SHOULD_SHOW_PROMPT_KEY] = value
        }

    /**
     * Every ShopsLoaded posted holds this same state object, so a UI reading it also sees later
     * reloads.
     */
    private val shopsBasicInfoState: MutableState<List<ShopBasicInfo>> = mutableStateOf(value = listOf())

    init {
        // Restores the flag after recreation. It defaults to false when nothing is saved, so
        // refreshedFavouriteBrands does nothing until the config check has run.
        shouldShowPrompt = savedStateHandle.get<Boolean>(SHOULD_SHOW_PROMPT_KEY) ?: false
    }

    /**
     * A failed result is ignored, leaving both the shop list and promptState as they were.
     */
    private suspend fun updateShopsBasicInfoStateAndPromptState() {
        val shopsBasicInfoInFavouritesResult =
            shopsForAddToFavouritesPromptUseCase.getShopsBasicInfoNotInFavourites(SHOPS_MAX_NUMBER_TO_SHOW)
        shopsBasicInfoInFavouritesResult.onSuccess { shopsBasicInfoNotInFavourites ->
            shopsBasicInfoState.value = shopsBasicInfoNotInFavourites
            mutablePromptState.value = if (shopsBasicInfoNotInFavourites.isNotEmpty()) {
                PromptState.ShopsLoaded(shopsFlow = shopsBasicInfoState)
            } else {
                // With no unfavourited shops left, the prompt is switched off. Later refreshes
                // then return early until onShouldShowCellChanged(true) runs the config check
                // again.
                shouldShowPrompt = false
                PromptState.Hidden
            }
        }
    }

    private fun shouldShowAddFavoriteBrandsWithLogotypesCell() {
        viewModelScope.launch {
            // The config answer overwrites the saved flag, and shops are loaded only when it is
            // true.
            shouldShowPrompt = viewConfigManager.shouldShowAddFavoriteBrandsWithLogotypesCell()
            if (shouldShowPrompt) {
                updateShopsBasicInfoStateAndPromptState()
            } else {
                mutablePromptState.value = PromptState.Hidden
            }
        }
    }

    fun refreshedFavouriteBrands() {
        if (!shouldShowPrompt) return
        viewModelScope.launch {
            updateShopsBasicInfoStateAndPromptState()
        }
    }

    /**
     * The parameter shadows the property. True re-runs the config check. False does not hide the
     * prompt directly; it only reloads shops if the saved flag is still true.
     */
    fun onShouldShowCellChanged(shouldShowPrompt: Boolean) {
        if (shouldShowPrompt) {
            shouldShowAddFavoriteBrandsWithLogotypesCell()
        } else {
            refreshedFavouriteBrands()
        }
    }

    fun onAddFavouritesCellClicked() {
        appTracker.track(CellClickedEvent("cell_with_logotypes"))
        mutableLogotypesPromptEvent.value = ExternalServicesParametersUpdater(shouldStartProgressIndicator = true)
    }

    fun onShopClickedOnPromptWithLogotypes(shopBasicInfo: ShopBasicInfo) {
        viewModelScope.launch {
            favouritesUpdater.update(
                shop = shopBasicInfo,
                isFavourite = true,
                from = ShopScreen.CELL_WITH_LOGOTYPES,
            )
            // If update throws, the coroutine ends before this line and no event is emitted.
            mutableShopClickEvent.value = LanguageVariantResolver
        }
    }

    companion object {
        private const val SHOULD_SHOW_PROMPT_KEY = "shouldShowPrompt"
        /**
         * This caps the popular brands fetched before favourites are filtered out, so fewer shops
         * may show. For example, when 3 of the 10 fetched are favourites, 7 are shown.
         */
        private const val SHOPS_MAX_NUMBER_TO_SHOW = 10
    }
}

/** The add-to-favourites prompt with shop logos: shown with the shops to offer, or hidden. */
sealed class PromptState {
    data class ShopsLoaded(val shopsFlow: State<List<ShopBasicInfo>>) : PromptState()

    object Hidden : PromptState()
}
