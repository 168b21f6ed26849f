/*
 * Hosts a profile screen for a presenter (DortaviaProfilePresenter) and a view model
 * (DortaviaProfileViewModel). onCreate inflates ScreenBinding, sets up the toolbar and grid, and
 * wires every clickable view to a presenter call. It then attaches itself as the presenter's view
 * and hands over the launching intent. The view callbacks either change widgets (title,
 * visibilities, grid adapter, Compose header and footer) or start other activities, dialogs and
 * result launchers. The view model's LiveData separately opens deep links and fills the challenge
 * header, while pause, resume, new intents and destroy are passed on to the presenter.
 */
package com.brarato.brarato2.activities.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.profile.widget.NewBadgeWithCounter
import base.BaseActivity
import app.profile.DortaviaProfilePresenter
import app.profile.DortaviaProfileView
import app.profile.DortaviaProfileViewModel
import app.profile.LastSeenLeaflet
import blixyprofile.ProfileActivityThemeApplicator
import app.profile.ProfileSignedInBinder
import challengedata.ChallengeSummaryData
import app.challenge3.ChallengeDialogContent
import com.brarato.brarato2.activities.auth.UserAuthActivity
import com.brarato.brarato2.activities.deeplink.source.ActionSource
import com.brarato.brarato2.activities.editprofile.EditProfileActivity
import com.brarato.brarato2.activities.welrora.WelroRaActivity
import com.brarato.brarato2.activities.location.ui.search.SearchContentLocationActivity
import com.brarato.brarato2.activities.loyaltycard.list.PrideRelListActivity
import com.brarato.brarato2.activities.dortabex.DortaBexActivity
import com.brarato.brarato2.activities.settings.SettingsActivity
import com.brarato.brarato2.activities.shoppinglist.management.list.ShoppingListActivity
import com.brarato.brarato2.favorites.standard.FavoritesActivity
import com.brarato.brarato2.leaflet.LeafletActivity
import app.binding.ScreenBinding
import decoration.SpacingDecoration
import deeplink.DeepLinkActivityStarter
import designsystem.BrandsPicker
import dialogs.DialogLauncher
import drawables.DrawableLoader
import injection.ActivityInjector
import javax.inject.Inject
import kotlinx.coroutines.launch
import profilecells.WelroRaAdapter
import profilecells.ProfileCellsAdapter
import rateus.RateUsDialog
import app.deeplink.DeeplinkActionHandler
import recycler.RecyclerViewSpanCalculator
import app.res.DimenIds
import app.res.ResourceIds13
import shadow.ScrollTopShadowAppender
import share.ShareIntentFactory
import shoppinglistcell.ShoppingListCellInfo
import snackbar.SnackbarDisplayer
import ticket.TicketIdProvider
import utils.RecyclerViewUtils
import extensions.makeGone
import extensions.makeVisible
import navigation.UpNavigator

class ProfileActivity : BaseActivity(), DortaviaProfileView {
    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, ProfileActivity::class.java))
        }

        /**
         * A Compose Dp value handed to WelroRaAdapter as the size for each last-seen leaflet item.
         */
        private val lastSeenLeafletSize = 50.dp
    }

    /**
     * Attached in onCreate and detached in onDestroy; almost every click listener and lifecycle
     * callback forwards to it.
     */
    @Inject
    lateinit var presenter: DortaviaProfilePresenter

    @Inject
    lateinit var recyclerViewSpanCalculator: RecyclerViewSpanCalculator

    /**
     * getPending decides whether the container row is shown on each resume, and handleAction is
     * invoked from hideRefreshing with the expenses action source.
     */
    @Inject
    lateinit var receiptsFeature: DeeplinkActionHandler

    @Inject
    lateinit var snackbarDisplayer: SnackbarDisplayer

    @Inject
    lateinit var scrollTopShadowAppender: ScrollTopShadowAppender

    @Inject
    lateinit var profileActivityThemeApplicator: ProfileActivityThemeApplicator

    @Inject
    lateinit var ticketIdProvider: TicketIdProvider

    @Inject
    lateinit var deepLinkActivityStarter: DeepLinkActivityStarter

    @Inject
    lateinit var dortaviaProfileViewModel: DortaviaProfileViewModel

    /**
     * Used only inside the Compose header built by showChallengeSummaryHeader.
     */
    @Inject
    lateinit var drawer: ChallengeDialogContent

    private lateinit var binding: ScreenBinding
    /**
     * Created in onCreate from binding.actionsSection, so any view callback that reaches it before
     * onCreate would throw UninitializedPropertyAccessException.
     */
    private lateinit var profilePropertyViewHolder: ProfileSignedInBinder
    /**
     * Nullable caches for the two grid modes; selectPage and showWelroRa each null out the other
     * one.
     */
    private var welroRaAdapter: WelroRaAdapter? = null
    private var profileCellsAdapter: ProfileCellsAdapter? = null

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; the result goes straight to presenter.applyFilter.
     */
    private val userAuthLauncher = registerForActivityResult(UserAuthActivity.Contract()) {
        presenter.applyFilter(it)
    }
    /**
     * Same registration rule; the edit-profile result is passed to presenter.handleAction.
     */
    private val editProfileLauncher = registerForActivityResult(EditProfileActivity.Contract()) {
        presenter.handleAction(it)
    }

    private fun navigateBack() {
        UpNavigator.navigateUp(this)
    }

    private fun setUpLayout(binding: ScreenBinding) {
        setupActionBar()
        setupRecyclerView(binding)
        // Attached after the grid is configured so the shadow watches the finished frame
        // container.
        scrollTopShadowAppender.attach(binding.frameContainer)
    }

    private fun setupActionBar() {
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setHomeActionContentDescription(ResourceIds13.actionBarHomeIcon)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        applyToolbarColors()
    }

    private fun updateExpensesVisibility() {
        // Re-evaluated on every onResume, so a change made while another screen was on top shows
        // up on return.
        binding.container.visibility = if (receiptsFeature.getPending()) View.VISIBLE else View.GONE
    }

    private fun setupRecyclerView(binding: ScreenBinding) = with(binding) {
        // Three columns are only a starting value until the list's real width is known.
        val spanCount = 3
        val spanLayoutManager = GridLayoutManager(this@ProfileActivity, spanCount)
        recyclerList.layoutManager = spanLayoutManager

        val recyclerViewTree = recyclerList
        // Before the first layout, or with a layout pending, the width may be zero or stale. The
        // column count is therefore worked out in a one-time listener on the next layout pass
        // instead.
        if (!recyclerViewTree.isLaidOut || recyclerViewTree.isLayoutRequested) {
            recyclerViewTree.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed first so the spanCount change below, which requests a new
                        // layout, does not call this listener again.
                        v.removeOnLayoutChangeListener(this)
                        val columns = calculateSpanCount(v.width)
                        spanLayoutManager.spanCount = columns
                        // The presenter receives the computed column count through selectTab on
                        // both paths.
                        presenter.selectTab(columns)
                    }
                }
            )
        } else {
            // Already laid out with no pending request, so the current width is valid and the
            // count can be set at once.
            val columns = calculateSpanCount(recyclerViewTree.width)
            spanLayoutManager.spanCount = columns
            presenter.selectTab(columns)
        }
    }

    private fun setTitleText(text: String) {
        binding.postsCount.text = text
    }

    private fun setStatusTextVisible(visible: Boolean) {
        binding.statusText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * A null summary hides the Compose header entirely; otherwise its content is replaced on each
     * emission.
     */
    private fun showChallengeSummaryHeader(data: ChallengeSummaryData?) {
        if (data != null) {
            binding.composeHeader.makeVisible()
            binding.composeHeader.setContent {
                BrandsPicker {
                    // The banner click is routed to the view model with the summary's
                    // headerAction, and the view model's deeplinkLiveData then drives
                    // openDeepLink.
                    drawer.show(
                        data.headerThumbnailUri,
                        { dortaviaProfileViewModel.onBannerClicked(data.headerAction) },
                        false,
                        { }
                    )
                }
            }
        } else {
            binding.composeHeader.makeGone()
        }
    }

    /**
     * observe(this) ties both observers to the activity lifecycle; this runs last in onCreate,
     * after the presenter is attached.
     */
    private fun observeViewModel() {
        dortaviaProfileViewModel.deeplinkLiveData.observe(this) { event -> openDeepLink(event.deeplink) }
        dortaviaProfileViewModel.summaryLiveData.observe(this) { data -> showChallengeSummaryHeader(data) }
    }

    /**
     * Gives the calculator the same 3 as the initial grid, the measured width and two dimension
     * sizes in pixels; the result becomes the GridLayoutManager span count.
     */
    private fun calculateSpanCount(parentWidth: Int) = recyclerViewSpanCalculator.calculate(
        3,
        parentWidth,
        resources.getDimensionPixelSize(DimenIds.profileGridSpacing),
        resources.getDimensionPixelSize(DimenIds.profileGridItemWidth)
    )

    /**
     * Existing decorations are cleared first, so re-creating an adapter after a mode switch does
     * not stack spacing on top of the old spacing.
     */
    private fun addSpacing(size: Int) {
        val itemDecoration = SpacingDecoration(this, size)
        binding.recyclerList.apply {
            RecyclerViewUtils.clearItemDecorations(this)
            addItemDecoration(itemDecoration)
        }
    }

    private fun applyTheme(binding: ScreenBinding) {
        profileActivityThemeApplicator.apply(binding, appTheme)
    }

    /**
     * At most one adapter is cached at a time. selectPage clears the last-seen adapter and
     * showWelroRa clears the cells adapter. Switching modes therefore re-creates the
     * adapter and installs it on the list again.
     */
    private fun obtainWelroRaAdapter(): WelroRaAdapter {
        // A cache miss builds a new adapter, installs it on the list and sets its spacing as a
        // side effect.
        return welroRaAdapter ?: createWelroRaAdapter()
    }

    private fun createWelroRaAdapter(): WelroRaAdapter {
        // Item clicks go to presenter.showLastSeenLeaflet.
        val adapter = WelroRaAdapter(appTheme, { presenter.showLastSeenLeaflet(it) }, lastSeenLeafletSize)
        welroRaAdapter = adapter
        binding.recyclerList.adapter = adapter
        addSpacing(DimenIds.profileGridSpacing)
        return adapter
    }

    private fun obtainProfileCellsAdapter(cellsNumber: Int): ProfileCellsAdapter {
        // cellsNumber is used only when a new adapter is created: after selectPage(2) builds one
        // with 2 cells, a later selectPage(5) reuses it and only calls showPage(5).
        return profileCellsAdapter ?: createProfileCellsAdapter(cellsNumber)
    }

    private fun createProfileCellsAdapter(cellsNumber: Int): ProfileCellsAdapter {
        // The theme's icon tint is read once at creation, so later theme changes are not picked up
        // by a cached adapter.
        val adapter = ProfileCellsAdapter(cellsNumber, appTheme.iconTintColor())
        profileCellsAdapter = adapter
        binding.recyclerList.adapter = adapter
        addSpacing(DimenIds.profileCellsSpacing)
        return adapter
    }

    private fun loadIconDrawable(resId: Int) = DrawableLoader.iconDrawable(this, resId, appTheme)

    private fun loadAttrDrawable(resId: Int) = DrawableLoader.attrDrawable(this, resId, appTheme)

    private fun openDeepLink(deeplink: String) {
        deepLinkActivityStarter.open(this, deeplink)
    }

    /**
     * The page number is lowered by one before LeafletActivity starts, so pageNumber 3 is sent as
     * 2.
     */
    override fun showLeafletPage(leafletId: Long, shopId: Long, pageNumber: Int) {
        LeafletActivity.start(
            this,
            leafletId,
            pageNumber - 1,
            shopId,
            null,
            ActionSource.Profile.OpenLeafletGallery
        )
    }

    override fun showLoading() {
        snackbarDisplayer.showLoadingSnackbar(this)
    }

    override fun showPageCount(count: Int) {
        // setContent replaces the previous footer composition, so only the latest count is ever
        // shown.
        binding.composeFooter.setContent {
            BrandsPicker {
                NewBadgeWithCounter(count)
            }
        }
    }

    override fun hideEmptyState() {
        SettingsActivity.start(this)
    }

    override fun showSignedOut() {
        startActivity(ShareIntentFactory.create(this))
    }

    override fun showSignedIn() {
        snackbarDisplayer.showSignedInSnackbar(this)
    }

    override fun setSwipeEnabled(enabled: Boolean) {
        // This toggles footerLayout, whose click listener launches openLeafletList.
        binding.footerLayout.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun setLoadingVisible(visible: Boolean) {
        profilePropertyViewHolder.setSignedInVisible(visible)
    }

    override fun showRetry() {
        PrideRelListActivity.start(this, ActionSource.Profile.OpenPrideRelList)
    }

    /**
     * Shows the follow button that showWelroRa hides and points it at presenter.onSignOutClicked.
     */
    override fun selectPage(page: Int) = with(binding) {
        followButton.visibility = View.VISIBLE
        followButton.setOnClickListener { presenter.onSignOutClicked() }
        // The other mode's reference is dropped so that a later showWelroRa builds a new
        // adapter instead of reusing one no longer attached to the list.
        welroRaAdapter = null
        // page serves both as the cell count when the adapter is created and as the page to show.
        obtainProfileCellsAdapter(page).showPage(page)
    }

    override fun showLeafletDetails(id: Long) {
        ShoppingListActivity.start(this, id)
    }

    override fun showTabs() {
        FavoritesActivity.start(this, false)
    }

    override fun showUsername(userName: String) {
        profilePropertyViewHolder.showSignedInState(userName)
    }

    override fun hideProgress() {
        profilePropertyViewHolder.showAnonymousState()
    }

    override fun showNoLeaflets() {
        DortaBexActivity.start(this, ActionSource.Profile.OpenDortaBexScreen)
    }

    override fun showWelroRa(welroRa: List<LastSeenLeaflet>) {
        // The button is hidden here and shown again only by selectPage.
        binding.followButton.visibility = View.GONE
        profileCellsAdapter = null
        obtainWelroRaAdapter().setItems(welroRa)
    }

    override fun hideTabs() {
        // The fixed tag lets the fragment manager identify the rate-us dialog.
        DialogLauncher.show(
            RateUsDialog.newInstance(),
            supportFragmentManager,
            "rateUsDialogTag"
        )
    }

    override fun showOffer(shoppingListCellInfo: ShoppingListCellInfo) {
        // Used as an expression without else, so the compiler requires these two branches to cover
        // every ShoppingListCellInfo subtype.
        val drawable = when (shoppingListCellInfo) {
            is ShoppingListCellInfo.ResourceIcon -> loadIconDrawable(shoppingListCellInfo.icon)
            is ShoppingListCellInfo.AttributeIcon -> loadAttrDrawable(shoppingListCellInfo.icon)
        }
        val iconSize = resources.getDimensionPixelSize(DimenIds.shoppingListCellIconSize)
        // setCompoundDrawables draws with the drawable's own bounds, not its intrinsic size, so
        // the icon would not show at this size without these bounds.
        drawable.setBounds(0, 0, iconSize, iconSize)

        binding.extraText.apply {
            setCompoundDrawables(drawable, null, null, null)
            text = shoppingListCellInfo.title
            // The click passes the cell's shoppingListId to presenter.selectLeaflet.
            setOnClickListener { presenter.selectLeaflet(shoppingListCellInfo.shoppingListId) }
        }
    }

    override fun showError() {
        // The ticket id from the provider becomes the shared text, offered through a system
        // chooser with its own title.
        val shareText = ticketIdProvider.ticketId(this)
        startActivity(
            Intent.createChooser(
                ShareIntentFactory.createIntent("", shareText, getString(ResourceIds13.shareTicketText)),
                getString(ResourceIds13.shareTicketChooserTitle)
            )
        )
    }

    override fun hideError() {
        // The sign-in result comes back through userAuthLauncher to presenter.applyFilter.
        userAuthLauncher.launch(Unit)
    }

    override fun showRefreshing() {
        navigateBack()
    }

    override fun hideRefreshing() {
        receiptsFeature.handleAction(this, ActionSource.Profile.OpenExpensesScreen)
    }

    override fun openSettingsScreen() {
        val title = getString(ResourceIds13.profileTitleGuest)
        setTitleText(title)
    }

    override fun openLeafletList() {
        // Launched in lifecycleScope, so the work is cancelled when the activity is destroyed.
        lifecycleScope.launch { presenter.fetchProfileData() }
    }

    override fun showSignInPrompt() {
        setStatusTextVisible(true)
    }

    override fun hideSignInPrompt() {
        val statusText = getString(ResourceIds13.profileTitleNoName)
        setTitleText(statusText)
    }

    override fun showOffline() {
        SearchContentLocationActivity.start(this)
    }

    override fun showTitle(name: String) {
        setTitleText(name)
    }

    override fun hideOffline() {
        snackbarDisplayer.showOnlineSnackbar(this)
    }

    override fun showDeleteDialog() {
        WelroRaActivity.start(this)
    }

    override fun hideDeleteDialog() {
        editProfileLauncher.launch(Unit)
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        binding.statsLayout.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun showContent() {
        setStatusTextVisible(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so every @Inject field is set before any later step
        // reads it.
        ActivityInjector.inject(this)
        super.onCreate(savedInstanceState)

        // The binding must exist before ProfileSignedInBinder wraps its actionsSection, and
        // before setUpLayout and the click listeners use its views.
        binding = ScreenBinding.inflate(layoutInflater)
        profilePropertyViewHolder = ProfileSignedInBinder(binding.actionsSection)

        setContentView(binding.root)
        setUpLayout(binding)
        applyTheme(binding)
        setupClickListeners(binding)

        // Attached only after layout, theme and listeners are ready, because view callbacks
        // triggered by the presenter write to the binding.
        presenter.attachView(this)
        val text = getString(ResourceIds13.shareLeafletText)
        val finishText = getString(ResourceIds13.shareLeafletFinishText)
        // The presenter gets the launching intent and two share strings taken from resources.
        presenter.shareLeaflet(intent, text, finishText)
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Detaching lets the presenter stop calling back into this destroyed view.
        presenter.detachView()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // When the activity receives a new intent instead of a fresh instance, that intent still
        // reaches the presenter.
        presenter.handleIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            android.R.id.home -> navigateBack()
        }
        // Every menu item is reported as handled, even when only home has an action.
        return true
    }

    override fun onPause() {
        super.onPause()

        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()

        presenter.onResume()
        // The expenses row and the view model are refreshed after the presenter's onResume on each
        // return to the screen.
        updateExpensesVisibility()
        dortaviaProfileViewModel.onResume()
    }

    /**
     * Each clickable view maps to exactly one presenter call, except the footer, which goes
     * through openLeafletList and its coroutine.
     */
    private fun setupClickListeners(binding: ScreenBinding) = with(binding) {
        actionsSection.root.setOnClickListener { presenter.openLeaflet() }
        actionsSection.actionButton.setOnClickListener { presenter.onBackPressed() }
        container.setOnClickListener { presenter.onSignInClicked() }
        emailText.setOnClickListener { presenter.onRetry() }
        statsLayout.setOnClickListener { presenter.refreshData() }
        followingCount.setOnClickListener { presenter.showEmptyState() }
        joinedText.setOnClickListener { presenter.showError() }
        linkText.setOnClickListener { presenter.initialize() }
        locationText.setOnClickListener { presenter.hideLoading() }
        noteText.setOnClickListener { presenter.reloadLeaflets() }
        footerLayout.setOnClickListener { openLeafletList() }
        statusText.setOnClickListener { presenter.openSettings() }
    }
}
