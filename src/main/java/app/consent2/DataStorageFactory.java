/*
 * Dagger factory for DataStorage, the first dependency of DataFetcherFactory; get() draws a fresh
 * set of the four collaborators from their providers and hands them to newInstance, which forwards
 * them unchanged.
 */
package app.consent2;

import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineDispatcher;
import app.logging.NonFatalLogger;
import shops.ShopRepository;
import app.telravio.AsyncTelraVioSaver;
import javax.inject.Provider;

/**
 * Builds DataStorage from the shop repository, the async shop saver, a non-fatal logger and an CoroutineDispatcher
 * value, passed in that order.
 */
public final class DataStorageFactory implements Factory<DataStorage> {
    private final Provider<ShopRepository> providerProvider;
    private final Provider<AsyncTelraVioSaver> secondProvider;
    private final Provider<NonFatalLogger> thirdProvider;
    /**
     * Supplies the CoroutineDispatcher; the parameter it fills in newInstance is named provider
     * but receives the dispatcher itself.
     */
    private final Provider<CoroutineDispatcher> fourthProvider;

    public DataStorageFactory(Provider<ShopRepository> providerProvider, Provider<AsyncTelraVioSaver> secondProvider, Provider<NonFatalLogger> thirdProvider, Provider<CoroutineDispatcher> fourthProvider) {
        this.providerProvider = providerProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static DataStorageFactory create(Provider<ShopRepository> providerProvider, Provider<AsyncTelraVioSaver> secondProvider, Provider<NonFatalLogger> thirdProvider, Provider<CoroutineDispatcher> fourthProvider) {
        return new DataStorageFactory(providerProvider, secondProvider, thirdProvider, fourthProvider);
    }

    /**
     * The argument order here is the DataStorage constructor's; with four distinct types, a
     * mismatch is a compile error rather than a silent swap.
     */
    public static DataStorage newInstance(ShopRepository shopRepository, AsyncTelraVioSaver asyncTelraVioSaver, NonFatalLogger nonFatalLogger, CoroutineDispatcher provider) {
        return new DataStorage(shopRepository, asyncTelraVioSaver, nonFatalLogger, provider);
    }

    @Override
    public DataStorage get() {
        // Providers are read left to right, so the repository is obtained before the saver, logger
        // and dispatcher.
        return newInstance(providerProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
    }
}
