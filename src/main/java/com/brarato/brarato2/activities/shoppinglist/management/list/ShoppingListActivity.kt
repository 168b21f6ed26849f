/*
 * Runs the screen for one shopping list, keyed by a long id carried in the launching intent and
 * copied back from saved state when the intent lacks it. A presenter makes every decision: the
 * activity hands it lifecycle events, menu choices, touches and dialog confirmations, and the
 * presenter calls back through the view methods to fill the list, summary, header, menu and empty
 * states. The list rows come from an adapter built once in setUpShoppingList and wrapped for
 * headers. Later updates diff against the adapter's items and use the wrapper's header count.
 * Tutorial prompts arrive through the view model's LiveData, and a cancellable coroutine job runs
 * the swipe reminder animation.
 */
package com.brarato.brarato2.activities.shoppinglist.management.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.collection.LongSparseArray
import androidx.compose.ui.unit.IntOffset
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import actions.ActionCaller
import actions.VisibleItemAction
import base.BaseActivity
import categories.ShoppingListCategoryColorAndIconResolver
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.commit451.foregroundviews.ForegroundLinearLayout
import com.brarato.api.model.common.Image
import com.brarato.api.model.shoppinglist.item.add.isActive
import com.brarato.brarato.search.results.SearchResultsForShopListItemActivity
import com.brarato.brarato2.activities.deeplink.source.ActionSource
import com.brarato.brarato2.activities.deeplink.source.DeepLinkSource
import com.brarato.brarato2.activities.dortabex.DortaBexActivity
import com.brarato.brarato2.activities.shoppinglist.adding.AddSimpleProductToListActivity
import com.brarato.brarato2.activities.shoppinglist.management.display.SavedPagesDisplayActivity
import com.brarato.brarato2.activities.shoppinglist.management.product.EditProductActivity
import com.brarato.brarato2.activities.shoppinglists.add.AddOrEditShoppingListActivity
import app.ui.dialog.ConfirmationDialogFragment
import fragment.container.ActivityContainerProvider
import app.binding.ShoppingListViewHolderBinding
import deeplink.DeepLinkActivityStarter
import deleteorleave.DeleteOrLeaveDialogFragment
import edgetoedge.EdgeToEdgeHelper
import extensions.getBooleanOrNull
import extensions.getLongExtraOrNull
import extensions.getLongOrNull
import androidx.activity.result.launch
import extensions.makeGone
import extensions.makeVisible
import extensions.navigateBack
import extensions.updateItems
import formatting.PriceFormatter
import formatting.SquareCropTransformationCreator
import fragments.cleanDialog
import adapters.AdapterWithHeaders
import icons.LeafletCountDrawableProvider
import icons.ToolbarIconTintListener
import injection.ActivityInjector
import javax.inject.Inject
import joining.JoinShoppingListDialogFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listadapter.AmountTextGenerator
import listadapter.CountTextAdapter
import listadapter.ItemActionCallbacks
import listadapter.ShoppingListAdapter
import listadapter.ShoppingListViewHolderItem
import listelements.ShoppingListCategory
import listelements.ShoppingListEmptyItem
import listelements.ShoppingListImageElement
import listelements.ShoppingListLeaflet
import listelements.ShoppingListPrice
import listelements.ShoppingListProduct
import listelements.ShoppingListProductType
import listelements.ShoppingListSearchHeader
import listelements.ShoppingListSearchState
import listelements.ShoppingListSimpleProduct
import listheader.ShoppingListHeaderState
import listpicker.ShoppingListsToDisplayDialogFragment
import listscreen.BrandImagesHolder
import listscreen.EmptyStateViewHolder
import listscreen.ShoppingListCreationHelper
import listscreen.ShoppingListDecorationAppender
import listscreen.ShoppingListDiffCallback
import listscreen.ShoppingListMenuHolder
import listscreen.ShoppingListPresenter
import listscreen.ShoppingListView
import app.shoppinglist.tutorial.ShoppingListViewHolder
import listscreen.SummaryViewHolder
import app.logging.NonFatalLogger
import members.ShoppingListMembersBottomSheet
import menu.ShoppingListOptions
import menutint.MenuItemIconTintApplicator
import productdialogs.DeleteBrateLorDialog
import productdialogs.DeleteExtendedLeafletImageProductDialog
import productdialogs.DeleteImageProductDialog
import productdialogs.DeleteLeafletImageProductDialog
import productdialogs.DeletePageDialog
import productdialogs.DeleteProductDialog
import productdialogs.DeleteTextProductDialog
import app.dialogs.IdListener
import app.dialogs.ItemListener
import app.dialogs.PageListener
import app.dialogs.ProductActionListener
import app.dialogs.ProductListener
import app.dialogs.SelectionListener
import productdialogs.ShoppingListDialogListener
import refreshing.ShoppingListRecyclerRefreshProvider
import refreshing.ShoppingListRefresher
import search.SearchCountProvider
import shadow.ScrollTopShadowAppender
import share.ShareIntentFactory
import sharing.ShareShoppingListDialogFragment
import ui.snackbar.SnackbarFactory
import app.database.entity.SortType
import swipereminder.SwipeReminderAnimator
import tutorials.TutorialType
import utils.launchDelayed
import ui.showSafely
import alvalia.LeafletPageValidityChecker

/**
 * Acts as a passive view for ShoppingListPresenter and as the listener target for the dialogs it
 * opens, so a confirmation in a dialog lands in one of the override methods below and is forwarded
 * to the matching presenter call.
 */
@Suppress("LargeClass", "TooManyFunctions")
class ShoppingListActivity :
    BaseActivity(),
    ShoppingListView,
    ProductListener,
    PageListener,
    ShoppingListDialogListener,
    ProductActionListener,
    ItemListener,
    IdListener,
    SelectionListener,
    DeleteOrLeaveDialogFragment.DeleteOrLeaveListener,
    ActivityContainerProvider {

    lateinit var presenter: ShoppingListPresenter

    @Inject
    lateinit var refresher: ShoppingListRefresher

    @Inject
    lateinit var expiringChecker: LeafletPageValidityChecker

    @Inject
    lateinit var countTextAdapter: CountTextAdapter

    @Inject
    lateinit var actionCaller: ActionCaller

    @Inject
    lateinit var menuItemIconTintApplicator: MenuItemIconTintApplicator

    @Inject
    lateinit var squareCropTransformationCreator: SquareCropTransformationCreator

    @Inject
    lateinit var amountTextGenerator: AmountTextGenerator

    @Inject
    lateinit var priceTextGenerator: PriceFormatter

    @Inject
    lateinit var deepLinkActivityStarter: DeepLinkActivityStarter

    @Inject
    lateinit var shoppingListItemCategoryColorAndIconResolver: ShoppingListCategoryColorAndIconResolver

    @Inject
    lateinit var nonFatalLogger: NonFatalLogger

    @Inject
    lateinit var scrollTopShadowAppender: ScrollTopShadowAppender

    /**
     * Shared with the adapter, which binds swipe rows through it, and used by handleTouchDown to
     * close every open swipe row when a touch lands anywhere other than an already opened row.
     */
    @Inject
    lateinit var viewBinderHelper: ViewBinderHelper

    /**
     * Its animatedLayout is compared with the touched row so that touching the row under animation
     * stops the reminder job.
     */
    @Inject
    lateinit var swipeReminderAnimator: SwipeReminderAnimator

    /**
     * Builds the undo snackbar in showProductDeletedSnackBar, wiring undo and plain dismissal to
     * two different presenter calls.
     */
    @Inject
    lateinit var productDeleteUndoSnackBarCreator: SnackbarFactory

    /**
     * Holds only the coroutine started by startSwipeReminderAnimation. It is cancelled on pause,
     * on a touch of the animated row, and on a touch of the row just above the first swipe row.
     * Each check tests isCompleted == false, which is false for a null job, so nothing happens
     * before the first animation starts.
     */
    private var jobToLoadedSummary: Job? = null

    /**
     * Both stay null until setUpShoppingList runs, so requireNotNull on them throws
     * IllegalStateException if the presenter asks for a diff, refresh, header or search count
     * binding before the list was set up.
     */
    private var shoppingListAdapterWrapper: AdapterWithHeaders? = null
    private var shoppingListAdapter: ShoppingListAdapter? = null
    private lateinit var layoutManager: LinearLayoutManager

    private lateinit var listViewHolder: ShoppingListViewHolder

    private lateinit var summaryViewHolder: SummaryViewHolder
    private lateinit var headerViewHolder: ShoppingListHeaderViewHolder
    private lateinit var emptyStateViewHolder: EmptyStateViewHolder
    private lateinit var decorationAppender: ShoppingListDecorationAppender
    private lateinit var creationHelper: ShoppingListCreationHelper
    /**
     * Null until onCreateOptionsMenu runs, so every menuHolder?. call made before the menu exists
     * (share, members, remove/leave options) has no effect.
     */
    private var menuHolder: ShoppingListMenuHolder? = null

    private lateinit var binding: ShoppingListViewHolderBinding

    /**
     * One instance is handed to the adapter at construction, so setBrandImages updates the images
     * the adapter reads without rebuilding it.
     */
    private val brandImagesHolder = BrandImagesHolder()

    /**
     * Its tutorialState drives handleScreenState, and the markTutorialsAsShown calls write back
     * which tutorial types have been shown.
     */
    private val viewModel: ShoppingListLiveData by viewModels()

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the activity reaches STARTED. The created list result goes straight to the presenter.
     */
    private val createShoppingListLauncher =
        registerForActivityResult(AddOrEditShoppingListActivity.CreateShoppingListContract()) {
            presenter.onShoppingListCreated(it)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before injection and before super.onCreate so the saved id is already back in the
        // intent when the injected objects and finishIfNoShoppingList read shoppingListId.
        savedInstanceState?.let { restoreFromBundle(it) }

        EdgeToEdgeHelper.install(this)
        // Injected once the intent holds the list's id (restored above), which the presenter is made for.
        ActivityInjector.inject(this)
        super.onCreate(savedInstanceState)
        // With no id in the intent, shoppingListId is -1, a non-fatal report is logged and
        // finish() is requested. finish() does not leave onCreate, so the setup below still runs
        // before the activity closes.
        finishIfNoShoppingList()
        binding = ShoppingListViewHolderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        creationHelper = ShoppingListCreationHelper(this)
        // Click listeners are set here once, and each one only forwards to the presenter or to
        // this activity's back and close handlers.
        listViewHolder = ShoppingListViewHolder(binding, appTheme).apply {
            closeButton().setOnClickListener(::onCloseClickListener)
            backButton().setOnClickListener(::onBackClickListener)
            addProductButton.setOnClickListener { presenter.onAddProductsClicked() }
            emptyListButton().setOnClickListener { presenter.onEmptyListButtonClicked() }
            configureRecyclerPadding(recyclerView)
        }
        summaryViewHolder = SummaryViewHolder(binding, appTheme)
        emptyStateViewHolder = EmptyStateViewHolder(binding, appTheme)
        configureToolbar()

        // Kept as a field because currentVisiblePosition and onScrollToPosition use it after
        // setup.
        layoutManager = LinearLayoutManager(this)
        listViewHolder.recyclerView.layoutManager = layoutManager

        decorationAppender = ShoppingListDecorationAppender(listViewHolder.recyclerView, appTheme)
        // The header view is not part of the layout yet. onSnackbarRequested later adds its
        // itemView to the adapter wrapper as a header row.
        headerViewHolder = ShoppingListHeaderViewHolder(this, appTheme)

        // Saved presenter state is restored before attach so the presenter starts driving the view
        // from the restored state and not from a fresh one.
        savedInstanceState?.let { presenter.restore(it) }
        presenter.attach(this)
        // Tutorial states come through LiveData tied to this activity's lifecycle, so
        // handleScreenState only runs while the activity is at least started.
        observeSpinnerState()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_shopping_list, menu)
        // The holder is stored before presenter.onMenuCreated so that the presenter's immediate
        // calls to showShareOption, showMembersOption or onModeChanged find a non-null menuHolder.
        val holder = ShoppingListMenuHolder(this, menu)
        configureMenuTint(menu)
        menuHolder = holder
        presenter.onMenuCreated()

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroyed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home button reports the event as consumed. The other ids fall through to super
        // after forwarding to the presenter.
        when (item.itemId) {
            android.R.id.home -> {
                finishOnBack()
                return true
            }
            // The overflow list is built from the holder's items, and the chosen one is mapped
            // back to a ShoppingListMenuItem before the presenter sees it.
            R.id.action_more ->
                menuHolder?.let { holder ->
                    listViewHolder.showMenuMoreOptions(holder.menuItems()) { onMenuItemAction(holder.menuItemOf(it)) }
                }
            R.id.action_share -> presenter.onShareClicked()
            R.id.action_members -> presenter.onMembersClicked()
            R.id.action_remove_or_leave -> presenter.onRemoveOrLeaveClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // The first visible row index is handed over so the presenter can restore the scroll
        // later. It is null when the list shows no rows.
        presenter.onPause(currentVisiblePosition())
        // Stops a running swipe reminder animation so it does not keep running while the screen is
        // paused.
        if (jobToLoadedSummary?.isCompleted == false) {
            jobToLoadedSummary?.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The id is saved only when the intent has one, while both flags are always saved.
        // restoreFromBundle needs both the id and newlySubscribed before it rebuilds the extras.
        shoppingListIdExtra?.let { outState.putLong(SHOPPING_LIST_ID_BUNDLE_KEY, it) }
        outState.putBoolean(NEWLY_SUBSCRIBED_SHOPPING_LIST_BUNDLE_KEY, newlySubscribed)
        outState.putBoolean(SHOULD_EVALUATE_TUTORIALS, shouldEvaluateTutorials)
        presenter.onSaveInstanceState(outState)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only the first finger down is inspected. Moves and ups pass straight through, and super
        // still receives every event.
        if (ev != null && ev.actionMasked == MotionEvent.ACTION_DOWN) {
            handleTouchDown(ev)
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Serves both ActivityContainerProvider and the undo snackbar, which is attached to this
     * content group.
     */
    override fun getViewGroup(): ViewGroup = binding.content

    /**
     * -1 stands for a missing id, and finishIfNoShoppingList closes the screen on exactly that
     * value.
     */
    val shoppingListId: Long
        get() = shoppingListIdExtra ?: -1L

    /**
     * Null when the intent carries no sync id, which is the default in both start methods.
     */
    val shoppingListToJoinSyncId: String?
        get() = intent.getStringExtra(SHOPPING_LIST_TO_JOIN_SYNC_ID_BUNDLE_KEY)

    private val shoppingListIdExtra: Long?
        get() = intent.getLongExtraOrNull(SHOPPING_LIST_ID_BUNDLE_KEY)

    // Opened swipe layouts stay open only when the touch lands on an opened one.
    private fun handleTouchDown(ev: MotionEvent) {
        val recyclerView = listViewHolder.recyclerView
        // Subtracting the toolbar height treats the list as beginning at the toolbar's bottom
        // edge, turning the event's y into the list's own coordinates before the child lookup.
        val touchedView = recyclerView.findChildViewUnder(ev.x, ev.y - toolbarHeight)

        if (touchedView != null) {
            handleScrollCancellationForSecondItemImageTouch(touchedView, recyclerView)
            // A touch on an already opened swipe row returns early and leaves all rows as they
            // are. Any other touch, including one outside every row, closes all open rows.
            if (handleTouchOnOpenedSwipeLayout(touchedView)) {
                return
            }
        }
        viewBinderHelper.closeAll()
    }

    /** Returns true when the touched view is an opened swipe layout. */
    private fun handleTouchOnOpenedSwipeLayout(touchedView: View): Boolean {
        // Views that are not swipe rows return false, so the caller closes all rows.
        val swipeRevealLayout = touchedView as? SwipeRevealLayout ?: return false
        if (jobToLoadedSummary?.isCompleted == false && swipeRevealLayout == swipeReminderAnimator.animatedLayout) {
            jobToLoadedSummary?.cancel()
        }
        return swipeRevealLayout.isOpened
    }

    /**
     * Stops the reminder animation when the touched row sits directly above the first swipe row
     * among the list's attached children. For example, a touched ForegroundLinearLayout at child
     * index 2 with the first SwipeRevealLayout at index 3 gives 2 + 1 == 3 and cancels the job.
     */
    private fun handleScrollCancellationForSecondItemImageTouch(
        touchedView: View,
        recyclerView: RecyclerView
    ) {
        if (touchedView !is ForegroundLinearLayout) return
        val viewPosition = recyclerView.children.indexOf(touchedView)
        // With no swipe row attached, indexOfFirst gives -1, which viewPosition + 1 can never
        // equal because a touched child has index 0 or more.
        val isIndexOfImageHeader = recyclerView.children.indexOfFirst {
            it is SwipeRevealLayout
        }

        if (isIndexOfImageHeader == viewPosition + 1) {
            if (jobToLoadedSummary?.isCompleted == false) {
                jobToLoadedSummary?.cancel()
            }
        }
    }

    private val toolbarHeight: Int
        get() = toolbarViewHolder.toolbar.height

    private fun configureRecyclerPadding(recyclerView: RecyclerView) {
        // Only the bottom padding is replaced, and the other three sides keep their current
        // values.
        val paddingBottom = recyclerView.resources.getDimensionPixelSize(R.dimen.shopping_list_bottom_padding)
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            recyclerView.paddingTop,
            recyclerView.paddingRight,
            paddingBottom
        )
        // Without clipToPadding = false the rows would be cut off at the padded area. With it they
        // scroll through it, and the scrollbar is drawn over the padding.
        recyclerView.clipToPadding = false
        recyclerView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
    }

    private fun configureToolbar() {
        // requireNotNull throws if the theme gives this activity no action bar.
        requireNotNull(supportActionBar).apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        // Tints the toolbar icons as child views are added, so icons that appear later also get
        // the theme's icon color.
        toolbarViewHolder.toolbar.setOnHierarchyChangeListener(
            ToolbarIconTintListener(appTheme.toolbarStyle.iconColor)
        )
        applyToolbarColors()
    }

    /**
     * Rebuilds the intent extras from saved state only when the intent has lost the id, so a live
     * intent always wins over the bundle.
     */
    private fun restoreFromBundle(bundle: Bundle) {
        if (!intent.hasExtra(SHOPPING_LIST_ID_BUNDLE_KEY)) {
            val shoppingListId = bundle.getLongOrNull(SHOPPING_LIST_ID_BUNDLE_KEY)
            val newlySubscribed = bundle.getBooleanOrNull(NEWLY_SUBSCRIBED_SHOPPING_LIST_BUNDLE_KEY)
            val shoppingListSyncId = bundle.getString(SHOPPING_LIST_TO_JOIN_SYNC_ID_BUNDLE_KEY)
            val shouldEvaluateTutorials = bundle.getBoolean(SHOULD_EVALUATE_TUTORIALS)

            // Both the id and newlySubscribed must be present. If either is missing the extras
            // stay untouched and onCreate then finishes the activity. A missing tutorial flag
            // reads as false.
            if (shoppingListId != null && newlySubscribed != null) {
                putExtras(
                    intent,
                    shoppingListId,
                    newlySubscribed,
                    shoppingListSyncId,
                    shouldEvaluateTutorials
                )
            }
        }
    }

    private fun observeSpinnerState() {
        // Despite the method's name, it observes tutorialState and routes each emission to
        // handleScreenState.
        viewModel.tutorialState.observe(this, ::handleScreenState)
    }

    private fun configureMenuTint(menu: Menu) {
        val primaryTextColor = appTheme.toolbarStyle.iconColor
        menuItemIconTintApplicator.applyTint(menu, primaryTextColor)
    }

    /**
     * LinearLayoutManager returns -1 (RecyclerView.NO_POSITION) when no row is visible, and that
     * value is turned into null.
     */
    private fun currentVisiblePosition(): Int? {
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        return when {
            firstVisibleItemPosition >= 0 -> firstVisibleItemPosition
            else -> null
        }
    }

    // Offsets below point the tutorials at list rows and header actions.
    private fun firstElementToFocusOnOffset(skipHorizontalOffset: Boolean): IntOffset {
        // Anchors at the first attached row that has an item image. If none is attached the offset
        // is IntOffset.Zero.
        val firstList = listViewHolder.recyclerView.children.firstOrNull {
            it.findViewById<View>(R.id.shopping_list_item_image) != null
        } ?: return IntOffset.Zero
        var firstFlyerItemX = 0
        if (!skipHorizontalOffset) {
            val itemImageView = firstList.requireViewById<View>(R.id.shopping_list_item_image)
            val packBox = IntArray(2)
            itemImageView.getLocationInWindow(packBox)
            // The x is the image's left edge in the window minus half the row's width. For
            // example, an image at window x 300 in a 1080-wide row gives 300 - 540 = -240. With
            // skipHorizontalOffset the x stays 0.
            firstFlyerItemX = packBox[0] - firstList.width / 2
        }

        return IntOffset(firstFlyerItemX, firstList.bottom)
    }

    /**
     * Anchors below the first attached row that has a checkbox, with x 0. It falls back to
     * IntOffset.Zero when no such row is attached.
     */
    private fun secondElementToFocusOnOffset(): IntOffset {
        val firstList = listViewHolder.recyclerView.children.firstOrNull {
            it.findViewById<View>(R.id.shopping_list_item_checkbox) != null
        } ?: return IntOffset.Zero

        return IntOffset(0, firstList.bottom)
    }

    /**
     * The x is measured from the screen's right edge. For example, an end action whose right edge
     * is at 1000 on a 1080-pixel-wide display gives 1000 - 1080 = -80, and the y is the header's
     * bottom.
     */
    private fun headerEndElementToFocusOnOffset(): IntOffset {
        val viewHolder = headerViewHolder

        return IntOffset(
            viewHolder.endActionBounds().right - resources.displayMetrics.widthPixels,
            viewHolder.itemView.bottom
        )
    }

    private fun headerStartElementToFocusOnOffset(): IntOffset {
        val viewHolder = headerViewHolder

        return IntOffset(
            viewHolder.startActionBounds().right - resources.displayMetrics.widthPixels,
            viewHolder.itemView.bottom
        )
    }

    /**
     * Uses the midpoint of the start action, made relative to the screen's right edge. For
     * example, bounds from 100 to 200 give a center of 150 and 150 - 1080 = -930 on a
     * 1080-pixel-wide display.
     */
    private fun headerCenterElementToFocusOnOffset(): IntOffset {
        val bounds = headerViewHolder.startActionBounds()
        val centerX = bounds.left + (bounds.right - bounds.left) / 2

        return IntOffset(
            centerX - resources.displayMetrics.widthPixels,
            headerViewHolder.itemView.bottom
        )
    }

    /**
     * Each state shows a different tutorial. Scroll shows the categories tutorial, Hidden the mark
     * tutorial, Error the sort type tutorial, and Refresh the picker tutorial, which also
     * highlights the header while it is shown.
     */
    private fun handleScreenState(state: ListScreenState) {
        when (state) {
            ListScreenState.Scroll -> scrollToSwipeHint()
            ListScreenState.Hidden -> showSwipeHint()
            ListScreenState.Error -> showErrorView()
            ListScreenState.SwipeRemove -> animateFirstSwipeLayout()
            ListScreenState.SwipeReminder -> startSwipeReminderAnimation()
            ListScreenState.Refresh -> showRefreshView()
        }
    }

    private fun scrollToSwipeHint() {
        listViewHolder.showShoppingListCategoriesTutorial(::firstElementToFocusOnOffset)
    }

    private fun showSwipeHint() {
        listViewHolder.showShoppingListItemMarkTutorial(::secondElementToFocusOnOffset)
    }

    private fun showErrorView() {
        listViewHolder.showShoppingListSortTypeTutorial(::headerCenterElementToFocusOnOffset)
    }

    private fun showRefreshView() {
        listViewHolder.showShoppingListPickerTutorial(::headerEndElementToFocusOnOffset) { highlighted ->
            headerViewHolder.setTutorialHighlighted(highlighted)
        }
    }

    /**
     * Only the first attached swipe row is used. When none is on screen nothing is shown.
     */
    private fun animateFirstSwipeLayout() {
        val view = listViewHolder.recyclerView.children.firstOrNull { it is SwipeRevealLayout }
        if (view != null) {
            val layout = view as SwipeRevealLayout
            layout.open(true)
            // The row opens with animation first, and the tutorial waits 250 ms so it is anchored
            // to the opened row's bottom.
            lifecycleScope.launchDelayed(250L) {
                // The second lambda runs when the tutorial ends and closes the same row after
                // another 300 ms.
                listViewHolder.showShoppingListSwipeTutorial(
                    { IntOffset(0, layout.bottom) },
                    { lifecycleScope.launchDelayed(300L) { layout.close(true) } }
                )
            }
        }
    }

    /**
     * The job is kept in jobToLoadedSummary so that pause and touch handling can cancel the
     * animation. Nothing starts when no swipe row is attached.
     */
    private fun startSwipeReminderAnimation() {
        val recyclerView = listViewHolder.recyclerView
        val swipeRevealLayout = recyclerView.children.filterIsInstance<SwipeRevealLayout>().firstOrNull()
        if (swipeRevealLayout != null) {
            val viewHolder = recyclerView.getChildViewHolder(swipeRevealLayout)
            jobToLoadedSummary = lifecycleScope.launch {
                swipeReminderAnimator.animate(swipeRevealLayout, viewHolder)
            }
        }
    }

    private fun finishIfNoShoppingList() {
        if (shoppingListId == -1L) {
            nonFatalLogger.reportNonExistentShoppingListId()
            finish()
        }
    }

    private fun finishOnBack() = navigateBack()

    private fun onMenuItemAction(item: ShoppingListOptions.ShoppingListMenuItem) = presenter.onMenuAction(item)

    private fun onCloseClickListener(v: View) = presenter.onCloseClick()

    private fun onBackClickListener(v: View) = onBackPressed()

    /**
     * The formatting arguments are fixed here, so every total shown in the summary uses the same
     * settings.
     */
    private fun totalPriceText(totalPrice: Long): CharSequence =
        priceTextGenerator.format(totalPrice, 0.66f, true)

    /**
     * The binder only updates the count badge of price rows whose status isActive accepts. Other
     * rows keep their current badge.
     */
    private fun createSearchCountBinder(searchCountProvider: SearchCountProvider) =
        VisibleItemAction<ShoppingListViewHolderItem, ShoppingListPrice> { holder, product ->
            if (isActive(product.status)) {
                val count = searchCountProvider.countFor(product.name)
                countTextAdapter.bindCount(holder.countText, holder.countBadge, count, true)
            }
        }

    /**
     * Defaults to false when the extra is absent.
     */
    val newlySubscribed: Boolean
        get() = intent.getBooleanExtra(NEWLY_SUBSCRIBED_SHOPPING_LIST_BUNDLE_KEY, false)

    /**
     * Defaults to true when the extra is absent. openShoppingList is the only place here that
     * passes false.
     */
    val shouldEvaluateTutorials: Boolean
        get() = intent.getBooleanExtra(SHOULD_EVALUATE_TUTORIALS, true)

    /**
     * The plural form is chosen by the count, and the count is also the number placed into the
     * text.
     */
    override fun onShoppingListCountChanged(shoppingListCount: Int) {
        summaryViewHolder.productsCountText().text = resources.getQuantityString(
            R.plurals.shopping_list_products_count,
            shoppingListCount,
            shoppingListCount
        )
        summaryViewHolder.showProductsCount()
    }

    override fun onTotalPriceChanged(totalPrice: Long) {
        summaryViewHolder.totalPriceText().text = totalPriceText(totalPrice)
        summaryViewHolder.showTotalPrice()
    }

    override fun onShowDeleteBoughtDialog() {
        ConfirmationDialogFragment
            .newInstance(::onDeleteBoughtConfirmed)
            .show(supportFragmentManager, "delete_bought_dialog")
    }

    override fun onSyncDataChanged(shoppingListSyncId: Long) = presenter.onSyncDataChanged(shoppingListSyncId)

    override fun setBrandImages(brandIdToImages: LongSparseArray<Image>) {
        brandImagesHolder.setImages(brandIdToImages)
    }

    override fun showMembersBottomSheet(shoppingListId: Long, shoppingListName: String) {
        ShoppingListMembersBottomSheet.newInstance(shoppingListId, shoppingListName)
            .show(supportFragmentManager, "shopping_list_members_bottom_sheet_tag")
    }

    override fun onSharedInfoChanged(sharedInfo: ShoppingListSharedInfo) {
        headerViewHolder.showSharedInfo(sharedInfo)
    }

    override fun onSummaryHidden() {
        summaryViewHolder.hideTotalPrice()
    }

    override fun onSummaryLoading() {
        summaryViewHolder.hideProductsCount()
    }

    override fun onHeaderAnimationStop() {
        menuHolder?.setShareVisible(false)
    }

    override fun onEditProduct(id: Long) {
        EditProductActivity.startLeafletProduct(this, id)
    }

    /**
     * Requires setUpShoppingList to have run. The diff compares the adapter's current items with
     * the new list, so only the changed rows are updated.
     */
    override fun onShoppingListElementsChanged(shoppingListElements: List<Any>) {
        val adapter = requireNotNull(shoppingListAdapter)
        val items = adapter.items
        adapter.updateItems(ShoppingListDiffCallback(items, shoppingListElements), shoppingListElements)
    }

    /**
     * Reopens this activity through start, which adds FLAG_ACTIVITY_CLEAR_TOP, with tutorials
     * turned off for the list that is opened.
     */
    override fun openShoppingList(shoppingListId: Long) {
        start(this, shoppingListId, shouldEvaluateTutorials = false)
    }

    override fun onRemoveOrLeave(shoppingListId: Long, mode: RemoveOrLeaveShoppingListMode) {
        presenter.onRemoveOrLeave(shoppingListId, mode)
    }

    override fun onRemoveEditProduct(id: Long) {
        EditProductActivity.startLeafletPage(this, id)
    }

    override fun onEditProductPreview(id: Long) {
        EditProductActivity.startUniversalProductOffer(this, id)
    }

    override fun onTutorialsRequested() {
        viewModel.markTutorialsAsShown(TutorialType.SHOPLIST_PICKER_TUTORIAL)
    }

    override fun onEmptyStateHidden() {
        emptyStateViewHolder.hide()
    }

    /**
     * The button is themed and given its text before the empty state appears, and the other empty
     * state and the summary are hidden together with it.
     */
    override fun onListEmptyState() {
        listViewHolder.emptyListButton().applyTheme(appTheme.buttonStyle)
        listViewHolder.emptyListButton().setText(R.string.shopping_list_add_products)

        listViewHolder.showEmptyState()
        emptyStateViewHolder.hide()
        summaryViewHolder.hide()
    }

    override fun onDortaBexClick() {
        DortaBexActivity.start(this, ActionSource.ShoppingList.OpenDortaBexScreen)
    }

    override fun onNoInternetMessage() {
        Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows the sort menu anchored at the header's start action, marks the current type, and
     * reports the chosen one to the presenter.
     */
    override fun onSortTypeChanged(currentSortType: SortType) {
        listViewHolder.showShoppingListSortMenu(
            ::headerStartElementToFocusOnOffset,
            currentSortType,
            presenter::onSortTypeSelected
        )
    }

    override fun onProductsAdded(shoppingListId: Long) = AddSimpleProductToListActivity.start(this, shoppingListId)

    override fun onOpenSavedPages(shoppingListId: Long) {
        presenter.onOpenSavedPages(shoppingListId)
    }

    override fun onSavedPages(listId: Long, leafletItemOffset: Int) {
        SavedPagesDisplayActivity.start(this, listId, leafletItemOffset)
    }

    override fun onSummaryEmpty() {
        summaryViewHolder.showPriceUnavailable()
    }

    override fun onMenuItemSelected(menuItem: ShoppingListOptions.ShoppingListMenuItem) {
        when (menuItem) {
            is ShoppingListOptions.ShoppingListMenuItem.MarkAllBought -> {
                presenter.onMarkAllBoughtSelected()
            }

            is ShoppingListOptions.ShoppingListMenuItem.UnmarkAll -> {
                presenter.onUnmarkAllSelected()
            }

            is ShoppingListOptions.ShoppingListMenuItem.RemoveBought -> {
                presenter.onRemoveBoughtSelected()
            }

            is ShoppingListOptions.ShoppingListMenuItem.Rename -> presenter.onRenameSelected()
        }
    }

    override fun onAddSimpleProduct(shoppingListId: Long) = AddSimpleProductToListActivity.start(this, shoppingListId)

    override fun onDeleteImageProductDialog(id: Long) =
        DeleteImageProductDialog
            .newInstance(id)
            .show(supportFragmentManager, "delete_image_product_dialog_tag")

    /**
     * Marks every tutorial type this screen shows in one call.
     */
    override fun onTutorialsAll() {
        viewModel.markTutorialsAsShown(
            TutorialType.CATEGORIES_TUTORIAL,
            TutorialType.SWIPE_REMOVE_TUTORIAL,
            TutorialType.SORT_TYPE_TUTORIAL,
            TutorialType.MARK_BOUGHT_TUTORIAL,
            TutorialType.SWIPE_REMOVE_ITEM_ON_SHOPPING_LIST_REMINDER,
            TutorialType.SHOPLIST_PICKER_TUTORIAL
        )
    }

    /**
     * The header stays in the Members state while the picker dialog is open and goes back to
     * Default when the dialog's callback runs.
     */
    override fun onMembersDialog(listId: Long) {
        headerViewHolder.setPickerState(ShoppingListHeaderState.Members)
        ShoppingListsToDisplayDialogFragment.newInstance(listId, false) {
            headerViewHolder.setPickerState(ShoppingListHeaderState.Default)
        }.show(supportFragmentManager, "shopping_lists_to_display_dialog")
    }

    override fun hideMenuActions() {
        menuHolder?.hideActions()
    }

    override fun onJoinDialog(shoppingListSyncId: String) {
        // The tag is cleared first, so repeated calls show a join dialog under a tag that is not
        // already in use.
        supportFragmentManager.cleanDialog("join_shopping_list_dialog_tag")

        JoinShoppingListDialogFragment.newInstance(shoppingListSyncId)
            .show(supportFragmentManager, "join_shopping_list_dialog_tag")
    }

    override fun onDeleteOrLeaveDialog(
        shoppingListId: Long,
        shoppingListName: String,
        mode: RemoveOrLeaveShoppingListMode
    ) {
        DeleteOrLeaveDialogFragment.newInstance(shoppingListId, shoppingListName, mode)
            .show(supportFragmentManager, "delete_or_leave_shopping_list_dialog_tag")
    }

    /**
     * Puts the header row's view into the wrapper as a header, which moves all adapter positions
     * by the wrapper's headerCount.
     */
    override fun onSnackbarRequested() {
        requireNotNull(shoppingListAdapterWrapper).addHeader(headerViewHolder.itemView)
    }

    override fun onDeepLink(deeplink: String, source: DeepLinkSource?) {
        deepLinkActivityStarter.start(this, deeplink, source)
    }

    override fun closeScreen() {
        finishOnBack()
    }

    override fun onDeleteTextProductDialog(id: Long) {
        DeleteTextProductDialog
            .newInstance(id)
            .show(supportFragmentManager, "delete_text_product_dialog_tag")
    }

    override fun onScrollToPosition(position: Int) {
        layoutManager.scrollToPosition(position)
    }

    override fun onShareLink(urlToCreatedList: String) {
        startActivity(ShareIntentFactory.getShareIntentUrl(this, urlToCreatedList))
    }

    override fun openShoppingListCreation() {
        createShoppingListLauncher.launch()
    }

    /**
     * Leave is matched as a single value and Remove by type, so any Remove instance switches the
     * menu to the remove option.
     */
    override fun onModeChanged(mode: RemoveOrLeaveShoppingListMode) {
        menuHolder?.also {
            when (mode) {
                RemoveOrLeaveShoppingListMode.Leave -> it.showLeaveOption()
                is RemoveOrLeaveShoppingListMode.Remove -> it.showRemoveOption()
            }
        }
    }

    /**
     * Alpha is set to 0 after making the view visible, so it fades in from transparent even if it
     * was left partly visible.
     */
    override fun showLoadingView() {
        val loadingView = listViewHolder.loadingView()
        loadingView.makeVisible()
        loadingView.alpha = 0f
        loadingView.animate().alpha(1f)
    }

    /**
     * The view becomes gone only after the fade-out ends.
     */
    override fun hideLoadingView() {
        listViewHolder.loadingView().animate().alpha(0f).withEndAction {
            listViewHolder.loadingView().makeGone()
        }
    }

    /**
     * The header count lets the refresher map adapter positions onto list positions, together with
     * the currently selected products.
     */
    override fun refreshVisibleItems() = refresher.refresh(
        listViewHolder.recyclerView,
        requireNotNull(shoppingListAdapterWrapper).headerCount,
        requireNotNull(shoppingListAdapter).selectedProducts(),
        requireNotNull(shoppingListAdapter)
    )

    /**
     * The leaflet count is drawn into a menu icon and turned into a bitmap for the header. The
     * three header image clicks go directly to the presenter.
     */
    override fun bindHeader(shoppingListName: String, totalLeafletsCount: Int) {
        val leafletCountDrawable = LeafletCountDrawableProvider.getMenuIcon(
            this,
            totalLeafletsCount,
            appTheme
        )

        headerViewHolder.bind(
            shoppingListName,
            leafletCountDrawable.toBitmap(),
            presenter::onHeaderStartImageClicked,
            presenter::onHeaderCenterImageClicked,
            presenter::onHeaderEndImageClicked
        )
    }

    override fun showShareOption() {
        menuHolder?.setShareVisible(true)
    }

    override fun showEmptyState() {
        emptyStateViewHolder.show()
    }

    /**
     * Creates the adapter once and keeps both it and its header wrapper for later diffs and
     * refreshes. Every row callback goes to a presenter method, either through the typed listener
     * objects or as direct method references.
     */
    override fun setUpShoppingList(
        shoppingListElements: List<Any>,
        searchCountProvider: SearchCountProvider
    ) {
        val adapter = ShoppingListAdapter(
            this,
            expiringChecker,
            shoppingListElements,
            appTheme,
            priceTextGenerator,
            amountTextGenerator,
            shoppingListItemCategoryColorAndIconResolver,
            itemListener,
            pageListener,
            categoryListener,
            imageListener,
            priceListener,
            textListener,
            searchListener,
            presenter::onProductClickedByUser,
            brandImagesHolder,
            searchCountProvider,
            countTextAdapter,
            squareCropTransformationCreator,
            { presenter.onSearchStateChanged(it.query, it.isExpanded) },
            presenter::openSearchedItem,
            presenter::onSearchResultDeleteClicked,
            presenter::onSearchResultSelectAll,
            presenter::onSearchResultSelected,
            viewBinderHelper
        )
        // Rows of these three view types are left out when the list decorations are drawn.
        val viewTypes = hashSetOf(
            adapter.viewTypeRegistry().viewTypeOf(ShoppingListProductType::class.java),
            adapter.viewTypeRegistry().viewTypeOf(ShoppingListSearchState::class.java),
            adapter.viewTypeRegistry().viewTypeOf(ShoppingListEmptyItem::class.java)
        )
        decorationAppender.setSkippedViewTypes(viewTypes)

        val listManager = listViewHolder.recyclerView.layoutManager
        // The wrapper becomes the list's adapter. Positions it reports include its headers, which
        // is why later calls pass headerCount.
        shoppingListAdapterWrapper = AdapterWithHeaders(listManager, adapter)
        shoppingListAdapter = adapter

        listViewHolder.recyclerView.adapter = shoppingListAdapterWrapper
        scrollTopShadowAppender.attach(listViewHolder.recyclerView)
    }

    override fun onDeleteBrateLorConfirmed(shoppingListId: Long) =
        presenter.onDeleteBrateLorConfirmed(shoppingListId)

    override fun showDeleteBrateLorDialog(productId: Long) =
        DeleteBrateLorDialog
            .newInstance(productId)
            .show(supportFragmentManager, "delete_extended_image_product_dialog_tag")

    override fun onDeleteProductConfirmed(productId: Long) = presenter.onDeleteProductConfirmed(productId)

    override fun onDeleteBoughtConfirmed() = presenter.onDeleteBoughtConfirmed()

    override fun showNoResultsEmptyState() {
        emptyStateViewHolder.showNoResults()
    }

    /**
     * Only the visible rows whose product names appear in the fetched keys are rebound, using the
     * binder from createSearchCountBinder.
     */
    override fun onSearchCountsFetched(
        fetchedSearchCountsForProductNames: Map<String, Int>,
        countForResultProvider: SearchCountProvider
    ) {
        val items = requireNotNull(shoppingListAdapter).items
        actionCaller.callForVisibleItems(
            items,
            requireNotNull(shoppingListAdapterWrapper).headerCount,
            ShoppingListRecyclerRefreshProvider(listViewHolder.recyclerView),
            fetchedSearchCountsForProductNames.keys,
            createSearchCountBinder(countForResultProvider)
        )
    }

    override fun openExtendedLeafletImageProductEdit(productId: Long) {
        EditProductActivity.startLeafletImageProduct(this, productId)
    }

    override fun hideMembersOption() {
        menuHolder?.setMembersVisible(false)
    }

    override fun openSimpleProductEdit(productId: Long) {
        EditProductActivity.startSimpleProduct(this, productId)
    }

    override fun showShareError(title: Int, subtitle: Int) {
        ShareErrorDialogFragment.newInstance(getString(title), getString(subtitle))
            .showSafely(supportFragmentManager, "share_error_dialog_tag")
    }

    override fun onDeleteLeafletImageProductConfirmed(productId: Long) =
        presenter.onDeleteLeafletImageProductConfirmed(productId)

    override fun openShoppingListEdit(listId: Long) = AddOrEditShoppingListActivity.startForEdit(this, listId)

    override fun showMembersOption() {
        menuHolder?.setMembersVisible(true)
    }

    /**
     * Marks the swipe and picker tutorials as shown in one call. The categories, sort type and
     * mark bought types are left as they are.
     */
    override fun onSwipeTutorialsShown() =
        viewModel.markTutorialsAsShown(
            TutorialType.SWIPE_REMOVE_TUTORIAL,
            TutorialType.SWIPE_REMOVE_ITEM_ON_SHOPPING_LIST_REMINDER,
            TutorialType.SHOPLIST_PICKER_TUTORIAL
        )

    override fun showDeleteProductDialog(productId: Long) =
        DeleteProductDialog.newInstance(productId)
            .show(supportFragmentManager, "delete_product_dialog_tag")

    override fun onDeletePageConfirmed(productId: Long) = presenter.onDeletePageConfirmed(productId)

    override fun showProgress() {
        listViewHolder.showProgress()
    }

    override fun showDeleteLeafletImageProductDialog(productId: Long) =
        DeleteLeafletImageProductDialog.newInstance(productId)
            .show(supportFragmentManager, "delete_leaflet_image_product_dialog_tag")

    override fun hideCloseButton() {
        listViewHolder.closeButton().makeGone()
    }

    override fun showShareShoppingListDialog(listId: Long) =
        ShareShoppingListDialogFragment.newInstance(listId)
            .show(supportFragmentManager, "share_shopping_list_dialog_tag")

    override fun openSearchResults(simpleProductName: String, product: Long) {
        SearchResultsForShopListItemActivity.start(
            this,
            simpleProductName,
            product,
            ActionSource.ShoppingList.OnSimpleProductClick
        )
    }

    override fun showDeletePageDialog(productId: Long) = DeletePageDialog
        .newInstance(productId)
        .show(supportFragmentManager, "delete_page_dialog_tag")

    override fun openImageProductEdit(productId: Long) {
        EditProductActivity.startImageProduct(this, productId)
    }

    /**
     * The undo click restores the products. A dismissal caused neither by the action nor by
     * another snackbar deletes the items for good.
     */
    override fun showProductDeletedSnackBar() {
        productDeleteUndoSnackBarCreator
            .createUndoSnackbar(
                getViewGroup(),
                onDeleteUndoClicked = presenter::undeleteProducts,
                onSnackbarDismissedNotByActionClickOrOtherSnackbar = presenter::permanentlyDeleteNonSearchedItems
            )
            .show()
    }

    override fun hideProgress() {
        listViewHolder.hideProgress()
    }

    /**
     * Shows the list and hides the empty state and the summary together.
     */
    override fun showList() {
        listViewHolder.showRecyclerView()
        emptyStateViewHolder.hide()
        summaryViewHolder.hide()
    }

    override fun onDeleteExtendedLeafletImageProductConfirmed(productId: Long) =
        presenter.onDeleteExtendedLeafletImageProductConfirmed(productId)

    /**
     * These listener methods come from the confirmation dialog interfaces, and each one maps to a
     * delete call on the presenter. Several share a target with an override above, such as
     * onProductActionConfirmed and onDeleteLeafletImageProductConfirmed.
     */
    override fun onProductConfirmed(productId: Long) = presenter.onDeleteImageProductConfirmed(productId)

    override fun onItemConfirmed(id: Long) = presenter.onDeleteSimpleProductConfirmed(id)

    override fun onPageConfirmed(pageId: Long) = presenter.onDeletePageConfirmed(pageId)

    override fun onProductActionConfirmed(productId: Long) = presenter.onDeleteLeafletImageProductConfirmed(productId)

    override fun onIdConfirmed(id: Long) = presenter.onDeleteExtendedLeafletImageProductConfirmed(id)

    override fun onSelectionMade(id: Long) = presenter.onDeleteBrateLorConfirmed(id)

    override fun showDeleteExtendedLeafletImageProductDialog(productId: Long) {
        DeleteExtendedLeafletImageProductDialog
            .newInstance(productId)
            .show(supportFragmentManager, "delete_leaflet_image_product_dialog_tag")
    }

    /**
     * Each typed listener forwards every row action to the presenter method for its element kind.
     * These objects are created when the activity is built, but they read presenter only when a
     * row calls them.
     */
    private val itemListener = object : ItemActionCallbacks<ShoppingListProduct> {
        override fun onElementSelected(element: ShoppingListProduct, removeItem: Boolean) {
            presenter.onElementSelected(element, removeItem)
        }
        override fun onOpen(element: ShoppingListProduct) = presenter.onOpen(element)
        override fun onLongClick(element: ShoppingListProduct) = presenter.onLongClick(element)
        // The fadeInStart argument is dropped, so the presenter only receives the element.
        override fun onMove(fadeInStart: Int, element: ShoppingListProduct) = presenter.onMove(element)
        // The returned true is handed to the adapter after the presenter has handled select all.
        override fun onSelectAll(element: ShoppingListProduct): Boolean {
            presenter.onSelectAll(element)
            return true
        }
        override fun onDelete(element: ShoppingListProduct) = presenter.onDelete(element)
        override fun onEdit(element: ShoppingListProduct) = presenter.onEdit(element)
    }

    private val pageListener = object : ItemActionCallbacks<ShoppingListLeaflet> {
        override fun onElementSelected(element: ShoppingListLeaflet, removeItem: Boolean) {
            presenter.onLeafletSelected(element, removeItem)
        }
        override fun onOpen(element: ShoppingListLeaflet) = presenter.onLeafletOpen(element)
        override fun onLongClick(element: ShoppingListLeaflet) = presenter.onLeafletLongClick(element)
        override fun onMove(fadeInStart: Int, element: ShoppingListLeaflet) = presenter.onLeafletMove(element)
        override fun onSelectAll(element: ShoppingListLeaflet): Boolean {
            presenter.onLeafletSelectAll(element)
            return true
        }
        override fun onDelete(element: ShoppingListLeaflet) = presenter.onLeafletDelete(element)
        override fun onEdit(element: ShoppingListLeaflet) = presenter.onLeafletEdit(element)
    }

    private val categoryListener = object : ItemActionCallbacks<ShoppingListCategory> {
        override fun onElementSelected(element: ShoppingListCategory, removeItem: Boolean) {
            presenter.onCategorySelected(element, removeItem)
        }
        override fun onOpen(element: ShoppingListCategory) = presenter.onCategoryOpen(element)
        override fun onLongClick(element: ShoppingListCategory) = presenter.onCategoryLongClick(element)
        override fun onMove(fadeInStart: Int, element: ShoppingListCategory) = presenter.onCategoryMove(element)
        override fun onSelectAll(element: ShoppingListCategory): Boolean {
            presenter.onCategorySelectAll(element)
            return true
        }
        override fun onDelete(element: ShoppingListCategory) = presenter.onCategoryDelete(element)
        override fun onEdit(element: ShoppingListCategory) = presenter.onCategoryEdit(element)
    }

    private val priceListener = object : ItemActionCallbacks<ShoppingListPrice> {
        override fun onElementSelected(element: ShoppingListPrice, removeItem: Boolean) {
            presenter.onPriceSelected(element, removeItem)
        }
        override fun onOpen(element: ShoppingListPrice) = presenter.onPriceOpen(element)
        override fun onLongClick(element: ShoppingListPrice) = presenter.onPriceLongClick(element)
        override fun onMove(fadeInStart: Int, element: ShoppingListPrice) = presenter.onPriceMove(element)
        // This is the only listener that returns false from onSelectAll, even though the presenter
        // is still called.
        override fun onSelectAll(element: ShoppingListPrice): Boolean {
            presenter.onPriceSelectAll(element)
            return false
        }
        override fun onDelete(element: ShoppingListPrice) = presenter.onPriceDelete(element)
        override fun onEdit(element: ShoppingListPrice) = presenter.onPriceEdit(element)
    }

    private val imageListener = object : ItemActionCallbacks<ShoppingListImageElement> {
        override fun onElementSelected(element: ShoppingListImageElement, removeItem: Boolean) {
            presenter.onImageSelected(element, removeItem)
        }
        override fun onOpen(element: ShoppingListImageElement) = presenter.onImageOpen(element)
        override fun onLongClick(element: ShoppingListImageElement) = presenter.onImageLongClick(element)
        override fun onMove(fadeInStart: Int, element: ShoppingListImageElement) = presenter.onImageMove(element)
        override fun onSelectAll(element: ShoppingListImageElement): Boolean {
            presenter.onImageSelectAll(element)
            return true
        }
        override fun onDelete(element: ShoppingListImageElement) = presenter.onImageDelete(element)
        override fun onEdit(element: ShoppingListImageElement) = presenter.onImageEdit(element)
    }

    private val textListener = object : ItemActionCallbacks<ShoppingListSimpleProduct> {
        override fun onElementSelected(element: ShoppingListSimpleProduct, removeItem: Boolean) {
            presenter.onSimpleSelected(element, removeItem)
        }
        override fun onOpen(element: ShoppingListSimpleProduct) = presenter.onSimpleOpen(element)
        override fun onLongClick(element: ShoppingListSimpleProduct) = presenter.onSimpleLongClick(element)
        override fun onMove(fadeInStart: Int, element: ShoppingListSimpleProduct) = presenter.onSimpleMove(element)
        override fun onSelectAll(element: ShoppingListSimpleProduct): Boolean {
            presenter.onSimpleSelectAll(element)
            return true
        }
        override fun onDelete(element: ShoppingListSimpleProduct) = presenter.onSimpleDelete(element)
        override fun onEdit(element: ShoppingListSimpleProduct) = presenter.onSimpleEdit(element)
    }

    private val searchListener = object : ItemActionCallbacks<ShoppingListSearchHeader> {
        override fun onElementSelected(element: ShoppingListSearchHeader, removeItem: Boolean) {
            presenter.onSearchSelected(element, removeItem)
        }
        override fun onOpen(element: ShoppingListSearchHeader) = presenter.onSearchOpen(element)
        override fun onLongClick(element: ShoppingListSearchHeader) = presenter.onSearchLongClick(element)
        override fun onMove(fadeInStart: Int, element: ShoppingListSearchHeader) = presenter.onSearchMove(element)
        override fun onSelectAll(element: ShoppingListSearchHeader): Boolean {
            presenter.onSearchSelectAll(element)
            return true
        }
        override fun onDelete(element: ShoppingListSearchHeader) = presenter.onSearchDelete(element)
        override fun onEdit(element: ShoppingListSearchHeader) = presenter.onSearchEdit(element)
    }

    /**
     * The keys are shared by the intent extras and the saved instance bundle, so restoreFromBundle
     * can copy values straight from one into the other.
     */
    companion object {

        private const val NEWLY_SUBSCRIBED_SHOPPING_LIST_BUNDLE_KEY: String = "newlySubscribedShoppingList"
        private const val SHOPPING_LIST_ID_BUNDLE_KEY: String = "shoppingListId"
        private const val SHOPPING_LIST_TO_JOIN_SYNC_ID_BUNDLE_KEY: String = "shoppingListToJoinSyncId"
        private const val SHOULD_EVALUATE_TUTORIALS: String = "shouldEvaluateTutorials"

        /**
         * Starts the screen without FLAG_ACTIVITY_CLEAR_TOP and always with tutorials evaluated.
         */
        fun startWithListAlreadyCreated(
            context: Context,
            shoppingListId: Long,
            newlySubscribed: Boolean = false,
            shoppingListToSyncId: String? = null
        ) {
            val intent = Intent(context, ShoppingListActivity::class.java)
            putExtras(intent, shoppingListId, newlySubscribed, shoppingListToSyncId, true)
            context.startActivity(intent)
        }

        fun start(
            context: Context,
            shoppingListId: Long,
            newlySubscribed: Boolean = false,
            shoppingListToSyncId: String? = null,
            shouldEvaluateTutorials: Boolean = true
        ) {
            val intent = Intent(context, ShoppingListActivity::class.java)
            // With CLEAR_TOP, an instance of this activity already in the task and the activities
            // above it are cleared so the list shows from this intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtras(
                intent,
                shoppingListId,
                newlySubscribed,
                shoppingListToSyncId,
                shouldEvaluateTutorials
            )
            context.startActivity(intent)
        }

        /**
         * The sync id is written even when it is null, so reading it back gives null in that case.
         */
        private fun putExtras(
            intent: Intent,
            shoppingListId: Long,
            newlySubscribed: Boolean,
            shoppingListToJoinSyncId: String?,
            shouldEvaluateTutorials: Boolean
        ) {
            intent.putExtra(SHOPPING_LIST_ID_BUNDLE_KEY, shoppingListId)
            intent.putExtra(NEWLY_SUBSCRIBED_SHOPPING_LIST_BUNDLE_KEY, newlySubscribed)
            intent.putExtra(SHOPPING_LIST_TO_JOIN_SYNC_ID_BUNDLE_KEY, shoppingListToJoinSyncId)
            intent.putExtra(SHOULD_EVALUATE_TUTORIALS, shouldEvaluateTutorials)
        }
    }
}
