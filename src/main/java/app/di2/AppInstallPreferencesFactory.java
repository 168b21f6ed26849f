package app.di2;

import app.preferences2.AppInstallPreferences;
import binding.BindingChecks;
import binding.BindingFactory;
import preferences.Modifier;
import provision.InstanceProvider;

/**
 * No module field; provision goes through AppModule.INSTANCE.
 */
public final class AppInstallPreferencesFactory implements BindingFactory<AppInstallPreferences> {
    /**
     * Any Modifier provider fits this type, so the wiring must pass the xml one here.
     */
    private final InstanceProvider<Modifier> xmlModifierProvider;

    public AppInstallPreferencesFactory(InstanceProvider<Modifier> xmlModifierProvider) {
        this.xmlModifierProvider = xmlModifierProvider;
    }

    public static AppInstallPreferencesFactory create(InstanceProvider<Modifier> xmlModifierProvider) {
        return new AppInstallPreferencesFactory(xmlModifierProvider);
    }

    /**
     * The result is returned only after BindingChecks.checkProvided.
     */
    public static AppInstallPreferences provideAppInstallPreferences(Modifier xmlModifier) {
        return BindingChecks.checkProvided(AppModule.INSTANCE.provideXmlModifier(xmlModifier));
    }

    @Override
    public AppInstallPreferences get() {
        return provideAppInstallPreferences(xmlModifierProvider.get());
    }
}
