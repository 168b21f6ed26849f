/*
 * Shows one leaflet page image with its product pins and link pins, and serves as the passive view
 * for LeafletPagePresenter. onCreate reads the page, brand and leaflet data either from its own
 * arguments or from the parent fragment's view model, then builds a component that fills the
 * @Inject fields. onCreateView builds the view holder, and onViewCreated attaches the fragment to
 * the presenter. Touches on the photo and link-pin views go to the presenter, which calls back
 * into the show, hide and clear methods here. Lifecycle callbacks and menu visibility decide when
 * the presenter starts, pauses, detaches or stops, while the router, loading indicator and similar
 * helpers come from FragmentFinder on attach and may be null.
 */
package com.brarato.brarato2.activities.display.leaflet.fragment.page.standard

import app.leaflet.page.LeafletPageInitData
import app.leaflet.page.LeafletPagePresenter
import app.leaflet.page.LeafletPageView
import leafletpage.LeafletPageInteractions
import galleryimage.GalleryImageListener
import app.leaflet.page2.ComponentHolder
import app.leaflet.page2.LeafletPageComponent
import resources.R
import fragment.container.FragmentContainerProvider
import fragment.container.FragmentViewGroupFinder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.brarato.api.model.common.Image
import com.brarato.api.model.leaflet.pages.BaseBrandInfo
import com.brarato.api.model.leaflet.LeafletPage
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.model.GallerySubscriptionOfferData
import com.brarato.brarato2.activities.display.leaflet.model.StandardProduct
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import com.brarato.brarato2.activities.shoppinglists.element.AddShoppingListElementActivity
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.fragments.adduniversalproducttoshoppinglist.AddUniversalProductOfferToShoppingListFragment
import com.brarato.brarato2.fragments.productdetails.model.ProductOfferSource
import com.brarato.brarato2.model.shoppinglist.request.LeafletUniversalProductOfferAddRequest
import com.brarato.brarato2.model.shoppinglist.request.ShoppingListElementAddRequest
import com.brarato.brarato2.views.pins.LinkPinInfo
import com.brarato.brarato2.views.pins.PinInfo
import com.brarato.brarato2.views.pins.PinPhotoView
import databinding.LeafletPageFragmentBinding
import brarato.productdialog.InactiveProductDialogFragment
import productdetails.ProductDetailsDialog
import leaflet.LeafletType
import managelists.ManageListsDialogs
import managelists.ManageListsListener
import base.BaseMvpFragment
import leaflet2.LeafletPageViewModel
import leaflet2.TutorialResultListener
import app.gallery.GalleryType
import pinlisteners.PhotoPinListeners
import pageimage.PhotoViewDrawableHelper
import snackbar.Snackbar2
import snackbar.Snackbar2Factory
import dialogs.DialogLauncher
import fragments.FragmentFinder
import app.livedata.ViewUtils
import app.logging.NonFatalLogger
import imageloading.LazySizesImageLoader
import loading.LoadingIndicator
import leafletpageui.LeafletPageViewHolder
import leafletpageui.LeafletPageStateDelegate
import leafletpageui.LinkPinDelegate
import leafletpageui.LeafletPageRouter
import permissions.PermissionDispatcher
import errors.ErrorMapper
import javax.inject.Inject

/**
 * Implements the listener interfaces itself so the photo view, link-pin view and dialogs can all
 * register this fragment. Subclasses can override showInitialization, applyZoom and
 * onPageVisibilityChanged.
 */
@Suppress("TooManyFunctions")
open class LeafletPageFragment :
    BaseMvpFragment(),
    PhotoPinListeners.PhotoPinListener,
    LeafletPageView,
    GalleryImageListener,
    PhotoPinListeners.PhotoLongPressListener,
    LeafletPageInteractions,
    PhotoPinListeners.PinPressListener,
    PhotoPinListeners.PinLongPressListener,
    PhotoPinListeners.LinkPinPressListener,
    ManageListsListener,
    FragmentContainerProvider {
    /**
     * Set in onCreate from the arguments, and 0 when the key is missing because getInt defaults to
     * 0. Passed to the component's init data and to openPageOptions.
     */
    protected var pageNumber = 0
        private set
    /**
     * Holds the indefinite retry message snackbar, so onPageLoaded can avoid stacking a second one
     * and dismissMessageSnackbar can close it.
     */
    private var snackbar2: Snackbar2? = null
    /**
     * Mirrors the last setMenuVisibility value; refreshPresenterState starts the presenter only
     * while this is true.
     */
    private var menuVisible: Boolean = false
    /**
     * Stays LEAFLET unless the arguments carry KEY_GALLERY_TYPE_NAME.
     */
    protected var galleryType = GalleryType.LEAFLET
        private set

    /**
     * Built in onCreateView. Any view method called before then throws
     * UninitializedPropertyAccessException, except setBottomPadding, which checks
     * isViewHolderInitialized first.
     */
    lateinit var viewHolder: LeafletPageViewHolder

    @Inject
    lateinit var lazySizesImageLoader: LazySizesImageLoader

    @Inject
    lateinit var presenter: LeafletPagePresenter

    @Inject
    internal lateinit var fetchedDrawableManager: PhotoViewDrawableHelper

    @Inject
    lateinit var nonFatalLogger: NonFatalLogger

    /**
     * These five are filled in onAttach and stay null when FragmentFinder finds no match. Every
     * use goes through ?., so the call is then silently skipped.
     */
    private var leafletPageStateDelegate: LeafletPageStateDelegate? = null
    private var linkPinDelegate: LinkPinDelegate? = null
    private var loadingIndicator: LoadingIndicator? = null
    private var tutorialResultListener: TutorialResultListener? = null
    private var leafletPageRouter: LeafletPageRouter? = null

    /**
     * Buffers the padding from the arguments, the view model or the presenter until onCreateView
     * can apply it to the view holder.
     */
    private var bottomPadding = 0
    /**
     * The page's image resource. onImageLayoutChanged only asks for an image sized to the layout
     * when this is non-null.
     */
    private var leafletPageImage: Image? = null
    /**
     * Copied from leafletBasicData.id in onCreate, before showInitialization uses it.
     */
    protected var leafletId = 0L
        private set

    /**
     * Each call builds a new snackbar. Its action reverts the removal of this product at this
     * position, then empties the action and dismisses the snackbar.
     */
    private fun buildProductSnackbar(
        product: StandardProduct,
        position: Long,
    ): Snackbar2 {
        val snackbar = createSnackbar()

        snackbar.setAction(R.string.confirm_remove) {
            presenter.onRevertRemoveStandardProduct(product, position)
            showDismissibleSnackbar(snackbar)
        }

        return snackbar
    }

    /**
     * Same flow as buildProductSnackbar, but the action reverts a universal product offer through
     * its own presenter method.
     */
    private fun buildOfferSnackbar(
        product: UniversalProductOffer,
        position: Long,
    ): Snackbar2 {
        val snackbar = createSnackbar()

        snackbar.setAction(R.string.confirm_remove) {
            presenter.onRevertRemoveUniversalProductOffer(product, position)
            showDismissibleSnackbar(snackbar)
        }
        return snackbar
    }

    private fun showDismissibleSnackbar(snackbar: Snackbar2) {
        // Clears the action before dismissing so it cannot be triggered again
        snackbar.setAction(R.string.confirm_remove) {}
        snackbar.dismiss()
    }

    /**
     * Empty here, so the page does not scroll to the given rectangle.
     */
    override fun scrollToArea(productRect: RectF) = Unit

    /**
     * Shows a long snackbar whose action lets the user revert the removal of this product at this
     * position.
     */
    override fun showStandardProductDialog(product: StandardProduct, position: Long) {
        val productSnackbar = buildProductSnackbar(product, position)
        productSnackbar.show()
    }

    override fun showWelriTixDialog(product: UniversalProductOffer, position: Long) {
        val offerSnackbar = buildOfferSnackbar(product, position)
        offerSnackbar.show()
    }

    private fun setPhotoViewEnabled(isEnabled: Boolean) {
        viewHolder.photoView.isEnabled = isEnabled
    }

    /**
     * Indefinite snackbar on the view holder's anchor. Its retry action calls
     * presenter.onLayoutChanged, the same reload that onPresenterRetry triggers.
     */
    private fun createMessageSnackbar(): Snackbar2 =
        Snackbar2Factory
            .make(viewHolder.anchorView, R.string.try_scrolling, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.retry) { presenter.onLayoutChanged() }

    /**
     * Runs from onStart and setMenuVisibility. setMenuVisibility may arrive before onCreate has
     * injected the presenter; the guard skips that call, and onStart repeats the decision later.
     * For example, a page swiped away gets onDetachView, and when it is swiped back it gets
     * onStart again.
     */
    private fun refreshPresenterState() {
        if (!this::presenter.isInitialized) {
            return
        }

        if (menuVisible) {
            presenter.onStart()
        } else {
            presenter.onDetachView()
        }
    }

    /**
     * Public read access, since the setters of leafletId and pageNumber are private.
     */
    fun currentLeafletId(): Long = leafletId

    fun currentPageNumber(): Int = pageNumber

    /** The gallery's retry of a page that is not on screen: the presenter loads its image again. */
    fun onPresenterRetry() = presenter.onLayoutChanged()

    /** A failed page stops its presenter as leaving the screen does. */
    fun onPresenterStop() = presenter.onStop()

    /** The viewer reports the page now shown, [index]; the first page reacts to it. */
    open fun onPageVisibilityChanged(index: Int) = Unit

    /**
     * Lets subclasses check the view holder before using it.
     */
    protected fun isViewHolderInitialized() = this::viewHolder.isInitialized

    override fun showProgress() {
        viewHolder.showLoading()
    }

    override fun hideProgress() {
        viewHolder.hideLoading()
    }

    /**
     * The full image is set at once, while the medium image in the next method fades in through
     * the helper.
     */
    override fun showImageDrawable(drawable: Drawable) {
        fetchedDrawableManager.setDrawable(viewHolder.photoView, drawable)
    }

    override fun showMediumImageDrawable(drawable: Drawable) {
        fetchedDrawableManager.fadeInDrawable(viewHolder.photoView, drawable)
    }

    override fun showPins(pins: List<PinInfo>) {
        viewHolder.photoView.setPinsList(pins)
    }

    override fun showLinkPins(linkPins: List<LinkPinInfo>) {
        viewHolder.linkPinView.setLinkPinsList(linkPins)
        viewHolder.linkPinView.refresh()
    }

    override fun showPinDetails(info: PinInfo) {
        viewHolder.photoView.highlightPin(info)
    }

    override fun hideLinkPins() {
        viewHolder.linkPinView.hide()
    }

    override fun clearPins() {
        viewHolder.photoView.setPinsList(emptyList())
    }

    override fun clearImage() {
        viewHolder.photoView.setImageDrawable(null)
    }

    /**
     * Clears the shared loading indicator once zooming ends; nothing happens when no indicator was
     * found.
     */
    override fun onZoomFinished() {
        loadingIndicator?.setLoading(false)
    }

    override fun showLeafletExpiredMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    open fun showInitialization(
        brandInfo: BaseBrandInfo,
        leafletBasicData: LeafletBasicData,
        leafletPage: LeafletPage,
    ) {
        // The cast throws ClassCastException if the application is not a BlixApplication.
        ComponentHolder.builder()
            .mainComponent((requireActivity().application as BlixApplication).mainComponent)
            .leafletPageComponent(
                LeafletPageComponent(
                    resources,
                    brandInfo,
                    leafletBasicData,
                    leafletPage,
                    LeafletPageInitData(leafletId, pageNumber),
                    LeafletType.LEAFLET,
                    galleryType,
                ),
            )
            .build().inject(this)
    }

    override fun showLoadError(errorType: ErrorMapper) {
        viewHolder.showError(errorType)
    }

    override fun showEmptyState() {
        ViewUtils.show(viewHolder.overlayView)
    }

    override fun hideOverlay() {
        ViewUtils.hide(viewHolder.overlayView)
    }

    /**
     * The presenter may call this before onCreateView has built the view holder; the value is then
     * only stored. onCreateView reapplies the stored bottomPadding, and the snackbar anchor gets the
     * same value as a bottom margin.
     */
    override fun setBottomPadding(bottomPadding: Int) {
        this.bottomPadding = bottomPadding
        if (!isViewHolderInitialized()) {
            return
        }

        viewHolder.setBottomPadding(bottomPadding)
        ViewUtils.setFlexboxBottomMargin(viewHolder.anchorView, bottomPadding)
    }

    override fun setLoading(isLoading: Boolean) {
        loadingIndicator?.setLoading(isLoading)
    }

    override fun onAddLeafletPageToList() = presenter.onAddLeafletPageToList()

    override fun openShoppingList() {
        viewHolder.linkPinView.hide()
        viewHolder.linkPinView.show()
    }

    override fun onPinClicked(pin: PinInfo) = presenter.onPinClicked(pin)

    /**
     * Gives haptic feedback, then tells the presenter which pin was long-pressed.
     */
    override fun onPinPhotoLongPressed(photoView: PinPhotoView, pin: PinInfo) {
        photoView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        presenter.onPinSelected(pin)
    }

    /**
     * Shows the retry message only while resumed, and only if no earlier one is shown or queued.
     * The first call stores a snackbar; a second call while it is visible does nothing; after it
     * is dismissed, the next call creates a new one.
     */
    override fun onPageLoaded() {
        if (isResumed && (snackbar2 == null || !snackbar2!!.isShownOrQueued)) {
            val snackbar2 = createMessageSnackbar()
            snackbar2.show()
            this.snackbar2 = snackbar2
        }
    }

    /**
     * Dismisses only when isShown is true; a missing snackbar is ignored.
     */
    override fun dismissMessageSnackbar() {
        val snackbar = snackbar2
        if (snackbar != null && snackbar.isShown) {
            snackbar.dismiss()
        }
    }

    /**
     * Only a cancelled result from the add-to-shopping-list activity clears the temporary pin; any
     * other result leaves it in place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_ADD_TO_SHOPPING_LIST && resultCode == Activity.RESULT_CANCELED) {
            presenter.clearTemporaryPinState()
        }
    }

    /**
     * Uses the same request code that onActivityResult checks.
     */
    override fun addToShoppingList(shoppingListElementAddRequest: ShoppingListElementAddRequest) =
        AddShoppingListElementActivity.start(this, shoppingListElementAddRequest, REQUEST_CODE_ADD_TO_SHOPPING_LIST)

    override fun onTemporaryPinDismissed() = presenter.onTemporaryPinDismissed()

    override fun addWelriTix(addRequest: LeafletUniversalProductOfferAddRequest) {
        ManageListsDialogs.create(addRequest)
            .show(childFragmentManager, MANAGE_UNIVERSAL_PRODUCT_TO_SHOPPING_LISTS_TAG)
    }

    /**
     * Once state is saved, or after the manager is destroyed, commit would throw
     * IllegalStateException, so the request is dropped without any message.
     */
    override fun addOfferToShoppingList(leafletUniversalProductOfferAddRequest: LeafletUniversalProductOfferAddRequest) {
        if (childFragmentManager.isStateSaved || childFragmentManager.isDestroyed) {
            return
        }

        childFragmentManager
            .beginTransaction()
            .add(
                AddUniversalProductOfferToShoppingListFragment.newInstance(leafletUniversalProductOfferAddRequest),
                ADD_UNIVERSAL_PRODUCT_TO_SHOPPING_LIST_TAG,
            )
            .commit()
    }

    /**
     * After haptic feedback, sends the press point together with the drawable's aspect ratio to
     * the presenter.
     */
    override fun onPhotoLongPressed(pinPhotoView: PinPhotoView, x: Float, y: Float) {
        pinPhotoView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        val photoAspectRatio = getPhotoAspectRatio(pinPhotoView)
        presenter.onLongPressAt(x, y, photoAspectRatio)
    }

    /**
     * Intrinsic width divided by intrinsic height, for example 1200 by 1600 gives 0.75. Float
     * division does not throw, so a height of 0 yields Infinity, or NaN when the width is also 0.
     */
    private fun getPhotoAspectRatio(photoView: PinPhotoView) =
        photoView.drawable.intrinsicWidth.toFloat() / photoView.drawable.intrinsicHeight

    override fun onPhotoPressed(pinPhotoView: PinPhotoView, x: Float, y: Float) {
        presenter.onMapPointClicked(PointF(x, y))
    }

    /**
     * Passes only the link pin id on; it is ignored when no LinkPinDelegate was found.
     */
    override fun onLinkPinPressed(linkPinInfo: LinkPinInfo) {
        linkPinDelegate?.onLinkPinClicked(linkPinInfo.id)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs after super so PermissionDispatcher handles the result with this fragment as
        // target.
        PermissionDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun hideToolbar() {
        setPhotoViewEnabled(false)
    }

    override fun refreshPage() {
        setPhotoViewEnabled(true)
    }

    override fun hideRetry() {
        viewHolder.hideRetry()
    }

    override fun showRetry() {
        ViewUtils.show(viewHolder.retryView)
    }

    override fun showError(messageResId: Int) {
        Toast.makeText(requireContext(), messageResId, Toast.LENGTH_SHORT).show()
    }

    /**
     * requireNotNull throws IllegalArgumentException if no view group is found in this fragment.
     */
    override fun getViewGroup(): ViewGroup = requireNotNull(FragmentViewGroupFinder.findViewGroupInFragment(this))

    fun requestPageRefresh() {
        presenter.loadProductsFromCart()
    }

    fun requestPageReset() {
        presenter.loadProductsFromCart()
    }

    override fun showScaleDialog() {
        lazySizesImageLoader.load(viewHolder.photoView, this)
    }

    override fun dismissDialog() {
        leafletPageStateDelegate?.dismiss()
    }

    override fun openPageOptions() {
        leafletPageRouter?.openPageOptions(leafletId, pageNumber)
    }

    override fun showTitle(deeplink: String) {
        tutorialResultListener?.onMessage(deeplink)
    }

    /**
     * Looks up every helper again on each attach, so a new host gets fresh references.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        leafletPageStateDelegate = FragmentFinder.findFragment(this, LeafletPageStateDelegate::class.java)
        linkPinDelegate = FragmentFinder.findFragment(this, LinkPinDelegate::class.java)
        loadingIndicator = FragmentFinder.findFragment(this, LoadingIndicator::class.java)
        tutorialResultListener = FragmentFinder.findFragment(this, TutorialResultListener::class.java)
        leafletPageRouter = FragmentFinder.findFragment(this, LeafletPageRouter::class.java)
    }

    /**
     * Takes one of two argument shapes. A bundle with KEY_BRAND_INFO (from createArguments)
     * carries brand, leaflet data and padding. A page-only bundle (from newInstance) takes those
     * three from the parent fragment's LeafletPageViewModel, which requires a parent fragment.
     * Missing arguments fail fast.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments ?: error("Fragment must contain args")

        val brandInfo: BaseBrandInfo
        val leafletBasicData: LeafletBasicData
        // Arguments from createArguments carry KEY_BRAND_INFO; page-only arguments from
        // newInstance do not.
        if (args.containsKey(KEY_BRAND_INFO)) {
            // On TIRAMISU and later the typed getParcelable is used. Older versions use the
            // untyped call with a safe cast, so a wrong type becomes null and then the
            // IllegalArgumentException.
            brandInfo = (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable(KEY_BRAND_INFO, BaseBrandInfo::class.java)
                } else {
                    args.getParcelable<Parcelable>(KEY_BRAND_INFO) as? BaseBrandInfo
                }
                ) ?: throw IllegalArgumentException("Required value was null.")
            leafletBasicData = (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable(KEY_LEAFLET, LeafletBasicData::class.java)
                } else {
                    args.getParcelable<Parcelable>(KEY_LEAFLET) as? LeafletBasicData
                }
                ) ?: throw IllegalArgumentException("Required value was null.")

            // getInt returns 0 if the padding key is missing.
            bottomPadding = args.getInt(KEY_BOTTOM_PADDING_PX)
        } else {
            // requireParentFragment throws IllegalStateException without a parent. The view model
            // is scoped to the parent, so every page under it reads the same brand, leaflet and
            // padding.
            val viewModel = ViewModelProvider(requireParentFragment()).get(LeafletPageViewModel::class.java)

            brandInfo = viewModel.getBaseBrandInfo()
            leafletBasicData = viewModel.getLeafletBasicData()
            bottomPadding = viewModel.getInitialBottomPadding()
        }

        val leafletPage: LeafletPage = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(KEY_LEAFLET_PAGE, LeafletPage::class.java)
            } else {
                args.getParcelable<Parcelable>(KEY_LEAFLET_PAGE) as? LeafletPage
            }
            ) ?: throw IllegalArgumentException("Required value was null.")
        pageNumber = args.getInt(KEY_LEAFLET_PAGE_NUMBER)
        // Must be set before showInitialization, which passes leafletId into LeafletPageInitData.
        leafletId = leafletBasicData.id
        leafletPageImage = leafletPage.resource
        // An absent key keeps LEAFLET, while an unknown name makes valueOf throw
        // IllegalArgumentException. Bundles from newInstance never contain this key.
        args.getString(KEY_GALLERY_TYPE_NAME)?.let { galleryTypeName ->
            galleryType = GalleryType.valueOf(galleryTypeName)
        }

        // Runs last so injection sees the final pageNumber, leafletId and galleryType.
        showInitialization(brandInfo, leafletBasicData, leafletPage)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LeafletPageFragmentBinding.inflate(inflater, container, false)
        // The view holder's callback reports to the presenter through onDataSynced.
        viewHolder = LeafletPageViewHolder(binding) { presenter.onDataSynced() }

        setBottomPadding(bottomPadding)

        // The fragment registers itself as every photo and link-pin listener, which is why it
        // implements those interfaces.
        viewHolder.photoView.setOnPhotoPressedListener(this)
        viewHolder.linkPinView.setLinkPinPressedListener(this)
        viewHolder.photoView.setOnPinPressedListener(this)
        viewHolder.photoView.setOnPhotoLongPressedListener(this)
        viewHolder.photoView.setOnPinLongPressedListener(this)

        // Only the scale factor is used; the two focus coordinates are ignored.
        viewHolder.photoView.setOnScaleChangeListener { scaleFactor, _, _ ->
            applyZoom(scaleFactor)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is torn down with the view; the next onViewCreated attaches it again.
        presenter.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Starts or detaches the presenter depending on menu visibility, rather than always
        // starting it.
        refreshPresenterState()
    }

    override fun onStop() {
        super.onStop()
        // Stops the presenter whether or not this page is visible.
        presenter.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state, when there is any, goes to the presenter before attach, so it is restored
        // by the time the view is attached.
        savedInstanceState?.let {
            presenter.onCreate(it)
        }
        presenter.attach(this)
    }

    /**
     * A scale above 1.1 counts as zoomed in, so 1.05 passes false and 1.2 passes true, along with
     * the raw scale factor from the listener.
     */
    open fun applyZoom(scaleFactor: Float) {
        val isZoomedIn = viewHolder.photoView.scale > 1.1
        presenter.onScaleChange(scaleFactor, isZoomedIn)
    }

    /**
     * The activity layout must contain R.id.snackbar_host, or requireViewById throws
     * IllegalArgumentException. Both product snackbars reuse this builder, with the
     * product_added_to_shopping_list text and a long duration.
     */
    private fun createSnackbar(): Snackbar2 {
        val placeholder = ActivityCompat.requireViewById<ViewGroup>(
            requireActivity(),
            R.id.snackbar_host,
        )
        return Snackbar2Factory.make(placeholder, R.string.product_added_to_shopping_list, Snackbar.LENGTH_LONG)
            .setContext(requireActivity())
    }

    override fun onImageLayoutChanged(view: ImageView, width: Int, height: Int) {
        // Passes the measured width and height so the presenter can pick an image size; nothing
        // loads when the page has no image resource.
        leafletPageImage?.let {
            presenter.loadImageForLayoutDimension(width, height)
        }
    }

    /**
     * Records the new visibility before refreshPresenterState reads it.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        this.menuVisible = menuVisible
        refreshPresenterState()
    }

    override fun showProductDetails(
        offerUuid: String,
        productTitle: String,
        productDescription: String?,
        productImageUrl: String,
        brandImageUrl: String,
        productBottleDeposit: Long?,
        addedToList: Long,
    ) {
        // All product details go straight into the dialog; the description and bottle deposit may
        // be null.
        val inactiveProductDialog = InactiveProductDialogFragment.newInstance(
            offerUuid,
            productTitle,
            productDescription,
            productImageUrl,
            brandImageUrl,
            productBottleDeposit,
            addedToList,
        )
        // Shown in the child fragment manager under its own tag.
        DialogLauncher.show(inactiveProductDialog, childFragmentManager, T_INACTIVE_PRODUCT_DIALOG)
    }

    override fun showOfferDetails(productOffer: UniversalProductOffer) {
        // ProductOfferSource.Leaflet marks the leaflet as where the offer came from.
        val dialog = ProductDetailsDialog.newInstance(
            productOffer,
            ProductOfferSource.Leaflet,
        )
        DialogLauncher.show(dialog, childFragmentManager, PRODUCT_DETAILS_DIALOG_TAG)
    }

    /**
     * Holds the argument keys, fragment tags and request code, plus the factories that write the
     * two bundle shapes onCreate reads.
     */
    companion object Factory {
        private const val REQUEST_CODE_ADD_TO_SHOPPING_LIST = 4976
        private const val KEY_LEAFLET_PAGE = "leaflet_page"
        private const val KEY_LEAFLET_PAGE_NUMBER = "leafletPageNumber"
        private const val KEY_BOTTOM_PADDING_PX = "bottom_padding"
        private const val KEY_BRAND_INFO = "brand_info"
        private const val KEY_LEAFLET = "leaflet"
        private const val KEY_GALLERY_TYPE_NAME = "gallery_type_name"
        private const val KEY_SUBSCRIPTION_OFFER_DATA = "subscription_offer_data"
        private const val KEY_HAS_ALCOHOL = "has_alcohol"
        private const val MANAGE_UNIVERSAL_PRODUCT_TO_SHOPPING_LISTS_TAG = "manage_universal_product_to_shopping_lists_tag"
        private const val ADD_UNIVERSAL_PRODUCT_TO_SHOPPING_LIST_TAG = "add_universal_product_to_shopping_list_tag"
        private const val T_INACTIVE_PRODUCT_DIALOG = "inactive_product_dialog_tag"
        private const val PRODUCT_DETAILS_DIALOG_TAG = "product_details_dialog_tag"

        /**
         * Builds the full bundle that onCreate's KEY_BRAND_INFO branch reads. offerIds may be null
         * and is stored as a null parcelable.
         */
        @JvmStatic
        protected fun createArguments(
            brandInfo: BaseBrandInfo,
            leafletPage: LeafletPage,
            leafletBasicData: LeafletBasicData,
            pageNumber: Int,
            bottomPadding: Int,
            galleryType: GalleryType,
            offerIds: GallerySubscriptionOfferData?,
            hasAlcohol: Boolean,
        ): Bundle {
            val bundle = Bundle()
            bundle.putInt(KEY_BOTTOM_PADDING_PX, bottomPadding)
            bundle.putParcelable(KEY_BRAND_INFO, brandInfo)
            bundle.putParcelable(KEY_LEAFLET, leafletBasicData)
            bundle.putParcelable(KEY_LEAFLET_PAGE, leafletPage)
            bundle.putInt(KEY_LEAFLET_PAGE_NUMBER, pageNumber)
            bundle.putString(KEY_GALLERY_TYPE_NAME, galleryType.name)
            bundle.putParcelable(KEY_SUBSCRIPTION_OFFER_DATA, offerIds)
            bundle.putBoolean(KEY_HAS_ALCOHOL, hasAlcohol)

            return bundle
        }

        /**
         * Holds only the page and its number, so onCreate takes the other data from the parent's
         * LeafletPageViewModel.
         */
        @JvmStatic
        protected fun createPageArgumentsBundle(leafletPage: LeafletPage, pageNumber: Int): Bundle =
            bundleOf(
                KEY_LEAFLET_PAGE to leafletPage,
                KEY_LEAFLET_PAGE_NUMBER to pageNumber,
            )

        /**
         * The new fragment has to be added under a parent fragment, since its page-only arguments
         * send onCreate to requireParentFragment.
         */
        fun newInstance(leafletPage: LeafletPage, pageNumber: Int) = LeafletPageFragment().apply {
            arguments = createPageArgumentsBundle(leafletPage, pageNumber)
        }
    }
}
