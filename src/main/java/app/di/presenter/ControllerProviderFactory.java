package app.di.presenter;

import suggestions.SuggestionsRepository;

/**
 * get() builds a new SuggestionController on every call. helperProvider supplies the
 * SuggestionService, and the providers are queried in constructor order.
 */
public final class ControllerProviderFactory implements Lt.d_2<SuggestionController> {
    private final su.a_2<SuggestionsRepository> suggestionsProvider;
    private final su.a_2<SuggestionPresenter> presenterProvider;
    private final su.a_2<SuggestionService> helperProvider;

    public ControllerProviderFactory(su.a_2<SuggestionsRepository> suggestionsProvider,
                                     su.a_2<SuggestionPresenter> presenterProvider, su.a_2<SuggestionService> helperProvider) {
        this.suggestionsProvider = suggestionsProvider;
        this.presenterProvider = presenterProvider;
        this.helperProvider = helperProvider;
    }

    public static ControllerProviderFactory create(
            su.a_2<SuggestionsRepository> suggestionsProvider,
            su.a_2<SuggestionPresenter> presenterProvider, su.a_2<SuggestionService> helperProvider) {
        return new ControllerProviderFactory(suggestionsProvider, presenterProvider, helperProvider);
    }

    /**
     * Builds the controller from values already in hand, without touching any provider.
     */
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
