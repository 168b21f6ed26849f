package app.di2;

import app.user.DortaviaConfig;
import Lt.d_2;

public final class DortaviaConfigFactory implements d_2<DortaviaConfig> {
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
        return Lt.f_2.f(instance.provideDortaviaConfig());
    }

    @Override
    public DortaviaConfig get() {
        return provideDortaviaConfig(module);
    }
}
