/*
 * Dagger factory for IntRangeConditionEvaluator, which has no dependencies. A single lazily
 * created factory instance is shared, and each get() builds a new evaluator. That evaluator is an
 * input to the AndroidSdkVersion and incentive-show-count evaluators.
 */
package conditions;

import app.dialog.conditions.IntRangeConditionEvaluator;
import dagger.internal.Factory;

public final class IntRangeConditionEvaluator_Factory implements Factory<IntRangeConditionEvaluator> {

    /**
     * The JVM initializes this holder the first time create() uses it, and does so only once, so
     * concurrent callers all receive the same INSTANCE.
     */
    private static final class InstanceHolder {
        private static final IntRangeConditionEvaluator_Factory INSTANCE = new IntRangeConditionEvaluator_Factory();
    }

    public static IntRangeConditionEvaluator_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static IntRangeConditionEvaluator newInstance() {
        return new IntRangeConditionEvaluator();
    }

    @Override
    public IntRangeConditionEvaluator get() {
        return newInstance();
    }
}
