package app.consent2;

import dagger.internal.Factory;
import Tu.L_2;
import app.logging.NonFatalLogger;
import shopdata.ShopRepository;
import shopsaving.AsyncTelraVioSaver;
import javax.inject.Provider;

/**
 * Builds DataStorage from the shop repository, the async shop saver, a non-fatal logger and an L_2
 * value, passed in that order.
 */
public final class DataStorageFactory implements Factory<DataStorage> {
    private final Provider<ShopRepository> providerProvider;
    private final Provider<AsyncTelraVioSaver> secondProvider;
    private final Provider<NonFatalLogger> thirdProvider;
    private final Provider<L_2> fourthProvider;

    public DataStorageFactory(Provider<ShopRepository> providerProvider, Provider<AsyncTelraVioSaver> secondProvider, Provider<NonFatalLogger> thirdProvider, Provider<L_2> fourthProvider) {
        this.providerProvider = providerProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static DataStorageFactory create(Provider<ShopRepository> providerProvider, Provider<AsyncTelraVioSaver> secondProvider, Provider<NonFatalLogger> thirdProvider, Provider<L_2> fourthProvider) {
        return new DataStorageFactory(providerProvider, secondProvider, thirdProvider, fourthProvider);
    }

    public static DataStorage newInstance(ShopRepository shopRepository, AsyncTelraVioSaver asyncTelraVioSaver, NonFatalLogger nonFatalLogger, L_2 provider) {
        return new DataStorage(shopRepository, asyncTelraVioSaver, nonFatalLogger, provider);
    }

    /**
     * Resolves all four providers on each call and returns a new DataStorage; this factory caches
     * no instance.
     */
    @Override
    public DataStorage get() {
        return newInstance(providerProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
    }
}
