package com.brarato.brarato2.leaflet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import com.brarato.brarato2.R
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import alcoholgate.ListenerCallback
import app.binding.LeafletPageDisplayBinding
import app.consent2.FeatureFlagChecker
import app.consent2.FeatureFlagFloatProvider
import app.di.ComponentProvider
import app.di.leaflet.PromotedLeafletCallback
import app.di.leaflet.PromotedLeafletOnLastPage
import app.leaflet.events.LeafletPageType
import app.livedata.ViewUtils
import app.logging.NonFatalLogger
import com.brarato.api.model.leaflet.Leaflet
import com.brarato.api.model.leaflet.pages.BaseBrandInfo
import com.brarato.api.model.leaflet.pages.DisplayPage
import com.brarato.brarato2.activities.deeplink.source.ActivitySource
import com.brarato.brarato2.activities.deeplink.source.DeepLinkSource
import com.brarato.brarato2.activities.display.leaflet.fragment.page.LeafletEndPageFragment
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.LeafletBasicData
import com.brarato.brarato2.model.shoppinglist.request.ShoppingListElementAddRequest
import downloadstatus.LeafletDownloadStatus
import errors.ErrorMapper
import formatting.PriceFormatter
import imageloading.ImageLoader
import leafletdata.BindingHelper
import pageloading.Config
import pageloading.PageLoader
import session.SessionStore
import leaflet.pagepicker.MelveZaWithPreviewDialog
import leaflet2.LeafletHint
import leaflet2.LeafletPageDisplayViewHolder
import leaflet2.TutorialOnLeafletViewModel
import leaflet2.LeafletPageViewModel
import leaflet2.LeafletPresenter
import leaflet2.LeafletView
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.LeafletPageFragment
import leafletpages.LeafletPageFragmentCreatorProvider
import leafletpageui.LeafletPageRouter
import leafletpageui.LeafletPageStateDelegate
import leafletpage.LeafletPageInteractions
import contextualmenu.ContextualMenuModel.ContextualMenuItem
import loading.LoadingIndicator
import product.ProductDetails
import theme.ThemeDefinition
import javax.inject.Inject

/**
 * The leaflet screen's fragment: the presenter's view over leaflet_page_display, its pages in the
 * photo pager. Its page fragments reach the leaflet's presenter through it: a tap on a leaflet on
 * the end page or on the last page opens that leaflet.
 */
class LeafletFragment : Fragment(), PromotedLeafletCallback, LeafletView, LeafletPageStateDelegate, LoadingIndicator, LeafletPageRouter {
    @Inject
    lateinit var themeDefinition: ThemeDefinition

    @Inject
    lateinit var nonFatalLogger: NonFatalLogger

    /** Whether the pager uses the swipe tolerance below. */
    @Inject
    lateinit var gallerySwipeToleranceChecker: FeatureFlagChecker

    @Inject
    lateinit var gallerySwipeToleranceProvider: FeatureFlagFloatProvider

    @Inject
    lateinit var presenter: LeafletPresenter

    @Inject
    lateinit var leafletPageFragmentCreatorProvider: LeafletPageFragmentCreatorProvider

    // What LeafletFragmentInjector writes besides the above; nothing on the screen reads these yet.
    @Inject
    lateinit var sessionStore: SessionStore

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var priceFormatter: PriceFormatter

    @Inject
    lateinit var bindingHelper: BindingHelper

    @Inject
    lateinit var navigator: imageloader.ChallengeIntroductionViewModel

    @Inject
    lateinit var leafletRepository: leafletpage.ChallengeIntroductionViewModel

    @Inject
    lateinit var config: Config

    @Inject
    lateinit var pageLoader: PageLoader

    private lateinit var holder: LeafletPageDisplayViewHolder
    private var pages: List<DisplayPage> = emptyList()
    private var pageCount = 0

    val leafletId: Long get() = requireArguments().getLong(ARG_LEAFLET_ID)

    override fun onAttach(context: Context) {
        ComponentProvider.get(context).injectLeafletFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        presenter.leafletId = leafletId
        presenter.startPage = args.getInt(ARG_POSITION)
        @Suppress("DEPRECATION")
        presenter.source = args.getParcelable<ActivitySource>(ARG_SOURCE)
        savedInstanceState?.let { presenter.onCreate(it) }
        // Back (and the toolbar's Up) reports the leaflet's close, then leaves the screen.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            presenter.onBackPressed()
            isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        childFragmentManager.setFragmentResultListener(MelveZaWithPreviewDialog.REQUEST_KEY, this) { _, result ->
            presenter.onPageIndexChanged(result.getInt(MelveZaWithPreviewDialog.KEY_PAGE_INDEX))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LeafletPageDisplayBinding.inflate(inflater)
        holder = LeafletPageDisplayViewHolder(
            binding,
            gallerySwipeToleranceProvider.getFeatureFloat(),
            gallerySwipeToleranceChecker.isFeatureEnabled(),
        )
        holder.setupActionBar(requireActivity() as AppCompatActivity)
        holder.getPhotoPager().registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                presenter.onPageSelected(position)
                // The end page loads its recommendations once it is the selected page.
                childFragmentManager.fragments.filterIsInstance<LeafletEndPageFragment>()
                    .forEach { it.setSelected(pages.getOrNull(position) is com.brarato.api.model.leaflet.pages.EndPage) }
                childFragmentManager.fragments.filterIsInstance<LeafletPageFragment>()
                    .forEach { it.onPageVisibilityChanged(position) }
            }
        })
        holder.getErrorView().setOnClickListener { presenter.onRetryClicked() }
        holder.getCustomFab().setOnActionButtonClickListener { presenter.onFabWithBadgeClicked() }
        holder.getTextTitle().setOnClickListener { openPagePicker() }
        holder.showPhotoPagerLoading()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attach(this)
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = menuInflater.inflate(R.menu.leaflet_download, menu)
            override fun onPrepareMenu(menu: Menu) = presenter.updateMenu(menu)
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                (menuItem.itemId == R.id.action_download).also { if (it) presenter.onDownloadItemClick() }
        }, viewLifecycleOwner)
        tutorials.state.observe(viewLifecycleOwner) { it?.let(::showHint) }
        // The bar's page options ask the shown page, which opens them here with its leaflet and number.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = menuInflater.inflate(R.menu.leaflet_viewer, menu)

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = (menuItem.itemId == R.id.action_page_options).also {
                if (it) (childFragmentManager.findFragmentByTag("f${holder.getPhotoPager().currentItem}") as? LeafletPageInteractions)?.openPageOptions()
            }
        }, viewLifecycleOwner)
    }

    /** The page's options over the viewer: the whole page goes to the shopping list. */
    override fun openPageOptions(leafletId: Long, pageNumber: Int) =
        holder.showMoreOptions(themeDefinition, listOf(ContextualMenuItem(R.id.action_page_options, R.string.leaflet_add_page_to_list))) {
            childFragmentManager.fragments.filterIsInstance<LeafletPageFragment>()
                .firstOrNull { it.currentPageNumber() == pageNumber }?.onAddLeafletPageToList()
        }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    fun onEndPageLeafletClick(leafletId: Long, source: LeafletPageType) {
        presenter.onEndPageLeafletClick(leafletId, source)
    }

    override fun onPromotedLeaflet(leaflet: PromotedLeafletOnLastPage) {
        presenter.onPromotedLeafletClick(leaflet)
    }

    /** The page fragments read the shop, the leaflet and their bottom room from LeafletPageViewModel. */
    override fun showLeafletPages(
        shop: BaseBrandInfo,
        leafletBasicData: LeafletBasicData,
        leafletName: String,
        pages: List<DisplayPage>,
        currentPageIndex: Int,
        leafletSimple: Boolean,
    ) {
        ViewModelProvider(this)[LeafletPageViewModel::class.java]
            .storeArguments(shop, leafletBasicData, holder.getOuterContainerAds().height)
        holder.getTextSubtitle().text = leafletName
        tutorials.evaluateTutorialsOnLeafletShow(shop.id)
        showPages(pages, currentPageIndex)
        // The download item shows with the leaflet.
        activity?.invalidateOptionsMenu()
    }

    override fun showPages(pages: List<DisplayPage>, currentPageIndex: Int) {
        this.pages = pages
        holder.getPhotoPager().adapter = PagesAdapter(pages)
        // The start page is shown at once, with no scroll over the pages before it.
        holder.getPhotoPager().setCurrentItem(currentPageIndex, false)
        holder.setPagerInteractive(true)
        holder.setGestureInteractive(true)
        holder.showPhotos()
        // Only the first page with the cover thumbnail starts the postponed enter transition itself.
        if (currentPageIndex != 0 || presenter.thumbnailUri == null) activity?.startPostponedEnterTransition()
    }

    override fun setCurrentPage(position: Int, smoothScroll: Boolean) {
        holder.getPhotoPager().setCurrentItem(position, smoothScroll)
    }

    /** Past the leaflet's own pages (on its last and end pages) the indicator stays on its last page. */
    override fun setPageIndicator(page: Int, pageCount: Int) {
        this.pageCount = pageCount
        holder.getTextTitle().text = "${page.coerceAtMost(pageCount)}/$pageCount"
    }

    override fun setCurrentPageIndicator(currentPage: Int) = setPageIndicator(currentPage, pageCount)

    override fun setShopName(shopName: String) {
        holder.getTextSubtitle().text = shopName
    }

    override fun hideLoading() = holder.setLoadingState(false)

    /** A page's zoom-in load (LeafletPagePresenter) dims the pager under the progress bar until it ends. */
    override fun setLoading(isLoading: Boolean) = holder.setLoadingState(isLoading)

    /** A tap on a page that lands on no offer closes the overlay over the pages. */
    override fun dismiss() = presenter.hideOverlay()

    override fun hideProgress() = holder.setLoadingState(false)

    override fun showError(throwable: Throwable?) {
        holder.getErrorView().setProblemFromThrowable(throwable)
        holder.showError()
        activity?.startPostponedEnterTransition()
    }

    override fun showLoadError() = showError(null)

    override fun showGenericError() = showError(null)

    override fun showNoNetwork() = holder.showPopup()

    override fun showErrorMessage(errorMessage: ErrorMapper) = holder.setErrorType(errorMessage)

    override fun hideToolbarTitle() = ViewUtils.hide(holder.getTextTitle())

    override fun showLeafletTitle() = ViewUtils.show(holder.getTextTitle())

    override fun showFabs() = holder.showFab()

    override fun hideFabs() = holder.hideFab()

    override fun setFabVisible(visible: Boolean) = if (visible) holder.showFab() else holder.hideFab()

    override fun setFabEnabled(enabled: Boolean) {
        holder.getCustomFab().isEnabled = enabled
    }

    override fun hideBadge() = holder.getCustomFab().hideBadge()

    override fun openShoppingList(shoppingListId: Long) =
        com.brarato.brarato2.activities.shoppinglist.management.list.ShoppingListActivity.start(requireContext(), shoppingListId)

    override fun setShoppingListBadge(visible: Boolean, itemsInCart: Int) {
        holder.getCustomFab().setCounterText(itemsInCart.toLong())
        if (visible) holder.getCustomFab().showBadge() else holder.getCustomFab().hideBadge()
    }

    override fun setAlcoholGateVisible(visible: Boolean) {
        if (visible) showAlcoholGate() else holder.hideAlcoholGate()
    }

    /** The age question over the pages; the age confirmed goes to the presenter. */
    override fun showAlcoholGate() = holder.showAlcoholGate(
        true,
        0,
        object : ListenerCallback {
            override fun onSwipeStart() = Unit
            override fun onSwipePage(position: Int) = presenter.onAlcoholConsentConfirmed(position)
        },
    ) { presenter.onRetryClicked() }

    override fun hidePagesOverlay() = holder.hidePopup()

    override fun showEmptyState() = holder.showError()

    /** Opens the leaflet [shopId] (the id of the leaflet to show) on page [seenPagesCount], or its first. */
    override fun openLeafletPage(shopId: Long, seenPagesCount: Int?, deeplink: DeepLinkSource) =
        LeafletActivity.start(requireContext(), shopId, seenPagesCount ?: 0, null, null, deeplink)

    /** The leaflet got late ad inserts: they are shown with it. */
    override fun showLeafletClosed() = presenter.refreshLeaflet()

    // The views below (seen pages, tutorials, page picker, alcohol gate, adding to a list, links out
    // of the screen) are not called by the presenter.
    override fun showLeaflet(leafletMetadata: Leaflet?, firstStart: Boolean) = Unit
    override fun showRetryButton() = Unit
    override fun hideRetryButton() = Unit
    override fun setDownloadMenuVisible(onlyReload: Boolean) = Unit
    override fun showDownloadStatus(downloadStatus: LeafletDownloadStatus, showHandShakeAlways: Boolean) {
        activity?.invalidateOptionsMenu()
    }

    /** The download item's title tells the download's status; only a download not started takes a tap. */
    override fun updateDownloadMenu(menu: Menu, textMenuVisibility: Int, downloadStatus: LeafletDownloadStatus) {
        val item = menu.findItem(R.id.action_download) ?: return
        item.isVisible = textMenuVisibility == View.VISIBLE
        item.isEnabled = downloadStatus is LeafletDownloadStatus.NotStarted
        item.title = when (downloadStatus) {
            is LeafletDownloadStatus.NotStarted -> getString(R.string.shop_leaflet_download)
            is LeafletDownloadStatus.InProgress -> getString(R.string.leaflet_downloading, (downloadStatus.progress * 100).toInt())
            LeafletDownloadStatus.Finished -> getString(R.string.leaflet_downloaded)
        }
    }
    override fun setLeafletMenuVisible(visible: Boolean) = Unit
    override fun showChallengeTutorial() = Unit
    override fun showDownloadProgress() = Unit
    override fun showPendingDownload() = Unit
    override fun showSeenLeafletMark(shopId: Long) = Unit
    override fun openDeeplink(deeplink: String?, deeplinkSource: DeepLinkSource) = Unit
    override fun showAddToShoppingList(productDetails: ProductDetails?, leafletId: Long, leafletName: String, leafletSimple: Boolean) = Unit
    override fun showLeafletPage(shopId: Long, seenPagesCount: Int) = Unit
    override fun showLeafletExpired(shopId: Long) = Unit
    override fun showLeafletDeleted(shopId: Long) = Unit
    override fun showFirstRunActions() = Unit
    override fun showShoppingListAdded(shoppingListElementAddRequest: ShoppingListElementAddRequest) = Unit
    override fun showAdDeeplink(url: String, position: Int) = Unit

    private val tutorials by lazy {
        ViewModelProvider(this, ComponentProvider.get(requireContext()).getViewModelFactory())[TutorialOnLeafletViewModel::class.java]
    }

    /** The tutorial chosen for this leaflet, over the screen; the page picker's points at the page number in the bar. */
    private fun showHint(hint: LeafletHint) {
        val barHeight = (requireActivity() as AppCompatActivity).supportActionBar?.height ?: 0
        when (hint) {
            LeafletHint.AddToShopListTutorial -> holder.showLongPressTutorial()
            LeafletHint.AddToShopListFullScreenTutorial -> holder.showLongPressFullScreenTutorial()
            LeafletHint.FavouritesTutorial -> holder.showFavouritesTutorial { presenter.onFavouritesTutorialAddClicked() }
            LeafletHint.MelveZa -> holder.showPagePickerTutorial(barHeight)
            LeafletHint.Offline -> holder.showOfflineLeafletTutorial(barHeight) {}
        }
    }

    /** A tap on the page number opens the page picker on the current page; the page chosen is shown. */
    private fun openPagePicker() {
        presenter.onPagePickerOpened()
        MelveZaWithPreviewDialog.create(leafletId, holder.getPhotoPager().currentItem).show(childFragmentManager, PAGE_PICKER_TAG)
    }

    /** The leaflet's pages, each through the page fragment creator. */
    private inner class PagesAdapter(private val pages: List<DisplayPage>) : FragmentStateAdapter(this@LeafletFragment) {
        override fun getItemCount(): Int = pages.size

        override fun createFragment(position: Int): Fragment = leafletPageFragmentCreatorProvider.create(pages[position], position, presenter.thumbnailUri)
    }

    companion object {
        private const val ARG_LEAFLET_ID = "leafletId"
        private const val ARG_POSITION = "position"
        private const val ARG_SOURCE = "source"
        private const val PAGE_PICKER_TAG = "page_picker"

        fun newInstance(leafletId: Long, position: Int = 0, source: ActivitySource? = null) = LeafletFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_LEAFLET_ID, leafletId)
                putInt(ARG_POSITION, position)
                putParcelable(ARG_SOURCE, source)
            }
        }
    }
}
