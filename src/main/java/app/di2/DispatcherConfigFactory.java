package app.di2;

import dagger.internal.Preconditions;
import cv.a_2;
import dagger.internal.Factory;

public final class DispatcherConfigFactory implements Factory<a_2> {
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
        return Preconditions.checkNotNullFromProvides(instance.provideDispatcherConfig());
    }

    @Override
    public a_2 get() {
        return provideDispatcherConfig(module);
    }
}
