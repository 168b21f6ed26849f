package conditions;

import Lt.d_2;
import onboarding.OnboardingFeatureProvider;
import su.a_2;

/**
 * Builds OnboardingConditionEvaluator from an OnboardingFeatureProvider source. The
 * favourites-screen, 2 and 3 onboarding evaluators take the same source type.
 */
public final class OnboardingConditionEvaluator_Factory implements d_2<OnboardingConditionEvaluator> {
    private final a_2<OnboardingFeatureProvider> provider;

    public OnboardingConditionEvaluator_Factory(a_2<OnboardingFeatureProvider> provider) {
        this.provider = provider;
    }

    public static OnboardingConditionEvaluator_Factory create(a_2<OnboardingFeatureProvider> provider) {
        return new OnboardingConditionEvaluator_Factory(provider);
    }

    public static OnboardingConditionEvaluator newInstance(OnboardingFeatureProvider onboardingFeatureProvider) {
        return new OnboardingConditionEvaluator(onboardingFeatureProvider);
    }

    @Override
    public OnboardingConditionEvaluator get() {
        // The source is read on every call, so each get() builds a fresh evaluator.
        return newInstance(this.provider.get());
    }
}
