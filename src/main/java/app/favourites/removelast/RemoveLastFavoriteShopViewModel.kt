/*
 * Handles the dialog's two buttons: both emit a Close event through SingleLiveEvent, and like also
 * marks the pending shop as a favourite. The shop is taken from PendingShopHolder, mapped to a
 * screen source and passed with true to the updater.
 */
package app.favourites.removelast

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import favourites.ChangeFavouritesUpdater
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent

class RemoveLastFavoriteShopViewModel(
    private val changeFavouritesUpdater: ChangeFavouritesUpdater,
    private val eventSourceResolver: ShopScreenMapper
) :
    ViewModel() {

    private val eventsSource = SingleLiveEvent<RemoveLastFavoriteShopEvent>()
    val events: LiveData<RemoveLastFavoriteShopEvent> = eventsSource

    fun onCancelPressed() {
        eventsSource.value = RemoveLastFavoriteShopEvent.Close
    }

    fun onLikePressed() {
        eventsSource.value = RemoveLastFavoriteShopEvent.Close
        viewModelScope.launch {
            // Reading consumes the held shop; if none is set, the exception is swallowed and no
            // update happens.
            val shop = try {
                PendingShopHolder.getPendingShop()
            } catch (e: Exception) {
                return@launch
            }
            val eventSource = eventSourceResolver.map(shop)
            changeFavouritesUpdater.update(shop, true, eventSource)
        }
    }
}
