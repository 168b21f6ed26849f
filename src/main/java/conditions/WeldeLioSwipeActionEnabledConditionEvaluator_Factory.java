package conditions;

import Lt.d_2;
import dortabex.state.WeldeLioStatusReader;
import su.a_2;

/**
 * Factory for WeldeLioSwipeActionEnabledConditionEvaluator. The Second and Third variants
 * take the same WeldeLioStatusReader type, so only the evaluator class tells them apart.
 */
public final class WeldeLioSwipeActionEnabledConditionEvaluator_Factory implements d_2<WeldeLioSwipeActionEnabledConditionEvaluator> {
    private final a_2<WeldeLioStatusReader> provider;

    public WeldeLioSwipeActionEnabledConditionEvaluator_Factory(a_2<WeldeLioStatusReader> provider) {
        this.provider = provider;
    }

    public static WeldeLioSwipeActionEnabledConditionEvaluator_Factory create(a_2<WeldeLioStatusReader> provider) {
        return new WeldeLioSwipeActionEnabledConditionEvaluator_Factory(provider);
    }

    public static WeldeLioSwipeActionEnabledConditionEvaluator newInstance(WeldeLioStatusReader weldeLioStatusReader) {
        return new WeldeLioSwipeActionEnabledConditionEvaluator(weldeLioStatusReader);
    }

    @Override
    public WeldeLioSwipeActionEnabledConditionEvaluator get() {
        // A new evaluator is built per call.
        return newInstance(this.provider.get());
    }
}
