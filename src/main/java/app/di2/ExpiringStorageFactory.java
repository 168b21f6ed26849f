package app.di2;

import android.content.Context;
import storage.StorageConfig;
import storage.ExpiringStorage;
import time.TimeProvider;
import Lt.d_2;
import su.a_2;

public final class ExpiringStorageFactory implements d_2<ExpiringStorage> {
    private final ImageModule module;
    private final a_2<Context> contextProvider;
    /**
     * Named storeProvider, but it supplies the TimeProvider that is passed on as the clock.
     */
    private final a_2<TimeProvider> storeProvider;
    private final a_2<StorageConfig> configProvider;

    public ExpiringStorageFactory(ImageModule module, a_2<Context> contextProvider,
            a_2<TimeProvider> storeProvider, a_2<StorageConfig> configProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
    }

    public static ExpiringStorageFactory create(ImageModule module,
            a_2<Context> contextProvider, a_2<TimeProvider> storeProvider,
            a_2<StorageConfig> configProvider) {
        return new ExpiringStorageFactory(module, contextProvider, storeProvider, configProvider);
    }

    /**
     * Passes context, clock and config to the module in exactly that order.
     */
    public static ExpiringStorage provideExpiringStorage(ImageModule instance, Context context,
            TimeProvider clock, StorageConfig config) {
        return Lt.f_2.f(instance.provideExpiringStorage(context, clock, config));
    }

    @Override
    public ExpiringStorage get() {
        // All three providers are queried on every get(), in the order context, clock, config.
        return provideExpiringStorage(module, contextProvider.get(), storeProvider.get(), configProvider.get());
    }
}
