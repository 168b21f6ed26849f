package conditions;

import Lt.d_2;
import pelmetra.FeatureGate;
import su.a_2;

/**
 * Factory for DortaBexFeatureConditionEvaluator, backed by a FeatureGate source.
 */
public final class DortaBexFeatureConditionEvaluator_Factory implements d_2<DortaBexFeatureConditionEvaluator> {
    private final a_2<FeatureGate> provider;

    public DortaBexFeatureConditionEvaluator_Factory(a_2<FeatureGate> provider) {
        this.provider = provider;
    }

    public static DortaBexFeatureConditionEvaluator_Factory create(a_2<FeatureGate> provider) {
        return new DortaBexFeatureConditionEvaluator_Factory(provider);
    }

    public static DortaBexFeatureConditionEvaluator newInstance(FeatureGate featureGate) {
        return new DortaBexFeatureConditionEvaluator(featureGate);
    }

    @Override
    public DortaBexFeatureConditionEvaluator get() {
        // Nothing is cached here, so each get() yields a new evaluator.
        return newInstance(this.provider.get());
    }
}
