/*
 * Dagger factory for OnboardingConditionEvaluator2, built from an OnboardingFeatureProvider like
 * the other onboarding evaluators in this package. ConditionEvaluator takes it as its sixteenth
 * dependency.
 */
package conditions;

import app.dialog.conditions.OnboardingConditionEvaluator2;
import dagger.internal.Factory;
import app.onboarding.OnboardingFeatureProvider;
import javax.inject.Provider;

public final class OnboardingConditionEvaluator2_Factory implements Factory<OnboardingConditionEvaluator2> {
    private final Provider<OnboardingFeatureProvider> provider;

    public OnboardingConditionEvaluator2_Factory(Provider<OnboardingFeatureProvider> provider) {
        this.provider = provider;
    }

    public static OnboardingConditionEvaluator2_Factory create(Provider<OnboardingFeatureProvider> provider) {
        return new OnboardingConditionEvaluator2_Factory(provider);
    }

    public static OnboardingConditionEvaluator2 newInstance(OnboardingFeatureProvider onboardingFeatureProvider) {
        return new OnboardingConditionEvaluator2(onboardingFeatureProvider);
    }

    @Override
    public OnboardingConditionEvaluator2 get() {
        // Resolves the feature provider on each call and returns a new evaluator each time.
        return newInstance(this.provider.get());
    }
}
