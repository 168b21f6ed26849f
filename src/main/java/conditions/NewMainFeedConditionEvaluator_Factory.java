package conditions;

import Lt.d_2;
import app.main.CombinedFeatureFlag;
import su.a_2;

/**
 * Builds NewMainFeedConditionEvaluator around a CombinedFeatureFlag source. Nothing is kept
 * between calls, so each get() constructs a new evaluator.
 */
public final class NewMainFeedConditionEvaluator_Factory implements d_2<NewMainFeedConditionEvaluator> {
    private final a_2<CombinedFeatureFlag> provider;

    public NewMainFeedConditionEvaluator_Factory(a_2<CombinedFeatureFlag> provider) {
        this.provider = provider;
    }

    public static NewMainFeedConditionEvaluator_Factory create(a_2<CombinedFeatureFlag> provider) {
        return new NewMainFeedConditionEvaluator_Factory(provider);
    }

    /**
     * Lets callers that already hold the flag skip the source.
     */
    public static NewMainFeedConditionEvaluator newInstance(CombinedFeatureFlag combinedFeatureFlag) {
        return new NewMainFeedConditionEvaluator(combinedFeatureFlag);
    }

    @Override
    public NewMainFeedConditionEvaluator get() {
        return newInstance(this.provider.get());
    }
}
