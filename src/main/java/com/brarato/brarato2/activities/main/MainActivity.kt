/*
 * Runs the main feed, a RecyclerView whose adapter wraps a shop list and can hold a changing set
 * of header views: super banners, challenge summary, shopping lists, navigation, item count, shop
 * header and two promos. Injection happens first, then the views are built and the view models
 * observed. Each LiveData or flow event then inserts or removes a header at a position worked out
 * from which earlier headers are attached, opens another screen, or passes state from one view
 * model to another. Header holders are created lazily and kept, so a removed header can be
 * inserted again. A fully-drawn trace starts in onCreate and ends on the first laid-out shop list
 * or on a load error.
 */
package com.brarato.brarato2.activities.main

import adapters.AdapterWithHeaders
import adargs.AdDisplayerArgs
import adclick.BannerAd
import addisplay.AdDisplayerWrapper
import adsize.MaxAdHeightProvider
import analytics.AppTracker
import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.speech.SpeechRecognizer
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkManager
import appevents.AppEventsActivator
import com.brarato.brarato.notifications.monitoring.NotificationClickActivity
import base.SearchInputViewStyler
import app.dortavia.DortaviaSectionViewHolder
import challengedata.ChallengeSummaryData

import challengeui.ChallengeActivityIntentCreator
import app.challenge3.ChallengeDialogContent
import app.challenge3.ComposableContent
import toolbar.MenuItemColorizer
import com.brarato.brarato.search.SearchActivity
import com.brarato.brarato2.activities.deeplink.source.ActionSource
import com.brarato.brarato2.activities.deeplink.source.DeepLinkSource
import com.brarato.brarato2.activities.location.ui.search.SearchContentLocationActivity
import com.brarato.brarato2.activities.loyaltycard.list.PrideRelListActivity
import com.brarato.brarato2.activities.dortabex.DortaBexActivity
import com.brarato.brarato2.activities.profile.ProfileActivity
import com.brarato.brarato2.activities.shop.ShopActivity
import com.brarato.brarato2.activities.shop.deleteleaflets.DeleteLeafletsWorker
import com.brarato.brarato2.activities.shoppinglist.management.list.ShoppingListActivity
import com.brarato.brarato2.activities.shoppinglists.add.AddOrEditShoppingListActivity
import com.brarato.brarato2.appupdate.fragment.AppUpdateFragment
import com.brarato.brarato2.favorites.standard.FavoritesActivity
import com.brarato.brarato2.fragments.dialogs.telvavo.model.NewLeafletModel
import com.brarato.brarato2.leaflet.LeafletActivity
import com.brarato.brarato2.services.theme.ThemeUpdateWorker
import com.brarato.brarato2.views.FloatingActionButtonWithBadgeScrollBehavior
import com.brarato.brarato2.views.searchinput.SearchInputView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dialogs.ViewConfigManager
import fragment.container.ActivityContainerProvider
import fragment.container.ViewGroupResolver
import app.contentlocation.ContentLocationChangeResult
import app.binding.MainScreenBinding2
import app.binding.ToolbarLocationBinding
import deeplink.DeepLinkActivityStarter
import dialogs.showDialog
import dialogutils.dismissDialog
import drawables.ShoppingListIconDrawableFactory
import events.DeepLinkIntentChecker
import events.DialogState
import locationui.LocationDialogState

import raldevex.RaldeVexNotificationScheduler
import favourites.ChangeFavouritesUpdater
import favourites.prompt.AddToFavouritesPromptViewModelFactory
import favourites.prompt.AddToFavouritesPromptWithLogotypesViewModel
import favourites.prompt.GetShopsForAddToFavouritesPromptUseCase
import favourites.prompt.PromptState

import app.consent2.FeatureFlagsProvider
import app.main2.DortaviaMainViewModel
import feed.DialogVisibilityCallbacks
import app.main2.ExpensesHeaderViewModel
import app.main2.FavouriteShopsMainViewModel
import app.main2.FavouriteShopsViewModelFactory
import app.main2.FavouriteYellowCellInfoSaver
import app.main2.HeaderViewHolder
import app.main2.HeaderViewHolderFactory
import app.main2.LocationFeatureViewModel
import app.main2.PrideRelMainViewModel
import app.main2.MainFeedViewHolder
import feed.MainScreenSetup
import app.main2.DortaBexMainViewModel
import app.main2.PushViewModelContract
import app.main2.ShoppingListHeaderState
import gam.GamBannerIdsProvider
import injection.ActivityInjector
import app.location4.LocationHeadlessFetcher
import locationevents.LocationChangeRequestedEvent
import app.favourites.section.ShopListAdapter
import app.favourites.section.LeafletDiffCallback
import mainlist.ShoppingListItemDecoration
import app.favourites.section.ThemedItemAdapter
import app.favourites.section.ToolbarLocationView
import navigation.NavigationSectionHolderFactory
import navigation.NavigationSectionViewHolder
import app.navigation.counter.FeatureItem
import telvavo.TelvaVoDialogFragment
import notification.telvavo.TelvaVoNotificationScheduler
import app.talnoza.TelvaVoFromFavouritesViewModel
import app.talnoza.TelvaVoPromptAction
import notificationpermission.NotificationPermissionViewModel
import app.main.PageChangeListener
import platform.CurrentAndroidVersionValidator
import permission.LocationPermissionStatus
import app.preferences2.NotificationPreferences
import app.deeplink.DeeplinkActionHandler
import resources.R
import screen.ScreenCallbacks
import app.dialog.events.ScreenType
import shadow.ScrollTopShadowAppender
import app.shop.ui.ListPromoHolder
import app.shop.ui.SelectMorePromptViewHolder
import app.shop.ui.ShopViewHolder
import snackbar.ChallengeSnackbarCreator
import standarddialog.StandardDialogDisplayTracker
import standarddialog.StandardDialogFragment
import dornetec.adapter.DorneTecAdapter
import dornetec.adapter.ViewPagerViewHolder
import dornetec.DorneTecAdData
import dornetec.DorneTecViewHolderFactory
import dornetec.SwipeToPageData
import tracing.FullyDrawnTrace
import tracing.FullyDrawnTraceCreator
import tutorial.FavouritesBrandClickTutorialInfoSaver
import extensions.configureNestedScrolling
import extensions.getLongExtraOrNull
import extensions.hide
import extensions.launchOnLifecycle
import extensions.show
import extensions.updateItems
import voice.VoiceRecognitionChecker
import designsystem.R as DesignR

/**
 * Fragments asking for a container get viewHolder.contentContainer, so getViewGroup only works
 * after onCreate has built viewHolder.
 */
class MainActivity : NotificationClickActivity(), ActivityContainerProvider, ScreenCallbacks {

    // region ViewContainerProvider

    override fun getViewGroup(): ViewGroup = viewHolder.contentContainer


    // endregion

    // region Providers

    lateinit var viewConfigManager: ViewConfigManager

    lateinit var appConfigProvider: NotificationPreferences

    /**
     * Voice search needs both this checker and the platform SpeechRecognizer to report
     * availability before the voice icon is shown.
     */
    lateinit var voiceRecognitionServiceChecker: VoiceRecognitionChecker

    // endregion

    // region Visitors

    lateinit var adDisplayerWrapper: AdDisplayerWrapper

    /**
     * Used only for challenge deep-link events, through openDeepLinkActivity.
     */
    lateinit var deepLinkActivityStarter: DeepLinkActivityStarter

    /**
     * Starts banner-ad URLs and super-banner shop selections, each tagged with the DeepLinkSource
     * it came from.
     */
    lateinit var deepLinkOrActionViewActivityStarter: DeepLinkActivityStarter

    /**
     * Scheduled from runBackgroundWork, which runs on every feedReloadEvents emission.
     */
    lateinit var raldeVexNotificationScheduler: RaldeVexNotificationScheduler

    /**
     * Scheduled together with the other background jobs in runBackgroundWork.
     */
    lateinit var telvaVoNotificationScheduler: TelvaVoNotificationScheduler

    lateinit var featureFlagsProvider: FeatureFlagsProvider

    /**
     * Supplies the ad unit id for the single main-feed banner built in setupBannerAd.
     */
    lateinit var gamBannerIdsProvider: GamBannerIdsProvider

    /**
     * Builds the select-more promo, the item-count header and the shop header, each from the feed
     * recycler and the app theme.
     */
    lateinit var headersCreator: HeaderViewHolderFactory

    /**
     * Wraps the super-banner pager into a header holder the first time non-empty banner data
     * arrives.
     */
    lateinit var dorneTecMainHeaderCreator: DorneTecViewHolderFactory

    /**
     * Creates the navigation header on the first featuresToDisplay emission.
     */
    lateinit var navigationHeaderCreator: NavigationSectionHolderFactory

    /**
     * Used once, in setupShoppingLists, to build the shopping-list header and its nested recycler.
     */
    lateinit var shoppingListsHeaderCreator: ShoppingListsViewHolderFactory

    /**
     * Caps the outer ad container height each time the banner is shown.
     */
    lateinit var maxAdHeightProvider: MaxAdHeightProvider

    /**
     * Resolves the parent view for the receipt-added snackbar.
     */
    lateinit var snackBarParentContainerFromActivityProvider: ViewGroupResolver

    /**
     * Passed to both favourites view model factories and to notification click tracking in
     * onCreate.
     */
    lateinit var appTracker: AppTracker

    /**
     * Tints every menu item with the toolbar icon colour each time the menu is created.
     */
    lateinit var itemColorizer: MenuItemColorizer

    /**
     * Handles the open-expenses action coming from the navigation view model.
     */
    lateinit var receiptsFeature: DeeplinkActionHandler

    /**
     * Started only when a consent event arrives, and reports results to
     * locationViewModel.onLocationFetched.
     */
    lateinit var userLocationFetcher: LocationHeadlessFetcher

    /**
     * Decides whether the POST_NOTIFICATIONS rationale check applies and whether the fully-drawn
     * reporter calls are made.
     */
    lateinit var currentAndroidVersionValidator: CurrentAndroidVersionValidator

    /**
     * Attached to the feed recycler once the shop adapter is in place.
     */
    lateinit var scrollTopShadowAppender: ScrollTopShadowAppender

    /**
     * Creates the trace that startFullyDrawnTrace begins in onCreate.
     */
    lateinit var fullyDrawnTraceCreator: FullyDrawnTraceCreator

    /**
     * Handed to FavouriteShopsViewModelFactory when favouritesViewModel is first read.
     */
    lateinit var favouriteYellowCellInfoSaver: FavouriteYellowCellInfoSaver

    /**
     * Handed to AddToFavouritesPromptViewModelFactory when shopsViewModel is first read.
     */
    lateinit var shopsForAddToFavouritesPromptUseCase: GetShopsForAddToFavouritesPromptUseCase

    /**
     * Handed, along with the use case above, to the prompt view model factory.
     */
    lateinit var favouritesUpdater: ChangeFavouritesUpdater

    /**
     * Draws the challenge summary inside the ComposeView that backs the challenge header.
     */
    lateinit var challengeSummaryViewDrawer: ChallengeDialogContent

    /**
     * Builds the intent that openChallengeActivity starts.
     */
    lateinit var challengeActivityIntentCreator: ChallengeActivityIntentCreator

    /**
     * Handed to the favourites view model factory with the other favourites helpers.
     */
    lateinit var favouritesBrandClickMainTutorialInfoSaver: FavouritesBrandClickTutorialInfoSaver


    /**
     * Passed into MainFeedViewHolder in onCreate, so it must be injected before the view holder is
     * built.
     */
    lateinit var challengeTooltipViewDrawer: ComposableContent

    /**
     * Told about every standard dialog when its fragment is created, even if showing it then
     * fails.
     */
    lateinit var dialogDisplayTracker: StandardDialogDisplayTracker

    /** Builds the view models taken with a plain `by viewModels()`. */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Every `by viewModels()` without its own factory goes through this getter, so
     * viewModelFactory has to be set before any such view model is first read. onCreate does this
     * as its first step.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory

    // endregion

    // region Screen parameters

    private var pagerOffset = -550F

    // endregion

    // region Helpers

    private lateinit var adapterWithHeaders: AdapterWithHeaders

    /**
     * Lists the other shopping lists inside the shopping-list header. Clicks go straight to the
     * shopping view model by list id.
     */
    private lateinit var shoppingListAdapter: ThemedItemAdapter

    /**
     * Holds the shop items under the headers. Its positionOffset goes up and down only together
     * with the item-count and shop headers.
     */
    private lateinit var shopArrayAdapter: ShopListAdapter

    /**
     * Assigned in the same step as dorneTecHolder, so any code that reaches the holder can also
     * use this adapter.
     */
    private lateinit var dorneTecAdapter: DorneTecAdapter

    /**
     * Built in setupViews and so set for the rest of the activity. The header position getters
     * read it without a null check.
     */
    private lateinit var shoppingListHeaderHolder: ShoppingListsViewHolderFactory.ShoppingListViewHolder

    /**
     * Created on the first Visible fab state and kept after removal so it can be inserted again.
     */
    private var itemCountHolder: HeaderViewHolder? = null

    /**
     * Created on the first navigation emission and never cleared.
     */
    private var navigationHeaderHolder: NavigationSectionViewHolder? = null

    /**
     * Created on the first non-null challenge summary. Its ComposeView is reused whenever the
     * header comes back.
     */
    private var challengeHolder: DortaviaSectionViewHolder? = null

    /**
     * Created when expenses first become available. The striped background is applied only to this
     * header.
     */
    private var shopHeaderHolder: HeaderViewHolder? = null

    /**
     * Null until the first non-empty banner list. Whether banners are shown is judged by
     * attachment, not by this field being set.
     */
    private var dorneTecHolder: ViewPagerViewHolder? = null

    /**
     * Built lazily with a click listener that forwards to the favourites view model.
     */
    private var promoHolder: SelectMorePromptViewHolder? = null

    /**
     * Built lazily and rebound each time the prompt is attached again.
     */
    private var listPromoHolder: ListPromoHolder? = null

    /**
     * Set in onCreate before setupViews. Nearly every UI method reads it.
     */
    private lateinit var viewHolder: MainFeedViewHolder

    /**
     * Starts hidden and is shown by updateToolbar once a location state other than Hidden arrives.
     */
    private lateinit var toolbarLocationView: ToolbarLocationView

    /**
     * True only when onCreate ran without saved state. It gates the app-update fragment and the
     * jump of the banner pager to its initial page, and is passed to several view models.
     */
    private var isFirstLaunch = false

    /**
     * Default icon until pushViewModel.menuIcon emits. onCreateOptionsMenu applies whatever value
     * is current.
     */
    private var menuIcon = DesignR.drawable.ic_profile

    /**
     * Built with this activity in onCreate and cleared in onDestroy.
     */
    private var initializationDialogProvider: InitializationDialogProvider? = null

    // endregion

    // region Traces

    private var fullyDrawnTrace: FullyDrawnTrace? = null

    // endregion

    // region ViewModels

    private val mainViewModel: MainViewModel by viewModels()

    /**
     * Drives the FAB, the badge, the shopping-list header and the add-list flow, and has start,
     * stop, pause and resume hooks.
     */
    private val shoppingViewModel: ShoppingListMainViewModel by viewModels()

    /**
     * Syncs PrideRel data on create. Its count state is passed on to the navigation view model.
     */
    private val adsViewModel: PrideRelMainViewModel by viewModels()

    /**
     * Produces the expenses header state, which is passed on to the navigation view model.
     */
    private val promoViewModel: ExpensesHeaderViewModel by viewModels()

    /**
     * Owns the toolbar location state, location permission results and content-location changes.
     */
    private val locationViewModel: LocationFeatureViewModel by viewModels()

    /**
     * Loads the menu icon in onCreate and emits it through menuIcon.
     */
    private val pushViewModel: PushViewModelContract by viewModels()

    /**
     * Drives the notification-permission prompt header and is told when the user comes back from
     * system notification settings.
     */
    private val leafletsViewModel: NotificationPermissionViewModel by viewModels()

    /**
     * Its new-results count is passed on to the navigation view model as DortaBex state.
     */
    private val trackingViewModel: DortaBexMainViewModel by viewModels()

    /**
     * Gathers the PrideRel, expenses and DortaBex states from the other view models and emits the
     * navigation features, the item-count fab state and the navigation events.
     */
    private val mainFeedViewModel: NavigationMainViewModel by viewModels()

    /**
     * Emits challenge summaries, deep links, receipt-added events and tooltip events.
     */
    private val challengeViewModel: DortaviaMainViewModel by viewModels()

    /**
     * The factory lambda runs at first access, not at construction, so the injected fields it
     * captures are already set by then.
     */
    private val favouritesViewModel: FavouriteShopsMainViewModel by viewModels {
        FavouriteShopsViewModelFactory(
            viewConfigManager,
            appTracker,
            favouriteYellowCellInfoSaver,
            favouritesBrandClickMainTutorialInfoSaver,
            this
        )
    }

    /**
     * As with favouritesViewModel, the factory reads injected fields only when the view model is
     * first requested.
     */
    private val shopsViewModel: AddToFavouritesPromptWithLogotypesViewModel by viewModels {
        AddToFavouritesPromptViewModelFactory(
            viewConfigManager,
            appTracker,
            shopsForAddToFavouritesPromptUseCase,
            favouritesUpdater,
            this
        )
    }

    /**
     * Supplies the prompt UI state to the shop adapter and emits open-leaflet and dialog actions
     * through eventsFlow.
     */
    private val bannerAdsViewModel: TelvaVoFromFavouritesViewModel by viewModels()

    /**
     * Uses the default factory and passes the default creation extras explicitly.
     */
    private val initializationViewModel by viewModels<MainInitializationViewModel>(
        extrasProducer = { defaultViewModelCreationExtras }
    )

    // endregion

    // region Launchers

    private val shoppingListLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onAddShoppingListResult(result)
        }

    /**
     * Registered as a field initializer, before the activity starts, as the activity result API
     * requires. Whatever the result code, the view model is told the user has returned.
     */
    private val notificationSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            leafletsViewModel.onReturnedFromSettings()
        }

    /**
     * Only RESULT_OK is handled, and a successful result without the list id extra throws from
     * requireNotNull. A cancelled result does nothing.
     */
    private fun onAddShoppingListResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val shoppingListId = requireNotNull(result.data?.getLongExtraOrNull("extra_shopping_list_id"))
            shoppingViewModel.onShoppingListSelected(shoppingListId)
        }
    }

    // endregion

    // region Life cycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that the view model factory and the other
        // lateinit fields are set before anything super.onCreate restores can reach them.
        ActivityInjector.inject(this)
        super.onCreate(savedInstanceState)
        // The trace is finished by finishFullyDrawnTrace, either after the first shop list layout
        // or when loading fails.
        startFullyDrawnTrace()
        MainScreenSetup.setup(this)

        val binding = MainScreenBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        // The view holder needs the inflated binding and the tooltip drawer. setupViews and all
        // header code rely on it.
        viewHolder = MainFeedViewHolder(binding, challengeTooltipViewDrawer)

        setupViews()

        // A null bundle means a fresh start, not a recreation after a configuration change.
        isFirstLaunch = savedInstanceState == null
        if (isFirstLaunch) {
            // After recreation the fragment manager restores the fragment already added, so adding
            // it only on a fresh start keeps a single copy.
            showAppUpdateFragment()
        }

        registerDialogResultListener()
        registerLocationAskListener()
        registerLocationChangeListener()
        observeViewModels()
        setupHeaderObservers()

        mainViewModel.onScreenStarted(isFirstLaunch, isOpenedFromNotification, deepLinkUri)
        // Tracking only on a fresh creation means a recreated activity holding the same intent
        // does not count the click again.
        if (savedInstanceState == null) raldevex.RaldeVexNotificationDisplayer.trackClick(intent, appTracker)
        adsViewModel.onPrideRelSyncRequested(isFirstLaunch)

        pushViewModel.loadMenuIcon()
        shopsViewModel.onShouldShowCellChanged(isFirstLaunch)
        // Becomes the negative of the drag-offset dimension, for example 120 px gives -120f.
        // scrollDorneTec fake-drags the pager by this amount.
        pagerOffset = -(resources.getDimensionPixelSize(R.dimen.super_banner_drag_offset).toFloat())

        // Holds this activity and an AlertDialog builder made from it, which is why onDestroy
        // drops it.
        initializationDialogProvider = InitializationDialogProvider(
            this,
            initializationViewModel.initializationRequester,
            AlertDialog.Builder(this)
        )
        // The receiver is initialized first and then follows the activity lifecycle as an
        // observer.
        OpenDialogReceiver(initializationViewModel).apply {
            initialize()
            lifecycle.addObserver(this)
        }
    }

    /**
     * Drops the provider that was built with this activity, so it is not held past its
     * destruction.
     */
    override fun onDestroy() {
        initializationDialogProvider = null
        super.onDestroy()
    }

    /**
     * Runs again each time setMenuIcon calls invalidateOptionsMenu, so the icon shown comes from
     * the latest menuIcon. The toolbar location label is only updated from here.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        menu.findItem(R.id.action_profile).setIcon(menuIcon)
        itemColorizer.colorize(menu, appTheme.toolbarStyle.iconColor)
        locationViewModel.locationDialogState.observe(this) { state -> updateToolbar(state) }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * setIntent comes first because isOpenedFromNotification and deepLinkUri read the activity's
     * current intent. Without it they would still see the old one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        mainViewModel.onNewIntent(isOpenedFromNotification, deepLinkUri)
    }

    /**
     * Every item is reported as handled, but only the profile item triggers any work.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_profile) {
            mainViewModel.onFeedButtonClicked()
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // The manage-products dialog is dismissed on every pause, by its fragment tag.
        dismissManageProductsDialog()
        mainViewModel.onPause()
        shoppingViewModel.onPause()
        locationViewModel.onPause()
        favouritesViewModel.onPause()
        trackingViewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        // App events are activated on every resume, not just the first.
        AppEventsActivator.activate(application)
        mainViewModel.onResume()
        shoppingViewModel.onResume()
        trackingViewModel.onResume()
        adsViewModel.onResume()
        favouritesViewModel.onScreenResumed(ScreenType.MAIN_SCREEN)
        promoViewModel.onResume()
        locationViewModel.onResume()
        challengeViewModel.onResume()
        bannerAdsViewModel.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop below, so the shopping view model is active only while the screen is
        // visible.
        shoppingViewModel.onStart()
    }

    override fun onStop() {
        super.onStop()
        shoppingViewModel.onStop()
        // The navigation view model has a stop hook but no start hook here.
        mainFeedViewModel.onStop()
    }

    // endregion

    // region Intent extras

    private val isOpenedFromNotification: Boolean
        get() = intent.extras?.getBoolean("fromNotification", false) ?: false

    /**
     * Only intents accepted by DeepLinkIntentChecker give their data. After clearIntentData the
     * data is null, so this returns null.
     */
    private val deepLinkUri: Uri?
        get() = if (DeepLinkIntentChecker.isDeepLink(intent)) intent.data else null

    /**
     * A recreated activity reads this same intent again in onCreate. Clearing the data stops an
     * already handled deep link from being passed to onScreenStarted a second time.
     */
    private fun clearIntentData() {
        intent.data = null
    }

    // endregion

    // region Ad UI

    private val isVoiceSearchAvailable: Boolean
        get() = SpeechRecognizer.isRecognitionAvailable(this) &&
            voiceRecognitionServiceChecker.isServiceAvailable(this)

    /**
     * The banner loads with no delay on the theme background. A click forwards the ad URL as a
     * deep link tagged as a main-feed banner click. The wrapper also receives the activity
     * lifecycle.
     */
    private fun setupBannerAd() {
        val adDisplayerArgs = AdDisplayerArgs.Builder.create()
            .delay(0L)
            .adUnitId(gamBannerIdsProvider.mainFeedBannerId)
            .backgroundColor(appTheme.backgroundColor())
            .clickListener(
                object : BannerAd.ClickListener {
                    override fun onAdClicked(url: String) {
                        openDeepLink(
                            deepLink = url,
                            deepLinkSource = DeepLinkSource.MainFeed.OnBannerAdClick
                        )
                    }
                }
            )
            .build(this)
        adDisplayerWrapper.display(lifecycle, viewHolder.containerAds, adDisplayerArgs)
    }

    /**
     * Shows and colours the container and caps its outer height before the ad is requested.
     */
    private fun showBanner() {
        viewHolder.containerAds.show()
        viewHolder.containerAds.setBackgroundColor(appTheme.backgroundColor())
        viewHolder.setOuterContainerMaxHeight(maxAdHeightProvider.getMaxHeight(this, false))
        setupBannerAd()
    }

    // endregion

    // region View config

    fun shouldAutoHideToolbar(): Boolean = false

    /**
     * Points to the main screen layout id.
     */
    fun getLayoutResId() = R.id.main_screen_layout

    // endregion

    // region Setup - UI

    private fun setupViews() {
        setupToolbar()
        viewHolder.styleSwipeRefresh()
        // Builds shoppingListHeaderHolder, which the header position getters read, so it has to
        // run before any header is inserted.
        setupShoppingLists()
        setupSearchView()
        // Also creates adapterWithHeaders and shopArrayAdapter, which every header method and
        // updateShopList use. onCreate calls it before it starts observing view models.
        setupRefresh()
        setupFabClick()
    }

    private fun setupToolbar() {
        // Throws with this message if the theme provides no action bar.
        val actionBar = checkNotNull(supportActionBar) {
            "Action bar should be available"
        }

        val binding = ToolbarLocationBinding.inflate(layoutInflater)
        // The location view is themed and hidden until the first location state arrives.
        toolbarLocationView = ToolbarLocationView(binding).apply {
            applyToolbarTheme(appTheme.toolbarStyle)
            hide()
        }
        // setDisplayOptions replaces the whole option set, so title and home are dropped and only
        // the custom location view is left, stretched to full width.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        actionBar.setDisplayShowCustomEnabled(true)
        actionBar.setCustomView(
            binding.root,
            ActionBar.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        )
    }

    private fun setupShoppingLists() {
        shoppingListAdapter = ThemedItemAdapter(appTheme) { shoppingList ->
            shoppingViewModel.onShoppingListClicked(shoppingList.id)
        }
        // The header is created here but only goes into the feed when bindShoppingListHeader first
        // runs.
        val holder = shoppingListsHeaderCreator.createViewHolder(viewHolder.recycler, appTheme)
        with(holder.othersListsRecycler) {
            adapter = shoppingListAdapter
            addItemDecoration(ShoppingListItemDecoration(appTheme.listColors))
            configureNestedScrolling()
        }
        holder.setOnDropdownClick { shoppingViewModel.onFabToggleClicked() }
        holder.setOnCreateNewListClick { shoppingViewModel.onEnterFabClicked() }
        shoppingListHeaderHolder = holder
    }

    /**
     * Focus is cleared, and a tap on the view or any child opens the search screen instead of
     * editing in place.
     */
    private fun setupSearchView() {
        SearchInputViewStyler().style(viewHolder.searchView, appTheme.inputTheme())
        viewHolder.clearSearchFocus()
        viewHolder.searchView.setOnViewAndChildrenClickListener { onSearchClick() }
        setupSearchInput(viewHolder.searchView)
    }

    /**
     * Availability is read once, at setup. The voice icon and its click listener are added only
     * when voice search is available.
     */
    private fun setupSearchInput(searchInput: SearchInputView) {
        val isVoiceSearchEnabled = isVoiceSearchAvailable
        searchInput.setRightIconVisible(isVoiceSearchEnabled)
        if (isVoiceSearchEnabled) {
            searchInput.setOnRightIconClickListener { onVoiceSearchClick() }
        }
    }

    private fun setupFabClick() {
        viewHolder.fabWithBadge.setOnClickListener { onFabClick() }
    }

    /**
     * The scroll behavior is attached only while the button is shown and removed again when it is
     * hidden.
     */
    private fun setupFloatingButton() {
        viewHolder.fabWithBadge.show()
        viewHolder.setFabBehavior(FloatingActionButtonWithBadgeScrollBehavior(this))
    }

    private fun hideFloatingButton() {
        viewHolder.fabWithBadge.hide()
        viewHolder.setFabBehavior(null)
    }

    /**
     * Used when the default list changes. hideFabBadge handles the BadgeState.Clear case.
     */
    private fun clearBadge() {
        viewHolder.fabWithBadge.clearBadge()
    }

    private fun hideFabBadge() {
        viewHolder.fabWithBadge.hideBadge()
    }

    /**
     * The wrapper takes the recycler's layout manager along with the shop adapter and becomes the
     * recycler's adapter. The top shadow is attached afterwards.
     */
    private fun setupShopAdapter() {
        shopArrayAdapter = ShopListAdapter(
            appTheme,
            ::openShop,
            shopsViewModel::onAddFavouritesCellClicked,
            bannerAdsViewModel.uiState,
            bannerAdsViewModel::onTelvaVoFromFavouritesPromptClick
        )
        adapterWithHeaders =
            AdapterWithHeaders(viewHolder.recycler.layoutManager, shopArrayAdapter)
        viewHolder.recycler.adapter = adapterWithHeaders
        scrollTopShadowAppender.attach(viewHolder.recycler)
    }

    /**
     * Hands the permission prompt state and the feed status flow to the view holder, with the
     * dismiss and enable clicks going back to the view model.
     */
    private fun setupHeaderObservers() {
        viewHolder.showNotificationPermissionPrompt(
            leafletsViewModel.promptState,
            { leafletsViewModel.onDismissClick() },
            { leafletsViewModel.onEnableClick() }
        )
        viewHolder.showMainFeedStatus(appTheme, mainViewModel.feedStateFlow)
    }

    private fun setupRefresh() {
        setupShopAdapter()
        // Pull-to-refresh goes through the main view model. The spinner stops in updateShopList or
        // on a load error.
        viewHolder.mainSwipeRefresh.setOnRefreshListener { onRefresh() }
    }

    /**
     * Only the shop header is recoloured. It runs after item-count and shop header changes because
     * those can change its position.
     */
    private fun updateHeaderStripe() {
        shopHeaderHolder?.itemView?.let(::applyStripedBackground)
    }

    // endregion

    // region Setup - ViewModel

    private fun observeViewModels() {
        // Showing the FAB also attaches its scroll behavior, and hiding it removes the behavior.
        shoppingViewModel.mainFabShouldShow.observe(this) { isVisible -> setFloatingButtonVisible(isVisible) }
        shoppingViewModel.defaultListChange.observe(this) { clearBadge() }
        // Add events set and show the badge count, and Clear hides the badge.
        shoppingViewModel.openState.observe(this) { state -> handleBadgeState(state) }
        shoppingViewModel.openListCommandOutput.observe(this) { event ->
            openShoppingList(event.shoppingListId)
        }
        // The emitted flag expands or collapses the shopping-list header.
        shoppingViewModel.fabToggled.observe(this) { isExpanded -> setShoppingListHeaderVisible(isExpanded) }
        shoppingViewModel.shopLists.observe(this) { state -> bindShoppingListHeader(state) }
        shoppingViewModel.enterFabClicked.observe(this) {
            openAddShoppingList()
        }

        // These events open the profile screen. Search is opened from the search view click.
        mainViewModel.searchOpenEvents.observe(this) {
            openProfile()
        }
        // True shows and loads the banner, and false only hides its container.
        mainViewModel.feedLoadingEvents.observe(this) { isVisible -> setBannerVisible(isVisible) }
        // Each reload emission schedules all background jobs again.
        mainViewModel.feedReloadEvents.observe(this) {
            runBackgroundWork()
        }
        mainViewModel.standardDialogEvent.observe(this) { state -> showStandardDialog(state) }
        // An empty list removes the banner header if it is attached. Any other list creates or
        // updates it.
        mainViewModel.shopsEvents.observe(this) { data -> bindSuperBanners(data) }
        mainViewModel.positionEvents.observe(this) { data -> scrollDorneTec(data) }
        // The result of each feed load goes through handleShoppingListsState, which also closes
        // the trace.
        mainViewModel.brandsEvents.observe(this) { state -> handleShoppingListsState(state) }
        mainViewModel.shopSelectEvents.observe(this) { event ->
            openDeepLink(
                deepLink = event.uri,
                deepLinkSource = DeepLinkSource.MainFeed.OnDorneTecAdClick
            )
        }
        mainFeedViewModel.prideRelNavigation.observe(this) {
            PrideRelListActivity.start(this, ActionSource.MainFeed.OpenPrideRelList)
        }
        // The PrideRel count flows from adsViewModel into the navigation view model, whose
        // fabState then decides the item-count header below.
        adsViewModel.prideRelCountState.observe(this) { state ->
            mainFeedViewModel.setPrideRelState(state)
        }
        mainFeedViewModel.fabState.observe(this) { state -> handleMainFeedState(state) }

        favouritesViewModel.headerState.observe(this) { event ->
            FavoritesActivity.start(this, event.isHiding)
        }
        favouritesViewModel.promptAdded.observe(this) { isVisible -> setPromoVisible(isVisible) }
        // Only the first ShopViewHolder among the laid-out children is animated. If none is on
        // screen, nothing happens.
        favouritesViewModel.tutorialEvent.observe(this) {
            val recyclerView = viewHolder.recycler
            recyclerView.children
                .mapNotNull { child -> recyclerView.getChildViewHolder(child) as? ShopViewHolder }
                .firstOrNull()
                ?.showLeafletAnimation()
        }

        shopsViewModel.promptState.observe(this) { promptState -> handleShopsPromptState(promptState) }
        shopsViewModel.logotypesPromptEvent.observe(this) { event ->
            FavoritesActivity.start(this, event.shouldStartProgressIndicator)
        }
        // A shop click on the prompt refreshes the feed entry and the favourites condition, the
        // same as the screen callback.
        shopsViewModel.shopClickEvent.observe(this) {
            onMainScreenEnteredCallback()
        }

        // Every location request opens the content-location search screen.
        locationViewModel.locationRequests.observe(this) {
            SearchContentLocationActivity.start(this)
        }

        locationViewModel.locationChangeEvent.observe(this) {
            mainViewModel.onContentLocationChanged()
        }

        // Location fetching starts only after a consent event.
        locationViewModel.consentEvents.observe(this) {
            registerUserLocationFetcher()
        }

        mainFeedViewModel.expenses.observe(this) {
            openExpensesScreen()
        }
        // The expenses header state is passed on to the navigation view model rather than shown
        // here directly.
        promoViewModel.expensesHeader.observe(this) { state ->
            mainFeedViewModel.setExpensesState(state)
        }
        pushViewModel.menuIcon.observe(this) { icon -> setMenuIcon(icon) }

        // Each dialog event runs the permission check, which reports the rationale flag back to
        // the view model.
        mainViewModel.dialogEvents.observe(this) {
            requestNotificationPermission()
        }
        leafletsViewModel.openSettingsEvent.observe(this) {
            openNotificationSettings()
        }

        // The search view gets whatever hint animation the view model emits.
        mainViewModel.searchHintEvents.observe(this) { hintAnimation ->
            viewHolder.searchView.setHintAnimation(hintAnimation)
        }
        // Together with the PrideRel and expenses states, this gives the navigation view model all
        // three counts it combines.
        trackingViewModel.newResultsCount.observe(this) { state ->
            mainFeedViewModel.setDortaBexState(state)
        }

        // Each emission rebinds the navigation header and inserts it if it is missing.
        mainFeedViewModel.featuresToDisplay.observe(this) { items -> bindNavigationHeader(items) }
        // Expenses availability adds or removes the shop header, which also moves
        // shopArrayAdapter.positionOffset.
        mainFeedViewModel.expensesAvailable.observe(this) { isVisible -> setShopHeaderVisible(isVisible) }
        mainFeedViewModel.shoppingList.observe(this) {
            shoppingViewModel.onMainFeedClicked()
        }
        mainFeedViewModel.dortaBex.observe(this) {
            openDortaBex()
        }

        // A null summary removes the challenge header, and a non-null one inserts and binds it.
        challengeViewModel.challengeSummary.observe(this, ::showChallengeSummary)
        // The event's deepLink value is used as the challenge id. Opening it also clears the
        // intent data.
        mainViewModel.locationEvents.observe(this) { event ->
            openChallengeActivity(event.deepLink)
        }
        challengeViewModel.deeplinkEvent.observe(this) { event ->
            openDeepLinkActivity(event.deeplink)
        }
        challengeViewModel.receiptAddedEvent.observe(this) {
            // The creator lives in a separate module, so it is loaded by name.
            val snackbarCreator = Class
                .forName("com.brarato.dortavia.challenge.screens.scanreceipt.snackbar.AddedChallengeReceiptSnackbarCreator")
                .getConstructor()
                .newInstance() as ChallengeSnackbarCreator
            // If the class is missing or has no public no-argument constructor, the reflection
            // call throws inside this observer.
            snackbarCreator.createSnackbar(snackBarParentContainerFromActivityProvider.findActivityGroup(this)).show()
        }
        challengeViewModel.challengeTooltipEvent.observe(this) {
            viewHolder.showChallengePrizeTutorial(appTheme)
        }
        mainFeedViewModel.tutorialVisibility.observe(this) {
            refreshNavigationHeader()
        }
        // Prompt actions come through a flow rather than LiveData. Each one either opens a leaflet
        // gallery or shows the dialog of new leaflets.
        launchOnLifecycle {
            bannerAdsViewModel.eventsFlow.collect { action ->
                when (action) {
                    is TelvaVoPromptAction.OpenLeaflet -> openLeafletGallery(action.leafletId)
                    is TelvaVoPromptAction.OpenTelvaVoDialog -> showTelvaVo(action.telvaVo)
                }
            }
        }
    }

    /**
     * A missing result string passes null to the view model. A string that is not a
     * LocationPermissionStatus name makes valueOf throw.
     */
    private fun registerLocationAskListener() {
        supportFragmentManager.setFragmentResultListener(
            "LocationAskDialogFragment_RequestKey",
            this
        ) { _, result ->
            locationViewModel.onLocationPermissionChanged(
                result.getString("LocationAskDialogFragment_ResultKey")?.let { str ->
                    LocationPermissionStatus.valueOf(str)
                }
            )
        }
    }

    // endregion

    // region Setup - Actions

    override fun onMainScreenEnteredCallback() {
        // Called both as a screen callback and from shopsViewModel.shopClickEvent.
        mainViewModel.refreshMainFeedEntry()
        favouritesViewModel.refreshScreenCondition(ScreenType.MAIN_SCREEN)
    }

    /**
     * Refreshes only the favourites part of onMainScreenEnteredCallback, not the feed entry.
     */
    fun refreshFavourites() {
        favouritesViewModel.refreshScreenCondition(ScreenType.MAIN_SCREEN)
    }

    private fun onRefresh() {
        mainViewModel.onSearchClicked()
    }

    /**
     * A missing result string is ignored. A string that is not a ContentLocationChangeResult name
     * makes valueOf throw.
     */
    private fun registerLocationChangeListener() {
        supportFragmentManager.setFragmentResultListener(
            "ContentLocationChangeDialogFragment_RequestKey",
            this
        ) { _, result ->
            result.getString("ContentLocationChangeDialogFragment_ResultKey")?.let { str ->
                locationViewModel.onContentLocationChangeFragmentResult(ContentLocationChangeResult.valueOf(str))

            }
        }
    }

    /**
     * The state is captured when the header is bound, and each bind sets the listener again, so
     * the click uses the default list from the latest bind.
     */
    private fun onShoppingListItemClick(state: ShoppingListHeaderState) {
        shoppingViewModel.onShoppingListClicked(state.defaultList.id)
    }

    /**
     * The menu is rebuilt so that onCreateOptionsMenu picks up the new icon.
     */
    private fun setMenuIcon(icon: Int) {
        this.menuIcon = icon
        invalidateOptionsMenu()
    }

    private fun registerUserLocationFetcher() {
        userLocationFetcher.fetchLocation(
            supportFragmentManager,
            this,
            locationViewModel::onLocationFetched
        )
    }

    /**
     * With animation requested and the banner header at the top of the list, the pager is
     * fake-dragged by pagerOffset and pageIndex is not used. Otherwise it jumps straight to
     * pageIndex without animation. Before the banner holder exists, nothing happens.
     */
    private fun scrollDorneTec(data: SwipeToPageData) {
        dorneTecHolder?.let { holder ->
            val pager = holder.viewPager
            if (data.withAnimation && isDorneTecAtStart) {
                pager.beginFakeDrag()
                pager.fakeDragBy(pagerOffset)
                pager.endFakeDrag()
            } else {
                pager.setCurrentItem(data.pageIndex, false)
            }
        }
    }

    /**
     * False when the layout manager is not a LinearLayoutManager, when the banner header is
     * detached, or when the first visible item is not position 0.
     */
    private val isDorneTecAtStart: Boolean
        get() {
            val firstManager = viewHolder.recycler.layoutManager as? LinearLayoutManager ?: return false
            return isDorneTecAttached && firstManager.findFirstVisibleItemPosition() == 0
        }

    /**
     * When the platform does not require the notification permission, the rationale flag is
     * reported as true. Otherwise it comes from the activity's own rationale check.
     */
    private fun requestNotificationPermission() {
        val shouldShowRationale = if (currentAndroidVersionValidator.isNotificationPermissionRequired()) {
            shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            true
        }
        leafletsViewModel.onNotificationPermissionCheck(shouldShowRationale)
    }

    /**
     * With recursive set to false, only fragments directly in the support fragment manager are
     * watched, matched by the standard dialog tag.
     */
    private fun registerDialogResultListener() {
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            DialogVisibilityCallbacks("STANDARD_DIALOG_TAG") { isVisible ->
                mainViewModel.onStandardDialogVisibilityChanged(isVisible)
            },
            false
        )
    }

    // endregion

    // region View related

    private fun showAppUpdateFragment() {
        // A headless fragment with no container, found again by its tag.
        supportFragmentManager.beginTransaction().apply {
            add(AppUpdateFragment(), "AppUpdateFragmentTag")
            commit()
        }
    }

    /**
     * The reporter is added after the trace starts, so both stay open until finishFullyDrawnTrace.
     */
    private fun startFullyDrawnTrace() {
        fullyDrawnTrace = fullyDrawnTraceCreator.create().apply {
            start()
        }
        addFullyDrawnReporter()
    }

    /**
     * Clearing the field makes observeLayoutForTrace skip later loads, so only the first success
     * or error closes the trace.
     */
    private fun finishFullyDrawnTrace(isSuccess: Boolean) {
        fullyDrawnTrace?.apply {
            setSuccess(isSuccess)
            stop()
        }
        fullyDrawnTrace = null
        reportFullyDrawnAfterLoad()
    }

    /**
     * fullyDrawnReporter reports fully drawn once every added reporter has been removed. This call
     * holds it open until reportFullyDrawnAfterLoad.
     */
    private fun addFullyDrawnReporter() {
        if (currentAndroidVersionValidator.isFullyDrawnReportingSupported()) {
            fullyDrawnReporter.addReporter()
        }
    }

    private fun reportFullyDrawnAfterLoad() {
        if (currentAndroidVersionValidator.isFullyDrawnReportingSupported()) {
            fullyDrawnReporter.removeReporter()
        }
    }

    /**
     * The holder exists from setupViews, so expanding and collapsing work even before the header
     * is inserted.
     */
    private fun setShoppingListHeaderVisible(isVisible: Boolean) {
        with(shoppingListHeaderHolder) {
            if (isVisible) expand() else collapse()
        }
    }

    private fun setFloatingButtonVisible(isVisible: Boolean) {
        if (isVisible) setupFloatingButton() else hideFloatingButton()
    }

    private fun setBannerVisible(isVisible: Boolean) {
        if (isVisible) showBanner() else hideAdContainer()
    }

    private fun setPromoVisible(isVisible: Boolean) {
        if (isVisible) addPromoHolder() else removePromoHolder()
    }

    private fun setShopHeaderVisible(isVisible: Boolean) {
        if (isVisible) showShopHeader() else removeShopHeader()
    }

    /**
     * The count is set before the badge is shown, so the badge never appears with an old value.
     */
    private fun updateBadgeCount(badgeCount: Long) {
        with(viewHolder.fabWithBadge) {
            setCounterText(badgeCount)
            showBadge()
        }
    }

    /**
     * Each location state picks a label and a click handler. Hidden hides the whole location view.
     */
    private fun updateToolbar(state: LocationDialogState) {
        with(toolbarLocationView) {
            when (state) {
                is LocationDialogState.AllLocationDetails -> {
                    showLocationLabel(state.cityName) { onLocationClick() }
                }
                is LocationDialogState.OnlyContentLocationCoordinates -> {
                    showLocationLabel(getString(R.string.location_toolbar_prompt)) { onShopSelectedFromToolbar(state) }
                }
                LocationDialogState.NoLocation -> {
                    showLocationLabel(getString(R.string.location_toolbar_empty)) { onLocationEmptyClick() }
                }
                LocationDialogState.Hidden -> {
                    hide()
                }
            }
        }
    }

    // endregion

    // region Ads

    private fun hideAdContainer() {
        viewHolder.containerAds.hide()
    }

    // endregion

    // region Shopping lists

    private fun openShoppingList(listId: Long) {
        ShoppingListActivity.start(this, listId)
    }

    /**
     * Inserted only once, at the position computed at that moment. Later binds leave it where it
     * is.
     */
    private fun updateShoppingListHeader() {
        if (!adapterWithHeaders.hasHeader(shoppingListHeaderHolder.itemView)) {
            adapterWithHeaders.insertHeader(
                shoppingListHeaderHolder.itemView,
                shoppingListHeaderPosition
            )
        }
    }

    /**
     * The default list fills the top row and the others go to the nested adapter. The header is
     * inserted after binding.
     */
    private fun bindShoppingListHeader(state: ShoppingListHeaderState) {
        val image = ShoppingListIconDrawableFactory.create(this, state.defaultList.iconColor, appTheme)
        shoppingListHeaderHolder.recentlyUsedImage.setImageDrawable(image)
        shoppingListHeaderHolder.recentlyUsedName.text = state.defaultList.name
        shoppingListHeaderHolder.productsToBuyText.text = state.defaultList.itemsSummary.text
        shoppingListAdapter.submitList(state.shoppingLists)
        shoppingListHeaderHolder.setOnItemClick { onShoppingListItemClick(state) }

        updateShoppingListHeader()
    }

    private fun openAddShoppingList() {
        // The result comes back through onAddShoppingListResult.
        shoppingListLauncher.launch(AddOrEditShoppingListActivity.createIntent(this))
    }

    private fun dismissManageProductsDialog() {
        dismissDialog(supportFragmentManager, "manage_universal_product_on_shopping_lists")
    }

    // endregion

    // region Item count header

    private fun updateItemCountText(badgeCount: Long) {
        // badgeCount is converted with toInt to pick the plural form and passed as a Long for the
        // format argument. Nothing is shown until the item-count holder exists.
        val text = resources.getQuantityString(R.plurals.main_item_count, badgeCount.toInt(), badgeCount)
        itemCountHolder?.getHeaderSubTitle()?.text = text
    }

    /**
     * Placed with addHeader, not with a computed position. The holder is created only on the first
     * show.
     */
    private fun addPromoHolder() {
        if (!isPromoHolderAttached) {
            if (promoHolder == null) {
                promoHolder = headersCreator.createSelectMoreHolder(viewHolder.recycler, appTheme).apply {
                    itemView.setOnClickListener { onPromoClick() }
                }
            }
            adapterWithHeaders.addHeader(requireNotNull(promoHolder).itemView)
        }
    }

    /**
     * Unlike the item-count and shop headers, removing this one does not change
     * shopArrayAdapter.positionOffset.
     */
    private fun removePromoHolder() {
        if (isPromoHolderAttached) {
            adapterWithHeaders.removeHeader(requireNotNull(promoHolder).itemView)
        }
    }

    private fun onItemCountHeaderClick() {
        mainFeedViewModel.openPrideRel()
    }

    /**
     * The label offered when only content-location coordinates are known refreshes the location
     * from the user's geo data.
     */
    private fun onShopSelectedFromToolbar(state: LocationDialogState.OnlyContentLocationCoordinates) {
        locationViewModel.refreshLocation(state.userGeo)
    }

    private fun onLocationClick() {
        locationViewModel.onLocationChangeRequested(LocationChangeRequestedEvent.Source.LOCATION)
    }

    private fun onLocationEmptyClick() {
        locationViewModel.onLocationChangeRequested(LocationChangeRequestedEvent.Source.EMPTY)
    }

    private fun onVoiceSearchClick() {
        openSearch(isVoiceSearch = true)
    }

    private fun onSearchClick() {
        openSearch(isVoiceSearch = false)
    }

    private fun onPromoClick() {
        favouritesViewModel.onPromptClicked()
    }

    /**
     * Used for challenge deep-link events only.
     */
    private fun openDeepLinkActivity(deepLink: String) {
        deepLinkActivityStarter.open(this, deepLink)
    }

    private fun openExpensesScreen() {
        receiptsFeature.handleAction(this, ActionSource.MainFeed.OpenExpensesScreen)
    }

    /**
     * While the prompt is attached, a new ShopsLoaded state is ignored. The holder is bound only
     * when it is attached again, and the holder itself is created only once.
     */
    private fun showShopsPrompt(state: PromptState.ShopsLoaded) {
        if (!isListPromoAttached) {
            if (listPromoHolder == null) {
                listPromoHolder = ListPromoHolder(this, appTheme)
            }
            requireNotNull(listPromoHolder).bind(
                state.shopsFlow,
                shopsViewModel::onShopClickedOnPromptWithLogotypes,
                shopsViewModel::onAddFavouritesCellClicked
            )
            adapterWithHeaders.addHeader(requireNotNull(listPromoHolder).view)
        }
    }

    private fun removeListPromo() {
        if (isListPromoAttached) {
            adapterWithHeaders.removeHeader(requireNotNull(listPromoHolder).view)
        }
    }

    /**
     * Tags the start with its source, so banner clicks and super-banner shop selections are told
     * apart.
     */
    private fun openDeepLink(deepLink: String, deepLinkSource: DeepLinkSource) {
        deepLinkOrActionViewActivityStarter.start(this, deepLink, deepLinkSource)
    }

    /**
     * Paired with the +1 added in bindItemCountHeader and showShopHeader. The offset drops only
     * when the header was really attached, so repeated hides do not push it below the right value.
     */
    private fun removeViewFromAdapter(view: View) {
        if (adapterWithHeaders.hasHeader(view)) {
            shopArrayAdapter.positionOffset.add(-1)
            adapterWithHeaders.removeHeader(view)
        }
    }

    /**
     * False before the holder exists, otherwise true only while the adapter holds its view.
     */
    private val isPromoHolderAttached: Boolean
        get() = promoHolder?.let { adapterWithHeaders.hasHeader(it.itemView) } ?: false

    private val isListPromoAttached: Boolean
        get() = listPromoHolder?.let { adapterWithHeaders.hasHeader(it.view) } ?: false

    // endregion

    // region Header positions

    // Each header goes right after the last of the headers listed before it, or first when none is shown.

    private val challengeHeaderPosition: Int
        get() {
            // Only the banners come before the challenge header. For example, banners at 0 give 1,
            // and no banners give 0.
            val dorneTecPosition =
                dorneTecHolder?.let { adapterWithHeaders.getHeaderPosition(it.itemView) } ?: -1
            return if (dorneTecPosition >= 0) dorneTecPosition + 1 else 0
        }

    /**
     * For example, banners at 0, no challenge (-1), shopping list at 1 and item count at 2 give
     * max 2, so the shop header goes to 3. Negative results count as absent, so with nothing
     * attached it goes to 0.
     */
    private val shopHeaderPosition: Int
        get() {
            val lastPosition = maxOf(
                dorneTecHolder?.let { adapterWithHeaders.getHeaderPosition(it.itemView) } ?: -1,
                challengeHolder?.let { adapterWithHeaders.getHeaderPosition(it.itemView) } ?: -1,
                adapterWithHeaders.getHeaderPosition(shoppingListHeaderHolder.itemView),
                itemCountHolder?.let { adapterWithHeaders.getHeaderPosition(it.itemView) } ?: -1
            )
            return if (lastPosition >= 0) lastPosition + 1 else 0
        }

    /**
     * Same as the shop header position but without the item-count header, so the item-count header
     * lands just before where the shop header would go.
     */
    private val itemCountHeaderPosition: Int
        get() {
            val lastPosition = maxOf(
                dorneTecHolder?.let { adapterWithHeaders.getHeaderPosition(it.itemView) } ?: -1,
                challengeHolder?.let { adapterWithHeaders.getHeaderPosition(it.itemView) } ?: -1,
                adapterWithHeaders.getHeaderPosition(shoppingListHeaderHolder.itemView)
            )
            return if (lastPosition >= 0) lastPosition + 1 else 0
        }

    /**
     * Uses the same formula as shoppingListHeaderPosition, so the navigation and shopping-list
     * headers are both inserted right after the banners and challenge.
     */
    private val navigationHeaderPosition: Int
        get() {
            val lastPosition = maxOf(
                dorneTecHolder?.let { adapterWithHeaders.getHeaderPosition(it.itemView) } ?: -1,
                challengeHolder?.let { adapterWithHeaders.getHeaderPosition(it.itemView) } ?: -1
            )
            return if (lastPosition >= 0) lastPosition + 1 else 0
        }

    /**
     * For example, banners at 0 and challenge at 1 give 2, and with neither attached the header
     * goes to 0.
     */
    private val shoppingListHeaderPosition: Int
        get() {
            val lastPosition = maxOf(
                dorneTecHolder?.let { adapterWithHeaders.getHeaderPosition(it.itemView) } ?: -1,
                challengeHolder?.let { adapterWithHeaders.getHeaderPosition(it.itemView) } ?: -1
            )
            return if (lastPosition >= 0) lastPosition + 1 else 0
        }

    // endregion

    // region Shop header positions

    private fun bindItemCountHeader(badgeCount: Long) {
        if (itemCountHolder == null) {
            itemCountHolder = headersCreator.createStyledHeader(viewHolder.recycler, appTheme).apply {
                itemView.setOnClickListener { onItemCountHeaderClick() }
            }
        }
        if (!adapterWithHeaders.hasHeader(requireNotNull(itemCountHolder).itemView)) {
            adapterWithHeaders.insertHeader(
                requireNotNull(itemCountHolder).itemView,
                itemCountHeaderPosition
            )
            shopArrayAdapter.positionOffset.add(1)
        }
        updateItemCountText(badgeCount)
    }

    /**
     * A new header scrolls into view only when no banners are attached. For example, with no
     * banners it is inserted at 0 and the list scrolls to 0. It is rebound on every non-null
     * summary.
     */
    private fun showChallengeSummary(summary: ChallengeSummaryData?) {
        if (summary != null) {
            if (challengeHolder == null) {
                val composeView = ComposeView(viewHolder.recycler.context)
                challengeHolder = DortaviaSectionViewHolder(composeView, challengeSummaryViewDrawer)
            }
            if (!adapterWithHeaders.hasHeader(requireNotNull(challengeHolder).itemView)) {
                val challengePos = challengeHeaderPosition
                adapterWithHeaders.insertHeader(
                    requireNotNull(challengeHolder).itemView,
                    challengePos
                )
                if (!isDorneTecAttached) viewHolder.recycler.smoothScrollToPosition(challengePos)
            }
            requireNotNull(challengeHolder).initChallengeSummaryHeader(
                summary,
                challengeViewModel::onDeeplinkClicked,
                challengeViewModel::onCloseClicked
            )
        } else {
            removeChallengeSummary()
        }
    }

    /**
     * Removing it changes no adapter offset and creates no holder.
     */
    private fun removeChallengeSummary() {
        if (isChallengeSummaryShown) {
            adapterWithHeaders.removeHeader(requireNotNull(challengeHolder).itemView)
        }
    }

    /**
     * Goes through removeViewFromAdapter so the shop list offset drops along with the header.
     */
    private fun removeShopHeader() {
        shopHeaderHolder?.itemView?.let(::removeViewFromAdapter)
    }

    /**
     * Each emission rebinds the features and asks whether the DortaBex tutorial should be shown.
     */
    private fun bindNavigationHeader(data: List<FeatureItem>) {
        if (navigationHeaderHolder == null) {
            navigationHeaderHolder = navigationHeaderCreator.createViewHolder(viewHolder.recycler, appTheme)
        }
        if (!adapterWithHeaders.hasHeader(requireNotNull(navigationHeaderHolder).itemView)) {
            adapterWithHeaders.insertHeader(
                requireNotNull(navigationHeaderHolder).itemView,
                navigationHeaderPosition
            )
        }

        requireNotNull(navigationHeaderHolder).bind(data, mainFeedViewModel::openFeature)

        mainFeedViewModel.showDortaBexMainFeedTutorialIfShould()
    }

    /**
     * Does nothing until the navigation header exists. It then passes the header's state and
     * whether banners have loaded.
     */
    private fun refreshNavigationHeader() {
        navigationHeaderHolder?.let { navigationHeaderHolder ->
            viewHolder.showDortaBexTutorial(
                navigationHeaderHolder.state,
                mainViewModel.dorneTecLoaded
            )

        }
    }

    // endregion

    // region Shop header

    private val isDorneTecAttached: Boolean
        get() = dorneTecHolder?.let { adapterWithHeaders.hasHeader(it.itemView) } ?: false

    private val isChallengeSummaryShown: Boolean
        get() = challengeHolder?.let { adapterWithHeaders.hasHeader(it.itemView) } ?: false

    /**
     * The holder is created once. Insertion adds 1 to the offset, and the stripe is recoloured on
     * every call.
     */
    private fun showShopHeader() {
        if (shopHeaderHolder == null) {
            shopHeaderHolder = headersCreator.createHeaderWithoutSubtitle(viewHolder.recycler, appTheme).apply {
                itemView.setOnClickListener { onShopHeaderClick() }
            }
        }
        if (!adapterWithHeaders.hasHeader(requireNotNull(shopHeaderHolder).itemView)) {
            adapterWithHeaders.insertHeader(
                requireNotNull(shopHeaderHolder).itemView,
                shopHeaderPosition
            )
            shopArrayAdapter.positionOffset.add(1)
        }
        updateHeaderStripe()
    }

    private fun onShopHeaderClick() {
        mainFeedViewModel.openExpenses()
    }

    private fun onFabClick() {
        shoppingViewModel.onFabClicked()

    }

    /**
     * Stops the refresh spinner, then applies the difference between the current items and the new
     * ones.
     */
    private fun updateShopList(shops: List<Any>) {
        stopRefreshing()
        val differences = LeafletDiffCallback(shopArrayAdapter.items, shops)
        shopArrayAdapter.updateItems(differences, shops)
    }

    /**
     * Even header positions get the even row colour. For example, position 2 is even and position
     * 3 is odd.
     */
    private fun applyStripedBackground(view: View) {
        val isEven = adapterWithHeaders.getHeaderPosition(view) % 2 == 0
        val listColors = appTheme.listColors
        view.setBackgroundColor(if (isEven) listColors.evenRowColor else listColors.oddRowColor)
    }

    /**
     * Visible binds or inserts the item-count header with its count, and Hidden removes it. Both
     * change where the shop header sits, so the stripe is redone.
     */
    private fun handleMainFeedState(state: FabState) {
        when (state) {
            is FabState.Visible -> {
                bindItemCountHeader(state.count)
            }
            FabState.Hidden -> {
                removeItemCountHeader()
            }
        }

        updateHeaderStripe()
    }

    private fun removeItemCountHeader() {
        itemCountHolder?.itemView?.let(::removeViewFromAdapter)
    }

    /**
     * The tracker is told when the fragment is created, before any attempt to show it.
     */
    private fun createStandardDialog(state: DialogState): DialogFragment =
        when (state) {
            is DialogState.Standard -> {
                dialogDisplayTracker.onDialogShown()
                StandardDialogFragment.newInstance(state.dialogData)
            }
        }

    /**
     * An IllegalStateException while showing is recorded to Crashlytics instead of crashing, and
     * the dialog is not shown.
     */
    private fun showStandardDialog(state: DialogState) {
        try {
            showDialog(createStandardDialog(state), supportFragmentManager, "STANDARD_DIALOG_TAG")
        } catch (fatalError: IllegalStateException) {
            FirebaseCrashlytics
                .getInstance()
                .recordException(fatalError)
        }
    }

    private fun handleShopsPromptState(promptState: PromptState) {
        when (promptState) {
            is PromptState.ShopsLoaded -> {
                showShopsPrompt(promptState)
            }
            PromptState.Hidden -> {
                removeListPromo()
            }
        }
    }

    /**
     * On Loaded, the layout listener is armed before the list changes, so the layout pass that the
     * update triggers can close the trace. On Error, the trace closes as failed.
     */
    private fun handleShoppingListsState(state: InitStatus) {
        when (state) {
            is InitStatus.Loaded -> {
                observeLayoutForTrace()
                updateShopList(state.items)
                shopsViewModel.refreshedFavouriteBrands()
                bannerAdsViewModel.onShopsRefreshed()
            }
            is InitStatus.Error -> {
                finishFullyDrawnTrace(false)
                stopRefreshing()
            }
        }
    }

    private fun stopRefreshing() {
        viewHolder.mainSwipeRefresh.isRefreshing = false
    }

    /**
     * Uses the same tag that DialogVisibilityCallbacks watches, so this dialog also counts as the
     * standard dialog's visibility.
     */
    private fun showTelvaVo(leaflets: List<NewLeafletModel>) {
        val dialog = TelvaVoDialogFragment.newInstance(
            leaflets,
            ActionSource.TelvaVoFromFavouritesPrompt.OpenLeafletGallery
        )
        showDialog(dialog, supportFragmentManager, "STANDARD_DIALOG_TAG")
    }

    /**
     * Add sets the count and shows the badge, and Clear only hides it.
     */
    private fun handleBadgeState(state: BadgeState) {
        when (state) {
            is BadgeState.Add -> {
                updateBadgeCount(state.count)
            }
            BadgeState.Clear -> {
                hideFabBadge()
            }
        }
    }

    // endregion

    // region Traces

    private fun observeLayoutForTrace() {
        // Armed only while a trace is open. The listener removes itself on the first global
        // layout, so it fires once.
        if (fullyDrawnTrace != null) {
            val view: View = viewHolder.recycler
            view.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        finishFullyDrawnTrace(true)
                    }
                }
            )
        }
    }

    // endregion

    // region Super Banners

    private fun bindSuperBanners(data: List<DorneTecAdData>) {
        // Empty data removes the header only if it is attached. The first non-empty list creates
        // the adapter, the holder and the page callback together.
        if (data.isEmpty()) {
            if (isDorneTecAttached) {
                removeDorneTecList(data)
            }
        } else {
            if (dorneTecHolder == null) {
                dorneTecAdapter = DorneTecAdapter(
                    mutableListOf(),
                    appTheme,
                    mainViewModel::onShopClicked,
                    mainViewModel::onImageLoadResult,
                    mainViewModel::onBannerShown,
                    mainViewModel::onBannerPageRemoved
                )
                dorneTecHolder = dorneTecMainHeaderCreator.createViewHolder(viewHolder.recycler, dorneTecAdapter)
                requireNotNull(dorneTecHolder).viewPager.registerOnPageChangeCallback(
                    PageChangeListener { position -> onDorneTecItemSelected(position) }
                )
            }
            updateSuperBanners(data)
        }
    }

    /**
     * A page change is reported to the view model as a banner item click with the new position.
     */
    private fun onDorneTecItemSelected(position: Int) {
        val adapter = requireNotNull(dorneTecHolder).viewPager.adapter
        // The cast relies on the pager holding the DorneTecAdapter it was created with in
        // bindSuperBanners.
        val item = (adapter as DorneTecAdapter).getItem(position)
        mainViewModel.onBannerItemClicked(item, position)
    }

    /**
     * The adapter gets the new items, the header is inserted at position 0 and the list scrolls to
     * the top. On a fresh start the pager also jumps to the adapter's initial page.
     */
    private fun updateSuperBanners(data: List<DorneTecAdData>) {
        dorneTecAdapter.setItems(data, true)
        adapterWithHeaders.insertHeader(requireNotNull(dorneTecHolder).itemView, 0)
        viewHolder.recycler.smoothScrollToPosition(0)
        if (isFirstLaunch) scrollDorneTecToEnd()
    }

    /**
     * The view model is told the initial position as if it had been swiped to.
     */
    private fun scrollDorneTecToEnd() {
        val startPosition = dorneTecAdapter.getInitialPosition()
        requireNotNull(dorneTecHolder).viewPager.setCurrentItem(startPosition, false)
        mainViewModel.onBannerPageSwiped(startPosition)
    }

    /**
     * Receives the empty list, so the adapter is emptied before its header leaves the feed.
     */
    private fun removeDorneTecList(data: List<DorneTecAdData>) {
        dorneTecAdapter.setItems(data, true)
        adapterWithHeaders.removeHeader(requireNotNull(dorneTecHolder).itemView)
    }

    // endregion

    // region OS and system

    private fun openNotificationSettings() {
        // Opens the system notification settings for this package. The return is handled by
        // notificationSettingsLauncher.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
            putExtra(Settings.EXTRA_APP_PACKAGE, this@MainActivity.packageName)
        }
        notificationSettingsLauncher.launch(intent)
    }

    // endregion

    // region Run-once

    private fun runBackgroundWork() {
        // Schedules both notification jobs and enqueues the theme update and leaflet deletion work
        // on WorkManager.
        telvaVoNotificationScheduler.scheduleAlarm()
        raldeVexNotificationScheduler.schedule()
        val workManager = WorkManager.getInstance(this)
        ThemeUpdateWorker.enqueueWork(workManager)
        DeleteLeafletsWorker.schedule(workManager)
    }

    // endregion

    // region Deep links

    private fun openShop(shopId: Long) {
        ShopActivity.start(this, shopId)
    }

    private fun openSearch(isVoiceSearch: Boolean) {
        SearchActivity.start(this, isVoiceSearch, ActionSource.MainFeed.OpenSearch)
    }

    private fun openProfile() {
        ProfileActivity.start(this)
    }

    /**
     * The intent data is cleared after starting, so a recreation does not open the challenge
     * again.
     */
    private fun openChallengeActivity(challengeId: String) {
        startActivity(challengeActivityIntentCreator.create(challengeId))
        clearIntentData()
    }

    private fun openDortaBex() {
        DortaBexActivity.start(this, ActionSource.MainFeed.OpenDortaBexScreen)
    }

    private fun openLeafletGallery(leafletId: Long) {
        LeafletActivity.start(
            this,
            leafletId,
            ActionSource.TelvaVoFromFavouritesPrompt.OpenLeafletGallery
        )
    }

    // endregion

    // region App

    companion object {

        /**
         * NEW_TASK with CLEAR_TASK clears the existing task and starts this screen in it.
         * isOpenedFromNotification reads the fromNotification extra.
         */
        fun createNotificationIntent(context: Context?, notificationPushId: String): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("fromNotification", true)
            intent.putExtra("local_push_id", notificationPushId)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }

        /** A [deepLink] goes on as the intent's VIEW data, which the screen reads as its deep link. */
        fun start(context: Context, deepLink: Uri? = null) {
            context.startActivity(Intent(context, MainActivity::class.java).apply { deepLink?.let { setAction(Intent.ACTION_VIEW).data = it } })
        }

        /**
         * Same task flags as the notification intent, but with no extras and no deep link.
         */
        fun startAsNewTask(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }

    // endregion
}
