/*
 * Supplies a SyncClock by passing a TutorialPreferences, taken from the injected Provider, to
 * UserInformationCleaner.provideSyncClock. The instance method get() delegates to the static
 * provide, which turns a null module result into a NullPointerException through Dagger's
 * Preconditions.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.preferences2.TutorialPreferences;
import app.settings.sync.SyncClock;

public final class AnalyticsFactory2 implements Factory<SyncClock> {
    private final UserInformationCleaner module;
    private final Provider<TutorialPreferences> provider;

    public AnalyticsFactory2(UserInformationCleaner module, Provider<TutorialPreferences> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static AnalyticsFactory2 create(UserInformationCleaner module,
            Provider<TutorialPreferences> provider) {
        return new AnalyticsFactory2(module, provider);
    }

    public static SyncClock provide(UserInformationCleaner module, TutorialPreferences tutorialPreferences) {
        return Preconditions.checkNotNullFromProvides(module.provideSyncClock(tutorialPreferences));
    }

    @Override
    public SyncClock get() {
        // Each call asks the provider again and calls the module again. Nothing is cached in this
        // class, so whether callers share one SyncClock depends on the provider and the module.
        return provide(module, provider.get());
    }
}
