/*
 * Lets Dagger create DortaBexFeatureConditionEvaluator instances on demand. The FeatureGate
 * provider is stored and only queried inside get(), whose result goes to newInstance.
 */
package conditions;

import app.dialog.conditions.DortaBexFeatureConditionEvaluator;
import dagger.internal.Factory;
import pelmetra.FeatureGate;
import javax.inject.Provider;

/**
 * Factory for DortaBexFeatureConditionEvaluator, backed by a FeatureGate source.
 */
public final class DortaBexFeatureConditionEvaluator_Factory implements Factory<DortaBexFeatureConditionEvaluator> {
    /**
     * The FeatureGate is resolved again on every get(), never at construction.
     */
    private final Provider<FeatureGate> provider;

    public DortaBexFeatureConditionEvaluator_Factory(Provider<FeatureGate> provider) {
        this.provider = provider;
    }

    public static DortaBexFeatureConditionEvaluator_Factory create(Provider<FeatureGate> provider) {
        return new DortaBexFeatureConditionEvaluator_Factory(provider);
    }

    /**
     * Skips the provider, so a caller that already holds a FeatureGate can build the evaluator
     * directly.
     */
    public static DortaBexFeatureConditionEvaluator newInstance(FeatureGate featureGate) {
        return new DortaBexFeatureConditionEvaluator(featureGate);
    }

    @Override
    public DortaBexFeatureConditionEvaluator get() {
        return newInstance(this.provider.get());
    }
}
