/*
 * Shows the details of one product offer, built from fragment arguments that carry either a full
 * offer or an offer uuid, plus always an offer source. A view model made from those arguments
 * publishes a state stream and a stream of one-shot actions. States are drawn by the view holder
 * and turned into recycler items, while actions become activity launches, child dialogs, snack
 * bars or calls to enclosing components looked up in onAttach. Every user click is sent back to
 * the view model as a ProductOffersViewEvent, so screen logic stays there. The call order matters:
 * injection and lookups happen in onAttach, the view holder is built in onCreateView, and views
 * are set up before collection starts in onViewCreated.
 */
package com.brarato.brarato2.fragments.productdetails.offer

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import appbar.HeaderCardTransition
import appbar.ToolbarTitleTransition
import base.BaseFragment
import com.brarato.brarato.search.resultsdisplay.SearchPageDisplayActivity
import com.brarato.brarato2.activities.deeplink.source.ActionSource
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import com.brarato.brarato2.activities.dortabex.DortaBexActivity
import com.brarato.brarato2.activities.dortabex.add.SubscribePhraseFlowActivity
import com.brarato.brarato2.activities.productdetails.ProductOfferDetailsActivity
import com.brarato.brarato2.activities.similar.offer.SimilarOffersActivity
import com.brarato.brarato2.fragments.adduniversalproducttoshoppinglist.AddUniversalProductOfferToShoppingListFragment
import com.brarato.brarato2.fragments.productdetails.model.ProductOfferSource
import com.brarato.brarato2.model.shoppinglist.request.LeafletUniversalProductOfferAddRequest
import app.binding.FragmentProductOfferDetailsBinding
import drawables.BoundsDrawable
import extensions.backgroundVariant
import extensions.dimension
import extensions.launchAndRepeatWithViewLifecycle as launchOnViewLifecycle
import extensions.parcelable
import injection.FragmentInjector
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.ProductOfferAddToListNavigator
import navigation.ProductOfferNavigator
import app.productdetails.adapter.OfferDetailsAdapter
import app.productoffer.OfferCallback
import app.productoffer.ProductOfferState
import app.offers.ProductOfferKey
import app.offers.MineRioPreviewData
import weldelio.WeldeLioSnackBarDisplayer
import product.ProductPriceRangeTextGenerator
import app.gallery.GalleryType as SearchDisplayMode
import managelists.ManageListsDialogs as ManageRichProductDialog
import shoppinglists.ParentBackPressedCallback
import snackbar.SnackBarFactory
import fragment.container.ViewGroupResolver
import theme.ThemeDefinition
import ui.ActionBarSizeResolver
import util.findClosest
import util.findClosestWorthless
import util.tintDrawable

/**
 * Also acts as the back-press callback for its host and as the listener for the shopping-lists
 * dialog, and forwards both to the view model.
 */
class ProductOfferDetailsFragment : BaseFragment(),
    ParentBackPressedCallback, managelists.ManageListsListener {

    // The view model is created from the offer passed in the fragment arguments
    private val viewModel: ProductOfferDetailsViewModel by viewModels(
        factoryProducer = {
            object : AbstractSavedStateViewModelFactory(this, arguments) {
                /**
                 * Ignores the key, class and saved-state handle and builds the model only from the
                 * offer arguments, so restored state comes back through the arguments bundle. This
                 * runs lazily on first access to viewModel, which happens in onViewCreated, after
                 * onAttach has injected viewModelFactory.
                 */
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle
                ): T {
                    @Suppress("UNCHECKED_CAST")
                    return viewModelFactory.create(createOfferArguments()) as T
                }
            }
        }
    )

    /**
     * Filled by FragmentInjector in onAttach and needed the first time viewModel is read.
     */
    @Inject
    lateinit var viewModelFactory: ProductOfferDetailsViewModel.ViewModelFactory

    @Inject
    lateinit var weldeLioSnackBarDisplayer: WeldeLioSnackBarDisplayer

    @Inject
    lateinit var snackBarParentContainerFromActivityProvider: ViewGroupResolver

    @Inject
    lateinit var themeDefinition: ThemeDefinition

    @Inject
    lateinit var productPriceRangeTextGenerator: ProductPriceRangeTextGenerator

    /**
     * Registered while the fragment is constructed, because result launchers must be registered
     * before the fragment is created. The input is a phrase uuid, and the flow result goes back to
     * the view model as an event.
     */
    private val dortaBexLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        SubscribePhraseFlowActivity.Contract()
    ) { result: SubscribePhraseFlowActivity.FlowResult ->
        viewModel.handleEvent(ProductOffersViewEvent.SubscribePhraseFlowResult(result))
    }

    /**
     * Assigned in onCreateView and replaced each time the view is recreated.
     */
    private lateinit var viewHolder: ProductOfferDetailsViewHolder
    /**
     * Read by the background outline provider, so a change invalidates the outline to make it be
     * computed again. Setting the same value is skipped, and a value set before the view exists is
     * only stored and used once the view is built.
     */
    var cornerRadius: Float = 0f
        set(value) {
            if (field == value) return
            field = value
            if (this::viewHolder.isInitialized) {
                viewHolder.background.invalidateOutline()
            }
        }

    /**
     * Applied to the toolbar's first child view, and only once the view holder exists. An equal
     * value is skipped.
     */
    var arrowRotation: Float = 0f
        set(value) {
            if (field == value) return
            field = value
            if (this::viewHolder.isInitialized) {
                viewHolder.toolbar.getChildAt(0).rotation = value
            }
        }

    private var parentCallback: ParentBackPressedCallback? = null
    private var navigator: ProductOfferNavigator? = null
    private var addToListNavigator: ProductOfferAddToListNavigator? = null
    /**
     * Set in onAttach and shared by the toolbar navigation click and the BackToPreviousScreen
     * action, so both go to the same handler.
     */
    private lateinit var onBackArrowPressedListener: OfferCallback
    /**
     * Stays null until the first state arrives. It is then created once and reused for later
     * states.
     */
    private var adapter: OfferDetailsAdapter? = null

    /**
     * Injection runs before super.onAttach so fields are set before any lifecycle work. The
     * collaborators are looked up again on each attach.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
        addToListNavigator = findClosest(ProductOfferAddToListNavigator::class.java)
        navigator = findClosest(ProductOfferNavigator::class.java)
        parentCallback = findClosest(ParentBackPressedCallback::class.java)
        onBackArrowPressedListener = findClosestWorthless(OfferCallback::class.java)
    }

    /**
     * Inflated without attaching to the container because the fragment manager adds the root
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentProductOfferDetailsBinding.inflate(inflater, container, false)

        viewHolder = ProductOfferDetailsViewHolder(
            binding,
            themeDefinition,
            addToListNavigator
        ).apply {
            recycler.layoutManager = LinearLayoutManager(requireContext())
            closeButton.setOnClickListener { viewModel.handleEvent(ProductOffersViewEvent.NoOffersButtonClicked) }
        }

        return binding.root
    }

    /**
     * Views are configured before collection starts, so the first render finds colors, outline and
     * listeners in place. The view model is told whether this is a fresh start (true) or a restore
     * from saved state (false).
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        observeViewModel()
        viewModel.onScreenVisible(savedInstanceState == null)
    }

    /**
     * The view model decides what back means and answers with an action such as
     * BackToPreviousScreen.
     */
    override fun onBackPressed() {
        viewModel.handleEvent(ProductOffersViewEvent.BackToPreviousScreenClicked)
    }

    /** The lists dialog closed (its choice saved, or none made): the saved status is read anew. */
    override fun onTemporaryPinDismissed() = viewModel.handleEvent(ProductOffersViewEvent.UniversalProductOffersOnShoppingListsChanged)

    /**
     * Argument keys used by createArguments and read back by createOfferArguments.
     */
    companion object {
        private const val OFFER_UUID_KEY = "offerUuid"
        private const val OFFER_SOURCE_KEY = "offerSource"
        private const val OFFER_DETAILS_KEY = "universalProductOfferDetails"
        private const val ADD_PRODUCT_TO_SHOPPING_LIST_DIALOG_FRAGMENT_TAG = "add_universal_product_offer_to_shopping_lists"
        private const val MANAGE_RICH_PRODUCT_DIALOG_FRAGMENT_TAG = "manage_rich_product_on_shopping_lists"

        fun newInstanceForOffer(
            productOffer: UniversalProductOffer,
            offerSource: ProductOfferSource
        ): ProductOfferDetailsFragment {
            return ProductOfferDetailsFragment().apply {
                arguments = createArguments(offerSource = offerSource, universalProductOffer = productOffer)
            }
        }

        fun newInstanceForUuid(offerUuid: String, offerSource: ProductOfferSource): ProductOfferDetailsFragment {
            return ProductOfferDetailsFragment().apply {
                arguments = createArguments(offerUuid = offerUuid, offerSource = offerSource)
            }
        }

        // The source is always stored, while the uuid and the offer are each stored only when
        // given, so a bundle normally holds just one of them.
        private fun createArguments(
            offerUuid: String? = null,
            offerSource: ProductOfferSource,
            universalProductOffer: UniversalProductOffer? = null
        ): Bundle {
            return Bundle().apply {
                offerUuid?.let { putString(OFFER_UUID_KEY, it) }
                putParcelable(OFFER_SOURCE_KEY, offerSource)
                universalProductOffer?.let { putParcelable(OFFER_DETAILS_KEY, it) }
            }
        }
    }

    /**
     * A stored full offer takes precedence over a uuid. For example, newInstanceForUuid("abc",
     * source) leaves the offer empty and yields WithOfferUuid("abc", source). If neither value is
     * present, requireNotNull throws IllegalArgumentException, and requireArguments throws
     * IllegalStateException when there are no arguments at all.
     */
    fun createOfferArguments(): ProductOfferKey {
        val offerUuid = requireArguments().getString(OFFER_UUID_KEY)
        val offerSource = requireArguments().parcelable<ProductOfferSource>(OFFER_SOURCE_KEY)
        val offerDetails: UniversalProductOffer? = arguments?.let {
            // On API 33 and above the typed getParcelable is used; older versions use the untyped
            // call, where the safe cast gives null for any other stored type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(OFFER_DETAILS_KEY, UniversalProductOffer::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(OFFER_DETAILS_KEY) as? UniversalProductOffer
            }
        }

        return if (offerDetails != null) {
            ProductOfferKey.WithOfferDetails(offerDetails, offerSource = offerSource)
        } else {
            ProductOfferKey.WithOfferUuid(requireNotNull(offerUuid), offerSource)
        }
    }

    /**
     * Each collector runs in its own child coroutine because collect suspends for as long as the
     * stream is active, so a second collect placed after the first in the same coroutine would
     * never start.
     */
    private fun observeViewModel() {
        launchOnViewLifecycle {
            launch {
                viewModel.state.collect { handleState(it) }
            }

            launch {
                viewModel.viewModelEvents.collect { handleEvent(it) }
            }
        }
    }

    /**
     * Every state both redraws the header views and replaces the list items.
     */
    private fun handleState(state: ProductOfferState) {
        viewHolder.render(state, viewModel::handleEvent)
        updateAdapter(state.buildItems())
    }

    /**
     * Maps each one-shot action from the view model to a UI effect. Note that BackToPreviousScreen
     * goes to the same listener as the toolbar arrow, and the shopping-list change action calls
     * the parent's onBackPressed.
     */
    private fun handleEvent(event: ProductOfferAction) {
        when (event) {
            is ProductOfferAction.LaunchAllSimilarProductsScreen -> openSimilarOffers(event.productOccurrenceId, event.offerSource)
            ProductOfferAction.OpenProductLeafletPagesScreen -> openSearch()
            ProductOfferAction.ShowNetworkErrorSnackBar -> showErrorSnackBar()
            is ProductOfferAction.LaunchProductOfferDetailsScreen -> openProductDetails(event.similarProduct, event.offerSource)
            is ProductOfferAction.ShowShoppingListChooser -> {
                showManageRichProductDialog(event.addRequest)
            }
            is ProductOfferAction.OpenAddShoppingListElementScreen -> {
                openAddToShoppingList(event.addRequest)
            }
            ProductOfferAction.BackToPreviousScreen -> notifyBackArrowPressed()
            ProductOfferAction.OpenDortaBexScreen -> openDortaBex()
            ProductOfferAction.ShowDortaBexErrorSnackBar -> showWeldeLioSnackBar()
            is ProductOfferAction.ShowPhraseSubscribeSuccessSnackBar -> showMessage(event.favouritesBrandsCount)
            ProductOfferAction.RetryFetchSucceeded -> refreshItems()
            is ProductOfferAction.RunSubscribePhraseFlow -> dortaBexLauncher.launch(event.phraseUuid)
            ProductOfferAction.ShowInconsistentDataSnackBar -> showDefaultSnackBar()
            ProductOfferAction.InformAboutProductsOnShoppingListsChange -> notifyParentBackPressed()
            ProductOfferAction.InformInitialProductOccurrenceClicked -> navigateBack()
        }
    }

    /**
     * applyTopInset(0) gives the toolbar and footer a background before any insets arrive; the
     * insets listener later rebuilds it with the real top inset.
     */
    private fun setupViews() {
        setupBackground()

        with(viewHolder) {
            background.background = themeDefinition.createBackground(requireContext().backgroundVariant())
            val textColor = themeDefinition.textColors().primaryTextColor()
            offerNameText.setTextColor(textColor)
            offerDetailsText.setTextColor(textColor)
            toolbarTitleText.setTextColor(themeDefinition.toolbarStyle.titleColor)
            toolbar.navigationIcon = tintDrawable(toolbar.navigationIcon, themeDefinition.toolbarStyle.iconColor)
        }

        viewHolder.toolbar.setNavigationOnClickListener { onBackArrowPressedListener.onBackArrowPressed() }
        applyAppBarOffsetListeners()
        applyTopInset(0)
        ViewCompat.setOnApplyWindowInsetsListener(viewHolder.contentRoot, ::onApplyWindowInsets)
    }

    /**
     * Must run before the first layout so the outline provider is in place when the view is drawn.
     */
    private fun setupBackground() {
        with(viewHolder) {
            // The outline reaches below the view, so only the top corners are rounded
            background.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // For a 400x600 view with a radius of 24, the rectangle is 0,0,400,624 with
                    // radius 24, so the lower corners fall 24 px below the view and are clipped
                    // away.
                    outline.setRoundRect(0, 0, view.width, view.height + cornerRadius.toInt(), cornerRadius)
                }
            }
            // Clips the background and its children to the rounded outline.
            background.clipToOutline = true
        }
    }

    /**
     * Both transitions use the same two dimensions, but in swapped order, and react to the same
     * app bar offsets.
     */
    private fun applyAppBarOffsetListeners() {
        with(viewHolder) {
            appBar.addOnOffsetChangedListener(
                HeaderCardTransition(
                    dimension(R.dimen.product_offer_details_transition_start),
                    dimension(R.dimen.product_offer_details_transition_end),
                    headerCardContainer,
                ),
            )
            appBar.addOnOffsetChangedListener(
                ToolbarTitleTransition(
                    dimension(R.dimen.product_offer_details_transition_end),
                    dimension(R.dimen.product_offer_details_transition_start),
                    toolbarTitleText
                )
            )
        }
    }

    /**
     * With a top inset of 72 px and an action bar of 168 px, the toolbar container becomes 240 px
     * high and gets 72 px of top padding, so its content sits below the status bar. The footer
     * uses the toolbar-height dimension instead of the action bar size. The insets are consumed,
     * so views below this root do not apply them again.
     */
    private fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        viewHolder.toolbarContainer.updateLayoutParams {
            height = windowInsets.systemWindowInsetTop + ActionBarSizeResolver.getActionBarSize(requireContext())
        }
        applyTopInset(windowInsets.systemWindowInsetTop)
        viewHolder.footer.updateLayoutParams {
            height = windowInsets.systemWindowInsetTop + resources.getDimensionPixelSize(R.dimen.product_offer_details_toolbar_height)
        }
        viewHolder.toolbarContainer.updatePadding(top = windowInsets.systemWindowInsetTop)

        return windowInsets.consumeSystemWindowInsets()
    }

    /**
     * The toolbar container and the footer share one drawable instance, sized for the given inset.
     */
    private fun applyTopInset(topInset: Int) {
        val backgroundDrawable = createBackgroundDrawable(topInset)
        viewHolder.toolbarContainer.background = backgroundDrawable
        viewHolder.footer.background = backgroundDrawable
    }

    /**
     * The bounds are the style's background width by the toolbar height plus the inset; with a 168
     * px toolbar and a 72 px inset that is 240 px high. setBounds changes the drawable returned by
     * toolbarStyle.background before BoundsDrawable wraps it.
     */
    private fun createBackgroundDrawable(topInset: Int): Drawable {
        return themeDefinition.toolbarStyle.background
            .apply {
                val totalHeight = resources.getDimensionPixelOffset(R.dimen.product_offer_details_toolbar_height) + topInset

                setBounds(
                    0,
                    0,
                    themeDefinition.toolbarStyle.backgroundWidth,
                    totalHeight
                )
            }.let { BoundsDrawable(it) }
    }

    /**
     * Calls nothing if no ParentBackPressedCallback was found on attach.
     */
    private fun notifyParentBackPressed() {
        parentCallback?.onBackPressed()
    }

    /**
     * Calls nothing when no ProductOfferNavigator was found.
     */
    private fun navigateBack() {
        navigator?.onInitialProductOccurrenceClicked()
    }

    private fun showDefaultSnackBar() {
        showSnackBar(R.string.inconsistent_data_message)
    }

    /**
     * The snack bar container is resolved from the activity and the parent fragment, the same way
     * as in the other snack bar helpers.
     */
    private fun showMessage(@StringRes messageStringRes: Int) {
        val parentContainer = snackBarParentContainerFromActivityProvider.findGroupForFragment(requireActivity(), parentFragment)

        weldeLioSnackBarDisplayer.show(parentContainer, messageStringRes)
    }

    /**
     * Builds a plain snack bar with the resolved string in the container found for this fragment.
     */
    private fun showSnackBar(@StringRes messageStringRes: Int) {
        SnackBarFactory.create(
            parentLayout = snackBarParentContainerFromActivityProvider.findGroupForFragment(requireActivity(), parentFragment),
            messageText = getString(messageStringRes)
        ).show()
    }

    /**
     * The displayer picks the snack bar type itself; only the container comes from here.
     */
    private fun showWeldeLioSnackBar() {
        val parentContainer = snackBarParentContainerFromActivityProvider.findGroupForFragment(requireActivity(), parentFragment)

        weldeLioSnackBarDisplayer.displayAppropriateSnackBarType(parentContainer)
    }

    private fun showErrorSnackBar() {
        showSnackBar(R.string.network_error_message)
    }

    /**
     * The first call creates the adapter with the items; later calls hand the new list to the
     * existing adapter.
     */
    private fun updateAdapter(newItems: List<Any>) {
        if (adapter == null) setupAdapter(newItems) else {
            requireNotNull(adapter).setItems(newItems, true)
        }
    }

    /**
     * Every click callback is turned into a view model event, so the adapter holds no screen
     * logic.
     */
    private fun setupAdapter(newItems: List<Any>) {
        adapter = OfferDetailsAdapter(themeDefinition,
            productPriceRangeTextGenerator,
            onMineRioPreviewClickListener = { viewModel.handleEvent(ProductOffersViewEvent.SimilarProductClicked(it)) },
            onShowAllButtonClickListener = { viewModel.handleEvent(ProductOffersViewEvent.ShowAllSimilarProductsClicked) },
            onProposedPhraseClickListener = { viewModel.handleEvent(ProductOffersViewEvent.ProposedPhraseClicked(it)) },
            onShowObservedClickListener = { viewModel.handleEvent(ProductOffersViewEvent.ShowObservedClicked) },
            data = newItems)
        // The qualified this is needed because, inside apply, the name adapter would refer to the
        // RecyclerView's own property.
        viewHolder.recycler.apply {
            adapter = this@ProductOfferDetailsFragment.adapter
        }
    }

    /**
     * Starts the DortaBex screen, passing this screen as the action source.
     */
    private fun openDortaBex() {
        val context: Context = requireContext()

        DortaBexActivity.start(
            context = context,
            source = ActionSource.ProductOfferDetails.OpenDortaBexScreen
        )
    }

    /**
     * Only the similar offer's uuid is passed on, so the new screen builds its model through the
     * uuid path of createOfferArguments.
     */
    private fun openProductDetails(
        similarProduct: MineRioPreviewData,
        offerSource: ProductOfferSource
    ) {
        ProductOfferDetailsActivity.start(
            context = requireContext(),
            offerUuid = similarProduct.offerUuid,
            source = offerSource
        )
    }

    /**
     * Starts the similar-offers screen for the given product occurrence, keeping the original
     * offer source.
     */
    private fun openSimilarOffers(productOccurrenceUuid: String, offerSource: ProductOfferSource) {
        SimilarOffersActivity.start(
            context = requireContext(),
            productOccurrenceUuid = productOccurrenceUuid,
            offerSource = offerSource,
        )
    }

    /**
     * Added with a tag but no container view, through the child manager, so its lifetime is tied
     * to this fragment. commit runs the transaction later, not at once.
     */
    private fun openAddToShoppingList(addRequest: LeafletUniversalProductOfferAddRequest) {
        childFragmentManager.beginTransaction()
            .apply {
                add(
                    AddUniversalProductOfferToShoppingListFragment.newInstance(addRequest),
                    ADD_PRODUCT_TO_SHOPPING_LIST_DIALOG_FRAGMENT_TAG
                )
            }.commit()
    }

    /**
     * Opens search in product gallery mode.
     */
    private fun openSearch() {
        val context: Context = requireContext()

        SearchPageDisplayActivity.start(
            context = context,
            galleryType = SearchDisplayMode.PRODUCT
        )
    }

    /**
     * Same handler as the toolbar navigation click.
     */
    private fun notifyBackArrowPressed() {
        onBackArrowPressedListener.onBackArrowPressed()
    }

    /**
     * Tells the add-to-list navigator, if one was found, that a retried fetch succeeded.
     */
    private fun refreshItems() {
        addToListNavigator?.onRetryFetchSucceeded()
    }

    /**
     * Shown through the child fragment manager under a fixed tag, so the dialog belongs to this
     * fragment.
     */
    private fun showManageRichProductDialog(addRequest: LeafletUniversalProductOfferAddRequest) {
        ManageRichProductDialog.create(addRequest)
            .show(childFragmentManager, MANAGE_RICH_PRODUCT_DIALOG_FRAGMENT_TAG)
    }
}
