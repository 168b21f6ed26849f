package app.di.presenter;

import helpers.SuggestionHelper;

import app.consent2.DataFetcher;
import repository.LocationAwareService;

/**
 * get() builds a new SuggestionPresenter on every call. It queries all three providers in
 * constructor order.
 */
public final class PresenterProviderFactory implements Lt.d_2<SuggestionPresenter> {
    private final su.a_2<DataFetcher> dataFetcherProvider;
    private final su.a_2<LocationAwareService> locationAwareServiceProvider;
    private final su.a_2<SuggestionHelper> helperProvider;

    public PresenterProviderFactory(su.a_2<DataFetcher> dataFetcherProvider,
                                    su.a_2<LocationAwareService> locationAwareServiceProvider, su.a_2<SuggestionHelper> helperProvider) {
        this.dataFetcherProvider = dataFetcherProvider;
        this.locationAwareServiceProvider = locationAwareServiceProvider;
        this.helperProvider = helperProvider;
    }

    public static PresenterProviderFactory create(su.a_2<DataFetcher> dataFetcherProvider,
                                                  su.a_2<LocationAwareService> locationAwareServiceProvider, su.a_2<SuggestionHelper> helperProvider) {
        return new PresenterProviderFactory(dataFetcherProvider, locationAwareServiceProvider, helperProvider);
    }

    /**
     * Builds the presenter from values already in hand, without touching any provider.
     */
    public static SuggestionPresenter newInstance(DataFetcher dataFetcher,
                                  LocationAwareService locationAwareService, SuggestionHelper helper) {
        return new SuggestionPresenter(dataFetcher, locationAwareService, helper);
    }

    @Override
    public SuggestionPresenter get() {
        return newInstance(dataFetcherProvider.get(),
                locationAwareServiceProvider.get(), helperProvider.get());
    }
}
