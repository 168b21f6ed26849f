/*
 * Supplies a SyncDelaySetter by passing TutorialPreferences to
 * UserInformationCleaner.provideSyncDelaySetter. get() resolves the preferences from the Provider
 * and delegates to the static provide, which throws NullPointerException when the module returns
 * null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.preferences2.TutorialPreferences;
import app.settings.sync.SyncDelaySetter;

public final class PreferencesFactory implements Factory<SyncDelaySetter> {
    private final UserInformationCleaner module;
    private final Provider<TutorialPreferences> provider;

    public PreferencesFactory(UserInformationCleaner module, Provider<TutorialPreferences> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static PreferencesFactory create(UserInformationCleaner module,
            Provider<TutorialPreferences> provider) {
        return new PreferencesFactory(module, provider);
    }

    public static SyncDelaySetter provide(UserInformationCleaner module, TutorialPreferences tutorialPreferences) {
        return Preconditions.checkNotNullFromProvides(module.provideSyncDelaySetter(tutorialPreferences));
    }

    @Override
    public SyncDelaySetter get() {
        // Each call resolves the preferences again and calls the module again. Sharing a single
        // SyncDelaySetter therefore depends on scoping outside this class.
        return provide(module, provider.get());
    }
}
