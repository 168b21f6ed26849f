package app.brand;

import app.preferences2.NotificationPreferences;

/**
 * Factory creating {@link FavouriteStateBrandsChecker} instances.
 */
public final class SelectionStateFactory implements dagger.internal.Factory<FavouriteStateBrandsChecker> {
    /**
     * Kept as a provider so preferences are obtained only when get() runs.
     */
    private final javax.inject.Provider<NotificationPreferences> preferencesProvider;

    /**
     * Instantiates a new selection state factory.
     *
     * @param preferencesProvider the preferences provider
     */
    public SelectionStateFactory(javax.inject.Provider<NotificationPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Create selection state factory.
     *
     * @param preferencesProvider     the preferences provider
     * @return the selection state factory
     */
    public static SelectionStateFactory create(javax.inject.Provider<NotificationPreferences> preferencesProvider) {
        // Static alternative to the constructor. It returns a new factory on every call.
        return new SelectionStateFactory(preferencesProvider);
    }

    /**
     * New instance of the favourite state brands checker.
     *
     * @param notificationPreferences the notification preferences
     * @return the favourite state brands checker
     */
    public static FavouriteStateBrandsChecker newInstance(NotificationPreferences notificationPreferences) {
        return new FavouriteStateBrandsChecker(notificationPreferences);
    }

    /**
     * Get the favourite state brands checker.
     *
     * @return the favourite state brands checker
     */
    @Override
    public FavouriteStateBrandsChecker get() {
        // Resolves the provider each time and returns a new checker, so instances are never shared
        // between calls.
        return newInstance(preferencesProvider.get());
    }
}
