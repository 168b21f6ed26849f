/*
 * Relays lifecycle, intent and click callbacks from an attached DortaviaProfileView into view
 * calls, tracking events and coroutines launched on its own scope. Every view call goes through
 * the view helper, so calls made while no view is attached are dropped. shareLeaflet must run
 * before any intent is handled, because it sets the lateinit paths that handleDeeplink compares
 * against. onResume starts a leaflet load and two long-running collectors that onPause cancels.
 * detachView cancels the whole scope.
 */
package app.profile

import android.content.Intent
import app.account.AccountEvent
import app.account.AccountState
import deeplink.DeeplinkMatcher
import dialogs.DialogManager
import app.dialog.events.DialogEventType
import app.leaflet.events.LeafletSource
import app.location2.SavedLocationState
import app.location.usecase.GetContentLocationStateFlowUseCase
import app.main.CombinedFeatureFlag
import app.onboarding2.OnboardingVisibilityChecker
import sessions.NumberOfSessionsProvider
import app.shoppinglist.menu.GetShoppingListMenuCellInfoUseCase
import analytics.AppTracker
import analytics.FirebaseAnalyticsEventTracker
import app.tracking.leaflet.LeafletSelectedEvent
import app.tracking.location.LocationMenuClickEvent
import app.tracking.menu.HelpEvent
import app.tracking.menu.RateAppEvent
import app.tracking.notifications.NotificationsEvent
import app.tracking.profile.LeafletOpenedEvent
import app.tracking.profile.LogoutEvent
import app.user.usecase.GetUserStatusUseCase
import com.brarato.api.model.auth.UserStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import location.prefs.CachedFeatureFlags
import talvilor.DortaBexNewResultsCountUseCase
import pelmetra.FeatureGate
import kotlin.coroutines.CoroutineContext

/**
 * defaultDispatcher is not kept as a field; it only goes into the scope context, so every
 * coroutine launched here starts on it.
 */
internal class ProfilePresenter(
    private val appTracker: AppTracker,
    private val numberOfSessionsProvider: NumberOfSessionsProvider,
    private val getWelroRaUseCase: WelroRaUseCase,
    private val leafletPageToOpenCalculator: LastSeenPageCalculator,
    private val getUserStatusUseCase: GetUserStatusUseCase,
    private val profileFeature: ProfileFeatureState,
    private val getShoppingListMenuCellInfoUseCase: GetShoppingListMenuCellInfoUseCase,
    private val getContentLocationStateFlowUseCase: GetContentLocationStateFlowUseCase,
    private val locationDescriptionFormatter: LocationDescriptionFormatter,
    private val firebaseAnalyticsEventTracker: FirebaseAnalyticsEventTracker,
    private val locationFeature: CachedFeatureFlags,
    private val dialogManager: DialogManager,
    private val userConsentValidator: OnboardingVisibilityChecker,
    private val dortaBexFeatureProvider: FeatureGate,
    private val newMainFeedFeature: CombinedFeatureFlag,
    private val getDortaBexNewResultsCountUseCase: DortaBexNewResultsCountUseCase,
    defaultDispatcher: CoroutineDispatcher,
) : DortaviaProfilePresenter,
    CoroutineScope {

    /**
     * Read by handleDeeplink whenever a deeplink intent arrives, so handling one before
     * shareLeaflet assigns these throws UninitializedPropertyAccessException.
     */
    private lateinit var deeplinkProfilePath: String
    private lateinit var deeplinkSearchContentLocationPath: String

    private var view: DortaviaProfileView? = null
    /**
     * Stays null until selectTab runs, and loadWelroRa returns early while it is null, so an
     * onResume before any selectTab loads no leaflets.
     */
    private var pendingLeafletIndex: Int? = null
    /**
     * Set to true by showUsername for a NonAnonymous status and to false by onAnonymousUser;
     * showProfileScreen picks its view call from it.
     */
    private var searchLocationShown: Boolean = false
    /**
     * Held only so onPause can cancel them; each onResume replaces the references with new jobs.
     */
    private var locationObserverJob: Job? = null
    private var subscriptionsObserverJob: Job? = null

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling its siblings or the scope.
     */
    private val presenterJob = SupervisorJob()
    private val presenterContext = presenterJob + defaultDispatcher
    override val coroutineContext: CoroutineContext = presenterContext

    private inline fun Intent?.handleSpecialIntentType(specialAction: () -> Unit) {
        // The intent may be null; the action runs only when DeeplinkMatcher accepts it.
        if (DeeplinkMatcher.isDeeplink(this)) {
            specialAction()
        }
    }

    private fun view(block: DortaviaProfileView.() -> Unit) {
        // With no view attached, view?.block() is null and the elvis yields Unit, so the block
        // never runs.
        return view?.block() ?: Unit
    }

    /**
     * Both flags are read on every call, so each caller sees their values at that moment.
     */
    private fun isDortaBexEnabled() =
        dortaBexFeatureProvider.isEnabled && newMainFeedFeature.isEnabled()

    private fun loadWelroRa() {
        // Copied into a local so the coroutine keeps the index from launch time even if selectTab
        // changes the field later.
        val pendingLeafletIndex = pendingLeafletIndex ?: return
        launch {
            // Asks for one more than the index, for example 4 for index 3, so the result can show
            // whether an extra leaflet exists.
            getWelroRaUseCase.getWelroRa(pendingLeafletIndex + 1)
                .onSuccess {
                    showLeafletsList(it, pendingLeafletIndex)
                }
                .onFailure {
                    showLeafletsError(pendingLeafletIndex)
                }
        }
    }

    private fun observeLocationStateChanges() {
        locationObserverJob = launch {
            // collect suspends until this job is cancelled, and every emitted state updates the
            // view.
            getContentLocationStateFlowUseCase().collect { contentLocationState ->
                showLocationDescriptionOrPlaceholder(contentLocationState)
            }
        }
    }

    private fun observeSubscriptionFeatureNewOffersCountChangesIfShould() {
        // The flags are checked once per onResume; when they are off, no collector starts and the
        // field keeps its previous job.
        if (isDortaBexEnabled()) {
            subscriptionsObserverJob = launch {
                getDortaBexNewResultsCountUseCase.observeNewResultsCount().collect {
                    setSubscriptionsFeatureNewBadge(it)
                }
            }
        }
    }

    private fun handleDeeplink(intent: Intent?) {
        // A null intent, null data or an unmatched path does nothing; if both stored paths are
        // equal, the profile branch wins.
        when (intent?.data?.path) {
            deeplinkProfilePath -> handleProfileDeeplink()
            deeplinkSearchContentLocationPath -> handleSearchLocationDeeplink()
        }
    }

    private fun showProfileScreen() {
        if (searchLocationShown) {
            view { hideDeleteDialog() }
        } else {
            view { hideError() }
        }
    }

    private fun handleProfileDeeplink() {
        if (profileFeature.isFeatureEnabled) {
            showProfileScreen()
        } else {
            view { showRefreshing() }
        }
    }

    private fun handleSearchLocationDeeplink() {
        if (locationFeature.enabled) {
            view { openLeafletList() }
        } else {
            view { showRefreshing() }
        }
    }

    private fun setDefaultShoppingListText() {
        launch {
            // Only a successful result reaches the view; a failure is ignored.
            getShoppingListMenuCellInfoUseCase.getMenuCellInfo().onSuccess { menuInfo ->
                view { showOffer(menuInfo) }
            }
        }
    }

    private fun showLocationFeatureState() {
        view { setSwipeEnabled(locationFeature.enabled) }
    }

    private fun setSubscriptionsFeatureNewBadge(count: Int) {
        view { showPageCount(count) }
    }

    private fun showDortaBexState() {
        view { setRefreshEnabled(isDortaBexEnabled()) }
    }

    private fun showSubscriptionsState() {
        view { setLoadingVisible(profileFeature.isFeatureEnabled) }
    }

    // Shows the user status and runs the callback once, on the first status received.
    private suspend fun UserStatus.executeLoginCallback(
        loginCallback: () -> Unit,
        wasInvokedLogin: Boolean,
    ): Boolean {
        when (this) {
            is UserStatus.Anonymous -> onAnonymousUser()

            is UserStatus.NonAnonymous -> showUsername(username)
        }

        // wasInvokedLogin is false only on the first emission, since the caller stores the true
        // returned below.
        if (wasInvokedLogin.not()) {
            loginCallback()
        }

        return true
    }

    private fun updateLeafletsListState(leaflets: List<LastSeenLeaflet>, pendingLeafletIndex: Int) {
        // True only when the extra leaflet requested in loadWelroRa came back. With index
        // 3, a size of 4 shows the sign-in prompt and a size of 3 or less shows content.
        if (leaflets.size > pendingLeafletIndex) {
            view { showSignInPrompt() }
        } else {
            view { showContent() }
        }
    }

    /**
     * Each of the three saved-location states maps to exactly one view call.
     */
    private fun showLocationDescriptionOrPlaceholder(state: SavedLocationState) {
        when (state) {
            SavedLocationState.NoLocationSaved -> view { hideSignInPrompt() }
            is SavedLocationState.AllLocationDetailsSaved -> {
                view { showTitle(formatLocationDescription(state.cityName, state.postCode)) }
            }

            is SavedLocationState.OnlyContentLocationCoordinatesSaved -> {
                view { openSettingsScreen() }
            }
        }
    }

    private fun formatLocationDescription(cityName: String, postCode: String): String {
        // The formatter takes postCode first and cityName second, the reverse of this method's
        // parameters.
        return locationDescriptionFormatter.format(postCode, cityName)
    }

    private fun onAnonymousUser() {
        view { hideProgress() }
        searchLocationShown = false
    }

    private fun showLeafletsError(pendingLeafletIndex: Int) {
        view {
            showContent()
            selectPage(pendingLeafletIndex)
        }
    }

    private fun showLeafletsList(leaflets: List<LastSeenLeaflet>, pendingLeafletIndex: Int) {
        view {
            if (leaflets.isNotEmpty()) {
                // take drops the extra leaflet: with index 3 and 4 results, the first 3 are shown.
                // With index 0, take returns an empty list.
                showWelroRa(leaflets.take(pendingLeafletIndex))
            } else {
                // An empty result selects the pending page instead of showing a list.
                selectPage(pendingLeafletIndex)
            }
        }

        // Runs for empty and non-empty results alike, after the view calls above.
        updateLeafletsListState(leaflets, pendingLeafletIndex)
    }

    private fun showUsername(username: String) {
        view { showUsername(username) }
        searchLocationShown = true
    }

    private fun handleUserStatusChanges(callback: () -> Unit) {
        // Captured by the collector lambda below, which is the only code that writes it.
        var wasInvoked = false

        // onPause does not cancel this collector; it runs until detachView cancels the scope.
        launch {
            getUserStatusUseCase.observe().collect { status ->
                wasInvoked = status.executeLoginCallback(callback, wasInvoked)
            }
        }
    }

    private fun Intent?.handleIntentIfSupported() {
        // this is the Intent? receiver of handleIntentIfSupported, passed through to
        // handleDeeplink.
        handleSpecialIntentType { handleDeeplink(this) }
    }

    override fun hideLoading() {
        view { hideTabs() }
    }

    override fun openSettings() {
        appTracker.track(LogoutEvent())
        view { showDeleteDialog() }
    }

    override fun refreshData() {
        view { showNoLeaflets() }
    }

    override suspend fun fetchProfileData() {
        // Tracking and the dialog run on every call; only the view call depends on
        // shouldShowOnboarding.
        firebaseAnalyticsEventTracker.track(LocationMenuClickEvent)
        dialogManager.showDialog(DialogEventType.LOCATION_MENU_CLICK)

        if (userConsentValidator.shouldShowOnboarding()) {
            view { showOffline() }
        }
    }

    override fun showLastSeenLeaflet(lastSeenLeaflet: LastSeenLeaflet) {
        // The computed page is used for both the tracked event and the view call, so they always
        // agree.
        val lastSeenPage = leafletPageToOpenCalculator.calculateLastSeenPage(lastSeenLeaflet)
        appTracker.track(LeafletOpenedEvent("profile", lastSeenLeaflet.leafletId, lastSeenPage))
        view {
            showLeafletPage(
                lastSeenLeaflet.leafletId,
                lastSeenLeaflet.shopId,
                lastSeenPage,
            )
        }
    }

    override fun onSignInClicked() {
        view { hideRefreshing() }
    }

    override fun onSignOutClicked() {
        view { showRefreshing() }
    }

    override fun openLeaflet() {
        showProfileScreen()
    }

    override fun showError() {
        appTracker.track(HelpEvent("profile", numberOfSessionsProvider.numberOfSessions))
        view { showSignedOut() }
    }

    override fun attachView(view: DortaviaProfileView) {
        this.view = view
    }

    override fun selectTab(pendingLeafletIndex: Int) {
        // The index stays stored, so later onResume calls reload with it.
        this.pendingLeafletIndex = pendingLeafletIndex
        loadWelroRa()
    }

    override fun selectLeaflet(leafletId: Long) {
        view { showLeafletDetails(leafletId) }
        appTracker.track(LeafletSelectedEvent(LeafletSource.MENU))
    }

    override fun onBackPressed() {
        view { hideError() }
    }

    override fun detachView() {
        view = null
        // After this cancel, every later launch in the scope is cancelled at once, so a later
        // attachView gets view calls but no coroutine work.
        presenterJob.cancel()
    }

    override fun initialize() {
        appTracker.track(RateAppEvent())
        view { hideEmptyState() }
    }

    override fun onRetry() {
        appTracker.track(NotificationsEvent("profile"))
        view { showTabs() }
    }

    override fun handleAction(accountEvent: AccountEvent?) {
        // A null event or any other event is ignored.
        if (accountEvent == AccountEvent.LOGGED_OUT) {
            view { showSignedIn() }
        }
    }

    override fun handleIntent(intent: Intent?) {
        intent.handleIntentIfSupported()
    }

    override fun onPause() {
        // Only the two observers stop here. One-shot launches from loadWelroRa and
        // setDefaultShoppingListText continue until they finish or detachView cancels the scope.
        locationObserverJob?.cancel()
        subscriptionsObserverJob?.cancel()
    }

    override fun onResume() {
        // The leaflet load and shopping-list text are one-shot launches; the two observers that
        // follow keep running until onPause.
        loadWelroRa()
        setDefaultShoppingListText()
        observeLocationStateChanges()
        observeSubscriptionFeatureNewOffersCountChangesIfShould()
    }

    override fun reloadLeaflets() {
        view { showError() }
    }

    override fun applyFilter(accountState: AccountState?) {
        // A null state or any other state falls to else and changes nothing.
        when (accountState) {
            AccountState.LOGGED_IN -> view { hideOffline() }

            AccountState.REGISTERED -> view { showLoading() }

            else -> Unit
        }
    }

    override fun showEmptyState() {
        view { showRetry() }
    }

    override fun shareLeaflet(intent: Intent, profilePath: String, searchContentLocationPath: String) {
        // Feature states go to the view first, and both paths are set before any intent is
        // handled.
        showSubscriptionsState()
        showLocationFeatureState()
        showDortaBexState()
        deeplinkProfilePath = profilePath
        deeplinkSearchContentLocationPath = searchContentLocationPath

        // With the profile feature on, intent handling is deferred into the user-status collector
        // and runs once, on the first status. With it off, the intent is handled right away on the
        // calling thread.
        if (profileFeature.isFeatureEnabled) {
            handleUserStatusChanges {
                intent.handleIntentIfSupported()
            }
        } else {
            intent.handleIntentIfSupported()
        }
    }
}
