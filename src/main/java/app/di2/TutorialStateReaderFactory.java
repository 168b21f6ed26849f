package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import dorviza.DorviZaPreferences;
import dorviza.TutorialStateReader;

/**
 * Reader half paired with TutorialStateWriterFactory; both are built by
 * DorviZaPreferencesModule from the same preferences type. Each get() calls the
 * module again.
 */
public final class TutorialStateReaderFactory implements Factory<TutorialStateReader> {
    private final DorviZaPreferencesModule module;
    private final Provider<DorviZaPreferences> dorviZaProvider;

    public TutorialStateReaderFactory(DorviZaPreferencesModule module, Provider<DorviZaPreferences> dorviZaProvider) {
        this.module = module;
        this.dorviZaProvider = dorviZaProvider;
    }

    public static TutorialStateReaderFactory create(DorviZaPreferencesModule module, Provider<DorviZaPreferences> dorviZaProvider) {
        return new TutorialStateReaderFactory(module, dorviZaProvider);
    }

    /**
     * Static. The module's return value goes through Preconditions.checkNotNullFromProvides.
     */
    public static TutorialStateReader provideTutorialStateReader(DorviZaPreferencesModule instance, DorviZaPreferences dorviZa) {
        return Preconditions.checkNotNullFromProvides(instance.bindTutorialStateReader(dorviZa));
    }

    @Override
    public TutorialStateReader get() {
        // The preferences are fetched from the provider on each call.
        return provideTutorialStateReader(module, dorviZaProvider.get());
    }
}
