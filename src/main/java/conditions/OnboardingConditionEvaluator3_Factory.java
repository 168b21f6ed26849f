/*
 * Dagger factory for OnboardingConditionEvaluator3, built from an OnboardingFeatureProvider. get()
 * resolves the provider and passes it to newInstance.
 */
package conditions;

import dagger.internal.Factory;
import app.onboarding.OnboardingFeatureProvider;
import javax.inject.Provider;

/**
 * OnboardingConditionEvaluator3 has no import, so Java resolves it from this same conditions
 * package. The other evaluators in this package are imported from app.dialog.conditions.
 */
public final class OnboardingConditionEvaluator3_Factory implements Factory<OnboardingConditionEvaluator3> {
    private final Provider<OnboardingFeatureProvider> provider;

    public OnboardingConditionEvaluator3_Factory(Provider<OnboardingFeatureProvider> provider) {
        this.provider = provider;
    }

    public static OnboardingConditionEvaluator3_Factory create(Provider<OnboardingFeatureProvider> provider) {
        return new OnboardingConditionEvaluator3_Factory(provider);
    }

    public static OnboardingConditionEvaluator3 newInstance(OnboardingFeatureProvider onboardingFeatureProvider) {
        return new OnboardingConditionEvaluator3(onboardingFeatureProvider);
    }

    @Override
    public OnboardingConditionEvaluator3 get() {
        return newInstance(this.provider.get());
    }
}
