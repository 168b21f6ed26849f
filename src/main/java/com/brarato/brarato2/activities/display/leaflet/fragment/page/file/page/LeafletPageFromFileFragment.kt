/*
 * Shows one leaflet page image with pins, driven by an injected LeafletPageFromFilePresenter
 * through the PinsView methods. onCreate reads the arguments: the bottom padding is stored, and
 * the shopping list id and page info feed a LeafletPageComponent that injects the presenter, so
 * the presenter exists only after onCreate. onCreateView builds the PinPageViewHolder, applies the
 * padding and hooks up the photo view, so taps go to the PageListener and pin presses and scale
 * changes go to the presenter. The presenter is attached in onViewCreated and detached in
 * onDestroyView, and pause and resume are forwarded to it. The parent listeners found in onAttach
 * are nullable, so an event is dropped when no listener is found.
 */
package com.brarato.brarato2.activities.display.leaflet.fragment.page.file.page

import coil3.SingletonImageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.target
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import base.BaseMvpFragment
import extensions.getLongOrNull
import com.brarato.brarato2.activities.shoppinglist.management.display.model.GalleryLeafletPage
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.views.pins.PinInfo
import com.brarato.brarato2.views.pins.PinPhotoView
import databinding.LeafletPageFromFileBinding
import leaflet.page.LeafletPageFromFilePresenter
import leaflet.page.LeafletPageVisitListener
import leaflet.page.PageSelectionListener
import leaflet.page.PinPageViewHolder
import leaflet.page.PinsView
import filepagecomponent.LeafletPageComponent
import filepagecomponent.LoadLeafletPageEvent
import gallery.GalleryPageListener
import javax.inject.Inject
import loading.LoadingIndicator as ProgressListener
import pages.PageListener
import pinlisteners.PhotoPinListeners
import toasts.ToastFactory
import fragments.FragmentFinder
import viewutils.ViewStateSwitcher

class LeafletPageFromFileFragment :
    BaseMvpFragment(),
    GalleryPageListener,
    PinsView,
    PhotoPinListeners.PhotoPinListener,
    PhotoPinListeners.PinPressListener,
    PageSelectionListener {
    /**
     * Set in onCreateView; the PinsView methods the presenter calls between attachView and
     * detachView depend on it.
     */
    private lateinit var viewHolder: PinPageViewHolder
    /**
     * The three listeners are looked up by FragmentFinder.findFragment in onAttach; when one is
     * null its events are ignored.
     */
    private var pageListener: PageListener? = null
    private var pinListener: LeafletPageVisitListener? = null
    private var progressListener: ProgressListener? = null
    /**
     * Holds the last value from setMenuVisibility and only decides whether the checked state is
     * reapplied.
     */
    private var menuVisible = false

    @Inject
    lateinit var presenter: LeafletPageFromFilePresenter

    /**
     * Read from the arguments in onCreate, so it is ready when onCreateView applies it.
     */
    private var bottomPadding = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        pageListener = FragmentFinder.findFragment(this, PageListener::class.java)
        pinListener = FragmentFinder.findFragment(this, LeafletPageVisitListener::class.java)
        progressListener = FragmentFinder.findFragment(this, ProgressListener::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LeafletPageFromFileBinding.inflate(inflater, container, false)
        viewHolder = PinPageViewHolder(binding)
        // applyBottomPadding goes through viewHolder, so it must come after the holder is
        // assigned.
        applyBottomPadding(bottomPadding)
        setUpPhotoView(viewHolder)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detached here to match the attachView in onViewCreated; the presenter then stops calling
        // into the destroyed views.
        presenter.detachView()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
    }

    /**
     * Shows the error state and makes the error view clickable, so a tap asks the presenter to
     * refresh the page.
     */
    override fun clearPins() {
        viewHolder.apply {
            showError()
            errorView.setOnClickListener {
                presenter.refreshPage()
            }
        }
    }

    /**
     * Passes the page's top and left values to the pin listener as a visited page.
     */
    override fun showBounds(top: Long, left: Long) {
        pinListener?.onPageVisited(top, left)
    }

    override fun showPins(pins: List<PinInfo>) {
        viewHolder.photoView.setPinsList(pins)
    }

    override fun showPin(pin: PinInfo) {
        viewHolder.photoView.showPin(pin)
    }

    override fun showProgress() {
        viewHolder.showProgress()
    }

    override fun hideProgress() {
        viewHolder.apply {
            ViewStateSwitcher.switchViews(errorView, progressView)
        }
    }

    override fun setLoading(loading: Boolean) {
        progressListener?.setLoading(loading)
    }

    /**
     * Forwards left and upper in that same order to the presenter.
     */
    override fun onPageSelected(leftCoordinate: Long, upperCoordinate: Long) {
        presenter.onLeafletPageChanged(leftCoordinate, upperCoordinate)
    }

    /**
     * The framework can call this before onCreate, which onPageVisibilityChecked allows for.
     */
    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        menuVisible = visible
        onPageVisibilityChecked()
    }

    override fun selectPin(pin: PinInfo) {
        viewHolder.photoView.selectPin(pin)
    }

    override fun showMessage(messageId: Int) {
        ToastFactory.create(requireActivity(), messageId, Toast.LENGTH_SHORT).show()
    }

    override fun applyBottomPadding(paddingResource: Int) {
        viewHolder.setPhotoBottomPadding(paddingResource)
    }

    /**
     * Only asks the presenter to reload cart products and does not touch the view directly.
     */
    fun onRefreshRequested() {
        presenter.reloadCartProducts()
    }

    /**
     * Loads the image at fileUrl into the photo view with Coil's singleton loader; success calls
     * presenter.onStart, failure calls presenter.onStop, and start and cancel do nothing.
     */
    override fun showText(fileUrl: String) {
        viewHolder.apply {
            val imageLoader = SingletonImageLoader.get(photoView.context)
            val requestBuilder = ImageRequest.Builder(photoView.context).data(fileUrl).target(photoView)
            requestBuilder.listener(object : ImageRequest.Listener {
                override fun onStart(request: ImageRequest) {}

                override fun onCancel(request: ImageRequest) {}

                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    presenter.onStart()
                }

                override fun onError(request: ImageRequest, error: ErrorResult) {
                    presenter.onStop()
                }
            })
            // enqueue returns at once, and the listener callbacks arrive later.
            imageLoader.enqueue(requestBuilder.build())
        }
    }

    override fun onPinClicked(pin: PinInfo) {
        presenter.onPinClicked(pin)
    }

    override fun onPhotoPressed(pinPhotoView: PinPhotoView, x: Float, y: Float) {
        pageListener?.onPageTapped()
    }

    /**
     * Builds a component from the application's mainComponent and a LoadLeafletPageEvent and
     * injects the presenter into this fragment; the cast throws ClassCastException if the
     * application is not a BlixApplication.
     */
    private fun loadLeafletPage(shoppingListId: Long, leafletPageInfo: GalleryLeafletPage) {
        LeafletPageComponent.builder()
            .mainComponent((requireActivity().application as BlixApplication).mainComponent)
            .page(LoadLeafletPageEvent(leafletPageInfo, shoppingListId))
            .build()
            .inject(this)
    }

    /**
     * Reapplies only when both the presenter is injected and the page is the visible one, so
     * hidden pages skip it.
     */
    private fun onPageVisibilityChecked() {
        // setMenuVisibility can be called before the presenter has been injected
        if (::presenter.isInitialized && menuVisible) {
            presenter.reapplyCheckedState()
        }
    }

    private fun onPageScaleChanged(scale: Float) {
        // Uses the view's current scale rather than the reported factor; for example, a scale of
        // 1.2 is above 1.1 and gives true, while 1.0 gives false.
        val hasSpread = viewHolder.photoView.scale > MIN_VISIBLE_SCALE
        presenter.onStateChanged(scale, hasSpread)
    }

    private fun readArguments() {
        // Missing arguments or a missing shopping list id throw IllegalArgumentException, while a
        // missing bottom padding falls back to 0 through getInt.
        requireNotNull(arguments).also { args ->
            bottomPadding = args.getInt(ARGS_BOTTOM_PADDING)
            loadLeafletPage(
                requireNotNull(args.getLongOrNull(ARGS_SHOPPING_LIST_ID)).toLong(),
                requireNotNull(args.getParcelable<GalleryLeafletPage>(ARGS_LEAFLET_PAGE))
            )
        }
    }

    private fun setUpPhotoView(holder: PinPageViewHolder) {
        holder.photoView.apply {
            setOnPhotoPressedListener(this@LeafletPageFromFileFragment)
            setOnPinPressedListener(this@LeafletPageFromFileFragment)
            // Only the scale factor is used; the two focus coordinates are ignored.
            setOnScaleChangeListener { scaleFactor: Float, _: Float, _: Float -> onPageScaleChanged(scaleFactor) }
        }
    }

    companion object {
        private const val ARGS_BOTTOM_PADDING = "bottom_padding"
        private const val ARGS_SHOPPING_LIST_ID = "shoppingListId"
        private const val ARGS_LEAFLET_PAGE = "leafletPageInfo"

        /**
         * Scales above this count as zoomed in, which is passed to the presenter as hasSpread.
         */
        private const val MIN_VISIBLE_SCALE = 1.1

        /**
         * Packs all three values into arguments so readArguments can restore them after the
         * fragment is recreated.
         */
        fun newInstance(
            shoppingListId: Long,
            leafletPageInfo: GalleryLeafletPage,
            bottomPadding: Int
        ): LeafletPageFromFileFragment {
            val fragment = LeafletPageFromFileFragment()
            fragment.arguments = createArguments(shoppingListId, leafletPageInfo, bottomPadding)
            return fragment
        }

        private fun createArguments(
            shoppingListId: Long,
            leafletPageInfo: GalleryLeafletPage,
            bottomPadding: Int
        ): Bundle {
            val args = Bundle()
            args.putInt(ARGS_BOTTOM_PADDING, bottomPadding)
            args.putLong(ARGS_SHOPPING_LIST_ID, shoppingListId)
            args.putParcelable(ARGS_LEAFLET_PAGE, leafletPageInfo)
            return args
        }
    }
}
