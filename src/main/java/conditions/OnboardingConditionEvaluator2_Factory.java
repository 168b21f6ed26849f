package conditions;

import Lt.d_2;
import onboarding.OnboardingFeatureProvider;
import su.a_2;

/**
 * Factory for OnboardingConditionEvaluator2. ConditionEvaluator receives its result after
 * OnboardingConditionEvaluator3, not before.
 */
public final class OnboardingConditionEvaluator2_Factory implements d_2<OnboardingConditionEvaluator2> {
    private final a_2<OnboardingFeatureProvider> provider;

    public OnboardingConditionEvaluator2_Factory(a_2<OnboardingFeatureProvider> provider) {
        this.provider = provider;
    }

    public static OnboardingConditionEvaluator2_Factory create(a_2<OnboardingFeatureProvider> provider) {
        return new OnboardingConditionEvaluator2_Factory(provider);
    }

    public static OnboardingConditionEvaluator2 newInstance(OnboardingFeatureProvider onboardingFeatureProvider) {
        return new OnboardingConditionEvaluator2(onboardingFeatureProvider);
    }

    @Override
    public OnboardingConditionEvaluator2 get() {
        // Each call builds a new evaluator.
        return newInstance(this.provider.get());
    }
}
