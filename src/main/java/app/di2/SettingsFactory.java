/*
 * Supplies a SwipeReminderTutorialState from AppModule.INSTANCE.provideGalleryModifier, fed with a
 * Modifier resolved from the Provider on each get().
 */
package app.di2;

import storage.Modifier;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dortabex.state.SwipeReminderTutorialState;

public final class SettingsFactory implements Factory<SwipeReminderTutorialState> {
    private final Provider<Modifier> provider;

    public SettingsFactory(Provider<Modifier> provider) {
        this.provider = provider;
    }

    public static SettingsFactory create(Provider<Modifier> provider) {
        return new SettingsFactory(provider);
    }

    public static SwipeReminderTutorialState provide(Modifier cookieJarModifier) {
        // No module instance is passed in; the shared AppModule.INSTANCE handles every call, and
        // only the Modifier changes.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGalleryModifier(cookieJarModifier));
    }

    @Override
    public SwipeReminderTutorialState get() {
        return provide(provider.get());
    }
}
