/*
 * Shows the leaflet list for one shop. The shop id from the launching intent builds a Dagger
 * component that injects this activity's collaborators, and the injected presenter is attached
 * with this activity as its view. The overridden show and update methods render into a ShopHolder
 * and a LeafletAdapter. That adapter is wrapped by AdapterWithHeaders, which carries the favourite
 * header, an optional timely-message header and an empty-shop footer. Two view models drive the
 * notification permission prompt and the favourites tutorial and swipe reminders. Lifecycle
 * callbacks, menu clicks, touches and ad clicks go to the presenter. showLeaflets must run before
 * updateItems or any header change, because those require the header adapter it creates.
 */
package com.brarato.brarato2.activities.shop

import adconfig.AdConfig
import addisplay.AdDisplayerWrapper
import adsize.MaxAdHeightProvider
import alcoholconsent.AlcoholConsentRefusalDialogFragment
import analytics.ShopAnalyticsTracker
import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.doOnLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.ComponentProvider
import extensions.getLongExtraOrNull
import adclick.BannerAd
import com.brarato.brarato.notifications.monitoring.NotificationClickActivity
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.brarato.api.model.brand.TimelyMessage
import com.brarato.api.model.leaflet.Leaflet
import com.brarato.brarato.search.BrandInfo
import com.brarato.brarato.search.SearchActivity
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.deeplink.source.ActionSource
import com.brarato.brarato2.activities.deeplink.source.DeepLinkSource
import com.brarato.brarato2.activities.main.MainActivity
import com.brarato.brarato2.activities.nps.NpsActivity
import com.brarato.brarato2.leaflet.LeafletActivity
import com.brarato.brarato2.model.LeafletExtended
import com.brarato.brarato2.offline.alcoholgate.AlcoholGateFragment
import com.brarato.brarato2.views.searchinput.SearchInputView
import com.google.android.material.snackbar.Snackbar
import fragment.container.ActivityContainerProvider
import databinding.ActivityShopBinding
import databinding.EmptyShopBinding
import databinding.FavouriteHeaderBinding
import deeplink.DeepLinkActivityStarter
import extensions.contentHeight
import extensions.heightWithMargins
import extensions.replaceItems
import fetchstatus.FetchStatus
import gam.GamBannerIdsProvider
import adapters.AdapterWithHeaders
import leaflet2.LeafletIntents
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import leafletitem.LeafletItemDelegate
import leafletlist.LeafletAdapter
import leafletlist.LeafletItemAnimator
import leafletupdate.UpdatedLeafletItem
import navigation.UpNavigator
import notification.permission.prompt.ShopScreenNotificationPermissionViewModel
import shadow.ScrollTopShadowAppender
import shopcomponent.DaggerShopComponent
import shopcomponent.ShopModule
import shopscreen.AcceptedEvaluator
import shopscreen.LanguageVariantResolver
import shopscreen.RemoteConfigDefaultValuesProvider
import shopscreen.ShopFavouritesViewModel
import shopscreen.ShopHolder
import shopscreen.ViewState
import snackbar.InternetInfoSnackbarDisplayer
import snackbar.LeafletDownloadFailedSnackbarDisplayer
import snackbardecorator.SnackBarColorDecorator
import deeplink.ActivitySourceIntents
import swipeableleaflet.LeafletDiffCallback
import swipeableleaflet.SwipeableLeafletViewHolder
import swipereminder.SwipeReminderAnimator
import themedsnackbar.ThemedSnackBarColorDecorator
import thumbnail.LeafletThumbnailUrlProvider
import timelymessage.TimelyMessageViewHolder
import toolbar.ToolbarColorHierarchyListener
import utils.launchDelayed
import utils.safeShow
import platform.CurrentAndroidVersionValidator
import voice.VoiceRecognitionServiceChecker
import java.util.NoSuchElementException
import javax.inject.Inject

/**
 * Every injected lateinit field below is set only by the inject call in onCreate, so none may be
 * read before it. None of them is set at all when the intent has no shop id and onCreate returns
 * early.
 */
@Suppress("LongMethod")
class ShopActivity : NotificationClickActivity(), LanguageVariantResolver, ActivityContainerProvider {

    /**
     * Receives the user actions and lifecycle events forwarded by this activity, and is attached
     * to it in onCreate. onDestroy checks isInitialized because this stays unset when onCreate
     * exits early.
     */
    @Inject
    lateinit var presenter: RemoteConfigDefaultValuesProvider

    @Inject
    lateinit var gamBannerIdsProvider: GamBannerIdsProvider

    @Inject
    lateinit var maxAdHeightProvider: MaxAdHeightProvider

    @Inject
    lateinit var adDisplayerWrapper: AdDisplayerWrapper

    @Inject
    lateinit var shopAnalyticsTracker: ShopAnalyticsTracker

    @Inject
    lateinit var voiceRecognitionServiceChecker: VoiceRecognitionServiceChecker

    @Inject
    lateinit var currentAndroidVersionValidator: CurrentAndroidVersionValidator

    @Inject
    lateinit var scrollTopShadowAppender: ScrollTopShadowAppender

    @Inject
    lateinit var leafletThumbnailUrlProvider: LeafletThumbnailUrlProvider

    @Inject
    lateinit var internetInfoSnackbarDisplayer: InternetInfoSnackbarDisplayer

    @Inject
    lateinit var leafletDownloadFailedSnackbarDisplayer: LeafletDownloadFailedSnackbarDisplayer

    @Inject
    lateinit var deepLinkActivityStarter: DeepLinkActivityStarter

    /**
     * Runs the swipe reminder started by startSwipeReminderAnimation. Its animatedLayout is
     * compared in handleSwipeTouchDown so that touching the animated item can cancel the reminder.
     */
    @Inject
    lateinit var swipeReminderAnimator: SwipeReminderAnimator

    /**
     * Shared with every LeafletAdapter built in showLeaflets. handleSwipeTouchDown calls closeAll
     * on it to close revealed items.
     */
    @Inject
    lateinit var viewBinderHelper: ViewBinderHelper

    /** Builds the notification permission view model. */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set in onCreate before setupViews, because the refresh listener and most view methods reach
     * the layout through it.
     */
    private lateinit var holder: ShopHolder
    /**
     * Holds the favourite header view, which showLeaflets adds as the first header of each new
     * header adapter.
     */
    private lateinit var favouriteHeaderHolder: AcceptedEvaluator
    private lateinit var timelyMessageViewHolder: TimelyMessageViewHolder
    private lateinit var snackBarColorDecorator: SnackBarColorDecorator
    /**
     * Stays 0 only until onCreate reads the intent extra. Both injection (through ShopModule) and
     * favouritesViewModel.onShopLoaded use this value.
     */
    private var shopId: Long = 0
    /**
     * Null until onCreateOptionsMenu runs, so showing or hiding the alcohol preferences item
     * before then has no effect.
     */
    private var actionMenuItem: MenuItem? = null
    /**
     * Null until showLeaflets. updateItems fails on null, while updateItem and removeItem just
     * return.
     */
    private var leafletAdapter: LeafletAdapter? = null
    private var headerAdapter: AdapterWithHeaders? = null
    /**
     * Non-null only while a gate shown by showAlcoholGate has not yet been removed.
     */
    private var alcoholGateFragment: AlcoholGateFragment? = null
    /**
     * Holds the running swipe reminder animation so that onPause and a touch on the animated item
     * can cancel it.
     */
    private var reminderJob: Job? = null
    /**
     * The factory is read lazily on first access, which is bindFavouriteCallbacks in onCreate, so
     * viewModelFactory must be set by then.
     */
    private val shopViewModel: ShopScreenNotificationPermissionViewModel by viewModels { viewModelFactory }
    private val favouritesViewModel: ShopFavouritesViewModel by viewModels()
    /**
     * Built on first use, so creating it never runs before holder exists.
     */
    private val stickyHeaderView: View by lazy {
        createStickyHeaderView()
    }
    /**
     * Registered as a property initializer, so registration happens before the activity starts.
     * The settings screen's result is ignored; its return only tells shopViewModel the screen
     * resumed.
     */
    private val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onNotificationSettingsResult()
        }

    companion object {

        /**
         * Always stores the id under "shopId" and adds "local_push_id" only when a push id is
         * given. For example, (42, null) gives a bundle holding just shopId = 42.
         */
        private fun buildExtras(shopId: Long, notificationPushId: String?): Bundle = bundleOf(
            "shopId" to shopId
        ).also { bundle ->
            notificationPushId?.let { bundle.putString("local_push_id", it) }
        }

        /**
         * Builds an intent without starting it, carrying the push id so the opened screen can be
         * linked to that notification.
         */
        fun createIntent(context: Context, shopId: Long, notificationPushId: String): Intent {
            val extras = buildExtras(shopId, notificationPushId)
            val intent = Intent(context, ShopActivity::class.java)
            intent.putExtras(extras)
            return intent
        }

        /**
         * Starts the screen directly with no push id extra.
         */
        fun start(context: Context, shopId: Long) {
            val extras = buildExtras(shopId, notificationPushId = null)
            val intent = Intent(context, ShopActivity::class.java)
            intent.putExtras(extras)
            context.startActivity(intent)
        }
    }

    override fun isTopLevelActivity(): Boolean = false
    override fun getContentViewId() = R.id.shop

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewBinding = ActivityShopBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Without a shop id nothing can be loaded, so the user is sent to MainActivity and this
        // activity finishes before injection. That leaves all injected fields unset.
        shopId = intent.getLongExtraOrNull("shopId")
            ?: run {
                MainActivity.start(this)
                finish()
                return
            }

        // Must follow the shop id read, because ShopModule is built from shopId and from the
        // action source carried in the intent.
        createShopComponent().build().inject(this)

        // Order matters below: the holder must exist before setupViews and initFavouriteHeader.
        // Saved state is restored before the presenter is attached. observeViewModels reads
        // favouriteHeaderHolder, so it comes after initFavouriteHeader.
        holder = ShopHolder(viewBinding)

        setupViews()
        holder.applyTheme(appTheme)
        // Keeps the search field from taking keyboard focus, so a tap goes only to the click
        // listener set in setupSearchInput.
        holder.searchInput.isFocusable = false

        initFavouriteHeader()
        timelyMessageViewHolder = TimelyMessageViewHolder(this)
        savedInstanceState?.let(::restoreSavedState)
        presenter.attachView(this)

        bindFavouriteCallbacks()
        observeViewModels()
    }

    private fun restoreSavedState(savedInstanceState: Bundle) {
        presenter.restoreState(savedInstanceState)
    }

    private fun createShopComponent(): DaggerShopComponent.Builder =
        DaggerShopComponent.builder()
            .appComponent(ComponentProvider.get(this))
            .shopModule(ShopModule(shopId, ActivitySourceIntents.activitySourceFrom(intent)))

    private fun bindFavouriteCallbacks() {
        holder.bind(
            shopViewModel.state,
            onAccept = { shopViewModel.onAcceptClick() },
            onDecline = { shopViewModel.onLaterClick() }
        )
    }

    private fun initFavouriteHeader() {
        // Inflates against the list as parent with attachToRoot false, so the view gets
        // list-suited layout params but is added later as an adapter header.
        val binding = FavouriteHeaderBinding.inflate(layoutInflater, holder.recyclerView, false)
        favouriteHeaderHolder = AcceptedEvaluator(binding, appTheme)
    }

    private fun observeViewModels() {
        // Any event from this stream opens the notification settings; the event's value is not
        // used.
        shopViewModel.events.observe(this) {
            openNotificationSettings()
        }
        favouritesViewModel.viewState.observe(this) { dispatchViewState(it) }

        // Captured once into a local, so the observer uses the header holder built by
        // initFavouriteHeader.
        val headerHolder = favouriteHeaderHolder
        favouritesViewModel.favouriteState.observe(this) { headerHolder.updateFavourite(it) }
    }

    private fun openNotificationSettings() {
        // These strings are the platform's app notification settings action and its package extra.
        // They open this app's notification page, and the result comes back through
        // settingsLauncher.
        val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        settingsLauncher.launch(intent)
    }

    private fun setupViews() {
        setupToolbar()
        setupRefreshListener()
        setupSnackBarColorDecorator()
    }

    private fun setupToolbar() {
        // Throws if the theme provides no support action bar. The title starts empty and is filled
        // later by setShopName.
        val actionBar = requireNotNull(supportActionBar)
        actionBar.title = null
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)
        toolbarViewHolder.toolbar.setOnHierarchyChangeListener(
            ToolbarColorHierarchyListener(appTheme.toolbarStyle.iconColor)
        )
        applyToolbarColors()
    }

    private fun setupSnackBarColorDecorator() {
        snackBarColorDecorator = ThemedSnackBarColorDecorator(this)
    }

    override fun setupSearchInput() {
        holder.searchInput.setOnViewAndChildrenClickListener { view -> onSearchInputClicked(view) }
        setupVoiceSearch(searchInput = holder.searchInput)
    }

    /**
     * The right icon is shown and wired only when both the platform recognizer and the injected
     * checker report voice recognition as available; otherwise it is hidden and has no listener.
     */
    private fun setupVoiceSearch(searchInput: SearchInputView) {
        val isVoiceSearchAvailable = isVoiceSearchAvailable()
        searchInput.setRightIconVisible(isVoiceSearchAvailable)
        if (isVoiceSearchAvailable) {
            searchInput.setOnRightIconClickListener { presenter.onVoiceSearchClicked() }
        }
    }

    private fun isVoiceSearchAvailable(): Boolean =
        SpeechRecognizer.isRecognitionAvailable(this) && voiceRecognitionServiceChecker.isAvailable(this)

    override fun onResume() {
        super.onResume()

        presenter.onResume()
    }

    override fun onStop() {
        super.onStop()

        presenter.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        presenter.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()

        if (::presenter.isInitialized) {
            presenter.detachView()
        }
    }

    /**
     * The menu item is stored before the presenter is told the menu exists, so the presenter can
     * show or hide it right away.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_shop, menu)

        actionMenuItem = menu.findItem(R.id.action_shop_alcohol_preferences)
        presenter.onOptionsMenuCreated()

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returns true for every item, including unknown ids, so no selection falls through to the
     * superclass.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> navigateUpSafely()
            R.id.action_shop_alcohol_preferences -> presenter.onAlcoholPreferencesClicked()
        }
        return true
    }

    private fun onSearchInputClicked(view: View) = presenter.onSearchClicked()

    /**
     * If UpNavigator.navigateUp throws IllegalArgumentException, the activity just finishes
     * instead of crashing.
     */
    private fun navigateUpSafely() {
        try {
            UpNavigator.navigateUp(this)
        } catch (e: IllegalArgumentException) {
            finish()
        }
    }

    private fun openDeepLink(url: String, source: DeepLinkSource) {
        deepLinkActivityStarter.start(this, url, source)
    }

    override fun showContent() {
        holder.showContent()
    }

    override fun onPause() {
        super.onPause()

        // Stops an unfinished swipe reminder animation when the screen loses the foreground; a
        // completed or absent job is left alone.
        if (reminderJob?.isCompleted == false) {
            reminderJob?.cancel()
        }
    }

    override fun showLoading() {
        holder.showLoading()
    }

    override fun showNoInternetInfo() {
        internetInfoSnackbarDisplayer.show(this)
    }

    /**
     * A NoSuchElementException gets a fixed "cannot open shop" message and no retry click. Any
     * other error shows its own problem text, and tapping the view asks the presenter to retry.
     */
    override fun showError(e: Throwable) {
        val errorView = holder.errorView
        errorView.applyColors(appTheme.appTheme)
        if (e is NoSuchElementException) {
            errorView.setElementNotExistsProblem(R.string.general_problem_impossible_open_shop)
            errorView.setOnClickListener(null)
        } else {
            errorView.setProblemFromThrowable(e)
            errorView.setOnClickListener { view -> onErrorRetryClicked(view) }
        }
        holder.showError()
    }

    private fun onErrorRetryClicked(view: View) = presenter.onErrorRetryClicked()

    private fun onRetryRequested() = presenter.onRetry()

    override fun showFetchStatus(fetchStatus: FetchStatus) {
        holder.showFetchStatus(appTheme, fetchStatus)
    }

    override fun showAlcoholPreferencesMenuItem() {
        actionMenuItem?.isVisible = true
    }

    override fun hideAlcoholPreferencesMenuItem() {
        actionMenuItem?.isVisible = false
    }

    override fun setShopName(shopName: String) {
        supportActionBar?.title = shopName
    }

    override fun showLeaflets(leaflets: List<LeafletExtended>, message: TimelyMessage?) {
        // Each call builds a fresh adapter and header adapter, replacing any earlier ones. Item
        // clicks, downloads, retries and display events all go to the presenter.
        leafletAdapter = LeafletAdapter(
            context = this,
            items = leaflets,
            appTheme = appTheme,
            onLeafletSelected = presenter::onLeafletSelected,
            onLeafletDownloadClicked = presenter::onLeafletDownloadClicked,
            onRetryClicked = { onRetryRequested() },
            onLeafletDisplayed = presenter::onLeafletDisplayed,
            thumbnailUrlProvider = leafletThumbnailUrlProvider,
            viewBinderHelper = viewBinderHelper
        )

        val layoutManager = LinearLayoutManager(this)
        holder.recyclerView.layoutManager = layoutManager

        // The favourite header is added first. updateTimelyMessage may then add the message
        // header, and updateTopMargin may add the empty-shop footer.
        headerAdapter = AdapterWithHeaders(layoutManager, requireNotNull(leafletAdapter))
            .apply {
                addHeader(favouriteHeaderHolder.view)
            }

        updateTimelyMessage(message)
        // The screen counts as empty only when there are no leaflets and no timely message. In
        // that case the empty-shop view is added as a footer.
        updateTopMargin(isEmpty = leaflets.isEmpty() && message == null)
        holder.recyclerView.adapter = headerAdapter

        holder.recyclerView.itemAnimator = LeafletItemAnimator()

        holder.showLeafletList()
        scrollTopShadowAppender.attach(holder.recyclerView)
        favouritesViewModel.onShopLoaded(shopId)

        // Free space can only be measured once the list has been laid out, so the footer check
        // waits for the next layout pass.
        holder.recyclerView.doOnLayout {
            updateLayoutForScreenHeight()
        }
    }

    /**
     * Requires an earlier showLeaflets. The diff is computed from the adapter's current items to
     * the new list before they are swapped in.
     */
    override fun updateItems(items: List<Any>, message: TimelyMessage?) {
        val adapter = requireNotNull(leafletAdapter)
        adapter.replaceItems(LeafletDiffCallback(adapter.items, items), items)
        updateTimelyMessage(message)
        updateTopMargin(isEmpty = items.isEmpty() && message == null)
    }

    /**
     * A null message removes the message header, and a non-null one is rebound with the theme and
     * added. The favourite header is told which case applies either way.
     */
    private fun updateTimelyMessage(timelyMessage: TimelyMessage?) {
        val adapter = leafletAdapterOrHeader()
        if (timelyMessage == null) {
            adapter.removeHeader(timelyMessageViewHolder.view)
            favouriteHeaderHolder.setTimelyMessageShown(shouldDisplay = false)
        } else {
            timelyMessageViewHolder.bind(timelyMessage, appTheme)
            adapter.addHeader(timelyMessageViewHolder.view)
            favouriteHeaderHolder.setTimelyMessageShown(shouldDisplay = true)
        }
    }

    /**
     * Throws IllegalStateException if showLeaflets has not created the header adapter yet.
     */
    private fun leafletAdapterOrHeader() = requireNotNull(headerAdapter)

    /**
     * Only big-layout screens can report room for the footer. For example, a 2000 px screen,
     * refresh layout top 200 and content height 1500 leave 300 px. With a 250 px footer dimension
     * that reports true; otherwise it reports false.
     */
    private fun updateLayoutForScreenHeight() {
        val isBigLayoutScreen = resources.getBoolean(R.bool.is_big_layout_screen)

        if (!isBigLayoutScreen) return presenter.onFooterSpaceChecked(false)

        val contentHeight = holder.recyclerView.contentHeight()
        val screenHeight = resources.displayMetrics.heightPixels

        val freeHeightSpace = screenHeight - holder.refreshLayout.top - contentHeight
        val footerHeight = resources.getDimension(R.dimen.shop_footer_height).toInt()

        val hasFreeSpaceForFooter = freeHeightSpace > footerHeight
        presenter.onFooterSpaceChecked(hasFreeSpaceForFooter)
    }

    override fun openNps() = NpsActivity.start(this)

    /**
     * The refusal dialog is shown with an empty callback, so closing it triggers nothing here.
     */
    override fun showAlcoholConsentRefusalDialog() {
        AlcoholConsentRefusalDialogFragment.newInstance { }
            .safeShow(supportFragmentManager, "ALCOHOL_CONSENT_REFUSAL_TAG")
    }

    /**
     * Rebinds the favourite header for the new state. A toggle passes its shouldNotify flag on to
     * the presenter.
     */
    override fun setFavourite(isFavourite: Boolean) {
        favouriteHeaderHolder.bind(isFavourite) { shouldNotify -> onFavouriteToggled(shouldNotify) }
    }

    private fun onFavouriteToggled(shouldNotify: Boolean) =
        presenter.onFavouriteChanged(shouldNotify)

    /**
     * Differs from openSearch only in asking SearchActivity to start speech recognition.
     */
    override fun openVoiceSearch(brandInfo: BrandInfo) {
        SearchActivity.start(
            context = this,
            openSpeechRecognition = true,
            actionSource = ActionSource.Brand.OpenSearch,
            query = null,
            brandInfo = brandInfo
        )
    }

    override fun openSearch(brandInfo: BrandInfo) {
        SearchActivity.start(
            context = this,
            openSpeechRecognition = false,
            actionSource = ActionSource.Brand.OpenSearch,
            query = null,
            brandInfo = brandInfo
        )
    }

    override fun openLeaflet(imageView: View, leaflet: Leaflet, position: Int, minimalLoad: Boolean) {
        LeafletActivity.start(
            context = this,
            leafletId = leaflet.id,
            position = position,
            shopId = shopId,
            transitionOptions = makeSceneTransitionOptions(imageView, leaflet, position, minimalLoad),
            source = ActionSource.Brand.OpenLeafletGallery
        )
    }

    /**
     * A shared-element transition is built only for the first position with minimalLoad set. The
     * shared name comes from LeafletIntents.leafletOpenKey. Every other case passes a null bundle
     * and opens without a transition.
     */
    private fun makeSceneTransitionOptions(
        image: View,
        leaflet: Leaflet,
        position: Int,
        minimalLoad: Boolean
    ): Bundle? = if (position == 0 && minimalLoad) {
        val sharedName = LeafletIntents.leafletOpenKey(leaflet.id)
        ActivityOptionsCompat.makeSceneTransitionAnimation(this, image, sharedName)
            .toBundle()
    } else {
        null
    }

    override fun onFavouriteShopChanged(favouriteShopId: Long) {
        favouritesViewModel.onFavouriteShopChanged(favouriteShopId)
    }

    /**
     * The snackbar is tinted with the accent color and then passed through the decorator. Its undo
     * action hands the given leaflet ids back to the presenter.
     */
    override fun showFavouriteAddedSnackbar(leafletsIdsToSetSeen: List<Long>) {
        val duration = Snackbar.LENGTH_LONG
        val snackBar = Snackbar.make(holder.recyclerView, R.string.alert_success_add_brand_favourites, duration)
            .setBackgroundTint(appTheme.accentColor)
            .setAction(R.string.alert_undo) {
                onFavouriteSnackbarAction(leafletsIdsToSetSeen, it)
            }

        snackBarColorDecorator.decorate(snackBar)
        snackBar.show()
    }

    private fun onFavouriteSnackbarAction(leafletIds: List<Long>, view: View) =
        presenter.onUndoFavouriteClicked(leafletIds)

    /**
     * Ignored until showLeaflets has built both adapters. After updating the item at the position
     * it carries, the visible leaflets are reported again.
     */
    override fun updateItem(item: UpdatedLeafletItem) {
        val adapter = leafletAdapter ?: return
        val adapterOrHeader = headerAdapter ?: return
        adapter.updateItem(item, item.position)
        adapter.notifyVisibleLeafletsDisplayed(adapterOrHeader)
    }

    /**
     * The value passed as leafletId is handed to removeItemAt as is. Like updateItem, this does
     * nothing before both adapters exist.
     */
    override fun removeItem(leafletId: Int) {
        val adapter = leafletAdapter ?: return
        val adapterOrHeader = headerAdapter ?: return
        adapter.removeItemAt(leafletId)
        adapter.notifyVisibleLeafletsDisplayed(adapterOrHeader)
    }

    override fun hideRefreshing() {
        holder.refreshLayout.isRefreshing = false
    }

    private fun onRefreshStarted() = presenter.onRefresh()

    private fun setupRefreshListener() = holder.setOnRefreshListener { onRefreshStarted() }

    /**
     * Walks every header-adapter position, but only attached leaflet view holders count, since
     * findViewHolderForAdapterPosition returns null for positions not laid out. Header rows are
     * shifted out: with 2 headers, position 3 is reported as leaflet 1.
     */
    private fun LeafletAdapter.notifyVisibleLeafletsDisplayed(adapterOrHeader: AdapterWithHeaders) {
        val headerCount = adapterOrHeader.headerCount
        repeat(adapterOrHeader.itemCount) { position ->
            val viewHolder = holder.recyclerView.findViewHolderForAdapterPosition(position)
            if (viewHolder is LeafletItemDelegate.ViewHolder || viewHolder is SwipeableLeafletViewHolder) {
                val realPosition = position - headerCount
                displayedLeafletTracker.onLeafletVisible(viewHolder.itemView, realPosition)
            }
        }
    }

    /**
     * Requests one banner with the phone or tablet unit id. A click on it opens its URL as a deep
     * link tagged as a brand banner click.
     */
    override fun showAd(shopId: Long, refresh: Boolean, isAdTablet: Boolean) {
        holder.header.setBackgroundColor(appTheme.adBackgroundColor)
        holder.setMaxAdHeight(maxAdHeightProvider.getMaxHeight(this, isAdTablet))

        val adConfiguration = AdConfig.Builder.create()
            .setAdCount(1L)
            .setAdUnitId(getBannerId(isAdTablet))
            .setBackgroundColor(appTheme.adBackgroundColor)
            .setOnAdClickListener(object : BannerAd.ClickListener {
                override fun onAdClicked(url: String) {
                    openDeepLink(url, DeepLinkSource.Brand.OnBannerAdClick)
                }
            })
            .setTablet(isAdTablet)
            .setBrandId(shopId)
            .build(this)

        displayAd(adConfiguration, refresh)
    }

    /**
     * A refresh reloads the banner already in the header view; otherwise a new one is displayed
     * there. Both are tied to this activity's lifecycle.
     */
    private fun displayAd(adConfiguration: AdConfig, refresh: Boolean) {
        if (refresh) {
            adDisplayerWrapper.refreshAd(lifecycle, holder.header, adConfiguration)
        } else {
            adDisplayerWrapper.displayAd(lifecycle, holder.header, adConfiguration)
        }
    }

    /**
     * The footer is the container this activity provides as an ActivityContainerProvider.
     */
    override fun getViewGroup(): ViewGroup = holder.footer

    /**
     * Sees each touch before any child view. Down presses drive the swipe handling, and release or
     * cancel is reported to the presenter. The event is always passed on to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.actionMasked) {
            MotionEvent.ACTION_DOWN -> handleSwipeTouchDown(ev)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> presenter.onTouchReleased()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Shifts the touch y by the refresh layout's offset to find the touched list child.
     * Subtracting the header count maps header rows to negative or wrong indexes, which getOrNull
     * and the LeafletExtended cast turn into null. For example, with 1 header, absolute position 0
     * becomes -1. A touch on an already opened item leaves revealed items as they are; any other
     * touch closes them all.
     */
    private fun handleSwipeTouchDown(ev: MotionEvent) {
        val view = holder.recyclerView
            .findChildViewUnder(ev.x, ev.y - holder.refreshLayout.y)
        if (view is SwipeRevealLayout) {
            // Touching the item that shows the swipe reminder stops the reminder
            if (reminderJob?.isCompleted == false && view == swipeReminderAnimator.animatedLayout) {
                reminderJob?.cancel()
            }
            val headerPosition = headerAdapter?.headerCount ?: 0
            val adapterPosition = holder.recyclerView.getChildViewHolder(view).absoluteAdapterPosition - headerPosition
            val leafletItem = leafletAdapter?.items?.getOrNull(adapterPosition) as? LeafletExtended
            leafletItem?.let { presenter.onLeafletTouched(it) }
            if (view.isOpened) return
        }
        viewBinderHelper.closeAll()
    }

    override fun showLeafletDownloadFailed(brandId: Int, brandName: String) {
        leafletDownloadFailedSnackbarDisplayer.show(this@ShopActivity, brandName, brandId)
    }

    /**
     * Where the permission is not required, the rationale is treated as showable, so the prompt is
     * never evaluated as permanently denied. Otherwise, a false rationale result is passed on as
     * permanently denied.
     */
    override fun checkNotificationPermissionRationale() {
        val shouldShowPermissionRationale = if (currentAndroidVersionValidator.isNotificationPermissionRequired()) {
            shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            true
        }
        shopViewModel.evaluateNotificationPermissionPromptShow(isSystemDialogPermanentlyDenied = !shouldShowPermissionRationale)
    }

    /**
     * The result listener is registered before the gate is shown, and any gate still tracked is
     * removed first so only one exists. The new gate fades in, replaces the container content and
     * is added to the back stack.
     */
    override fun showAlcoholGate() {
        supportFragmentManager.setFragmentResultListener("AlcoholGateFragment_RequestKey", this) { _, bundle ->
            onAlcoholGateResult(bundle)
        }
        removeAlcoholGateFragment(supportFragmentManager)
        alcoholGateFragment = AlcoholGateFragment.newInstance()

        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            androidx.appcompat.R.anim.abc_fade_in,
            androidx.appcompat.R.anim.abc_fade_out,
            androidx.appcompat.R.anim.abc_fade_in,
            androidx.appcompat.R.anim.abc_fade_out
        )
        transaction.replace(R.id.alcohol_gate_container, requireNotNull(alcoholGateFragment))
        transaction.addToBackStack(null)
        transaction.commit()
    }

    private fun onAlcoholGateResult(bundle: Bundle) {
        // Bundle.getBoolean returns false when the key is missing, so a result without it counts
        // as refused consent.
        val wasConsentGiven = bundle.getBoolean("AlcoholGateFragment_ResultKey")
        presenter.onAlcoholConsentResult(wasConsentGiven)

        removeAlcoholGateFragment(supportFragmentManager)
    }

    /**
     * Does nothing when no gate is tracked. Otherwise it commits a removal and clears the
     * reference, so a repeated call is harmless.
     */
    private fun removeAlcoholGateFragment(manager: FragmentManager) {
        alcoholGateFragment?.let { fragment ->
            val transaction = manager.beginTransaction()
            transaction.remove(fragment)
            transaction.commit()
            alcoholGateFragment = null
        }
    }

    /**
     * The favourites tutorial is shown and reported as shown right away. Each swipe state starts
     * its own reminder.
     */
    private fun dispatchViewState(viewState: ViewState) {
        when (viewState) {
            is ViewState.FavouritesTutorial -> {
                holder.showFavouritesTutorial(presenter::onDismissFavouritesTutorial)
                presenter.onFavouritesTutorialShown()
            }
            is ViewState.SwipeReveal -> startSwipeReminder()
            is ViewState.SwipeReminderAnimation -> startSwipeReminderAnimation()
        }
    }

    // Opens the first swipeable item for a moment and closes it again
    private fun startSwipeReminder() {
        // When no swipeable item is laid out, nothing happens and the presenter is not told.
        // Otherwise the item opens, and 200 ms later plus one layout pass the presenter is
        // notified. The item then closes after another 300 ms.
        val swipeLayout = holder.recyclerView.children.firstOrNull { it is SwipeRevealLayout } as SwipeRevealLayout?
        if (swipeLayout != null) {
            swipeLayout.open(true)
            lifecycleScope.launchDelayed(200L) {
                holder.runAfterLayout {
                    presenter.onSwipeReminderShown()
                    lifecycleScope.launchDelayed(300L) {
                        swipeLayout.close(true)
                    }
                }
            }
        }
    }

    private fun startSwipeReminderAnimation() {
        val recyclerView = holder.recyclerView
        // Returns without starting a job when no swipeable item is attached. The job is stored so
        // onPause or a touch can cancel it.
        val swipeLayout = recyclerView.children.filterIsInstance<SwipeRevealLayout>().firstOrNull() ?: return
        val viewHolder = recyclerView.getChildViewHolder(swipeLayout)

        reminderJob = lifecycleScope.launch { swipeReminderAnimator.animate(swipeLayout, viewHolder!!) }
    }

    /**
     * Reached when the user comes back from the system notification settings.
     */
    private fun onNotificationSettingsResult() = shopViewModel.onScreenResumed()

    /**
     * Both texts take the theme's text color. Inflating against the list gives the view margin
     * layout params, which updateTopMargin relies on.
     */
    private fun createStickyHeaderView(): LinearLayout {
        val binding = EmptyShopBinding.inflate(layoutInflater, holder.recyclerView, false).apply {
            title.setTextColor(appTheme.appTheme.textColor())
            description.setTextColor(appTheme.appTheme.textColor())
        }
        return binding.root
    }

    /**
     * Splits leftover height so the empty view sits a third of the way down. For example, footer
     * bottom 1800 and list top 200 give 1600; with a 400 px header and a 300 px empty view, (1600
     * - 700) / 3 = 300. The result can be negative when the views do not fit.
     */
    private fun calculateTopMargin(): Int {
        val availableSpace = holder.footer.bottom - holder.recyclerView.top
        val totalViewsHeight = (
            favouriteHeaderHolder.view.height +
                stickyHeaderView.heightWithMargins()
            )
        return (availableSpace - totalViewsHeight).div(3)
    }

    /**
     * The margin is computed in a posted runnable so the measured heights are used, and the footer
     * is added only then. Removal happens at once. The adapter is taken before posting, so a later
     * showLeaflets does not change which adapter this runnable adds to.
     */
    private fun updateTopMargin(isEmpty: Boolean) {
        val adapter = leafletAdapterOrHeader()
        if (isEmpty) {
            holder.recyclerView.post {
                val view = stickyHeaderView
                val layoutParams =
                    view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = calculateTopMargin()
                view.layoutParams = layoutParams
                adapter.addFooter(stickyHeaderView)
            }
        } else {
            adapter.removeFooter(stickyHeaderView)
        }
    }

    /**
     * Picks the tablet or the phone banner unit id from the provider, matching the isAdTablet flag
     * passed to showAd.
     */
    private fun getBannerId(isAdTablet: Boolean): String = if (isAdTablet) {
        gamBannerIdsProvider.getTabletBannerId()
    } else {
        gamBannerIdsProvider.getPhoneBannerId()
    }
}
