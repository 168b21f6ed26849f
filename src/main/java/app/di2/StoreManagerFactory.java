package app.di2;

import storage.StoreManager;
import storage.StoreSettings;
import storage.LocalStore;
import Lt.d_2;
import su.a_2;

public final class StoreManagerFactory implements d_2<StoreManager> {
    private final ImageModule module;
    private final a_2<LocalStore> storeProvider;
    private final a_2<StoreSettings> configProvider;

    /**
     * storeProvider supplies the LocalStore and configProvider supplies the StoreSettings.
     */
    public StoreManagerFactory(ImageModule module, a_2<LocalStore> storeProvider,
            a_2<StoreSettings> configProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
    }

    public static StoreManagerFactory create(ImageModule module,
            a_2<LocalStore> storeProvider, a_2<StoreSettings> configProvider) {
        return new StoreManagerFactory(module, storeProvider, configProvider);
    }

    /**
     * The module combines the local store and the store settings into the manager.
     */
    public static StoreManager provideStoreManager(ImageModule instance, LocalStore store, StoreSettings config) {
        return Lt.f_2.f(instance.provideStoreManager(store, config));
    }

    @Override
    public StoreManager get() {
        // Both providers are read on every get(), local store first.
        return provideStoreManager(module, storeProvider.get(), configProvider.get());
    }
}
