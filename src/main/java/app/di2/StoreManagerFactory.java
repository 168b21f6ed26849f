/*
 * Dagger factory building a StoreManager from a LocalStore and StoreSettings via ImageModule.
 * get() resolves the store, then the settings, since arguments are evaluated left to right, and
 * provideStoreManager passes both to the module, throwing NullPointerException if the result is
 * null. No manager is cached, so each get() repeats the lookups.
 */
package app.di2;

import dagger.internal.Preconditions;
import storage.StoreManager;
import storage.StoreSettings;
import storage.LocalStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoreManagerFactory implements Factory<StoreManager> {
    private final ImageModule module;
    private final Provider<LocalStore> storeProvider;
    /**
     * Supplies the StoreSettings that become the config argument.
     */
    private final Provider<StoreSettings> configProvider;

    public StoreManagerFactory(ImageModule module, Provider<LocalStore> storeProvider,
            Provider<StoreSettings> configProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
    }

    public static StoreManagerFactory create(ImageModule module,
            Provider<LocalStore> storeProvider, Provider<StoreSettings> configProvider) {
        return new StoreManagerFactory(module, storeProvider, configProvider);
    }

    public static StoreManager provideStoreManager(ImageModule instance, LocalStore store, StoreSettings config) {
        return Preconditions.checkNotNullFromProvides(instance.provideStoreManager(store, config));
    }

    @Override
    public StoreManager get() {
        return provideStoreManager(module, storeProvider.get(), configProvider.get());
    }
}
