/*
 * Creates SuggestionPresenter objects for dependency injection from a DataFetcher, a
 * LocationAwareService and a SuggestionHelper provider. get reads each provider once and passes
 * the values to the static newInstance, which builds the presenter. No result is kept, so every
 * get returns a new presenter. ControllerProviderFactory needs a presenter of this type as one of
 * its inputs.
 */
package app.di.presenter;

import helpers.SuggestionHelper;

import app.consent2.DataFetcher;
import repository.LocationAwareService;

public final class PresenterProviderFactory implements dagger.internal.Factory<SuggestionPresenter> {
    private final javax.inject.Provider<DataFetcher> dataFetcherProvider;
    private final javax.inject.Provider<LocationAwareService> locationAwareServiceProvider;
    /**
     * This supplies a SuggestionHelper, while the field with the same name in
     * ControllerProviderFactory supplies a SuggestionService, so check the type before wiring
     * either one.
     */
    private final javax.inject.Provider<SuggestionHelper> helperProvider;

    public PresenterProviderFactory(javax.inject.Provider<DataFetcher> dataFetcherProvider,
                                    javax.inject.Provider<LocationAwareService> locationAwareServiceProvider, javax.inject.Provider<SuggestionHelper> helperProvider) {
        this.dataFetcherProvider = dataFetcherProvider;
        this.locationAwareServiceProvider = locationAwareServiceProvider;
        this.helperProvider = helperProvider;
    }

    public static PresenterProviderFactory create(javax.inject.Provider<DataFetcher> dataFetcherProvider,
                                                  javax.inject.Provider<LocationAwareService> locationAwareServiceProvider, javax.inject.Provider<SuggestionHelper> helperProvider) {
        return new PresenterProviderFactory(dataFetcherProvider, locationAwareServiceProvider, helperProvider);
    }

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
