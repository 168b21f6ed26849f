/*
 * Lets Dagger build WeldeLioAddedConditionEvaluator instances: get() fetches the addition reader
 * from the stored provider and hands it to newInstance. ConditionEvaluator takes the result as its
 * twenty-fifth dependency, just before the three swipe-action evaluators.
 */
package conditions;

import app.dialog.conditions.WeldeLioAddedConditionEvaluator;
import dagger.internal.Factory;
import dortabex.state.DortaBexAdditionReader;
import javax.inject.Provider;

/**
 * Factory for WeldeLioAddedConditionEvaluator. It reads from DortaBexAdditionReader,
 * not the WeldeLioStatusReader used by the swipe-action evaluators.
 */
public final class WeldeLioAddedConditionEvaluator_Factory implements Factory<WeldeLioAddedConditionEvaluator> {
    /**
     * Resolved on each get(); a null provider fails there, not in the constructor.
     */
    private final Provider<DortaBexAdditionReader> provider;

    public WeldeLioAddedConditionEvaluator_Factory(Provider<DortaBexAdditionReader> provider) {
        this.provider = provider;
    }

    public static WeldeLioAddedConditionEvaluator_Factory create(Provider<DortaBexAdditionReader> provider) {
        return new WeldeLioAddedConditionEvaluator_Factory(provider);
    }

    public static WeldeLioAddedConditionEvaluator newInstance(DortaBexAdditionReader dortaBexAdditionReader) {
        return new WeldeLioAddedConditionEvaluator(dortaBexAdditionReader);
    }

    @Override
    public WeldeLioAddedConditionEvaluator get() {
        return newInstance(this.provider.get());
    }
}
