package conditions;

import Lt.d_2;
import dortabex.state.DortaBexAdditionReader;
import su.a_2;

/**
 * Factory for WeldeLioAddedConditionEvaluator. It reads from DortaBexAdditionReader,
 * not the WeldeLioStatusReader used by the swipe-action evaluators.
 */
public final class WeldeLioAddedConditionEvaluator_Factory implements d_2<WeldeLioAddedConditionEvaluator> {
    private final a_2<DortaBexAdditionReader> provider;

    public WeldeLioAddedConditionEvaluator_Factory(a_2<DortaBexAdditionReader> provider) {
        this.provider = provider;
    }

    public static WeldeLioAddedConditionEvaluator_Factory create(a_2<DortaBexAdditionReader> provider) {
        return new WeldeLioAddedConditionEvaluator_Factory(provider);
    }

    public static WeldeLioAddedConditionEvaluator newInstance(DortaBexAdditionReader dortaBexAdditionReader) {
        return new WeldeLioAddedConditionEvaluator(dortaBexAdditionReader);
    }

    @Override
    public WeldeLioAddedConditionEvaluator get() {
        // Each call constructs a new evaluator.
        return newInstance(this.provider.get());
    }
}
