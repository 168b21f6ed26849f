/*
 * Supplies a CmpConsentInfoStatusStorage from
 * RateAppValueConditionEvaluator.provideCmpConsentInfoStatusStorage, feeding it the
 * ConsentStatusHolder that the Provider yields. get() and the static provide share one path. Code
 * that already holds a ConsentStatusHolder can call provide directly and skip the Provider.
 */
package app.di2;

import app.consent2.ConsentStatusHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.cmp.CmpConsentInfoStatusStorage;
import javax.inject.Provider;

public final class CatalogFactory implements Factory<CmpConsentInfoStatusStorage> {
    private final RateAppValueConditionEvaluator module;
    private final Provider<ConsentStatusHolder> provider;

    public CatalogFactory(RateAppValueConditionEvaluator module, Provider<ConsentStatusHolder> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CatalogFactory create(RateAppValueConditionEvaluator module,
            Provider<ConsentStatusHolder> provider) {
        return new CatalogFactory(module, provider);
    }

    public static CmpConsentInfoStatusStorage provide(RateAppValueConditionEvaluator module, ConsentStatusHolder consentStatusHolder) {
        return Preconditions.checkNotNullFromProvides(module.provideCmpConsentInfoStatusStorage(consentStatusHolder));
    }

    @Override
    public CmpConsentInfoStatusStorage get() {
        // The holder is fetched anew on each call and never stored, so this factory keeps no state
        // beyond its two constructor references.
        return provide(module, provider.get());
    }
}
