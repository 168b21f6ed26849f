/*
 * Turns a LeafletSeenStorage, LeafletProgressPreferences, an AppTracker, a TimeProvider and a
 * RateAppLeafletGoalsSaver into a LeafletSeenTracker behind Dagger's Factory interface. get reads
 * each provider once per call and passes the values to provideInstance. provideInstance delegates
 * to LeafletModule.LeafletFactory.createLeafletViewModel. The resulting tracker is one of
 * WrapperFactory's inputs.
 */
package leaflet2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import analytics.AppTracker;
import app.preferences2.LeafletProgressPreferences;
import rateapp.RateAppLeafletGoalsSaver;
import leaflet.LeafletSeenStorage;
import time.TimeProvider;

public final class ApiServiceFactory implements Factory<LeafletSeenTracker> {
    /**
     * Go by the generic types: clientProvider holds the storage, retrofitProvider the preferences,
     * tokenProvider the AppTracker, schedulerProvider the TimeProvider and loggerProvider the
     * goals saver.
     */
    private final Provider<LeafletSeenStorage> clientProvider;

    private final Provider<LeafletProgressPreferences> retrofitProvider;

    private final Provider<AppTracker> tokenProvider;

    private final Provider<TimeProvider> schedulerProvider;

    private final Provider<RateAppLeafletGoalsSaver> loggerProvider;

    public ApiServiceFactory(
            Provider<LeafletSeenStorage> clientProvider,
            Provider<LeafletProgressPreferences> retrofitProvider,
            Provider<AppTracker> tokenProvider,
            Provider<TimeProvider> schedulerProvider,
            Provider<RateAppLeafletGoalsSaver> loggerProvider) {
        this.clientProvider = clientProvider;
        this.retrofitProvider = retrofitProvider;
        this.tokenProvider = tokenProvider;
        this.schedulerProvider = schedulerProvider;
        this.loggerProvider = loggerProvider;
    }

    public static ApiServiceFactory newInstance(
            Provider<LeafletSeenStorage> clientProvider,
            Provider<LeafletProgressPreferences> retrofitProvider,
            Provider<AppTracker> tokenProvider,
            Provider<TimeProvider> schedulerProvider,
            Provider<RateAppLeafletGoalsSaver> loggerProvider) {
        return new ApiServiceFactory(clientProvider, retrofitProvider, tokenProvider, schedulerProvider, loggerProvider);
    }

    public static LeafletSeenTracker provideInstance(
            LeafletSeenStorage client,
            LeafletProgressPreferences retrofit,
            AppTracker token,
            TimeProvider scheduler,
            RateAppLeafletGoalsSaver logger) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null,
        // so no null tracker is handed on.
        return Preconditions.checkNotNullFromProvides(LeafletModule.LeafletFactory.createLeafletViewModel(client, retrofit, token, scheduler, logger));
    }

    @Override
    public LeafletSeenTracker get() {
        // Every provider is asked again on each call, left to right in field order.
        return provideInstance(clientProvider.get(), retrofitProvider.get(), tokenProvider.get(), schedulerProvider.get(), loggerProvider.get());
    }
}
