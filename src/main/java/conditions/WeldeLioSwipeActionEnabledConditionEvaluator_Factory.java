/*
 * Dagger factory producing WeldeLioSwipeActionEnabledConditionEvaluator from a
 * WeldeLioStatusReader. get() resolves the reader and calls newInstance. ConditionEvaluator takes
 * the result twenty-seventh, between the Third and Second variants.
 */
package conditions;

import app.dialog.conditions.WeldeLioSwipeActionEnabledConditionEvaluator;
import dagger.internal.Factory;
import dortabex.state.WeldeLioStatusReader;
import javax.inject.Provider;

/**
 * Factory for WeldeLioSwipeActionEnabledConditionEvaluator. The Second and Third variants
 * take the same WeldeLioStatusReader type, so only the evaluator class tells them apart.
 */
public final class WeldeLioSwipeActionEnabledConditionEvaluator_Factory implements Factory<WeldeLioSwipeActionEnabledConditionEvaluator> {
    /**
     * Only queried inside get(); nothing is read at construction.
     */
    private final Provider<WeldeLioStatusReader> provider;

    public WeldeLioSwipeActionEnabledConditionEvaluator_Factory(Provider<WeldeLioStatusReader> provider) {
        this.provider = provider;
    }

    public static WeldeLioSwipeActionEnabledConditionEvaluator_Factory create(Provider<WeldeLioStatusReader> provider) {
        return new WeldeLioSwipeActionEnabledConditionEvaluator_Factory(provider);
    }

    /**
     * Skips the provider for callers that already hold a status reader.
     */
    public static WeldeLioSwipeActionEnabledConditionEvaluator newInstance(WeldeLioStatusReader weldeLioStatusReader) {
        return new WeldeLioSwipeActionEnabledConditionEvaluator(weldeLioStatusReader);
    }

    @Override
    public WeldeLioSwipeActionEnabledConditionEvaluator get() {
        return newInstance(this.provider.get());
    }
}
