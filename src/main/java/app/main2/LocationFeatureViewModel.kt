/*
 * Maps the content location state flow to a location dialog state and to change and request
 * events. onResume starts collecting the flow, only when shouldShowOnboarding() and the feature
 * flag are both true, and onPause cancels it. Each collected state is compared with the previous
 * one and posts LocationChanged on a difference. Permission, fetch and fragment-result callbacks
 * feed the updater, refresher and interactor, track analytics events, and post location-change
 * requests or consent events.
 */
package app.main2

import locationevents.LocationChangeDecisionEvent
import locationevents.LocationChangeRequestedEvent
import locationui.BooleanCheckConditionEvaluator
import locationui.LocationChanged
import locationui.LocationDialogState
import locationui.ObservedPhrasesSegment
import kotlinx.coroutines.Job
import permission.LocationPermissionStatus
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contentlocation.ContentLocationChangeResult
import app.location.UserLocationInteractor
import app.location.usecase.GetContentLocationStateFlowUseCase
import app.location2.LocationDetailsProvider
import app.location2.LocationStatusSource
import app.location2.SavedLocationState
import app.location4.LocationRefresher
import app.location4.UserLocationUpdater
import app.onboarding2.OnboardingVisibilityChecker
import com.brarato.api.model.leaflet.LatLng
import analytics.FirebaseAnalyticsEventTracker
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import location.prefs.CachedFeatureFlags

internal class LocationFeatureViewModel(
    private val getContentLocationStateFlowUseCase: GetContentLocationStateFlowUseCase,
    private val locationUpdater: UserLocationUpdater,
    private val locationRefresher: LocationRefresher,
    private val userLocationProvider: LocationStatusSource,
    private val contentLocationDetailsProvider: LocationDetailsProvider,
    private val userConsentValidator: OnboardingVisibilityChecker,
    private val userLocationInteractor: UserLocationInteractor,
    private val firebaseAnalyticsEventTracker: FirebaseAnalyticsEventTracker,
    private val locationFeature: CachedFeatureFlags
) : ViewModel() {
    /**
     * Set by onResume and cancelled by onPause, so the flow is not collected while paused.
     */
    private var observeJob: Job? = null
    /**
     * Null until the first emission, so the first state seen never posts a change event.
     */
    private var lastLocationState: SavedLocationState? = null

    private val mutableLocationDialogState = MutableLiveData<LocationDialogState>()
    val locationDialogState: LiveData<LocationDialogState> get() = mutableLocationDialogState

    private val mutableLocationChangeEvent = SingleLiveEvent<LocationChanged>()
    val locationChangeEvent: LiveData<LocationChanged> get() = mutableLocationChangeEvent

    private val mutableLocationRequests = SingleLiveEvent<ObservedPhrasesSegment>()
    val locationRequests: LiveData<ObservedPhrasesSegment> get() = mutableLocationRequests

    private val mutableConsentEvents = SingleLiveEvent<BooleanCheckConditionEvaluator>()
    val consentEvents: LiveData<BooleanCheckConditionEvaluator> get() = mutableConsentEvents

    /**
     * Prompts only when no location is available from either source: no location access and no
     * saved content location, with the feature enabled.
     */
    private fun requestLocationChangeIfNeeded() {
        if (!userLocationProvider.hasLocationAccess() &&
            contentLocationDetailsProvider.provide() == null &&
            locationFeature.enabled
        ) {
            mutableLocationRequests.postValue(ObservedPhrasesSegment)
        }
    }

    private fun postLocationState(state: SavedLocationState) {
        // This when expression has no else branch, so adding a new saved-state kind stops
        // compiling until it is mapped to a dialog state here.
        val dialogState = when (state) {
            is SavedLocationState.AllLocationDetailsSaved ->
                LocationDialogState.AllLocationDetails(state.cityName)

            is SavedLocationState.OnlyContentLocationCoordinatesSaved ->
                LocationDialogState.OnlyContentLocationCoordinates(state.userGeo)

            SavedLocationState.NoLocationSaved ->
                LocationDialogState.NoLocation
        }
        mutableLocationDialogState.postValue(dialogState)
    }

    private fun startObserveContentLocationStateChangesIfUserConsentAcceptedAndLocationFeatureAvailable() {
        // Collection needs shouldShowOnboarding() and the flag both true; otherwise the dialog is
        // set to Hidden and no new job is started.
        if (userConsentValidator.shouldShowOnboarding() && locationFeature.enabled) {
            observeJob = viewModelScope.launch {
                // Each state first goes through change detection, which updates lastLocationState,
                // and is then posted as a dialog state.
                getContentLocationStateFlowUseCase().collect { state ->
                    handleLocationState(state)
                    postLocationState(state)
                }
            }
        } else {
            mutableLocationDialogState.postValue(LocationDialogState.Hidden)
        }
    }

    private fun isLocationStateChanged(state: SavedLocationState): Boolean {
        val last = lastLocationState
        // Example: last NoLocationSaved and new AllLocationDetailsSaved gives true; a null last or
        // an equal state gives false, so a repeated emission posts nothing.
        return last != null && last != state
    }

    private fun emitUserConsentUpdate() {
        // Runs on every resume, so the consent event is posted again each time the screen returns
        // while this check is true.
        if (userConsentValidator.shouldShowOnboarding()) {
            mutableConsentEvents.postValue(BooleanCheckConditionEvaluator)
        }
    }

    private fun handleLocationState(state: SavedLocationState) {
        if (isLocationStateChanged(state)) {
            mutableLocationChangeEvent.postValue(LocationChanged)
        }
        // Stored even when unchanged, so the next emission is compared with this one.
        lastLocationState = state
    }

    fun refreshLocation(location: LatLng) {
        firebaseAnalyticsEventTracker.track(
            LocationChangeRequestedEvent(LocationChangeRequestedEvent.Source.REFRESH)
        )
        locationRefresher.refreshContentLocation(location)
    }

    fun onPause() {
        // Only the collection stops; lastLocationState is kept, so the first state after the next
        // resume is compared with the last one seen before the pause.
        observeJob?.cancel()
    }

    fun onResume() {
        startObserveContentLocationStateChangesIfUserConsentAcceptedAndLocationFeatureAvailable()
        emitUserConsentUpdate()
    }

    fun onContentLocationChangeFragmentResult(result: ContentLocationChangeResult) {
        // Every result other than accepted is treated as a decline: it is tracked and the current
        // location is reported.
        if (result != ContentLocationChangeResult.CONTENT_LOCATION_CHANGE_ACCEPTED) {
            firebaseAnalyticsEventTracker.track(
                LocationChangeDecisionEvent(LocationChangeDecisionEvent.Decision.DECLINED)
            )
            userLocationInteractor.reportCurrentLocation()
        } else {
            firebaseAnalyticsEventTracker.track(
                LocationChangeDecisionEvent(LocationChangeDecisionEvent.Decision.ACCEPTED)
            )
            viewModelScope.launch {
                // Only a failure posts LocationChanged from here; on success nothing is posted by
                // this method.
                userLocationInteractor.getAndSaveContentLocationDetailsAndClearContentDetailsOnError().onFailure {
                    mutableLocationChangeEvent.postValue(LocationChanged)
                }
            }
        }
    }

    fun onLocationPermissionChanged(status: LocationPermissionStatus?) {
        when (status) {
            // null and LOCATION_GRANTED do nothing; only a denial can lead to a location change
            // request.
            null -> {}
            LocationPermissionStatus.LOCATION_DENIED -> requestLocationChangeIfNeeded()
            LocationPermissionStatus.LOCATION_GRANTED -> {}
        }
    }

    fun onLocationFetched(location: LatLng?) {
        // The updater gets every fetched location, null included; the interactor is called only
        // when the feature flag is on.
        locationUpdater.updateLocation(location)
        if (locationFeature.enabled) {
            viewModelScope.launch {
                userLocationInteractor.handleFetchedUserLocation(location)
            }
        }
    }

    fun onLocationChangeRequested(source: LocationChangeRequestedEvent.Source) {
        firebaseAnalyticsEventTracker.track(LocationChangeRequestedEvent(source))
        // Unlike requestLocationChangeIfNeeded, this posts the request without any condition once
        // the source is tracked.
        mutableLocationRequests.postValue(ObservedPhrasesSegment)
    }
}
