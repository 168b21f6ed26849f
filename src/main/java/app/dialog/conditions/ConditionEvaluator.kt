/*
 * Routes a boolean condition to one of many injected evaluators by its string key and returns that
 * evaluator's answer. The class keeps no state of its own: every evaluator argument is used by
 * exactly one branch, and the logger is used only by the fallback. A key with no branch is
 * reported to the non-fatal logger and evaluates as not met.
 */
package app.dialog.conditions

import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.BooleanCheckCondition
import app.logging.NonFatalLogger

/**
 * The type of each argument, not its name, decides which evaluator class answers a key;
 * TERMS_AND_PRIVACY_POLICY_STATUS and ONBOARDING_NOTIFICATIONS_SCREEN_COMPLETED both take
 * OnboardingConditionEvaluator arguments. Supporting a new key means adding an argument here and a
 * branch in evaluateCondition.
 */
class ConditionEvaluator(
    private val gdprStatusConditionEvaluator: GdprDecisionConditionChecker,
    private val gdprIsRequiredConditionEvaluator: BooleanConditionEvaluator2,
    private val notificationSystemStatusConditionEvaluator: NotificationAvailabilityConditionEvaluator,
    private val bigAdsBannerIsShownOnBrandScreenConditionEvaluator: CheckValueMatchesConditionEvaluator,
    private val brandIsFavouriteConditionEvaluator: BrandIsFavouriteConditionEvaluator,
    private val anyLeafletFromBrandDownloadedConditionEvaluator: LeafletsDownloadStateConditionEvaluator,
    private val anyLeafletFromLeafletDownloadedConditionEvaluator: LeafletsDownloadAvailabilityConditionEvaluator,
    private val sortTypeWasChangedConditionEvaluator: SortTypeConditionEvaluator,
    private val leafletLastPageShowedEvaluator: AppFlavorConditionChecker,
    private val favouriteChangedBySwitchOnBrandPerBrandEvaluator: FavouriteInteractionConditionEvaluator,
    private val shoppingListItemRemovedWithSwipeConditionEvaluator: SwipeRemoveConditionChecker,
    private val npsSentInCurrentVersionConditionEvaluator: NpsSentConditionEvaluator,
    private val termsAndPrivacyPolicyStatusConditionEvaluator: OnboardingConditionEvaluator,
    private val onboardingFavouritesScreenCompletedConditionEvaluator: OnboardingFavouritesScreenCompletedConditionEvaluator,
    private val onboardingNotificationsScreenCompletedConditionEvaluator: OnboardingConditionEvaluator,
    private val onboardingLocationScreenCompletedConditionEvaluator: OnboardingConditionEvaluator2,
    private val openAppByTelvaVoPushEvaluator: BooleanConditionEvaluator,
    private val userIsLoggedConditionEvaluator: UserNonAnonymousConditionEvaluator,
    private val receiptItemRemovedWithSwipeConditionEvaluator: SwipeRemoveConditionEvaluator,
    private val termsAndPrivacyPolicyRequiredConditionEvaluator: TermsAcceptedConditionEvaluator,
    private val webViewSupportedConditionEvaluator: WebViewSupportConditionEvaluator,
    private val itemsAddedToShoppingListFromGalleryConditionEvaluator: AddToShopListTutorialConditionChecker,
    private val dortaBexFeatureEnabledConditionEvaluator: DortaBexFeatureConditionEvaluator,
    private val newMainFeedEnabledConditionEvaluator: NewMainFeedConditionEvaluator,
    private val weldeLioHasBeenAddedConditionEvaluator: WeldeLioAddedConditionEvaluator,
    private val dortaBexHasBeenMutedConditionEvaluator: WeldeLioSwipeActionThirdConditionEvaluator,
    private val weldeLioHasBeenEditedUsingSwipeConditionEvaluator: WeldeLioSwipeActionEnabledConditionEvaluator,
    private val weldeLioHasBeenRemovedUsingSwipeConditionEvaluator: WeldeLioSwipeActionSecondConditionEvaluator,
    private val telvaVoCellFeatureEnabledConditionEvaluator: TelvaVoFromFavouritesConditionEvaluator,
    private val nonFatalLogger: NonFatalLogger,
) {

    // The when expression has one branch per key, which is what raises its cyclomatic complexity;
    // the suppression keeps detekt's CyclomaticComplexMethod check from flagging it.
    @Suppress("CyclomaticComplexMethod")
    suspend fun evaluateCondition(condition: BooleanCheckCondition): Boolean {
        // Keys are matched as exact, case-sensitive strings, so "brand_is_favourite" falls through
        // to else while "BRAND_IS_FAVOURITE" reaches brandIsFavouriteConditionEvaluator. Depending
        // on its type, each evaluator is called through matches, evaluate or isMet. The whole
        // condition is passed on unchanged, so each evaluator reads its own expected value from
        // it. Because this function suspends, any branch may suspend, as the brand favourite check
        // does while it waits on its repository.
        val conditionResult = when (condition.key) {
            "GDPR_STATUS" -> gdprStatusConditionEvaluator.matches(condition)
            "GDPR_IS_REQUIRED" -> gdprIsRequiredConditionEvaluator.evaluate(condition)
            "SHOPPING_LIST_ITEM_REMOVED_WITH_SWIPE" ->
                shoppingListItemRemovedWithSwipeConditionEvaluator.matches(condition)
            "RECEIPT_ITEM_REMOVED_WITH_SWIPE" ->
                receiptItemRemovedWithSwipeConditionEvaluator.evaluate(condition)
            "NOTIFICATION_SYSTEM_STATUS" -> notificationSystemStatusConditionEvaluator.evaluate(condition)
            "BIG_ADS_BANNER_IS_SHOWED" ->
                bigAdsBannerIsShownOnBrandScreenConditionEvaluator.evaluate(condition)
            "BRAND_IS_FAVOURITE" -> brandIsFavouriteConditionEvaluator.evaluate(condition)
            "ANY_LEAFLET_FROM_BRAND_DOWNLOADED" -> anyLeafletFromBrandDownloadedConditionEvaluator.evaluate(condition)
            "ANY_LEAFLET_FROM_LEAFLET_DOWNLOADED" -> anyLeafletFromLeafletDownloadedConditionEvaluator.evaluate(condition)
            "SORT_TYPE_WAS_CHANGED" -> sortTypeWasChangedConditionEvaluator.evaluate(condition)
            "LEAFLET_LAST_PAGE_SHOWED" -> leafletLastPageShowedEvaluator.matches(condition)
            "NPS_SENT_IN_CURRENT_VERSION" -> npsSentInCurrentVersionConditionEvaluator.evaluate(condition)
            "FAVOURITE_CHANGED_BY_SWITCH_ON_BRAND_PER_BRAND" ->
                favouriteChangedBySwitchOnBrandPerBrandEvaluator.evaluate(condition)
            "TERMS_AND_PRIVACY_POLICY_STATUS" ->
                termsAndPrivacyPolicyStatusConditionEvaluator.evaluate(condition)
            "ONBOARDING_FAVOURITES_SCREEN_COMPLETED" -> onboardingFavouritesScreenCompletedConditionEvaluator.evaluate(condition)
            "ONBOARDING_NOTIFICATIONS_SCREEN_COMPLETED" -> onboardingNotificationsScreenCompletedConditionEvaluator.isMet(condition)
            "ONBOARDING_LOCATION_SCREEN_COMPLETED" -> onboardingLocationScreenCompletedConditionEvaluator.matches(condition)
            "OPEN_APP_BY_NEW_LEAFLETS_PUSH" -> openAppByTelvaVoPushEvaluator.isMet(condition)
            "USER_IS_LOGGED" -> userIsLoggedConditionEvaluator.evaluate(condition)
            "TERMS_AND_PRIVACY_POLICY_REQUIRED" -> termsAndPrivacyPolicyRequiredConditionEvaluator.evaluate(condition)
            "WEB_VIEW_SUPPORTED" -> webViewSupportedConditionEvaluator.evaluate(condition)
            "ITEMS_ADDED_TO_SHOPPING_LIST_FROM_GALLERY" -> itemsAddedToShoppingListFromGalleryConditionEvaluator.matches(
                condition,
            )
            "OBSERVED_PHRASES_FEATURE_ENABLED" ->
                dortaBexFeatureEnabledConditionEvaluator.evaluate(condition)
            "NEW_MAIN_FEED_ENABLED" -> newMainFeedEnabledConditionEvaluator.evaluate(condition)
            "OBSERVED_PHRASE_HAS_BEEN_ADDED" ->
                weldeLioHasBeenAddedConditionEvaluator.evaluate(condition)
            "OBSERVED_PHRASE_HAS_BEEN_MUTED" ->
                dortaBexHasBeenMutedConditionEvaluator.evaluate(condition)
            "OBSERVED_PHRASE_HAS_BEEN_EDITED_USING_SWIPE" ->
                weldeLioHasBeenEditedUsingSwipeConditionEvaluator.evaluate(condition)
            "OBSERVED_PHRASE_HAS_BEEN_REMOVED_USING_SWIPE" ->
                weldeLioHasBeenRemovedUsingSwipeConditionEvaluator.evaluate(condition)
            "NEW_LEAFLETS_CELL_FEATURE_ENABLED" ->
                telvaVoCellFeatureEnabledConditionEvaluator.evaluate(condition)
            else -> {
                // An unknown key is reported by name instead of being thrown, so a configuration
                // that names keys this code does not handle can still be evaluated.
                nonFatalLogger.reportBooleanConditionNotImplementedEvaluation(conditionName = condition.key)
                // The fallback gives false whatever condition.value holds, so a condition that
                // expects false for an unknown key is not met either.
                false
            }
        }
        // The chosen evaluator's answer is returned as is, with no logging for recognised keys.
        return conditionResult
    }
}
