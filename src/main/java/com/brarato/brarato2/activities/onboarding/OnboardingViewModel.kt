/*
 * Drives onboarding one screen at a time. A use case picks the next screen, and the view model
 * tracks it, stamps it as seen and publishes it through a state flow. When no screen is left, it
 * saves onboarding as completed and sends a one-shot Completed event. A CTA click records the
 * current screen's step as done through the matching writer, then looks up the next screen again.
 * Leaflets are fetched once at creation, in a separate coroutine that never touches the state.
 */
package com.brarato.brarato2.activities.onboarding

import analytics.AnalyticsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AppTracker
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import onboardingevents.IntroShown
import onboardingevents.LocationShown
import onboardingevents.ShopsSelectedShown
import onboardingevents.ShopsUnselectedShown
import onboarding.OnboardingScreen
import onboardingstate.OnboardingState
import onboardingstatus.OnboardingCompletedSaver
import app.onboarding2.GetLeafletsInternetAwareUseCase
import app.onboarding2.GetNextOnboardingScreenUseCase
import app.favourites2.FavouritesScreenCompletionWriter
import app.favourites2.FavouritesScreenLastSeenWriter
import app.onboarding.LastSeenWriter
import app.onboarding.ScreenCompletionWriter
import app.terms.TermsAndPrivacyAcceptor
import sessions.NumberOfSessionsProvider
import time.TimeProvider

class OnboardingViewModel(
    private val getNextOnboardingScreenUseCase: GetNextOnboardingScreenUseCase,
    private val getLeafletsInternetAwareUseCase: GetLeafletsInternetAwareUseCase,
    private val onboardingCompletedSaver: OnboardingCompletedSaver,
    private val appTracker: AppTracker,
    private val screenCompletionWriter: ScreenCompletionWriter,
    private val lastSeenWriter: LastSeenWriter,
    private val favouritesScreenCompletionWriter: FavouritesScreenCompletionWriter,
    private val favouritesScreenLastSeenWriter: FavouritesScreenLastSeenWriter,
    private val termsAndPrivacyAcceptor: TermsAndPrivacyAcceptor,
    private val numberOfSessionsProvider: NumberOfSessionsProvider,
    private val timeProvider: TimeProvider,
) : ViewModel() {

    private val mutableState = MutableStateFlow(OnboardingState())
    val state: StateFlow<OnboardingState> = mutableState.asStateFlow()
    /**
     * A channel built with no capacity argument is a rendezvous channel, and receiveAsFlow hands
     * each event to a single collector. A send suspends until the UI collects it, so Completed is
     * not dropped while no collector is active, but the sending coroutine waits until then.
     */
    private val eventChannel = Channel<OnboardingEvent>()
    val eventFlow: Flow<OnboardingEvent> = eventChannel.receiveAsFlow()

    /**
     * Maps a screen to its shown-analytics event. Favourites chooses by brand count, so 0 gives
     * ShopsUnselectedShown and 3 gives ShopsSelectedShown, while Notifications yields null and so
     * is not tracked.
     */
    private fun mapToPage(screen: OnboardingScreen): AnalyticsEvent? = when (screen) {
        is OnboardingScreen.TermsAndPrivacyPolicy -> IntroShown()
        is OnboardingScreen.Permission.Location -> LocationShown()
        is OnboardingScreen.Favourites -> if (screen.brandCount > 0) ShopsSelectedShown() else ShopsUnselectedShown()
        is OnboardingScreen.Permission.Notifications -> null
    }

    init {
        // Both loads start their own coroutines on viewModelScope, so the first screen lookup does
        // not wait for the leaflets.
        loadNextScreen()
        loadLeaflets()
    }

    private fun loadLeaflets() {
        viewModelScope.launch {
            getLeafletsInternetAwareUseCase.execute()
        }
    }

    private fun loadNextScreen() {
        viewModelScope.launch {
            val nextScreen = getNextOnboardingScreenUseCase.execute()
            // A null result means no onboarding screen remains. A non-null screen is tracked,
            // stamped as seen and only then placed in state for the UI.
            if (nextScreen != null) {
                mapToPage(nextScreen)?.let { appTracker.track(it) }
                markSeen(nextScreen)
                mutableState.update { it.withScreen(nextScreen) }
            } else {
                // The flag is saved before the event is sent, because send can suspend until the
                // UI collects the event.
                onboardingCompletedSaver.setOnboardingCompleted(true)
                eventChannel.send(OnboardingEvent.Completed)
            }
        }
    }

    /**
     * Stores the current session count and time for the screen just shown, in the writer for that
     * screen. The terms screen records nothing here, and Favourites is matched by type while the
     * other cases are single objects.
     */
    private fun markSeen(screen: OnboardingScreen) {
        val session = numberOfSessionsProvider.getNumberOfSessions()
        val now = timeProvider.now()
        when (screen) {
            OnboardingScreen.TermsAndPrivacyPolicy -> Unit
            is OnboardingScreen.Favourites -> {
                favouritesScreenLastSeenWriter.setSessionWhenFavouritesScreenLastSeen(session)
                favouritesScreenLastSeenWriter.setTimestampWhenFavouritesScreenLastSeen(now)
            }
            OnboardingScreen.Permission.Location -> {
                lastSeenWriter.setSessionWhenLocationScreenLastSeen(session)
                lastSeenWriter.setTimestampWhenLocationScreenLastSeen(now)
            }
            OnboardingScreen.Permission.Notifications -> {
                lastSeenWriter.setSessionWhenNotificationsScreenLastSeen(session)
                lastSeenWriter.setTimestampWhenNotificationsScreenLastSeen(now)
            }
        }
    }

    /** The shown screen's own step is done (the activity asked the permission or let the user pick shops). */
    private fun complete(screen: OnboardingScreen) = when (screen) {
        OnboardingScreen.TermsAndPrivacyPolicy -> termsAndPrivacyAcceptor.acceptTermsAndPrivacy()
        is OnboardingScreen.Favourites -> favouritesScreenCompletionWriter.setFavouritesScreenCompleted(true)
        OnboardingScreen.Permission.Location -> screenCompletionWriter.setLocationScreenCompleted(true)
        OnboardingScreen.Permission.Notifications -> screenCompletionWriter.setNotificationsScreenCompleted(true)
    }

    /**
     * Each CTA click records the shown screen as completed, then launches its own lookup of the
     * next screen.
     */
    fun onEvent(event: OnboardingScreenEvent) {
        when (event) {
            OnboardingScreenEvent.CtaButtonClicked -> {
                // This uses the screen currently held in state; if none has loaded yet, it only
                // loads the next screen. complete runs synchronously before loadNextScreen
                // launches, so the completion writes are issued before the next lookup starts.
                state.value.screen?.let(::complete)
                loadNextScreen()
            }
        }
    }
}
