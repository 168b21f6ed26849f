/*
 * Builds ChallengeCouponsViewModel instances that take a runtime challengeUuid alongside two
 * injected collaborators. The factory keeps only providers. Each get(challengeUuid) call asks both
 * providers anew and passes the results, with the uuid, to newInstance, which calls the view model
 * constructor. create is the static way to build the factory from the two providers.
 */
package app.challenge.coupons;

import app.challenge.usecase.GetChallengeCouponsUseCase;
import app.logging.NonFatalLogger;
import javax.inject.Provider;

/** Builds the coupons view model from the challenge's uuid and the injected collaborators. */
public final class ChallengeCouponsViewModel_Factory {
  private final Provider<GetChallengeCouponsUseCase> getChallengeCouponsUseCaseProvider;

  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  public ChallengeCouponsViewModel_Factory(Provider<GetChallengeCouponsUseCase> getChallengeCouponsUseCaseProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    this.getChallengeCouponsUseCaseProvider = getChallengeCouponsUseCaseProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
  }

  /**
   * Providers are read on every call, so whether two view models share a use case or logger
   * depends on how those providers are scoped.
   */
  public ChallengeCouponsViewModel get(String challengeUuid) {
    return newInstance(challengeUuid, getChallengeCouponsUseCaseProvider.get(), nonFatalLoggerProvider.get());
  }

  public static ChallengeCouponsViewModel_Factory create(
      Provider<GetChallengeCouponsUseCase> getChallengeCouponsUseCaseProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider) {
    return new ChallengeCouponsViewModel_Factory(getChallengeCouponsUseCaseProvider, nonFatalLoggerProvider);
  }

  public static ChallengeCouponsViewModel newInstance(String challengeUuid,
      GetChallengeCouponsUseCase getChallengeCouponsUseCase, NonFatalLogger nonFatalLogger) {
    return new ChallengeCouponsViewModel(challengeUuid, getChallengeCouponsUseCase, nonFatalLogger);
  }
}
