package app.dialog.conditions

import app.crash.LastCrashTimeAndSessionProvider
import app.favourites.FavouriteInteractionState
import app.favourites.ShopsBottomSheetState
import app.favourites.YellowCellState
import app.melveza.FastPageTutorialState
import gdpr.GdprShowInfoProvider
import app.location.BackgroundLocationPrivilegeAskInfoProvider
import app.location.ForegroundLocationPrivilegeAskInfoProvider
import app.logging.NonFatalLogger
import app.notifications.NotificationPermissionPromptInfoProvider
import app.onboarding.OnboardingFeatureProvider
import app.onboarding.OnboardingScreensShowedProvider
import app.rateapp.RateAppStateProvider
import app.rateapp.TimeOfActionsProvider
import app.settings.sync.CachedSyncSource
import app.settings.sync.SyncClock
import app.settings.sync.SyncFailureState
import app.settings.sync.SyncOffsetSource
import app.settings.sync.SyncRecord
import app.time.TimeProvider
import app.update.AppUpdateInfoProvider
import app.update.NpsSentStateProvider
import brand.useraction.BrandTutorialPreferencesReader
import brand.useraction.LeafletTutorialTimestampReader
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.DayCheckCondition
import holders.LongHolder
import dortabex.state.MuteTutorialReader
import dortabex.state.DortaBexAdditionReader
import dortabex.state.SearchReminderTutorialReader
import pelneno.PelneNoOnBrandReader
import pelneno.PelneNoOnLeafletReader
import org.apache.commons.lang3.NotImplementedException
import dorviza.TutorialStateReader
import java.util.concurrent.TimeUnit

/**
 * Decides whether a day-based dialog condition holds. It looks up the epoch-millis time of the
 * event tied to the condition key and counts whole days since then.
 */
class DialogConditionEvaluator(
    private val timeProvider: TimeProvider,
    private val gdprShowInfoProvider: GdprShowInfoProvider,
    private val foregroundLocationPrivilegeAskInfoProvider: ForegroundLocationPrivilegeAskInfoProvider,
    private val backgroundLocationPrivilegeAskInfoProvider: BackgroundLocationPrivilegeAskInfoProvider,
    private val markBoughtPreferencesProvider: CachedSyncSource,
    private val timeOfActionsProvider: TimeOfActionsProvider,
    private val notificationPermissionPromptInfoProvider: NotificationPermissionPromptInfoProvider,
    private val brandFavouritesTutorialPreferencesProvider: BrandTutorialPreferencesReader,
    private val melveZaTutorialInfoProvider: FastPageTutorialState,
    private val pelneNoOnLeafletInfoProvider: PelneNoOnLeafletReader,
    private val pelneNoOnBrandInfoProvider: PelneNoOnBrandReader,
    private val categoriesTutorialPreferencesProvider: SyncClock,
    private val shoppingListItemPreferencesProvider: SyncOffsetSource,
    private val favouriteYellowCellInfoProvider: YellowCellState,
    private val favouriteInteractionInfoProvider: FavouriteInteractionState,
    private val addToFavouritesDialogInfoProvider: ShopsBottomSheetState,
    private val favoritesTutorialOnLeafletPreferencesProvider: LeafletTutorialTimestampReader,
    private val dorviZaInfoProvider: TutorialStateReader,
    private val swipeRemovePreferencesProvider: SyncRecord,
    private val lastCrashTimeAndSessionProvider: LastCrashTimeAndSessionProvider,
    private val rateAppStateProvider: RateAppStateProvider,
    private val appUpdateInfoProvider: AppUpdateInfoProvider,
    private val npsSentStateProvider: NpsSentStateProvider,
    private val onboardingScreensShowedProvider: OnboardingScreensShowedProvider,
    private val onboardingFeatureProvider: OnboardingFeatureProvider,
    private val shoppingListPickerPreferencesProvider: SyncFailureState,
    private val weldeLioAddedProvider: DortaBexAdditionReader,
    private val dortaBexReminderTutorialOnSearchInfoProvider: SearchReminderTutorialReader,
    private val dortaBexMuteTutorialProvider: MuteTutorialReader,
    private val nonFatalLogger: NonFatalLogger
) {

    // Bounds are checked in a fixed order. exactDays wins over everything else. Otherwise minDays
    // and maxDays together form an inclusive range, or either one alone is a one-sided bound. A
    // condition with no bounds at all is never met.
    fun isDayConditionMet(condition: DayCheckCondition): Boolean = try {
        val conditionTimestamp = getDayCheckTimestamp(condition)
        if (conditionTimestamp != null) {
            val now = timeProvider.currentTimeMillis()
            // Days are whole and truncated toward zero, so 47 hours gives 1. A timestamp up to 23
            // hours in the future gives 0.
            val daysPassed = TimeUnit.MILLISECONDS.toDays(now - conditionTimestamp).toInt()
            if (condition.value == null) {
                if (condition.min != null && condition.max != null) {
                    // The range is inclusive on both ends. If minDays exceeds maxDays, the range
                    // is empty and the result is false.
                    IntRange(condition.min!!, condition.max!!).contains(daysPassed)
                } else {
                    if (condition.min != null) {
                        condition.min!! <= daysPassed
                    } else {
                        condition.max != null && condition.max!! >= daysPassed
                    }
                }
            } else {
                // This is compared against truncated days, so exactDays = 0 holds for the first 24
                // hours after the event.
                condition.value!! == daysPassed
            }
        } else {
            // There is no recorded event for this key, so the answer comes from the per-key
            // default instead of the day bounds.
            isDayCheckSatisfied(condition)
        }
    } catch (exception: NotImplementedException) {
        nonFatalLogger.reportDayCheckNotImplementedKeyEvaluation(condition.key)
        false
    }

    // Maps a key to the event time in epoch millis, or null when the event has not happened.
    // Unknown keys throw NotImplementedException, so a new key must be added here. It must also go
    // in isDayCheckSatisfied if its no-event default should be false.
    private fun getDayCheckTimestamp(condition: DayCheckCondition) = when (condition.key) {
        "GDPR_SHOWED_DAY" -> gdprShowInfoProvider.getLastSeenTimestamp()
        "LOCATION_FOREGROUND_RATIONALE_NOT_NOW_DAY" ->
            foregroundLocationPrivilegeAskInfoProvider.getRationaleNotNowTimestamp().toNullableTimestamp()
        "LOCATION_FOREGROUND_ACCEPT_DAY" ->
            foregroundLocationPrivilegeAskInfoProvider.getAcceptTimestamp().toNullableTimestamp()
        "LOCATION_BACKGROUND_DECLINE_DAY" ->
            backgroundLocationPrivilegeAskInfoProvider.getDeclineTimestamp().toNullableTimestamp()
        "LAST_MARK_AS_BOUGHT_DAY" -> timeOfActionsProvider.getLastMarkAsBoughtTimestamp()
        "LAST_PRODUCT_EDIT_DAY" ->
            shoppingListItemPreferencesProvider.syncOffset.toNullableTimestamp()
        "LOCATION_SYSTEM_DIALOG_NOT_ALLOW_DAY" ->
            foregroundLocationPrivilegeAskInfoProvider.getSystemDialogNotAllowTimestamp().toNullableTimestamp()
        "NOTIFICATIONS_CONSENT_RATIONALE_MAIN_SCREEN_INTERACTIONS_DAY" ->
            notificationPermissionPromptInfoProvider.getMainScreenRationaleInteractionTimestamp()
                .toNullableTimestamp()
        "FAVOURITES_TUTORIAL_ON_BRAND_SHOWED_DAY" ->
            brandFavouritesTutorialPreferencesProvider.brandFavouritesTutorialTimestamp
                .toNullableTimestamp()
        "MARK_BOUGHT_TUTORIAL_SHOWED_DAY" ->
            markBoughtPreferencesProvider.cachedSyncTimestamp
        "PAGE_PICKER_TUTORIAL_SHOWED_DAY" ->
            melveZaTutorialInfoProvider.timestampOfLastTutorialShow.toNullableTimestamp()
        "OFFLINE_TUTORIAL_ON_LEAFLET_SHOWED_DAY" ->
            pelneNoOnLeafletInfoProvider.timestampOfLastLeafletTutorialShow
                .toNullableTimestamp()
        "OFFLINE_TUTORIAL_ON_BRAND_SHOWED_DAY" ->
            pelneNoOnBrandInfoProvider.timestampOfLastBrandTutorialShow
                .toNullableTimestamp()
        "CATEGORIES_TUTORIAL_SHOWED_DAY" ->
            categoriesTutorialPreferencesProvider.lastSyncTimestamp.toNullableTimestamp()
        "FAVOURITE_YELLOW_CELL_HIDE_DAY" ->
            favouriteYellowCellInfoProvider.yellowCellNotShownAt
        "FAVOURITES_INTERACTION_DAY" ->
            favouriteInteractionInfoProvider.lastInteractionAt
        "FAVOURITE_SHOPS_BOTTOM_SHEET_SHOWED_DAY" ->
            addToFavouritesDialogInfoProvider.bottomSheetShownAt
        "FAVOURITES_TUTORIAL_ON_LEAFLET_PER_BRAND_SHOWED_DAY" -> {
            // Without an id in LongHolder the timestamp is null. This key then falls back to
            // isDayCheckSatisfied, which returns true for it.
            LongHolder.value?.let {
                officialBrandId ->
                favoritesTutorialOnLeafletPreferencesProvider
                    .getLeafletTutorialTimestampForBrand(officialBrandId).toNullableTimestamp()
            }
        }
        "FAVOURITES_TUTORIAL_ON_SEARCH_SHOWED_DAY" ->
            dorviZaInfoProvider.timestampOfLastTutorialShow
                .toNullableTimestamp()
        "SWIPE_REMOVE_TUTORIAL_SHOWED_DAY" ->
            swipeRemovePreferencesProvider.lastUpdated.toNullableTimestamp()
        "DAY_SINCE_LAST_CRASH" -> lastCrashTimeAndSessionProvider.getLastCrashTimestamp()
        "RATE_APP_DIALOG_SHOWED_DAY" -> rateAppStateProvider.getRateAppDialogShowedTimestamp()
        "FIRST_LAUNCH_SINCE_UPDATE_DAY" -> appUpdateInfoProvider.getFirstLaunchSinceUpdateTimestamp()
        "NPS_SENT_DAY" -> npsSentStateProvider.getNpsSentTimestamp()
        "ONBOARDING_FAVOURITES_SCREEN_SHOWED_DAY" ->
            onboardingScreensShowedProvider.getFavouritesScreenShowedTimestamp()
        "ONBOARDING_LOCATION_SCREEN_SHOWED_DAY" ->
            onboardingScreensShowedProvider.getLocationScreenShowedTimestamp()
        "ONBOARDING_TERMS_AND_PRIVACY_POLICY_SCREEN_SHOWED_DAY" ->
            onboardingScreensShowedProvider.getTermsAndPrivacyPolicyScreenShowedTimestamp()
        "ONBOARDING_NOTIFICATIONS_SCREEN_SHOWED_DAY" ->
            onboardingScreensShowedProvider.getNotificationsScreenShowedTimestamp()
        "ONBOARDING_TERMS_AND_PRIVACY_POLICY_SCREEN_ACCEPT_DAY" ->
            onboardingFeatureProvider.getTermsAndPrivacyPolicyScreenAcceptTimestamp()
        "ONBOARDING_FAVOURITES_SCREEN_ACCEPT_DAY" ->
            onboardingFeatureProvider.getFavouritesScreenAcceptTimestamp()
        "SHOPLIST_PICKER_SHOWED_DAY" ->
            shoppingListPickerPreferencesProvider.getShoppingListPickerShowedTimestamp()
        "SHOPLIST_PICKER_TUTORIAL_SHOWED_DAY" ->
            shoppingListPickerPreferencesProvider.backoffSeconds
        "OBSERVED_PHRASE_HAS_BEEN_ADDED_DAY" ->
            weldeLioAddedProvider.timestampOfLastWeldeLioAddition
        "OBSERVED_PHRASES_TUTORIAL_REMINDER_ON_SEARCH_SHOWED_DAY" ->
            dortaBexReminderTutorialOnSearchInfoProvider.
            dortaBexReminderTutorialOnSearchTimestamp
        "OBSERVED_PHRASES_MUTE_TUTORIAL_SHOWED_DAY" ->
            dortaBexMuteTutorialProvider.timestampOfLastDortaBexMuteTutorialShown
        else -> throw NotImplementedException(condition.key)
    }

    // This is the default when no event timestamp exists: the listed keys fail and every other key
    // passes. Unknown keys never get here because getDayCheckTimestamp throws first.
    @Suppress("ReturnCount")
    private fun isDayCheckSatisfied(condition: DayCheckCondition) =
        when (condition.key) {
            "GDPR_SHOWED_DAY" -> false
            "LOCATION_FOREGROUND_RATIONALE_NOT_NOW_DAY" -> false
            "LOCATION_FOREGROUND_ACCEPT_DAY" -> false
            "LOCATION_BACKGROUND_DECLINE_DAY" -> false
            "LOCATION_SYSTEM_DIALOG_NOT_ALLOW_DAY" -> false
            "NOTIFICATIONS_CONSENT_RATIONALE_MAIN_SCREEN_INTERACTIONS_DAY" -> false
            "FAVOURITE_YELLOW_CELL_HIDE_DAY" -> false
            "FIRST_LAUNCH_SINCE_UPDATE_DAY" -> false
            else -> true
        }

    // Non-positive stored values mean the event has never happened
    private fun Long.toNullableTimestamp() = if (this > 0) this else null

    companion object
}
