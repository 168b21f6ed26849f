/*
 * Dagger factory building ExpiringStorage from a Context, a TimeProvider and a StorageConfig.
 * get() resolves the three providers left to right and passes the values, with the held
 * ImageModule, to provideExpiringStorage, which delegates to the module and throws
 * NullPointerException on a null result. No storage is cached, so each get() repeats all three
 * lookups and the module call.
 */
package app.di2;

import dagger.internal.Preconditions;
import android.content.Context;
import storage.StorageConfig;
import storage.ExpiringStorage;
import time.TimeProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ExpiringStorageFactory implements Factory<ExpiringStorage> {
    private final ImageModule module;
    private final Provider<Context> contextProvider;
    /**
     * Despite its name, this supplies the TimeProvider that becomes the clock argument.
     */
    private final Provider<TimeProvider> storeProvider;
    private final Provider<StorageConfig> configProvider;

    public ExpiringStorageFactory(ImageModule module, Provider<Context> contextProvider,
            Provider<TimeProvider> storeProvider, Provider<StorageConfig> configProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
    }

    public static ExpiringStorageFactory create(ImageModule module,
            Provider<Context> contextProvider, Provider<TimeProvider> storeProvider,
            Provider<StorageConfig> configProvider) {
        return new ExpiringStorageFactory(module, contextProvider, storeProvider, configProvider);
    }

    public static ExpiringStorage provideExpiringStorage(ImageModule instance, Context context,
            TimeProvider clock, StorageConfig config) {
        // Clock and config reach the module in the same positions as in this signature.
        return Preconditions.checkNotNullFromProvides(instance.provideExpiringStorage(context, clock, config));
    }

    @Override
    public ExpiringStorage get() {
        return provideExpiringStorage(module, contextProvider.get(), storeProvider.get(), configProvider.get());
    }
}
