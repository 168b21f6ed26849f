package app.main2;

import language.LanguageVariantResolver;
import timing.AppClock;
import userprefs.UserPreferences;

/**
 * Builds PrideRelMainViewModel from user preferences, a clock, a language variant resolver and
 * a CardsHeaderOnMainFeedEvaluator, the type UseCaseFactory builds.
 */
public final class ManagerFactory implements dagger.internal.Factory<PrideRelMainViewModel> {
  private final javax.inject.Provider<UserPreferences> preferencesProvider;

  private final javax.inject.Provider<AppClock> clockProvider;

  private final javax.inject.Provider<LanguageVariantResolver> helperProvider;

  private final javax.inject.Provider<CardsHeaderOnMainFeedEvaluator> useCaseProvider;

  public ManagerFactory(javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<AppClock> clockProvider,
      javax.inject.Provider<LanguageVariantResolver> helperProvider,
      javax.inject.Provider<CardsHeaderOnMainFeedEvaluator> useCaseProvider) {
    this.preferencesProvider = preferencesProvider;
    this.clockProvider = clockProvider;
    this.helperProvider = helperProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static ManagerFactory create(javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<AppClock> clockProvider,
      javax.inject.Provider<LanguageVariantResolver> helperProvider,
      javax.inject.Provider<CardsHeaderOnMainFeedEvaluator> useCaseProvider) {
    return new ManagerFactory(preferencesProvider, clockProvider, helperProvider, useCaseProvider);
  }

  public static PrideRelMainViewModel newInstance(UserPreferences preferences,
      AppClock clock, LanguageVariantResolver helper,
      CardsHeaderOnMainFeedEvaluator useCase) {
    return new PrideRelMainViewModel(preferences, clock, helper, useCase);
  }

  @Override
  public PrideRelMainViewModel get() {
    // Each get() resolves all four providers and returns a new view model. Whether the evaluator
    // is shared depends on what useCaseProvider returns, not on this factory.
    return newInstance(preferencesProvider.get(), clockProvider.get(), helperProvider.get(), useCaseProvider.get());
  }
}
