/*
 * Turns a session condition's key into a session number, then tests that number against the
 * condition's exact value or its min/max bounds. Most keys read a stored session number from a
 * feature provider and subtract it from the current total, which gives the count of sessions since
 * then. "SESSION" uses the current total directly, and "SESSION_SINCE_UPDATE" uses the provider's
 * number unchanged. Any key that resolves to null, including a key not listed, makes the condition
 * fail.
 */
package app.dialog.conditions

import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel
import app.favourites.RemovedAllBrandsState
import app.favourites.YellowCellState
import appupdate.AppUpdateInfoProvider
import location.ForegroundLocationPrivilegeAskInfoProvider
import location.BackgroundLocationPrivilegeAskInfoProvider
import share.ShareActionsInfoProvider
import sharedialog.ShareDialogSessionCounter
import lastcrash.LastCrashTimeAndSessionProvider
import rateappdialog.RateAppDialogInfoProvider
import app.onboarding.OnboardingScreensShowedProvider
import app.onboarding.OnboardingFeatureProvider
import dortabex.state.MainFeedTutorialSessionReader
import dortabex.state.SearchTutorialReader
import dorviza.TutorialStateReader
import sessions.NumberOfSessionsProvider

/**
 * numberOfSessionsProvider supplies the current total behind every subtraction, and each other
 * dependency backs one or more keys in sessionCountFor.
 */
class SessionCountConditionChecker(
    private val numberOfSessionsProvider: NumberOfSessionsProvider,
    private val appUpdateInfoProvider: AppUpdateInfoProvider,
    private val foregroundLocationPrivilegeAskInfoProvider: ForegroundLocationPrivilegeAskInfoProvider,
    private val backgroundLocationPrivilegeAskInfoProvider: BackgroundLocationPrivilegeAskInfoProvider,
    private val removeFavouriteBrandsSessionProvider: RemovedAllBrandsState,
    private val favouriteYellowCellInfoProvider: YellowCellState,
    private val shareActionsInfoProvider: ShareActionsInfoProvider,
    private val rateAppSessionForShareDialogProvider: ShareDialogSessionCounter,
    private val lastCrashTimeAndSessionProvider: LastCrashTimeAndSessionProvider,
    private val rateAppDialogInfoProvider: RateAppDialogInfoProvider,
    private val onboardingScreensShowedProvider: OnboardingScreensShowedProvider,
    private val onboardingFeatureProvider: OnboardingFeatureProvider,
    private val dortaBexMainFeedTutorialSessionProvider: MainFeedTutorialSessionReader,
    private val dorviZaInfoProvider: TutorialStateReader,
    private val dortaBexTutorialOnSearchInfoProvider: SearchTutorialReader
) {

    // A stored session of 0 is treated as not set
    private fun sessionsSince(sessions: Int): Int? =
        if (sessions == 0) null else numberOfSessionsProvider.getNumberOfSessions() - sessions

    /**
     * Unlike sessionsSince, only null means not set here, so a stored 0 yields the full current
     * session count.
     */
    private fun sessionsSinceRemoveFavouriteBrands(): Int? =
        removeFavouriteBrandsSessionProvider.removedAllBrandsSession?.let {
            numberOfSessionsProvider.getNumberOfSessions() - it
        }

    /**
     * Location keys pass their getter's result through toInt() straight into sessionsSince, so a
     * stored 0 becomes null, while nullable getters skip the helper when they return null.
     * Example: a current total of 12 and a stored session of 9 give 3.
     */
    private fun sessionCountFor(condition: ConditionModel.SessionCheckCondition): Int? = when (condition.key) {
        "SESSION" -> numberOfSessionsProvider.getNumberOfSessions()
        "SESSION_SINCE_UPDATE" -> appUpdateInfoProvider.getSessionSinceUpdate()
        "FAVOURITE_YELLOW_CELL_HIDE_SESSION" -> favouriteYellowCellInfoProvider.yellowCellNotShownSession?.let(::sessionsSince)
        "SESSION_AFTER_SHOPPING_LIST_SHARE_FOR_SHARE_DIALOG" -> shareActionsInfoProvider.getShoppingListShareSession()?.let(::sessionsSince)
        "SESSION_AFTER_LEAFLET_SHARE_FOR_SHARE_DIALOG" -> shareActionsInfoProvider.getLeafletShareSession()?.let(::sessionsSince)
        "SESSION_AFTER_RATE_APP_FOR_SHARE_DIALOG" -> rateAppSessionForShareDialogProvider.getLastRateAppShowSessionNumber()?.let(::sessionsSince)
        "LOCATION_FOREGROUND_RATIONALE_NOT_NOW_SESSION" -> sessionsSince(foregroundLocationPrivilegeAskInfoProvider.getLocationForegroundRationaleNotNowSession().toInt())
        "LOCATION_FOREGROUND_ACCEPT_SESSION" -> sessionsSince(foregroundLocationPrivilegeAskInfoProvider.getLocationForegroundAcceptSession().toInt())
        "LOCATION_SYSTEM_DIALOG_NOT_ALLOW_SESSION" -> sessionsSince(foregroundLocationPrivilegeAskInfoProvider.getSessionWhenLocationPrivilegeAskLastSeen().toInt())
        "LOCATION_BACKGROUND_DECLINE_SESSION" -> sessionsSince(backgroundLocationPrivilegeAskInfoProvider.getLocationBackgroundDeclineSession().toInt())
        "REMOVE_FAVOURITE_BRANDS_SESSION" -> sessionsSinceRemoveFavouriteBrands()
        "SESSION_SINCE_LAST_CRASH" -> lastCrashTimeAndSessionProvider.getSessionSinceLastCrash()?.let(::sessionsSince)
        "RATE_APP_DIALOG_SHOWED_SESSION" -> rateAppDialogInfoProvider.getShowedSession()?.let(::sessionsSince)
        "ONBOARDING_LOCATION_SCREEN_SHOWED_SESSION" -> onboardingScreensShowedProvider.getLocationScreenShowedSession()
            ?.let(::sessionsSince)
        "ONBOARDING_TERMS_AND_PRIVACY_POLICY_SCREEN_ACCEPT_SESSION" -> onboardingFeatureProvider.getTermsAndPrivacyAcceptSession()
            ?.let(::sessionsSince)
        "ONBOARDING_FAVOURITES_SCREEN_ACCEPT_SESSION" -> onboardingFeatureProvider.getFavouritesScreenAcceptSession()
            ?.let(::sessionsSince)
        "ONBOARDING_FAVOURITES_SCREEN_SHOWED_SESSION" -> onboardingScreensShowedProvider.getFavouritesScreenShowedSession()
            ?.let(::sessionsSince)
        "ONBOARDING_TERMS_AND_PRIVACY_POLICY_SCREEN_SHOWED_SESSION" -> onboardingScreensShowedProvider.getTermsAndPrivacyShowedSession()
            ?.let(::sessionsSince)
        "ONBOARDING_NOTIFICATIONS_SCREEN_SHOWED_SESSION" -> onboardingScreensShowedProvider.getNotificationsScreenShowedSession()
            ?.let(::sessionsSince)
        "OBSERVED_PHRASES_TUTORIAL_ON_SEARCH_SHOWED_SESSION" -> dortaBexTutorialOnSearchInfoProvider
            .getDortaBexTutorialOnSearchSession()?.let(::sessionsSince)
        "OBSERVED_PHRASES_MAIN_FEED_TUTORIAL_SHOWED_SESSION" -> dortaBexMainFeedTutorialSessionProvider
            .getDortaBexMainFeedTutorialSession()?.let(::sessionsSince)
        "FAVOURITES_TUTORIAL_ON_SEARCH_SHOWED_SESSION" -> dorviZaInfoProvider.getSessionOfLastTutorialShown()
            ?.let(::sessionsSince)
        else -> null
    }

    fun matches(condition: ConditionModel.SessionCheckCondition): Boolean {
        // A key with no reading makes the whole condition false, whatever bounds it carries.
        val comparedSession = sessionCountFor(condition) ?: return false

        // An exact value takes precedence, and min and max are ignored whenever value is set.
        if (condition.value != null) {
            return condition.value == comparedSession
        }
        // Both bounds are inclusive: with min 3 and max 5, readings 3 to 5 match, and a min
        // greater than max matches nothing.
        if (condition.min != null && condition.max != null) {
            return comparedSession in condition.min..condition.max
        }
        // This check is needed because the single-bound test below would otherwise accept every
        // reading when no bound is given.
        if (condition.min == null && condition.max == null) return false
        // With one bound set, the reading must not lie below min or above max; for example, min 3
        // alone accepts 5, and max 3 alone rejects 5.
        if (condition.min?.let { it > comparedSession } == true ||
            condition.max?.let { it < comparedSession } == true
        ) return false
        return true
    }

    companion object {
        internal const val MAX_CACHE_SIZE = 8
    }
}
