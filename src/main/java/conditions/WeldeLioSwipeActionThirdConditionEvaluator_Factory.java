package conditions;

import Lt.d_2;
import dortabex.state.WeldeLioStatusReader;
import su.a_2;

/**
 * Factory for WeldeLioSwipeActionThirdConditionEvaluator, built like the Enabled and Second
 * variants from an WeldeLioStatusReader source.
 */
public final class WeldeLioSwipeActionThirdConditionEvaluator_Factory implements d_2<WeldeLioSwipeActionThirdConditionEvaluator> {
    private final a_2<WeldeLioStatusReader> provider;

    public WeldeLioSwipeActionThirdConditionEvaluator_Factory(a_2<WeldeLioStatusReader> provider) {
        this.provider = provider;
    }

    public static WeldeLioSwipeActionThirdConditionEvaluator_Factory create(a_2<WeldeLioStatusReader> provider) {
        return new WeldeLioSwipeActionThirdConditionEvaluator_Factory(provider);
    }

    public static WeldeLioSwipeActionThirdConditionEvaluator newInstance(WeldeLioStatusReader weldeLioStatusReader) {
        return new WeldeLioSwipeActionThirdConditionEvaluator(weldeLioStatusReader);
    }

    @Override
    public WeldeLioSwipeActionThirdConditionEvaluator get() {
        // A new evaluator is built per call. If the source throws, no evaluator is created.
        return newInstance(this.provider.get());
    }
}
