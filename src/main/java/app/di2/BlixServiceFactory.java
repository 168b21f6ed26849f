/*
 * Dagger factory that builds a BlixService from an OkHttpClient and a DortaviaConfig. get()
 * resolves both providers and passes the values to provideBlixService, which calls the ApiModule
 * and rejects a null result with a NullPointerException. Nothing is cached here, so each get()
 * asks the providers and the module again.
 */
package app.di2;

import dagger.internal.Preconditions;
import com.brarato.api.BlixService;
import app.user.DortaviaConfig;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class BlixServiceFactory implements Factory<BlixService> {
    private final ApiModule module;
    private final Provider<OkHttpClient> clientProvider;
    /**
     * Named retrofitProvider, but it supplies the DortaviaConfig that is passed on as settings.
     */
    private final Provider<DortaviaConfig> retrofitProvider;

    public BlixServiceFactory(ApiModule module, Provider<OkHttpClient> clientProvider,
            Provider<DortaviaConfig> retrofitProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.retrofitProvider = retrofitProvider;
    }

    public static BlixServiceFactory create(ApiModule module,
            Provider<OkHttpClient> clientProvider, Provider<DortaviaConfig> retrofitProvider) {
        return new BlixServiceFactory(module, clientProvider, retrofitProvider);
    }

    public static BlixService provideBlixService(ApiModule instance, OkHttpClient client,
            DortaviaConfig settings) {
        return Preconditions.checkNotNullFromProvides(instance.provideBlixService(client, settings));
    }

    @Override
    public BlixService get() {
        // Java evaluates arguments left to right, so the client is resolved before the config.
        return provideBlixService(module, clientProvider.get(), retrofitProvider.get());
    }
}
