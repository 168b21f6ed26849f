package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import dorviza.BrandCellShownReader;
import dorviza.DorviZaPreferences;

/**
 * Builds a BrandCellShownReader through DorviZaPreferencesModule. Nothing is
 * cached here, so each get() asks the module again.
 */
public final class BrandCellShownReaderFactory implements Factory<BrandCellShownReader> {
    private final DorviZaPreferencesModule module;
    private final Provider<DorviZaPreferences> dorviZaProvider;

    public BrandCellShownReaderFactory(DorviZaPreferencesModule module, Provider<DorviZaPreferences> dorviZaProvider) {
        this.module = module;
        this.dorviZaProvider = dorviZaProvider;
    }

    public static BrandCellShownReaderFactory create(DorviZaPreferencesModule module, Provider<DorviZaPreferences> dorviZaProvider) {
        return new BrandCellShownReaderFactory(module, dorviZaProvider);
    }

    /**
     * Static, so callers can build the reader without a factory. The module's result always passes
     * through Preconditions.checkNotNullFromProvides.
     */
    public static BrandCellShownReader provideBrandCellShownReader(DorviZaPreferencesModule instance, DorviZaPreferences dorviZa) {
        return Preconditions.checkNotNullFromProvides(instance.bindBrandCellShownReader(dorviZa));
    }

    @Override
    public BrandCellShownReader get() {
        // The preferences come fresh from the provider on each call.
        return provideBrandCellShownReader(module, dorviZaProvider.get());
    }
}
