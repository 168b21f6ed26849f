/*
 * Evaluates a tree of ConditionModel values to a single Boolean. Each leaf condition type is sent
 * to its own injected evaluator, and RulesCondition groups recurse through checkRules.
 * checkCondition and checkRules call each other, with checkRules passing depth + 1 each time, so
 * checkCondition can stop nesting at MAX_DEPTH. The same screenType and interactionType are passed
 * down unchanged, so screen and interaction leaves at any depth see the context of the original
 * call. Both functions are suspend, so any call must come from a coroutine.
 */
package app.dialog.conditions

import app.dialog.events.DialogEventType
import app.dialog.events.ScreenType
import app.logging.NonFatalLogger
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel

/**
 * The constructor takes one evaluator per leaf condition type. Only countCheckConditionEvaluator
 * is public; the others are used only by checkCondition.
 */
class ConditionEvaluator2(
    private val nonFatalLogger: NonFatalLogger,
    private val screenConditionEvaluator: ScreenConditionEvaluator,
    private val interactionConditionEvaluator: InteractionConditionChecker,
    private val booleanCheckConditionEvaluator: ConditionEvaluator,
    private val sessionCheckConditionEvaluator: SessionCountConditionChecker,
    private val dayCheckConditionEvaluator: DialogConditionEvaluator,
    private val showedConditionEvaluator: ShowedConditionChecker,
    private val showedInSessionConditionEvaluator: ShowedInSessionConditionChecker,
    private val locationStatusConditionEvaluator: LocationStatusConditionEvaluator,
    private val favouritesBrandsCountConditionEvaluator: FavouritesBrandsCountConditionEvaluator,
    private val locationDistanceChangeMetersConditionEvaluator: LocationDistanceChangeMetersEvaluator,
    private val shoppingListEnterCountAfterCategoryTutorialShowedConditionEvaluator:
        ShoppingListEnterCountConditionChecker,
    private val notificationsConsentRationalesShowedHoursConditionEvaluator:
        NotificationRationaleShowedHoursConditionEvaluator,
    private val notificationsConsentRationaleMainScreenInteractionsCountConditionEvaluator:
        NotificationRationaleInteractionsConditionEvaluator,
    val countCheckConditionEvaluator: CountCheckConditionEvaluator,
    private val rateAppValueConditionEvaluator: RateAppConditionEvaluator,
    private val androidSdkVersionConditionEvaluator: AndroidSdkVersionConditionEvaluator,
    private val dortaBexSearchTopIncentiveCellShowCountForSelectedPhraseConditionEvaluator:
        DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseConditionEvaluator,
) {
    companion object {
        /**
         * A top-level call starts at depth 0, so conditions at depths 0 through 9 are evaluated.
         * For example, with a RulesCondition nested ten levels below the root, the innermost one
         * arrives at depth 10 and is rejected.
         */
        const val MAX_DEPTH = 10
    }

    suspend fun checkCondition(
        model: ConditionModel,
        screenType: ScreenType,
        interactionType: DialogEventType = DialogEventType.UNKNOWN,
        depth: Int = 0,
    ): Boolean {
        // Guards against unbounded nesting of rule conditions.
        if (depth >= MAX_DEPTH) {
            // The depth overflow is reported as non-fatal and evaluation goes on, so a bad
            // configuration does not crash the dialog flow.
            nonFatalLogger.reportReachMaxConditionDepth()
            // Returning false fails only this branch. Under AND it fails the whole group, while
            // under OR its siblings can still make the result true.
            return false
        }

        // The when has no else branch, so adding a ConditionModel subtype does not compile until a
        // branch is added here.
        return when (model) {
            is ConditionModel.RulesCondition -> checkRules(model, screenType, interactionType, depth)
            is ConditionModel.ScreenCondition -> screenConditionEvaluator.evaluate(model, screenType)
            is ConditionModel.InteractionCondition -> interactionConditionEvaluator.matches(
                model,
                interactionType,
            )
            is ConditionModel.BooleanCheckCondition -> booleanCheckConditionEvaluator.evaluateCondition(model)
            is ConditionModel.SessionCheckCondition -> sessionCheckConditionEvaluator.matches(model)
            is ConditionModel.DayCheckCondition -> dayCheckConditionEvaluator.isDayConditionMet(model)
            is ConditionModel.ShowedCondition -> showedConditionEvaluator.matches(model)
            is ConditionModel.ShowedInSessionCondition -> showedInSessionConditionEvaluator.matches(model)
            is ConditionModel.LocationStatusCondition -> locationStatusConditionEvaluator.evaluate(model)
            is ConditionModel.FavouritesBrandsCountCondition ->
                favouritesBrandsCountConditionEvaluator.evaluate(model)
            is ConditionModel.LocationDistanceChangeMetersCondition ->
                locationDistanceChangeMetersConditionEvaluator.matchesLocationDistance(model)
            is ConditionModel.ShoppingListEnterCountAfterCategoryTutorialShowedCondition ->
                shoppingListEnterCountAfterCategoryTutorialShowedConditionEvaluator.matches(model)
            is ConditionModel.NotificationsConsentRationalesShowedHoursCondition ->
                notificationsConsentRationalesShowedHoursConditionEvaluator.evaluate(model)
            is ConditionModel.NotificationsConsentRationaleMainScreenInteractionsCountCondition ->
                notificationsConsentRationaleMainScreenInteractionsCountConditionEvaluator.evaluate(model)
            is ConditionModel.CountCheckCondition
            ->
                countCheckConditionEvaluator.evaluate(model)
            is ConditionModel.RateAppValueCondition ->
                rateAppValueConditionEvaluator.evaluate(model)
            is ConditionModel.AndroidSdkVersionCondition ->
                androidSdkVersionConditionEvaluator.evaluate(model)
            is ConditionModel.DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseCondition ->
                dortaBexSearchTopIncentiveCellShowCountForSelectedPhraseConditionEvaluator
                    .evaluate(model)
        }
    }

    private suspend fun checkRules(
        condition: ConditionModel.RulesCondition,
        screenType: ScreenType,
        interactionType: DialogEventType,
        depth: Int,
    ): Boolean {
        // Null entries are dropped before evaluation. An empty list makes AND return true, because
        // all is vacuously true, and OR return false.
        val conditions = condition.conditions.filterNotNull()
        // The operator match is exact and case-sensitive. "and", "or" or any other string gives
        // false, whatever the children hold.
        return when (condition.operator) {
            "AND" -> conditions.all {
                // all stops at the first false child, so the evaluators of later siblings are
                // never called.
                checkCondition(it, screenType, interactionType, depth + 1)
            }
            "OR" -> conditions.any {
                // any stops at the first true child, so the remaining siblings are not evaluated.
                checkCondition(it, screenType, interactionType, depth + 1)
            }
            else -> false
        }
    }
}
