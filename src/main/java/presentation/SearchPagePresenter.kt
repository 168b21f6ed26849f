/*
 * Groups the presenter's entry points: attaching the view and menu, saving and restoring state,
 * lifecycle, paging, retry and refresh, links and ads.
 */
package presentation

import android.os.Bundle
import app.gallery.GalleryType

/** The search result pages gallery's presenter, as SearchPageDisplayActivity calls it. */
interface SearchPagePresenter {
    fun attachView(view: SearchPageView)
    /**
     * attachMenu takes the same SearchPageView type as attachView.
     */
    fun attachMenu(view: SearchPageView)
    fun restoreState(savedInstanceState: Bundle)
    fun onSaveInstanceState(outState: Bundle)
    fun onResume()
    fun onPause()
    fun onDestroy()
    fun onMenuCreated()
    fun onPreviousPage()
    fun onNextPage()
    /**
     * Several handlers take a GalleryType, which tells them which gallery the action concerns.
     */
    fun onActionButtonClick(galleryType: GalleryType)
    fun onRetry(galleryType: GalleryType)
    fun onRefresh()
    fun onFilterRequested(galleryType: GalleryType)
    fun onLinkClicked(link: String)
    fun onUrlOpened(url: String)
    fun onAdClicked(adId: String, url: String)
    fun onAdLoaded(isVisible: Boolean)
    fun onAdVisibilityChanged(isVisible: Boolean)
    fun onPageChanged(position: Int, galleryType: GalleryType)
    fun onPageChosen(page: Int)
    fun onGalleryPageVisible()
    fun onGallerySwipeStarted()
}
