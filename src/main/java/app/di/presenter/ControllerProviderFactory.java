/*
 * Builds SuggestionController objects from a SuggestionsRepository, a SuggestionPresenter and a
 * SuggestionService, each taken from its own provider. get fetches all three and passes them in
 * that order to the static newInstance. The presenter and service types are also the outputs of
 * PresenterProviderFactory and ServiceProviderFactory in this package.
 */
package app.di.presenter;

import suggestions.SuggestionsRepository;

public final class ControllerProviderFactory implements dagger.internal.Factory<SuggestionController> {
    private final javax.inject.Provider<SuggestionsRepository> suggestionsProvider;
    private final javax.inject.Provider<SuggestionPresenter> presenterProvider;
    /**
     * Despite the name helperProvider, this supplies the SuggestionService, not a helper.
     */
    private final javax.inject.Provider<SuggestionService> helperProvider;

    public ControllerProviderFactory(javax.inject.Provider<SuggestionsRepository> suggestionsProvider,
                                     javax.inject.Provider<SuggestionPresenter> presenterProvider, javax.inject.Provider<SuggestionService> helperProvider) {
        this.suggestionsProvider = suggestionsProvider;
        this.presenterProvider = presenterProvider;
        this.helperProvider = helperProvider;
    }

    public static ControllerProviderFactory create(
            javax.inject.Provider<SuggestionsRepository> suggestionsProvider,
            javax.inject.Provider<SuggestionPresenter> presenterProvider, javax.inject.Provider<SuggestionService> helperProvider) {
        return new ControllerProviderFactory(suggestionsProvider, presenterProvider, helperProvider);
    }

    public static SuggestionController newInstance(SuggestionsRepository suggestions,
                                  SuggestionPresenter presenter, SuggestionService helper) {
        return new SuggestionController(suggestions, presenter, helper);
    }

    @Override
    public SuggestionController get() {
        return newInstance(suggestionsProvider.get(), presenterProvider.get(),
                helperProvider.get());
    }
}
