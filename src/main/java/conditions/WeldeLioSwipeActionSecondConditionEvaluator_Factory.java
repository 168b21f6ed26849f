package conditions;

import Lt.d_2;
import dortabex.state.WeldeLioStatusReader;
import su.a_2;

/**
 * Factory for WeldeLioSwipeActionSecondConditionEvaluator, one of three swipe-action
 * evaluators built from an WeldeLioStatusReader source.
 */
public final class WeldeLioSwipeActionSecondConditionEvaluator_Factory implements d_2<WeldeLioSwipeActionSecondConditionEvaluator> {
    private final a_2<WeldeLioStatusReader> provider;

    public WeldeLioSwipeActionSecondConditionEvaluator_Factory(a_2<WeldeLioStatusReader> provider) {
        this.provider = provider;
    }

    public static WeldeLioSwipeActionSecondConditionEvaluator_Factory create(a_2<WeldeLioStatusReader> provider) {
        return new WeldeLioSwipeActionSecondConditionEvaluator_Factory(provider);
    }

    public static WeldeLioSwipeActionSecondConditionEvaluator newInstance(WeldeLioStatusReader weldeLioStatusReader) {
        return new WeldeLioSwipeActionSecondConditionEvaluator(weldeLioStatusReader);
    }

    @Override
    public WeldeLioSwipeActionSecondConditionEvaluator get() {
        // Reads the source once per call. A null source passed in throws NullPointerException
        // here, not in the constructor.
        return newInstance(this.provider.get());
    }
}
