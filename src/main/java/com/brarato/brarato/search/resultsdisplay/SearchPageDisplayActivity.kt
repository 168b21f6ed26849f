/*
 * Shows search-result leaflet pages as a swipeable ViewPager2 gallery with ads, an alcohol gate,
 * an options menu and a shopping-list button, as the passive view of SearchPagePresenter.
 * Lifecycle events, clicks, swipes and ad callbacks go to the presenter, which drives the screen
 * back through the SearchPageView methods. onCreate injects before building the view holder and
 * attaches the presenter last. Page fragments are found by adapter tag, and a page whose fragment
 * is not created yet is selected after the next sized layout.
 */
package com.brarato.brarato.search.resultsdisplay

import adsize.MaxAdHeightProvider
import app.gallery.GalleryType
import addisplay.AdDisplayerWrapper
import errors.ErrorMapper
import dialogs.showDialog
import base.BaseMvpActivity
import app.binding.LeafletPageDisplayBinding
import app.consent2.FeatureFlagChecker
import app.consent2.FeatureFlagFloatProvider
import app.callbacks.StringPairCallback
import gallerypages.AdPage
import leafletpage.LeafletPageActions
import resources.R
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.brarato.brarato2.activities.deeplink.source.ActionSource
import com.brarato.brarato2.activities.deeplink.source.DeepLinkSource
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.LeafletPageFragment
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.SearchLeafletPageFragment
import com.brarato.brarato2.activities.shoppinglist.management.list.ShoppingListActivity
import com.brarato.brarato2.activities.shoppinglists.element.AddShoppingListElementActivity
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.leaflet.LeafletActivity
import com.brarato.brarato2.model.search.SearchedPagesGalleryItem
import com.brarato.brarato2.model.shoppinglist.request.ShoppingListElementAddRequest
import fragment.container.ActivityContainerProvider
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import leaflet2.LeafletPageDisplayViewHolder
import pageselection.PageSelectionDialogs
import pageselection.PageSelectionListener
import alcoholconsent.AlcoholConsentRefusalDialogFragment
import presentation.SearchPagePresenter
import presentation.SearchPageView
import presentation.TitleAndSubtitle
import adclick.AdClickListener
import errorview.ErrorListener
import adview.AdViewBuilder
import deeplink.DeepLinkActivityStarter
import leafletpages.LeafletPageFragmentCreatorProvider
import leafletpages.LeafletPagesAdapter
import pager.FragmentVisibilityHelper
import listeners.OfferViewModel
import listeners.SearchPageListener
import listeners.ShoppingListListener
import listeners.AlcoholGateListener

class SearchPageDisplayActivity : BaseMvpActivity(),
    SearchPageListener,
    PageSelectionListener,
    AlcoholGateListener,
    ErrorListener,
    SearchPageView,
    ActivityContainerProvider,
    StringPairCallback,
    ShoppingListListener,
    OfferViewModel,
    AdClickListener {

    @Inject
    lateinit var deepLinkActivityStarter: DeepLinkActivityStarter

    @Inject
    lateinit var adDisplayerWrapper: AdDisplayerWrapper

    @Inject
    lateinit var presenter: SearchPagePresenter

    @Inject
    lateinit var leafletPageFragmentCreatorProvider: LeafletPageFragmentCreatorProvider

    /**
     * This float and the next field's flag are read once in onCreate and handed to the view
     * holder, so later flag changes do not reach an open screen.
     */
    @Inject
    lateinit var gallerySwipeToleranceProvider: FeatureFlagFloatProvider

    @Inject
    lateinit var gallerySwipeToleranceEnabledProvider: FeatureFlagChecker

    private lateinit var holder: LeafletPageDisplayViewHolder
    /**
     * Null until the first showPages; selectPage and findPageFragment use requireNotNull, so
     * calling them earlier throws IllegalArgumentException.
     */
    private var pagerAdapter: LeafletPagesAdapter? = null
    private var menuController: SearchMenuController? = null
    private var menu: Menu? = null
    /**
     * Kept, with the next field, so setupPager can unregister old callbacks when pages are shown
     * again; otherwise each showPages would add another callback and repeat presenter calls per
     * swipe.
     */
    private var fragmentVisibilityHelper: FragmentVisibilityHelper<Fragment>? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Lazy, so the intent is read on first use; a missing extra throws IllegalArgumentException,
     * and so does a name that is not a GalleryType constant.
     */
    private val galleryType: GalleryType by lazy { readGalleryType(this) }

    /**
     * Menu actions go straight to the presenter; when the menu is ready, loading is shown before
     * the presenter attaches it.
     */
    private val menuListener = object : SearchMenuController.Listener {
        override fun onPreviousPage() = presenter.onPreviousPage()
        override fun onNextPage() = presenter.onNextPage()
        override fun onMenuReady() {
            setLoading(true)
            presenter.attachMenu(this@SearchPageDisplayActivity)
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        val activityBinding = LeafletPageDisplayBinding.inflate(layoutInflater)
        setContentView(activityBinding.root)
        // Must come before the holder below, whose constructor reads both feature-flag providers.
        injectDependencies()
        holder = LeafletPageDisplayViewHolder(
            activityBinding,
            gallerySwipeToleranceProvider.getFeatureFloat(),
            gallerySwipeToleranceEnabledProvider.isFeatureEnabled()
        )
        holder.setupActionBar(this)
        // On each relayout of the outer ad container its height goes to the pager adapter; while
        // the visibility helper reports visible, the container is also shifted down by its own
        // height.
        holder.getOuterContainerAds().addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            updateAdHeight(v.height)
            fragmentVisibilityHelper?.takeIf { it.isVisible }?.let { v.translationY = v.height.toFloat() }
        }
        holder.getCustomFab().setOnActionButtonClickListener { presenter.onActionButtonClick(galleryType) }
        // Restoring before attachView lets the presenter hold saved state when it first talks to
        // the view.
        if (savedInstanceState != null) presenter.restoreState(savedInstanceState)
        holder.getPopupText().setText(R.string.no_internet_connection)
        holder.getPopupRoot().setOnClickListener { presenter.onRetry(galleryType) }
        // Attached last so the holder and all click listeners exist for any view call the
        // presenter makes.
        presenter.attachView(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.leaflet_display, menu)
        this.menu = menu
        presenter.onMenuCreated()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home closes the screen; other ids go to the menu controller, or are dropped if it is not
        // built yet; true is returned for every item.
        when (val id = item.itemId) {
            android.R.id.home -> finish()
            else -> menuController?.onMenuItemSelected(id)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onSaveInstanceState(outState: android.os.Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onRefreshRequested() = presenter.onRefresh()

    override fun onLinkClick(url: String) {
        presenter.onLinkClicked(url)
    }

    override fun showPopup() {
        holder.showPopup()
    }

    override fun hidePopup() {
        holder.hidePopup()
    }

    override fun openUrl(url: String) {
        holder.setLoadingState(true)
        deepLinkActivityStarter.open(this, url)
        holder.setLoadingState(false)
    }

    override fun close() {
        finish()
    }

    override fun setupMenuController() {
        menu?.let { menuController = SearchMenuController(this, it, menuListener) }
    }

    /**
     * The new adapter is set up first, then the chosen page is jumped to without animation before
     * the photos are revealed.
     */
    override fun showPages(items: List<SearchedPagesGalleryItem>, selectPage: Int) {
        setupPager(items)
        setCurrentPage(selectPage, animated = false)
        holder.showPhotos()
    }

    private fun setCurrentPage(position: Int, animated: Boolean = true) {
        holder.getPhotoPager().setCurrentItem(position, animated)
    }

    override fun setLoading(loading: Boolean) {
        holder.setLoadingState(loading)
    }

    override fun setGestureInteractive(interactive: Boolean) {
        holder.setGestureInteractive(interactive)
    }

    override fun disablePagerInteraction() {
        holder.setPagerInteractive(false)
    }

    override fun refreshCurrentPage() {
        // Nothing happens if the current page's fragment is not in the fragment manager yet; a
        // fragment that does not implement LeafletPageActions makes the cast throw
        // ClassCastException.
        findPageFragment(holder.getPhotoPager().currentItem)?.let { (it as LeafletPageActions).refresh() }
    }

    override fun showError(errorType: ErrorMapper) {
        holder.setErrorType(errorType)
    }

    override fun hideAlcoholGate() {
        holder.hideAlcoholGate()
    }

    override fun showAlcoholGate(adultMode: Boolean, page: Int) {
        // Shared by the swipe listener, which overwrites it on each swipe, and the confirm lambda,
        // which reads it: with page 3 and a swipe to 5, confirming reports 5.
        val selection = Ref.IntRef().apply { element = page }
        holder.hideError()
        holder.resetContainerHeight()
        holder.showAlcoholGate(adultMode, page, GallerySwipeListener(selection, this)) {
            presenter.onPageChosen(selection.element)
        }
    }

    override fun showAlcoholConsentRefusal() {
        val dialog = AlcoholConsentRefusalDialogFragment.newInstance {}
        showDialog(dialog, supportFragmentManager, "ALCOHOL_CONSENT_REFUSAL_TAG")
    }

    override fun onFilterClick() = presenter.onFilterRequested(galleryType)

    override fun onDismissed() {
        finish()
    }

    override fun showMenuItems() {
        menuController?.showItems()
    }

    override fun hideMenuItems() {
        menuController?.hideItems()
    }

    override fun selectPage(index: Int) {
        holder.cancelGestureIfActive()
        // index is an offset from the adapter's current position: at position 4, index -1 selects
        // page 3, animated. Any running gesture is cancelled first.
        setCurrentPage(requireNotNull(pagerAdapter).currentPosition + index)
    }

    override fun showTitle(titleAndSubtitle: TitleAndSubtitle) {
        holder.getTextTitle().text = titleAndSubtitle.title
        holder.getTextSubtitle().text = titleAndSubtitle.subtitle
        holder.getBadge24h().visibility = if (titleAndSubtitle.isHas24hBadge) View.VISIBLE else View.GONE
    }

    override fun refreshLeafletPages(leafletId: Long, pageNumber: Int) {
        // Only fragments that are not resumed and show exactly this leaflet id and page number are
        // retried; the resumed one is left alone.
        supportFragmentManager.fragments.filterIsInstance<LeafletPageFragment>().forEach { fragment ->
            if (!fragment.isResumed && fragment.currentLeafletId() == leafletId && fragment.currentPageNumber() == pageNumber) {
                fragment.onPresenterRetry()
            }
        }
    }

    /**
     * Completion for the bottom ad only: the presenter gets the flag the ad wrapper passes, then
     * the holder is refreshed.
     */
    private fun onAdLoaded(isResumed: Boolean) {
        presenter.onAdLoaded(isResumed)
        holder.refreshHolderAfterAdPlaceholder()
    }

    override fun loadTopAd(maxAdHeightProvider: MaxAdHeightProvider, gamAdUnitId: String) {
        // The ad container is capped at the phone-size maximum before loading; the top ad's
        // completion refreshes the holder without notifying the presenter.
        val maxAdHeight = maxAdHeightProvider.getMaxHeight(this, isTablet = false)
        holder.setContainerMaxHeight(maxAdHeight)
        adDisplayerWrapper.loadAd(
            lifecycle,
            holder.getContainerAds(),
            buildAdView(gamAdUnitId)
        ) { holder.refreshHolderAfterAdPlaceholder() }
    }

    override fun loadBottomAd(maxAdHeightProvider: MaxAdHeightProvider, gamAdUnitId: String) {
        val maxAdHeight = maxAdHeightProvider.getMaxHeight(this, isTablet = false)
        holder.setContainerMaxHeight(maxAdHeight)
        // Unlike loadTopAd, this uses loadInterstitialAd and reports completion to the presenter
        // through onAdLoaded.
        adDisplayerWrapper.loadInterstitialAd(
            lifecycle,
            holder.getContainerAds(),
            buildAdView(gamAdUnitId),
            ::onAdLoaded
        )
    }

    override fun showFabAnimation() {
        holder.getCustomFab().startAnimation()
    }

    override fun hideFabAnimation() {
        holder.getCustomFab().stopAnimation()
    }

    override fun setAdVisible(visible: Boolean) {
        // Pager interaction is set to the same value as the visibility flag, then the presenter is
        // told the new visibility.
        holder.setPagerInteractive(visible)
        presenter.onAdVisibilityChanged(visible)
    }

    override fun updateShoppingCounter(counter: Long) {
        holder.getCustomFab().setCounterText(counter)
        holder.getCustomFab().refreshCounter()
    }

    override fun updateMenuCounter(counter: Int, id: Int) {
        menuController?.updateCounter(counter, id)
    }

    override fun showCustomFab() {
        holder.getCustomFab().show()
    }

    override fun hideCustomFab() {
        holder.getCustomFab().hide()
    }

    override fun addToShoppingList(shoppingListElementAddRequest: ShoppingListElementAddRequest) {
        AddShoppingListElementActivity.start(this, shoppingListElementAddRequest)
    }

    override fun openLeaflet(leafletId: Long, actionSource: ActionSource) {
        LeafletActivity.start(this, leafletId, actionSource)
        finish()
    }

    override fun openShoppingLists() = presenter.onActionButtonClick(galleryType)

    /** An offer page's retry: the gallery is loaded again, as the error popup's tap does. */
    override fun reload() = presenter.onRetry(galleryType)

    override fun openShoppingList(shoppingListId: Long) {
        ShoppingListActivity.start(this, shoppingListId, false, null)
    }

    override fun openDeepLink(url: String, source: DeepLinkSource?) {
        deepLinkActivityStarter.start(this, url, source)
    }

    override fun getViewGroup(): ViewGroup = holder.getFabCoordinatorLayout()

    override fun showPageSelectionDialog(pagesCount: Int, currentPage: Int) {
        PageSelectionDialogs.create(pagesCount, currentPage).show(supportFragmentManager, "fast_page_selection_dialog")
    }

    override fun onPair(adId: String, url: String) {
        presenter.onAdClicked(adId, url)
    }

    /**
     * Each ad view gets fixed styling, shows the ad unit id as text, and sends link taps to the
     * presenter.
     */
    private fun buildAdView(gamAdUnitId: String): AdViewBuilder = AdViewBuilder.Builder.create()
        .setCornerRadius(4)
        .setText(gamAdUnitId)
        .setTextColor(Color.BLACK)
        .setLinkClickListener { presenter.onUrlOpened(it) }
        .build(this)

    /**
     * The cast throws ClassCastException unless the application is a BlixApplication; a new
     * component is created on each call.
     */
    private fun injectDependencies() {
        (application as BlixApplication).mainComponent.searchPageDisplayComponentFactory().create().inject(this)
    }

    private fun updateAdHeight(height: Int) {
        pagerAdapter?.setContentHeight(height)
    }

    private fun setupPager(pages: List<SearchedPagesGalleryItem>) {
        val adapter = LeafletPagesAdapter(
            supportFragmentManager,
            lifecycle,
            leafletPageFragmentCreatorProvider,
            pages,
            galleryType
        )
        pagerAdapter = adapter
        // A limit of one keeps the pages on both sides of the current one created, so
        // findPageFragment can find them before they are swiped to.
        holder.getPhotoPager().offscreenPageLimit = 1
        // The helper receives the outer ad container and the adapter, treats a page as an ad page
        // when its fragment is an AdPage, and is registered below as a page callback.
        val helper = FragmentVisibilityHelper<Fragment>(
            supportFragmentManager,
            holder.getOuterContainerAds(),
            adapter
        ) { fragment -> fragment is AdPage }
        // Callbacks from an earlier setupPager are removed before the new ones are registered, so
        // each swipe is reported once.
        pageChangeCallback?.let { holder.getPhotoPager().unregisterOnPageChangeCallback(it) }
        fragmentVisibilityHelper?.let { holder.getPhotoPager().unregisterOnPageChangeCallback(it) }
        fragmentVisibilityHelper = helper
        val callback = object : ViewPager2.OnPageChangeCallback() {
            // The presenter hears of the change first, then ad-page visibility is checked and the
            // page fragment is told it was selected.
            override fun onPageSelected(position: Int) {
                presenter.onPageChanged(position, galleryType)
                notifyPageVisible(position)
                showPageWhenLaidOut(position)
            }
        }
        pageChangeCallback = callback
        holder.getPhotoPager().registerOnPageChangeCallback(callback)
        holder.getPhotoPager().registerOnPageChangeCallback(helper)
        holder.getPhotoPager().adapter = adapter
        // Seeds the adapter with the container's current height, which is 0 before the container
        // is laid out; the layout listener in onCreate updates it later.
        adapter.setContentHeight(holder.getOuterContainerAds().height)
    }

    internal fun showPageWhenLaidOut(position: Int) {
        // Null means the pager has not created that page yet; a listener then waits for a sized
        // layout and calls back here, which may register again if the page is still missing. Other
        // fragment types are ignored.
        val fragment = findPageFragment(position)
        if (fragment == null) {
            val viewPager2 = holder.getPhotoPager()
            viewPager2.viewTreeObserver.addOnGlobalLayoutListener(
                PageSelectOnLayoutListener(
                    viewPager2,
                    this,
                    position
                )
            )
        } else if (fragment is SearchLeafletPageFragment) {
            fragment.onPageSelected()
        }
    }

    private fun notifyPageVisible(position: Int) {
        // Only an ad page triggers the presenter's notification; a missing fragment counts as not
        // an ad page.
        if (findPageFragment(position) is AdPage) {
            presenter.onGalleryPageVisible()
        }
    }

    private fun findPageFragment(position: Int): Fragment? {
        // Returns null when no fragment with that tag has been added; throws if no pages were
        // shown yet.
        val adapter = requireNotNull(pagerAdapter)
        return supportFragmentManager.findFragmentByTag(adapter.getFragmentTag(position))
    }

    companion object {
        private const val EXTRA_GALLERY_TYPE = "gallery_type_name"

        fun start(
            context: Context,
            galleryType: GalleryType = GalleryType.SEARCH
        ) {
            val starter = Intent(context, SearchPageDisplayActivity::class.java)
            // Stored by enum name; readGalleryType turns it back with valueOf, so both sides use
            // the same constant names.
            starter.putExtra(EXTRA_GALLERY_TYPE, galleryType.name)
            ContextCompat.startActivity(context, starter, null)
        }

        private fun readGalleryType(activity: SearchPageDisplayActivity): GalleryType =
            GalleryType.valueOf(requireNotNull(activity.intent.extras?.getString(EXTRA_GALLERY_TYPE)))
    }

}
