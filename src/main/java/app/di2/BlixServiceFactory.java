package app.di2;

import com.brarato.api.BlixService;
import app.user.DortaviaConfig;
import Lt.d_2;
import su.a_2;

public final class BlixServiceFactory implements d_2<BlixService> {
    private final ApiModule module;
    private final a_2<L7.a_2> clientProvider;
    /**
     * Named retrofitProvider, but it supplies the DortaviaConfig that is passed on as settings.
     */
    private final a_2<DortaviaConfig> retrofitProvider;

    public BlixServiceFactory(ApiModule module, a_2<L7.a_2> clientProvider,
            a_2<DortaviaConfig> retrofitProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.retrofitProvider = retrofitProvider;
    }

    public static BlixServiceFactory create(ApiModule module,
            a_2<L7.a_2> clientProvider, a_2<DortaviaConfig> retrofitProvider) {
        return new BlixServiceFactory(module, clientProvider, retrofitProvider);
    }

    /**
     * The client and the config go to the module in that order.
     */
    public static BlixService provideBlixService(ApiModule instance, L7.a_2 client,
            DortaviaConfig settings) {
        return Lt.f_2.f(instance.provideBlixService(client, settings));
    }

    @Override
    public BlixService get() {
        // Both providers are read again on every get(), client first.
        return provideBlixService(module, clientProvider.get(), retrofitProvider.get());
    }
}
