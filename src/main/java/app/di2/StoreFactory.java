/*
 * Supplies a GdprShowInfoProvider by handing a CmpConsentState to
 * RateAppValueConditionEvaluator.provideGdprShowInfoProvider. The module and Provider are stored
 * at construction. Each get() resolves the consent state and passes both to the static provide.
 */
package app.di2;

import app.consent2.CmpConsentState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import gdpr.GdprShowInfoProvider;
import javax.inject.Provider;

public final class StoreFactory implements Factory<GdprShowInfoProvider> {
    private final RateAppValueConditionEvaluator module;
    private final Provider<CmpConsentState> provider;

    public StoreFactory(RateAppValueConditionEvaluator module, Provider<CmpConsentState> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static StoreFactory create(RateAppValueConditionEvaluator module,
            Provider<CmpConsentState> provider) {
        return new StoreFactory(module, provider);
    }

    public static GdprShowInfoProvider provide(RateAppValueConditionEvaluator module, CmpConsentState cmpConsentState) {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(module.provideGdprShowInfoProvider(cmpConsentState));
    }

    @Override
    public GdprShowInfoProvider get() {
        // The consent state is fetched fresh on each call and never held, so no state survives
        // between calls.
        return provide(module, provider.get());
    }
}
