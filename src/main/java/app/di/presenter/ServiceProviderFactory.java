/*
 * Creates SuggestionService objects from a SearchSuggestionDaoExtended and a TimeProvider, each
 * taken from its provider when get is called. get passes construction to the static newInstance,
 * DAO first and time source second, and builds a new service on every call.
 * ControllerProviderFactory passes this service as the third argument to each
 * SuggestionController.
 */
package app.di.presenter;

import suggestions.SearchSuggestionDaoExtended;

import time.TimeProvider;

public final class ServiceProviderFactory implements dagger.internal.Factory<SuggestionService> {
    private final javax.inject.Provider<SearchSuggestionDaoExtended> searchSuggestionDaoProvider;
    /**
     * LastPagePresenterFactory also uses the same TimeProvider type.
     */
    private final javax.inject.Provider<TimeProvider> timeProviderProvider;

    public ServiceProviderFactory(javax.inject.Provider<SearchSuggestionDaoExtended> searchSuggestionDaoProvider,
                                  javax.inject.Provider<TimeProvider> timeProviderProvider) {
        this.searchSuggestionDaoProvider = searchSuggestionDaoProvider;
        this.timeProviderProvider = timeProviderProvider;
    }

    public static ServiceProviderFactory create(javax.inject.Provider<SearchSuggestionDaoExtended> searchSuggestionDaoProvider,
                                                javax.inject.Provider<TimeProvider> timeProviderProvider) {
        return new ServiceProviderFactory(searchSuggestionDaoProvider, timeProviderProvider);
    }

    public static SuggestionService newInstance(SearchSuggestionDaoExtended searchSuggestionDao,
                                  TimeProvider timeProvider) {
        return new SuggestionService(searchSuggestionDao, timeProvider);
    }

    @Override
    public SuggestionService get() {
        return newInstance(searchSuggestionDaoProvider.get(), timeProviderProvider.get());
    }
}
