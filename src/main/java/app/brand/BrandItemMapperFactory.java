/*
 * Dagger factory for BrandItemMapper. create stores three providers. Each get call pulls one value
 * from every provider and passes them to newInstance, which calls the package-private constructor,
 * so every get returns a new mapper. newInstance also builds a mapper directly from ready
 * dependencies, with no providers involved.
 */
package app.brand;

import app.preferences2.LeafletSeenChecker;
import app.preferences2.UserPreferences;

import time.TimeProvider;

public final class BrandItemMapperFactory implements dagger.internal.Factory<BrandItemMapper> {

    private final javax.inject.Provider<LeafletSeenChecker> statusCheckerProvider;
    private final javax.inject.Provider<UserPreferences> preferencesProvider;
    private final javax.inject.Provider<TimeProvider> clockProvider;

    public BrandItemMapperFactory(javax.inject.Provider<LeafletSeenChecker> statusCheckerProvider, javax.inject.Provider<UserPreferences> preferencesProvider, javax.inject.Provider<TimeProvider> clockProvider) {
        this.statusCheckerProvider = statusCheckerProvider;
        this.preferencesProvider = preferencesProvider;
        this.clockProvider = clockProvider;
    }

    public static BrandItemMapperFactory create(javax.inject.Provider<LeafletSeenChecker> statusCheckerProvider, javax.inject.Provider<UserPreferences> preferencesProvider, javax.inject.Provider<TimeProvider> clockProvider) {
        return new BrandItemMapperFactory(statusCheckerProvider, preferencesProvider, clockProvider);
    }

    /**
     * Public and in app.brand, so it gives outside callers a way to reach the package-private
     * constructor.
     */
    public static BrandItemMapper newInstance(LeafletSeenChecker statusChecker, UserPreferences preferences, TimeProvider clock) {
        return new BrandItemMapper(statusChecker, preferences, clock);
    }

    @Override
    public BrandItemMapper get() {
        // The argument order must match the BrandItemMapper constructor: checker, preferences,
        // clock.
        return newInstance(statusCheckerProvider.get(), preferencesProvider.get(), clockProvider.get());
    }
}
