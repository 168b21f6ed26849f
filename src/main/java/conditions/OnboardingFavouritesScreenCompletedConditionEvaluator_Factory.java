/*
 * Dagger factory for OnboardingFavouritesScreenCompletedConditionEvaluator, which reads from an
 * OnboardingFeatureProvider, the same source type the three onboarding evaluator factories use.
 * The constructor and create() only store the provider; get() resolves it and calls newInstance.
 * The evaluator is ConditionEvaluator's fourteenth dependency.
 */
package conditions;

import app.dialog.conditions.OnboardingFavouritesScreenCompletedConditionEvaluator;
import dagger.internal.Factory;
import app.onboarding.OnboardingFeatureProvider;
import javax.inject.Provider;

public final class OnboardingFavouritesScreenCompletedConditionEvaluator_Factory implements Factory<OnboardingFavouritesScreenCompletedConditionEvaluator> {
    /**
     * Not resolved or null-checked at construction; a failure appears only on get().
     */
    private final Provider<OnboardingFeatureProvider> provider;

    public OnboardingFavouritesScreenCompletedConditionEvaluator_Factory(Provider<OnboardingFeatureProvider> provider) {
        this.provider = provider;
    }

    public static OnboardingFavouritesScreenCompletedConditionEvaluator_Factory create(Provider<OnboardingFeatureProvider> provider) {
        return new OnboardingFavouritesScreenCompletedConditionEvaluator_Factory(provider);
    }

    /**
     * Builds the evaluator directly from a feature provider, skipping the javax.inject.Provider.
     */
    public static OnboardingFavouritesScreenCompletedConditionEvaluator newInstance(OnboardingFeatureProvider onboardingFeatureProvider) {
        return new OnboardingFavouritesScreenCompletedConditionEvaluator(onboardingFeatureProvider);
    }

    @Override
    public OnboardingFavouritesScreenCompletedConditionEvaluator get() {
        return newInstance(this.provider.get());
    }
}
