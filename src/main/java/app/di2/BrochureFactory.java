/*
 * Supplies a GdprDecisionProvider by passing a GdprAcceptedChecker to
 * RateAppValueConditionEvaluator.provideGdprDecisionProvider. Construction only stores the module
 * and the Provider. Each get() then resolves the checker and runs the static provide, which
 * rejects a null result.
 */
package app.di2;

import app.consent2.GdprAcceptedChecker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import gdpr.GdprDecisionProvider;
import javax.inject.Provider;

public final class BrochureFactory implements Factory<GdprDecisionProvider> {
    private final RateAppValueConditionEvaluator module;
    private final Provider<GdprAcceptedChecker> provider;

    public BrochureFactory(RateAppValueConditionEvaluator module, Provider<GdprAcceptedChecker> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static BrochureFactory create(RateAppValueConditionEvaluator module,
            Provider<GdprAcceptedChecker> provider) {
        // No dependency is resolved here. A Provider that fails only surfaces later, when get()
        // first calls it.
        return new BrochureFactory(module, provider);
    }

    public static GdprDecisionProvider provide(RateAppValueConditionEvaluator module, GdprAcceptedChecker gdprAcceptedChecker) {
        return Preconditions.checkNotNullFromProvides(module.provideGdprDecisionProvider(gdprAcceptedChecker));
    }

    @Override
    public GdprDecisionProvider get() {
        return provide(module, provider.get());
    }
}
