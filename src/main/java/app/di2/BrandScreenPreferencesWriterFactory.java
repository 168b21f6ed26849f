/*
 * Supplies BrandScreenPreferencesWriter from BrandScreenPreferencesModule, feeding it the
 * BrandUserActionPreferences that the provider returns. It pairs with
 * BrandScreenPreferencesReaderFactory, which takes the same module and input type. Each get() asks
 * the provider and then the module again, and holds nothing between calls.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import brand.useraction.BrandScreenPreferencesWriter;
import brand.useraction.BrandUserActionPreferences;
import javax.inject.Provider;

public final class BrandScreenPreferencesWriterFactory implements Factory<BrandScreenPreferencesWriter> {
    private final BrandScreenPreferencesModule module;
    /**
     * Only stored here. get() calls it each time a writer is requested.
     */
    private final Provider<BrandUserActionPreferences> brandUserActionProvider;

    public BrandScreenPreferencesWriterFactory(BrandScreenPreferencesModule module, Provider<BrandUserActionPreferences> brandUserActionProvider) {
        this.module = module;
        this.brandUserActionProvider = brandUserActionProvider;
    }

    public static BrandScreenPreferencesWriterFactory create(BrandScreenPreferencesModule module, Provider<BrandUserActionPreferences> brandUserActionProvider) {
        return new BrandScreenPreferencesWriterFactory(module, brandUserActionProvider);
    }

    /**
     * Static. The module's result is handed out only through Preconditions.checkNotNullFromProvides.
     */
    public static BrandScreenPreferencesWriter provideBrandScreenPreferencesWriter(BrandScreenPreferencesModule instance, BrandUserActionPreferences brandUserAction) {
        // Throws a NullPointerException when bindBrandScreenPreferencesWriter returns null.
        return Preconditions.checkNotNullFromProvides(instance.bindBrandScreenPreferencesWriter(brandUserAction));
    }

    @Override
    public BrandScreenPreferencesWriter get() {
        return provideBrandScreenPreferencesWriter(module, brandUserActionProvider.get());
    }
}
