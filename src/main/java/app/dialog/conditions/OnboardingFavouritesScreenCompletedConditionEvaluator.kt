/*
 * Compares the condition's expected boolean with whether onboarding reports the favourites screen
 * completed, so a value of false matches an unfinished screen.
 */
package app.dialog.conditions

import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.BooleanCheckCondition
import app.onboarding.OnboardingFeatureProvider

class OnboardingFavouritesScreenCompletedConditionEvaluator(private val onboardingFeatureProvider: OnboardingFeatureProvider) {

    fun evaluate(condition: BooleanCheckCondition): Boolean {
        return condition.value == onboardingFeatureProvider.isFavouritesScreenCompleted()
    }
}
