/*
 * Dagger factory that builds OnboardingConditionEvaluator from an OnboardingFeatureProvider.
 * ConditionEvaluator takes this type in two positions, the thirteenth and the fifteenth.
 */
package conditions;

import app.dialog.conditions.OnboardingConditionEvaluator;
import dagger.internal.Factory;
import app.onboarding.OnboardingFeatureProvider;
import javax.inject.Provider;

public final class OnboardingConditionEvaluator_Factory implements Factory<OnboardingConditionEvaluator> {
    private final Provider<OnboardingFeatureProvider> provider;

    public OnboardingConditionEvaluator_Factory(Provider<OnboardingFeatureProvider> provider) {
        this.provider = provider;
    }

    public static OnboardingConditionEvaluator_Factory create(Provider<OnboardingFeatureProvider> provider) {
        return new OnboardingConditionEvaluator_Factory(provider);
    }

    public static OnboardingConditionEvaluator newInstance(OnboardingFeatureProvider onboardingFeatureProvider) {
        return new OnboardingConditionEvaluator(onboardingFeatureProvider);
    }

    @Override
    public OnboardingConditionEvaluator get() {
        // Builds a new evaluator on every call, so if both ConditionEvaluator slots are bound to
        // this factory they receive separate objects.
        return newInstance(this.provider.get());
    }
}
