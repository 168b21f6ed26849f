/*
 * Dagger factory that wraps a CombinedFeatureFlag in a new NewMainFeedConditionEvaluator each time
 * get() runs. ConditionEvaluator receives the result as its twenty-fourth dependency.
 */
package conditions;

import app.dialog.conditions.NewMainFeedConditionEvaluator;
import dagger.internal.Factory;
import app.main.CombinedFeatureFlag;
import javax.inject.Provider;

public final class NewMainFeedConditionEvaluator_Factory implements Factory<NewMainFeedConditionEvaluator> {
    private final Provider<CombinedFeatureFlag> provider;

    public NewMainFeedConditionEvaluator_Factory(Provider<CombinedFeatureFlag> provider) {
        this.provider = provider;
    }

    public static NewMainFeedConditionEvaluator_Factory create(Provider<CombinedFeatureFlag> provider) {
        return new NewMainFeedConditionEvaluator_Factory(provider);
    }

    /**
     * Bypasses the provider for callers that already hold the feature flag.
     */
    public static NewMainFeedConditionEvaluator newInstance(CombinedFeatureFlag combinedFeatureFlag) {
        return new NewMainFeedConditionEvaluator(combinedFeatureFlag);
    }

    @Override
    public NewMainFeedConditionEvaluator get() {
        return newInstance(this.provider.get());
    }
}
