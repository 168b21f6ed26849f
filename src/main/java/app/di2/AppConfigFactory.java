/*
 * Dagger factory for AppConfig that takes no inputs: it calls provideAppConfig on the shared
 * AppConfigModule.INSTANCE and rejects a null result.
 */
package app.di2;

import dagger.internal.Preconditions;
import config.AppConfig;
import dagger.internal.Factory;

public final class AppConfigFactory implements Factory<AppConfig> {
    public static AppConfigFactory create() {
        return SingletonHolder.getInstance();
    }

    public static AppConfig provideAppConfig() {
        return Preconditions.checkNotNullFromProvides(AppConfigModule.INSTANCE.provideAppConfig());
    }

    @Override
    public AppConfig get() {
        return provideAppConfig();
    }

    /**
     * Lazy holder idiom: the single stateless factory is built only when create() first loads this
     * class, and the JVM runs that class initialization once, even with several threads.
     */
    private static final class SingletonHolder {
        private static final AppConfigFactory INSTANCE = new AppConfigFactory();

        static AppConfigFactory getInstance() {
            return INSTANCE;
        }
    }
}
