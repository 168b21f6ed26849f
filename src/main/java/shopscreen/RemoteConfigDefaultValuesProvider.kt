/*
 * Lists the presenter calls the shop screen makes: attaching and detaching its view, saving and
 * restoring state, lifecycle steps, and each user action on the list, favourite toggle, search and
 * alcohol consent.
 */
package shopscreen

import android.os.Bundle
import android.view.View
import com.brarato.api.model.leaflet.Leaflet
import com.brarato.brarato2.model.LeafletExtended

/** The shop screen's presenter, as ShopActivity calls it. */
interface RemoteConfigDefaultValuesProvider {
    /**
     * The presenter draws through this view until detachView is called.
     */
    fun attachView(view: LanguageVariantResolver)
    fun detachView()
    fun restoreState(savedInstanceState: Bundle)
    fun onSaveInstanceState(outState: Bundle)
    fun onResume()
    fun onStop()
    fun onOptionsMenuCreated()
    fun onAlcoholPreferencesClicked()
    fun onSearchClicked()
    fun onVoiceSearchClicked()
    fun onErrorRetryClicked()
    fun onRetry()
    fun onRefresh()
    fun onFooterSpaceChecked(policyEnabled: Boolean)
    fun onLeafletSelected(imageView: View, leaflet: Leaflet, minimalLoad: Boolean)
    fun onLeafletDownloadClicked(leafletId: Long)
    fun onLeafletDisplayed(leaflet: Leaflet)
    fun onLeafletTouched(leaflet: LeafletExtended)
    fun onTouchReleased()
    fun onFavouriteChanged(favourite: Boolean)
    fun onUndoFavouriteClicked(leafletsIdsToSetSeen: List<Long>)
    /**
     * Carries the answer from the alcohol consent dialog that the view opens.
     */
    fun onAlcoholConsentResult(result: Boolean)
    fun onFavouritesTutorialShown()
    fun onDismissFavouritesTutorial()
    fun onSwipeReminderShown()
}
