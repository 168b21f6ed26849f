/*
 * Dagger factory supplying DortaviaConfig. get() forwards the held ApiModule to
 * provideDortaviaConfig, which asks the module and rejects a null result with a
 * NullPointerException. The factory stores no config, so each get() reaches the module again.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.user.DortaviaConfig;
import dagger.internal.Factory;

public final class DortaviaConfigFactory implements Factory<DortaviaConfig> {
    private final ApiModule module;

    public DortaviaConfigFactory(ApiModule module) {
        this.module = module;
    }

    public static DortaviaConfigFactory create(ApiModule module) {
        return new DortaviaConfigFactory(module);
    }

    /**
     * ApiModule builds the config with no inputs. BlixServiceFactory takes this same DortaviaConfig
     * type.
     */
    public static DortaviaConfig provideDortaviaConfig(ApiModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideDortaviaConfig());
    }

    @Override
    public DortaviaConfig get() {
        return provideDortaviaConfig(module);
    }
}
