package app.main2;

import language.LanguageVariantResolver;
import timing.AppClock;
import userprefs.UserPreferences;

/**
 * Builds PrideRelMainViewModel from user preferences, a clock, a language variant resolver and
 * a CardsHeaderOnMainFeedEvaluator, the type UseCaseFactory builds.
 */
public final class ManagerFactory implements Lt.d_2<PrideRelMainViewModel> {
  private final su.a_2<UserPreferences> preferencesProvider;

  private final su.a_2<AppClock> clockProvider;

  private final su.a_2<LanguageVariantResolver> helperProvider;

  private final su.a_2<CardsHeaderOnMainFeedEvaluator> useCaseProvider;

  public ManagerFactory(su.a_2<UserPreferences> preferencesProvider,
      su.a_2<AppClock> clockProvider,
      su.a_2<LanguageVariantResolver> helperProvider,
      su.a_2<CardsHeaderOnMainFeedEvaluator> useCaseProvider) {
    this.preferencesProvider = preferencesProvider;
    this.clockProvider = clockProvider;
    this.helperProvider = helperProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static ManagerFactory create(su.a_2<UserPreferences> preferencesProvider,
      su.a_2<AppClock> clockProvider,
      su.a_2<LanguageVariantResolver> helperProvider,
      su.a_2<CardsHeaderOnMainFeedEvaluator> useCaseProvider) {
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
