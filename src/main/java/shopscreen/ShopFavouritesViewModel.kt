package shopscreen

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The shop screen's one-time hints. The first shop opened gets the favourites tutorial; the first
 * shop added to favourites then shows that its leaflet rows swipe to a download action; the next
 * shop opened after that reminds of it with an animation. Each hint shows once, remembered in
 * preferences.
 */
class ShopFavouritesViewModel(application: Application) : AndroidViewModel(application) {

    private val preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private var shopId: Long? = null

    private val mutableViewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = mutableViewState

    /** The id of the last shop whose favourite state changed on this screen. */
    private val mutableFavouriteState = MutableLiveData<Long>()
    val favouriteState: LiveData<Long> = mutableFavouriteState

    fun onShopLoaded(shopId: Long) {
        if (this.shopId == shopId) return
        this.shopId = shopId
        when {
            showOnce(KEY_TUTORIAL) -> mutableViewState.value = ViewState.FavouritesTutorial
            preferences.getBoolean(KEY_SWIPE_REVEAL, false) && showOnce(KEY_SWIPE_REMINDER) ->
                mutableViewState.value = ViewState.SwipeReminderAnimation
        }
    }

    fun onFavouriteShopChanged(favouriteShopId: Long) {
        mutableFavouriteState.value = favouriteShopId
        if (favouriteShopId == shopId && showOnce(KEY_SWIPE_REVEAL)) {
            mutableViewState.value = ViewState.SwipeReveal
        }
    }

    /** True the first time [key] is asked for; it is remembered as shown. */
    private fun showOnce(key: String): Boolean {
        if (preferences.getBoolean(key, false)) return false
        preferences.edit().putBoolean(key, true).apply()
        return true
    }

    private companion object {
        const val PREFERENCES = "shop_screen_hints"
        const val KEY_TUTORIAL = "favourites_tutorial_shown"
        const val KEY_SWIPE_REVEAL = "swipe_reveal_shown"
        const val KEY_SWIPE_REMINDER = "swipe_reminder_shown"
    }
}
