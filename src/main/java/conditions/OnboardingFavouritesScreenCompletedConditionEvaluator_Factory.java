package conditions;

import Lt.d_2;
import onboarding.OnboardingFeatureProvider;
import su.a_2;

/**
 * Factory for OnboardingFavouritesScreenCompletedConditionEvaluator. It takes the same
 * OnboardingFeatureProvider source type as the other onboarding evaluators, and its result is
 * ConditionEvaluator's fourteenth input.
 */
public final class OnboardingFavouritesScreenCompletedConditionEvaluator_Factory implements d_2<OnboardingFavouritesScreenCompletedConditionEvaluator> {
    private final a_2<OnboardingFeatureProvider> provider;

    public OnboardingFavouritesScreenCompletedConditionEvaluator_Factory(a_2<OnboardingFeatureProvider> provider) {
        this.provider = provider;
    }

    public static OnboardingFavouritesScreenCompletedConditionEvaluator_Factory create(a_2<OnboardingFeatureProvider> provider) {
        return new OnboardingFavouritesScreenCompletedConditionEvaluator_Factory(provider);
    }

    public static OnboardingFavouritesScreenCompletedConditionEvaluator newInstance(OnboardingFeatureProvider onboardingFeatureProvider) {
        return new OnboardingFavouritesScreenCompletedConditionEvaluator(onboardingFeatureProvider);
    }

    @Override
    public OnboardingFavouritesScreenCompletedConditionEvaluator get() {
        // One new evaluator per call.
        return newInstance(this.provider.get());
    }
}
