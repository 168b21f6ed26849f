package app.di2;

import config.AppConfig;
import Lt.d_2;

public final class AppConfigFactory implements d_2<AppConfig> {
    /**
     * Stateless, so one SingletonHolder instance serves every caller.
     */
    public static AppConfigFactory create() {
        return SingletonHolder.getInstance();
    }

    public static AppConfig provideAppConfig() {
        // Reads from AppConfigModule.INSTANCE, so no module is passed in.
        return Lt.f_2.f(AppConfigModule.INSTANCE.provideAppConfig());
    }

    @Override
    public AppConfig get() {
        return provideAppConfig();
    }

    private static final class SingletonHolder {
        private static final AppConfigFactory INSTANCE = new AppConfigFactory();

        static AppConfigFactory getInstance() {
            return INSTANCE;
        }
    }
}
