package conditions;

import Lt.d_2;
import onboarding.OnboardingFeatureProvider;
import su.a_2;

/**
 * Factory for OnboardingConditionEvaluator3. It is ConditionEvaluator's fifteenth input, ahead of
 * OnboardingConditionEvaluator2.
 */
public final class OnboardingConditionEvaluator3_Factory implements d_2<OnboardingConditionEvaluator3> {
    private final a_2<OnboardingFeatureProvider> provider;

    public OnboardingConditionEvaluator3_Factory(a_2<OnboardingFeatureProvider> provider) {
        this.provider = provider;
    }

    public static OnboardingConditionEvaluator3_Factory create(a_2<OnboardingFeatureProvider> provider) {
        return new OnboardingConditionEvaluator3_Factory(provider);
    }

    public static OnboardingConditionEvaluator3 newInstance(OnboardingFeatureProvider onboardingFeatureProvider) {
        return new OnboardingConditionEvaluator3(onboardingFeatureProvider);
    }

    @Override
    public OnboardingConditionEvaluator3 get() {
        // Each call builds a new evaluator.
        return newInstance(this.provider.get());
    }
}
