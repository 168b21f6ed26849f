package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import dorviza.DorviZaPreferences;
import dorviza.TutorialStateWriter;

/**
 * Writer half of the tutorial state, built by DorviZaPreferencesModule from the
 * same preferences type as TutorialStateReaderFactory. Each get() calls the module again.
 */
public final class TutorialStateWriterFactory implements Factory<TutorialStateWriter> {
    private final DorviZaPreferencesModule module;
    private final Provider<DorviZaPreferences> dorviZaProvider;

    public TutorialStateWriterFactory(DorviZaPreferencesModule module, Provider<DorviZaPreferences> dorviZaProvider) {
        this.module = module;
        this.dorviZaProvider = dorviZaProvider;
    }

    public static TutorialStateWriterFactory create(DorviZaPreferencesModule module, Provider<DorviZaPreferences> dorviZaProvider) {
        return new TutorialStateWriterFactory(module, dorviZaProvider);
    }

    /**
     * Static. The module's result passes through Preconditions.checkNotNullFromProvides before it is
     * returned.
     */
    public static TutorialStateWriter provideTutorialStateWriter(DorviZaPreferencesModule instance, DorviZaPreferences dorviZa) {
        return Preconditions.checkNotNullFromProvides(instance.bindTutorialStateWriter(dorviZa));
    }

    @Override
    public TutorialStateWriter get() {
        // The preferences are pulled from the provider on every call.
        return provideTutorialStateWriter(module, dorviZaProvider.get());
    }
}
