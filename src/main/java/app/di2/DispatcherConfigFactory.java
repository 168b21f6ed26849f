/*
 * Dagger factory that supplies a kotlinx Mutex from ConfigModule.provideDispatcherConfig. get()
 * delegates to the static method, which throws NullPointerException if the module yields null. No
 * instance is cached here, so whether callers share one Mutex depends on the module returning the
 * same object.
 */
package app.di2;

import dagger.internal.Preconditions;
import kotlinx.coroutines.sync.Mutex;
import dagger.internal.Factory;

public final class DispatcherConfigFactory implements Factory<Mutex> {
    private final ConfigModule module;

    public DispatcherConfigFactory(ConfigModule module) {
        this.module = module;
    }

    public static DispatcherConfigFactory create(ConfigModule module) {
        return new DispatcherConfigFactory(module);
    }

    /**
     * Here Mutex is the kotlinx type returned by the module, not the su provider type.
     */
    public static Mutex provideDispatcherConfig(ConfigModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideDispatcherConfig());
    }

    @Override
    public Mutex get() {
        return provideDispatcherConfig(module);
    }
}
