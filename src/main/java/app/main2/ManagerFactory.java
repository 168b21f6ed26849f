/*
 * Lets Dagger create PrideRelMainViewModel on demand. The stored providers are resolved only
 * inside get(), which passes the four values through newInstance to the view model constructor.
 * Each call therefore gives a new view model, and creating the factory builds none of its inputs.
 */
package app.main2;

import loyalty.LoyaltyCardsCountUpdater;
import loyaltyusecase.LoyaltyCardCountUseCase;
import synchronization.LanguageVariantResolver;

/**
 * Builds PrideRelMainViewModel from a loyalty cards count updater, a loyalty card count use case,
 * a synchronization resolver and a CardsHeaderOnMainFeedEvaluator, the type UseCaseFactory builds.
 */
public final class ManagerFactory implements dagger.internal.Factory<PrideRelMainViewModel> {
  /**
   * Supplies the LoyaltyCardsCountUpdater. Of the fields below, helperProvider supplies the
   * LanguageVariantResolver and useCaseProvider the CardsHeaderOnMainFeedEvaluator.
   */
  private final javax.inject.Provider<LoyaltyCardsCountUpdater> updaterProvider;

  private final javax.inject.Provider<LoyaltyCardCountUseCase> countUseCaseProvider;

  private final javax.inject.Provider<LanguageVariantResolver> helperProvider;

  private final javax.inject.Provider<CardsHeaderOnMainFeedEvaluator> useCaseProvider;

  public ManagerFactory(javax.inject.Provider<LoyaltyCardsCountUpdater> updaterProvider,
      javax.inject.Provider<LoyaltyCardCountUseCase> countUseCaseProvider,
      javax.inject.Provider<LanguageVariantResolver> helperProvider,
      javax.inject.Provider<CardsHeaderOnMainFeedEvaluator> useCaseProvider) {
    this.updaterProvider = updaterProvider;
    this.countUseCaseProvider = countUseCaseProvider;
    this.helperProvider = helperProvider;
    this.useCaseProvider = useCaseProvider;
  }

  /**
   * Stores the providers without resolving them, in the same order as the constructor.
   */
  public static ManagerFactory create(javax.inject.Provider<LoyaltyCardsCountUpdater> updaterProvider,
      javax.inject.Provider<LoyaltyCardCountUseCase> countUseCaseProvider,
      javax.inject.Provider<LanguageVariantResolver> helperProvider,
      javax.inject.Provider<CardsHeaderOnMainFeedEvaluator> useCaseProvider) {
    return new ManagerFactory(updaterProvider, countUseCaseProvider, helperProvider, useCaseProvider);
  }

  /**
   * Direct construction from values that are already resolved, bypassing the providers.
   */
  public static PrideRelMainViewModel newInstance(LoyaltyCardsCountUpdater updater,
      LoyaltyCardCountUseCase countUseCase, LanguageVariantResolver helper,
      CardsHeaderOnMainFeedEvaluator useCase) {
    return new PrideRelMainViewModel(updater, countUseCase, helper, useCase);
  }

  @Override
  public PrideRelMainViewModel get() {
    // Resolves the updater, the count use case, the resolver and the evaluator in that order, one
    // call each, then builds the view model.
    return newInstance(updaterProvider.get(), countUseCaseProvider.get(), helperProvider.get(), useCaseProvider.get());
  }
}
