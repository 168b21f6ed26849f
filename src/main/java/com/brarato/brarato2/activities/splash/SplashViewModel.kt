/*
 * Runs the splash screen and ends in one navigation event, either to onboarding or to main. When a
 * config fetch is required, startSplash starts three jobs: a 20 s overall timer, a collector of
 * the fetch status and a 10 s loading-info timer. Otherwise it schedules navigation after 500 ms.
 * Fetch success waits for the notification config worker; failure or timeout clears the
 * notification config first. All paths then go through navigateToNextScreen, which waits for
 * remote config init, runs startup tasks on a cold start and waits for the exit animation before
 * posting.
 */
package com.brarato.brarato2.activities.splash

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import challenge.ChallengeAppInstallationDeeplinkResolver
import app.remoteconfig.FetchStatus as FetchRemoteConfigStatus
import app.remoteconfig.RemoteConfigStatus
import app.remoteconfig.RemoteConfigStatusManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import livedata.SingleLiveEvent
import app.logging.NonFatalLogger
import notificationconfig.NotificationConfigClearer
import offers.ChallengeAppInstalledSenderWorkerStarter
import remoteconfig.RemoteConfigWriter
import session.SessionStartHandler
import app.startup.AppStartupTasks
import app.startup.ConfigFetchRequiredChecker
import app.startup.NotificationConfigWorkerFinishedUseCase
import app.startup.ShowOnboardingUseCase

class SplashViewModel(
    private val sessionStartHandler: SessionStartHandler,
    private val firstRunMainActionsCaller: AppStartupTasks,
    private val shouldKeepSplashScreenUseCase: ConfigFetchRequiredChecker,
    private val notificationConfigStorage: NotificationConfigClearer,
    private val remoteConfigStatusManager: RemoteConfigStatusManager,
    private val remoteConfigFetchedSaver: RemoteConfigWriter,
    private val getNotificationConfigWorkerFinishedUseCase: NotificationConfigWorkerFinishedUseCase,
    private val nonFatalLogger: NonFatalLogger,
    private val showOnboardingUseCase: ShowOnboardingUseCase,
    private val challengeAppInstalledSenderWorkerStarter: ChallengeAppInstalledSenderWorkerStarter,
    private val challengeAppInstallationDeeplinkResolver: ChallengeAppInstallationDeeplinkResolver
) : ViewModel() {
    /**
     * These handles are shared so that whichever path ends the splash first can cancel the others
     * through cancelAllJobs.
     */
    private var splashScreenTimerJob: Job? = null
    private var remoteConfigStatusJob: Job? = null
    private var notificationConfigJob: Job? = null
    private var loadingInfoTimerJob: Job? = null

    private val navigationEventSource = SingleLiveEvent<SplashNavigationEvent>()
    val navigationEvent: LiveData<SplashNavigationEvent> = navigationEventSource
    private val loadingInfoVisibleState = MutableStateFlow(false)
    val loadingInfoVisibility: StateFlow<Boolean> = loadingInfoVisibleState.asStateFlow()

    private val splashExitAnimationFinishedState = MutableStateFlow(false)
    val splashExitAnimationFinished: StateFlow<Boolean> = splashExitAnimationFinishedState.asStateFlow()

    /**
     * Stored by startSplash and read only when the navigation coroutine resumes, so the latest
     * call's value decides whether startup tasks run.
     */
    private var isColdStart = true

    /**
     * Any status other than SUCCESS or FAILURE is ignored, so the collector keeps waiting for a
     * final result.
     */
    private fun checkFetchRemoteConfigStatus(fetchStatus: FetchRemoteConfigStatus) {
        when (fetchStatus) {
            FetchRemoteConfigStatus.SUCCESS -> {
                remoteConfigFetchedSaver.setRemoteConfigFetched(isFetched = true)
                launchFetchNotificationConfigWorkFlow()
            }
            FetchRemoteConfigStatus.FAILURE -> {
                // This also cancels remoteConfigStatusJob, the coroutine running this collect, but
                // cancellation is cooperative, so abortAndNavigate still runs and starts
                // navigation in a new coroutine.
                cancelAllJobs()
                abortAndNavigate()
            }
            else -> {}
        }
    }

    private fun launchFetchNotificationConfigWorkFlow() {
        notificationConfigJob = viewModelScope.launch {
            getNotificationConfigWorkerFinishedUseCase.observeNotificationConfigWorkerFinished().collect { isFinished ->
                if (isFinished) {
                    // This cancels notificationConfigJob itself, so only the first true emission
                    // leads to navigation.
                    cancelJobsAndNavigate()
                }
            }
        }
    }

    private fun launchFetchRemoteConfigStatusFlow() {
        remoteConfigStatusJob = viewModelScope.launch {
            remoteConfigStatusManager.fetchStatus.collect { checkFetchRemoteConfigStatus(it) }
        }
    }

    private fun launchLoadingInfoVisibilityTimer() {
        loadingInfoTimerJob = viewModelScope.launch {
            delay(SHOW_LOADING_INFO_TIMEOUT_10_SEC)
            loadingInfoVisibleState.update { true }
        }
    }

    /**
     * If no other path has cancelled it, this fires after 20 s and treats the splash as failed: it
     * logs the timeout, clears the notification config and navigates.
     */
    private fun launchSplashScreenTimer() {
        splashScreenTimerJob = viewModelScope.launch {
            delay(MAX_TIME_MILLIS)
            cancelAllJobs()
            nonFatalLogger.reportSplashScreenTimeout()
            abortAndNavigate()
        }
    }

    /**
     * The coroutine launched here is kept in no job field, so cancelAllJobs never stops navigation
     * once it has begun. For example, with no fetch required it waits 500 ms, then for initStatus
     * COMPLETE, then at most 2 s for the animation.
     */
    private fun navigateToNextScreen(timeoutMillis: Long = 0L) {
        viewModelScope.launch {
            delay(timeoutMillis)
            // There is no timeout on this wait; navigation stays suspended until initStatus emits
            // COMPLETE.
            waitForRemoteConfigInitializeCompleted()

            if (isColdStart) {
                firstRunMainActionsCaller.runStartupTasks()
            }

            val navigationEvent =
                if (showOnboardingUseCase.execute()) SplashNavigationEvent.Onboarding else SplashNavigationEvent.Main

            waitForSplashScreenExitAnimationFinished {
                navigationEventSource.postValue(navigationEvent)
            }
        }
    }

    /**
     * Used only by the failure and overall-timeout paths, so the stored notification config is
     * cleared whenever the fetch did not succeed.
     */
    private fun abortAndNavigate() {
        notificationConfigStorage.clearNotificationConfig()
        navigateToNextScreen()
    }

    /**
     * Links that the resolver maps to null are ignored; only a resolved link starts the
     * installed-sender worker.
     */
    private fun handleDeepLink(data: Uri?) {
        data?.let {
            val challengeAppInstallationDeeplink = challengeAppInstallationDeeplinkResolver.resolve(it.toString())
            if (challengeAppInstallationDeeplink != null) {
                challengeAppInstalledSenderWorkerStarter.onChallengeAppInstalled(challengeAppInstallationDeeplink)
            }
        }
    }

    private suspend fun waitForRemoteConfigInitializeCompleted() {
        remoteConfigStatusManager
            .initStatus
            .first { it == RemoteConfigStatus.COMPLETE }
    }

    /**
     * withTimeout throws TimeoutCancellationException after 2 s, and it is caught so the timeout
     * is logged rather than treated as cancellation. Because the action sits in finally, it runs
     * on success, on timeout and on cancellation.
     */
    private suspend fun waitForSplashScreenExitAnimationFinished(isFinishedAction: () -> Unit) {
        try {
            withTimeout(SPLASH_SCREEN_EXIT_ANIM_DURATION_MILLIS) {
                splashExitAnimationFinished.first { it }
            }
        } catch (e: TimeoutCancellationException) {
            nonFatalLogger.reportSplashScreenExitAnimationTimeout()
        } finally {
            isFinishedAction()
        }
    }

    private fun cancelAllJobs() {
        splashScreenTimerJob?.cancel()
        remoteConfigStatusJob?.cancel()
        notificationConfigJob?.cancel()
        loadingInfoTimerJob?.cancel()
    }

    private fun cancelJobsAndNavigate() {
        cancelAllJobs()
        navigateToNextScreen()
    }

    fun onSplashExitAnimationFinished() {
        // The state never returns to false, so once the animation has ended, any later wait
        // returns at once.
        splashExitAnimationFinishedState.value = true
    }

    fun startSplash(isColdStart: Boolean, deepLink: Uri?) {
        this.isColdStart = isColdStart
        if (isColdStart) {
            sessionStartHandler.handleSessionStart()
        }
        if (shouldKeepSplashScreenUseCase.isConfigFetchRequired()) {
            // The timer job is never set back to null, so repeated calls while a fetch is required
            // never start a second set of jobs.
            if (splashScreenTimerJob == null) {
                launchSplashScreenTimer()
                launchFetchRemoteConfigStatusFlow()
                launchLoadingInfoVisibilityTimer()
            }
        } else {
            navigateToNextScreen(NO_SPLASH_SCREEN_FLOW_TIMEOUT_MILLIS)
        }
        // The deep link is handled whichever branch ran above, without waiting for navigation.
        deepLink?.let { handleDeepLink(deepLink) }
    }

    companion object {
        /**
         * Timeline when a fetch is required: the loading info appears at 10 s and the splash is
         * aborted at 20 s.
         */
        private const val MAX_TIME_MILLIS = 20_000L
        private const val NO_SPLASH_SCREEN_FLOW_TIMEOUT_MILLIS = 500L
        private const val SHOW_LOADING_INFO_TIMEOUT_10_SEC = 10_000L
        private const val SPLASH_SCREEN_EXIT_ANIM_DURATION_MILLIS: Long = 2_000
    }
}
