/*
 * Supplies BrandTutorialPreferencesReader through BrandUserActionPreferencesModule, from the
 * BrandUserActionPreferences the provider yields. The input type is the one the brand screen
 * factories take, but the module differs, since those use BrandScreenPreferencesModule. get()
 * resolves the provider and passes the value to the static method. That method calls the module
 * and null-checks the result, and nothing is held between calls.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import brand.useraction.BrandTutorialPreferencesReader;
import brand.useraction.BrandUserActionPreferences;
import javax.inject.Provider;

public final class BrandTutorialPreferencesReaderFactory implements Factory<BrandTutorialPreferencesReader> {
    private final BrandUserActionPreferencesModule module;
    private final Provider<BrandUserActionPreferences> brandUserActionProvider;

    public BrandTutorialPreferencesReaderFactory(BrandUserActionPreferencesModule module, Provider<BrandUserActionPreferences> brandUserActionProvider) {
        this.module = module;
        this.brandUserActionProvider = brandUserActionProvider;
    }

    public static BrandTutorialPreferencesReaderFactory create(BrandUserActionPreferencesModule module, Provider<BrandUserActionPreferences> brandUserActionProvider) {
        return new BrandTutorialPreferencesReaderFactory(module, brandUserActionProvider);
    }

    /**
     * Public and static, so the reader can be built without this factory. The module's return
     * value is handed out only after Preconditions.checkNotNullFromProvides.
     */
    public static BrandTutorialPreferencesReader provideBrandTutorialPreferencesReader(BrandUserActionPreferencesModule instance, BrandUserActionPreferences brandUserAction) {
        // Throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.bindBrandTutorialPreferencesReader(brandUserAction));
    }

    @Override
    public BrandTutorialPreferencesReader get() {
        // The provider is read first, and its value goes straight to the static method.
        return provideBrandTutorialPreferencesReader(module, brandUserActionProvider.get());
    }
}
