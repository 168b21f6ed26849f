/*
 * Builds CardsHeaderOnMainFeedEvaluator from a primary and a secondary cards header source. Each
 * get() resolves both providers and constructs a new evaluator. ManagerFactory takes this
 * evaluator type as the fourth input of PrideRelMainViewModel.
 */
package app.main2;

import priderel.CardsHeaderPrimarySource;
import priderel.CardsHeaderSecondarySource;

public final class UseCaseFactory implements dagger.internal.Factory<CardsHeaderOnMainFeedEvaluator> {
  private final javax.inject.Provider<CardsHeaderPrimarySource> firstSourceProvider;

  private final javax.inject.Provider<CardsHeaderSecondarySource> secondSourceProvider;

  public UseCaseFactory(javax.inject.Provider<CardsHeaderPrimarySource> firstSourceProvider,
      javax.inject.Provider<CardsHeaderSecondarySource> secondSourceProvider) {
    this.firstSourceProvider = firstSourceProvider;
    this.secondSourceProvider = secondSourceProvider;
  }

  public static UseCaseFactory create(javax.inject.Provider<CardsHeaderPrimarySource> firstSourceProvider,
      javax.inject.Provider<CardsHeaderSecondarySource> secondSourceProvider) {
    return new UseCaseFactory(firstSourceProvider, secondSourceProvider);
  }

  /**
   * Takes the primary source first and the secondary second. Swapping them at a call site would
   * not compile, because the two parameter types differ.
   */
  public static CardsHeaderOnMainFeedEvaluator newInstance(CardsHeaderPrimarySource firstSource,
      CardsHeaderSecondarySource secondSource) {
    return new CardsHeaderOnMainFeedEvaluator(firstSource, secondSource);
  }

  @Override
  public CardsHeaderOnMainFeedEvaluator get() {
    // Resolves the primary source before the secondary one.
    return newInstance(firstSourceProvider.get(), secondSourceProvider.get());
  }
}
