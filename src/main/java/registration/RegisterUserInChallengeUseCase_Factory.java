/*
 * Supplies RegisterUserInChallengeUseCase to Dagger. get draws the service and the CleverTap
 * updater from their providers and builds a new use case through newInstance. Each get() therefore
 * yields a separate instance unless something above it caches the result. create is a static
 * wrapper around the constructor, and newInstance calls the use case's constructor with both
 * arguments.
 */
package registration;

import analytics.CleverTapRegisteredBlixyCompetitionParamUpdater;
import com.brarato.dortavia.challenge.api.DortaviaService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RegisterUserInChallengeUseCase_Factory implements Factory<RegisterUserInChallengeUseCase> {
  private final Provider<DortaviaService> dortaviaServiceProvider;

  private final Provider<CleverTapRegisteredBlixyCompetitionParamUpdater> cleverTapRegisteredDortaviaCompetitionParamUpdaterProvider;

  public RegisterUserInChallengeUseCase_Factory(Provider<DortaviaService> dortaviaServiceProvider,
      Provider<CleverTapRegisteredBlixyCompetitionParamUpdater> cleverTapRegisteredDortaviaCompetitionParamUpdaterProvider) {
    this.dortaviaServiceProvider = dortaviaServiceProvider;
    this.cleverTapRegisteredDortaviaCompetitionParamUpdaterProvider = cleverTapRegisteredDortaviaCompetitionParamUpdaterProvider;
  }

  @Override
  public RegisterUserInChallengeUseCase get() {
    // The providers are read at each call rather than once at construction, so any scoping is left
    // to them.
    return newInstance(dortaviaServiceProvider.get(), cleverTapRegisteredDortaviaCompetitionParamUpdaterProvider.get());
  }

  public static RegisterUserInChallengeUseCase_Factory create(Provider<DortaviaService> dortaviaServiceProvider,
      Provider<CleverTapRegisteredBlixyCompetitionParamUpdater> cleverTapRegisteredDortaviaCompetitionParamUpdaterProvider) {
    return new RegisterUserInChallengeUseCase_Factory(dortaviaServiceProvider, cleverTapRegisteredDortaviaCompetitionParamUpdaterProvider);
  }

  public static RegisterUserInChallengeUseCase newInstance(DortaviaService dortaviaService,
      CleverTapRegisteredBlixyCompetitionParamUpdater cleverTapRegisteredDortaviaCompetitionParamUpdater) {
    return new RegisterUserInChallengeUseCase(dortaviaService, cleverTapRegisteredDortaviaCompetitionParamUpdater);
  }
}
