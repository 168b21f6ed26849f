package app.di2;

import cv.a_2;
import Lt.d_2;

public final class DispatcherConfigFactory implements d_2<a_2> {
    private final ConfigModule module;

    public DispatcherConfigFactory(ConfigModule module) {
        this.module = module;
    }

    public static DispatcherConfigFactory create(ConfigModule module) {
        return new DispatcherConfigFactory(module);
    }

    /**
     * Here a_2 is the cv package type returned by the module, not the su provider type.
     */
    public static a_2 provideDispatcherConfig(ConfigModule instance) {
        return Lt.f_2.f(instance.provideDispatcherConfig());
    }

    @Override
    public a_2 get() {
        return provideDispatcherConfig(module);
    }
}
