/*
 * Supplies BrandTutorialPreferencesWriter through BrandUserActionPreferencesModule. It is the
 * writer side of BrandTutorialPreferencesReaderFactory, with the same module and input type. Each
 * get() fetches BrandUserActionPreferences from the provider, passes it to
 * bindBrandTutorialPreferencesWriter and null-checks the result. No writer is kept, so every get()
 * repeats the module call.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import brand.useraction.BrandTutorialPreferencesWriter;
import brand.useraction.BrandUserActionPreferences;
import javax.inject.Provider;

public final class BrandTutorialPreferencesWriterFactory implements Factory<BrandTutorialPreferencesWriter> {
    private final BrandUserActionPreferencesModule module;
    /**
     * Stored unresolved. Only get() calls it, so a new factory builds no preferences.
     */
    private final Provider<BrandUserActionPreferences> brandUserActionProvider;

    public BrandTutorialPreferencesWriterFactory(BrandUserActionPreferencesModule module, Provider<BrandUserActionPreferences> brandUserActionProvider) {
        this.module = module;
        this.brandUserActionProvider = brandUserActionProvider;
    }

    public static BrandTutorialPreferencesWriterFactory create(BrandUserActionPreferencesModule module, Provider<BrandUserActionPreferences> brandUserActionProvider) {
        return new BrandTutorialPreferencesWriterFactory(module, brandUserActionProvider);
    }

    /**
     * Static entry point. The module's return value always goes through
     * Preconditions.checkNotNullFromProvides.
     */
    public static BrandTutorialPreferencesWriter provideBrandTutorialPreferencesWriter(BrandUserActionPreferencesModule instance, BrandUserActionPreferences brandUserAction) {
        // A null module result becomes a NullPointerException from checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(instance.bindBrandTutorialPreferencesWriter(brandUserAction));
    }

    @Override
    public BrandTutorialPreferencesWriter get() {
        return provideBrandTutorialPreferencesWriter(module, brandUserActionProvider.get());
    }
}
