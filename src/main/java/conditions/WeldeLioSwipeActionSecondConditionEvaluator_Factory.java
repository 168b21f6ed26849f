/*
 * Dagger factory producing WeldeLioSwipeActionSecondConditionEvaluator. get() resolves the status
 * reader and forwards it to newInstance. ConditionEvaluator takes the result twenty-eighth, after
 * the Third and Enabled variants.
 */
package conditions;

import app.dialog.conditions.WeldeLioSwipeActionSecondConditionEvaluator;
import dagger.internal.Factory;
import dortabex.state.WeldeLioStatusReader;
import javax.inject.Provider;

/**
 * Factory for WeldeLioSwipeActionSecondConditionEvaluator, one of three swipe-action
 * evaluators built from an WeldeLioStatusReader source.
 */
public final class WeldeLioSwipeActionSecondConditionEvaluator_Factory implements Factory<WeldeLioSwipeActionSecondConditionEvaluator> {
    /**
     * Stored unresolved; a null provider only shows up when get() is called.
     */
    private final Provider<WeldeLioStatusReader> provider;

    public WeldeLioSwipeActionSecondConditionEvaluator_Factory(Provider<WeldeLioStatusReader> provider) {
        this.provider = provider;
    }

    public static WeldeLioSwipeActionSecondConditionEvaluator_Factory create(Provider<WeldeLioStatusReader> provider) {
        return new WeldeLioSwipeActionSecondConditionEvaluator_Factory(provider);
    }

    public static WeldeLioSwipeActionSecondConditionEvaluator newInstance(WeldeLioStatusReader weldeLioStatusReader) {
        return new WeldeLioSwipeActionSecondConditionEvaluator(weldeLioStatusReader);
    }

    @Override
    public WeldeLioSwipeActionSecondConditionEvaluator get() {
        // Returns a new evaluator on every call.
        return newInstance(this.provider.get());
    }
}
