/*
 * Supplies AppInstallPreferences by handing a Modifier from the injected provider to
 * AppModule.INSTANCE.provideXmlModifier. Each get() pulls a Modifier and calls the module again,
 * and nothing is cached here.
 */
package app.di2;

import app.preferences2.AppInstallPreferences;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import storage.Modifier;
import javax.inject.Provider;

public final class AppInstallPreferencesFactory implements Factory<AppInstallPreferences> {
    /**
     * Only stored by the constructor. Only get() calls it, so no Modifier is built when the
     * factory is created.
     */
    private final Provider<Modifier> xmlModifierProvider;

    public AppInstallPreferencesFactory(Provider<Modifier> xmlModifierProvider) {
        this.xmlModifierProvider = xmlModifierProvider;
    }

    public static AppInstallPreferencesFactory create(Provider<Modifier> xmlModifierProvider) {
        return new AppInstallPreferencesFactory(xmlModifierProvider);
    }

    /**
     * The result is returned only after Preconditions.checkNotNullFromProvides.
     */
    public static AppInstallPreferences provideAppInstallPreferences(Modifier xmlModifier) {
        // If the module returns null, checkNotNullFromProvides throws a NullPointerException
        // instead of passing the null on.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideXmlModifier(xmlModifier));
    }

    @Override
    public AppInstallPreferences get() {
        return provideAppInstallPreferences(xmlModifierProvider.get());
    }
}
