package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import dorviza.BrandCellShownWriter;
import dorviza.DorviZaPreferences;

/**
 * Writer counterpart of BrandCellShownReaderFactory, with the same module and
 * DorviZaPreferences provider type. No instance is cached, so each get() calls
 * the module again.
 */
public final class BrandCellShownWriterFactory implements Factory<BrandCellShownWriter> {
    private final DorviZaPreferencesModule module;
    private final Provider<DorviZaPreferences> dorviZaProvider;

    public BrandCellShownWriterFactory(DorviZaPreferencesModule module, Provider<DorviZaPreferences> dorviZaProvider) {
        this.module = module;
        this.dorviZaProvider = dorviZaProvider;
    }

    public static BrandCellShownWriterFactory create(DorviZaPreferencesModule module, Provider<DorviZaPreferences> dorviZaProvider) {
        return new BrandCellShownWriterFactory(module, dorviZaProvider);
    }

    /**
     * Static, so the writer can be built without a factory. The result passes through
     * Preconditions.checkNotNullFromProvides.
     */
    public static BrandCellShownWriter provideBrandCellShownWriter(DorviZaPreferencesModule instance, DorviZaPreferences dorviZa) {
        return Preconditions.checkNotNullFromProvides(instance.bindBrandCellShownWriter(dorviZa));
    }

    @Override
    public BrandCellShownWriter get() {
        // The preferences are fetched from the provider on each call.
        return provideBrandCellShownWriter(module, dorviZaProvider.get());
    }
}
