package app.di.presenter;

import suggestions.SearchSuggestionDaoExtended;

import time.TimeProvider;

/**
 * get() builds a new SuggestionService on every call. The DAO provider is queried before the time
 * provider.
 */
public final class ServiceProviderFactory implements Lt.d_2<SuggestionService> {
    private final su.a_2<SearchSuggestionDaoExtended> searchSuggestionDaoProvider;
    private final su.a_2<TimeProvider> timeProviderProvider;

    public ServiceProviderFactory(su.a_2<SearchSuggestionDaoExtended> searchSuggestionDaoProvider,
                                  su.a_2<TimeProvider> timeProviderProvider) {
        this.searchSuggestionDaoProvider = searchSuggestionDaoProvider;
        this.timeProviderProvider = timeProviderProvider;
    }

    public static ServiceProviderFactory create(su.a_2<SearchSuggestionDaoExtended> searchSuggestionDaoProvider,
                                                su.a_2<TimeProvider> timeProviderProvider) {
        return new ServiceProviderFactory(searchSuggestionDaoProvider, timeProviderProvider);
    }

    /**
     * Builds the service from values already in hand, without touching any provider.
     */
    public static SuggestionService newInstance(SearchSuggestionDaoExtended searchSuggestionDao,
                                  TimeProvider timeProvider) {
        return new SuggestionService(searchSuggestionDao, timeProvider);
    }

    @Override
    public SuggestionService get() {
        return newInstance(searchSuggestionDaoProvider.get(), timeProviderProvider.get());
    }
}
