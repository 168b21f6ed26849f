/*
 * Supplies BrandScreenPreferencesReader by passing BrandUserActionPreferences from a provider into
 * BrandScreenPreferencesModule.bindBrandScreenPreferencesReader. get() first resolves the
 * provider. The static provide method then calls the module and null-checks its result. No
 * instance is held, so every get() repeats both steps.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import brand.useraction.BrandScreenPreferencesReader;
import brand.useraction.BrandUserActionPreferences;
import javax.inject.Provider;

public final class BrandScreenPreferencesReaderFactory implements Factory<BrandScreenPreferencesReader> {
    private final BrandScreenPreferencesModule module;
    /**
     * Resolved inside get() rather than in the constructor, so creating this factory builds no
     * BrandUserActionPreferences.
     */
    private final Provider<BrandUserActionPreferences> brandUserActionProvider;

    public BrandScreenPreferencesReaderFactory(BrandScreenPreferencesModule module, Provider<BrandUserActionPreferences> brandUserActionProvider) {
        this.module = module;
        this.brandUserActionProvider = brandUserActionProvider;
    }

    public static BrandScreenPreferencesReaderFactory create(BrandScreenPreferencesModule module, Provider<BrandUserActionPreferences> brandUserActionProvider) {
        return new BrandScreenPreferencesReaderFactory(module, brandUserActionProvider);
    }

    /**
     * Static. The module result is returned only through Preconditions.checkNotNullFromProvides.
     */
    public static BrandScreenPreferencesReader provideBrandScreenPreferencesReader(BrandScreenPreferencesModule instance, BrandUserActionPreferences brandUserAction) {
        // A null from the module makes checkNotNullFromProvides throw a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.bindBrandScreenPreferencesReader(brandUserAction));
    }

    @Override
    public BrandScreenPreferencesReader get() {
        return provideBrandScreenPreferencesReader(module, brandUserActionProvider.get());
    }
}
