/*
 * Creates a NetworkAvailabilityWaiter from an Android Context, making a new one on every get call.
 */
package leaflet2;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class ContextFactory implements Factory<NetworkAvailabilityWaiter> {
    private final Provider<Context> contextProvider;

    public ContextFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextFactory newInstance(Provider<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    public static NetworkAvailabilityWaiter provideInstance(Context context) {
        return new NetworkAvailabilityWaiter(context);
    }

    @Override
    public NetworkAvailabilityWaiter get() {
        // The Context is fetched from its provider each time, so the waiter gets whatever that
        // provider currently supplies.
        return provideInstance(contextProvider.get());
    }
}
