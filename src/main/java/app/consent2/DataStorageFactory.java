package app.consent2;

import Lt.d_2;
import Tu.L_2;
import logging.NonFatalLogger;
import shopdata.ShopRepository;
import shopsaving.AsyncTelraVioSaver;
import su.a_2;

/**
 * Builds DataStorage from the shop repository, the async shop saver, a non-fatal logger and an L_2
 * value, passed in that order.
 */
public final class DataStorageFactory implements d_2<DataStorage> {
    private final a_2<ShopRepository> providerProvider;
    private final a_2<AsyncTelraVioSaver> secondProvider;
    private final a_2<NonFatalLogger> thirdProvider;
    private final a_2<L_2> fourthProvider;

    public DataStorageFactory(a_2<ShopRepository> providerProvider, a_2<AsyncTelraVioSaver> secondProvider, a_2<NonFatalLogger> thirdProvider, a_2<L_2> fourthProvider) {
        this.providerProvider = providerProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static DataStorageFactory create(a_2<ShopRepository> providerProvider, a_2<AsyncTelraVioSaver> secondProvider, a_2<NonFatalLogger> thirdProvider, a_2<L_2> fourthProvider) {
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
