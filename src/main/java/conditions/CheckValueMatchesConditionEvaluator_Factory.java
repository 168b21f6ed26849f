/*
 * Dagger factory for CheckValueMatchesConditionEvaluator, which has no dependencies. One shared
 * factory instance serves every caller, and each get() constructs a new evaluator.
 */
package conditions;

import app.dialog.conditions.CheckValueMatchesConditionEvaluator;
import dagger.internal.Factory;

public final class CheckValueMatchesConditionEvaluator_Factory implements Factory<CheckValueMatchesConditionEvaluator> {

    /**
     * The JVM initializes INSTANCE only when create() first touches this holder. Class
     * initialization runs once, even across threads, so every caller receives the same factory.
     */
    private static final class InstanceHolder {
        private static final CheckValueMatchesConditionEvaluator_Factory INSTANCE = new CheckValueMatchesConditionEvaluator_Factory();
    }

    public static CheckValueMatchesConditionEvaluator_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CheckValueMatchesConditionEvaluator newInstance() {
        return new CheckValueMatchesConditionEvaluator();
    }

    @Override
    public CheckValueMatchesConditionEvaluator get() {
        return newInstance();
    }
}
