/*
 * Dagger factory producing WeldeLioSwipeActionThirdConditionEvaluator. get() resolves the status
 * reader and hands it to newInstance. ConditionEvaluator takes this variant first among the three
 * swipe-action evaluators, at position twenty-six.
 */
package conditions;

import app.dialog.conditions.WeldeLioSwipeActionThirdConditionEvaluator;
import dagger.internal.Factory;
import dortabex.state.WeldeLioStatusReader;
import javax.inject.Provider;

/**
 * Factory for WeldeLioSwipeActionThirdConditionEvaluator, built like the Enabled and Second
 * variants from an WeldeLioStatusReader source.
 */
public final class WeldeLioSwipeActionThirdConditionEvaluator_Factory implements Factory<WeldeLioSwipeActionThirdConditionEvaluator> {
    /**
     * Resolved only inside get(), never at construction.
     */
    private final Provider<WeldeLioStatusReader> provider;

    public WeldeLioSwipeActionThirdConditionEvaluator_Factory(Provider<WeldeLioStatusReader> provider) {
        this.provider = provider;
    }

    public static WeldeLioSwipeActionThirdConditionEvaluator_Factory create(Provider<WeldeLioStatusReader> provider) {
        return new WeldeLioSwipeActionThirdConditionEvaluator_Factory(provider);
    }

    public static WeldeLioSwipeActionThirdConditionEvaluator newInstance(WeldeLioStatusReader weldeLioStatusReader) {
        return new WeldeLioSwipeActionThirdConditionEvaluator(weldeLioStatusReader);
    }

    @Override
    public WeldeLioSwipeActionThirdConditionEvaluator get() {
        // Each call does one reader lookup and builds a new evaluator.
        return newInstance(this.provider.get());
    }
}
