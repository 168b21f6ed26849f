/*
 * Supplies a BooleanConditionEvaluator2 by wrapping an OldGdprConditionEvaluator through
 * FeatureModule.provideBooleanConditionEvaluator. The module and Provider are stored at
 * construction. Each get() resolves the evaluator and passes both to the static provide, which
 * enforces a non-null result.
 */
package app.di2;

import app.dialog.conditions.BooleanConditionEvaluator2;
import app.dialog.conditions.OldGdprConditionEvaluator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationFactory implements Factory<BooleanConditionEvaluator2> {
    private final FeatureModule module;
    private final Provider<OldGdprConditionEvaluator> provider;

    public NotificationFactory(FeatureModule module, Provider<OldGdprConditionEvaluator> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static NotificationFactory create(FeatureModule module,
            Provider<OldGdprConditionEvaluator> provider) {
        return new NotificationFactory(module, provider);
    }

    public static BooleanConditionEvaluator2 provide(FeatureModule module, OldGdprConditionEvaluator oldGdprConditionEvaluator) {
        // The module method's name differs from the returned type's name; the declared return type
        // BooleanConditionEvaluator2 is what callers receive.
        return Preconditions.checkNotNullFromProvides(module.provideBooleanConditionEvaluator(oldGdprConditionEvaluator));
    }

    @Override
    public BooleanConditionEvaluator2 get() {
        return provide(module, provider.get());
    }
}
