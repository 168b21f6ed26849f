/*
 * Supplies GetChallengeDetailsUseCase objects built from a DortaviaService and a
 * ChallengeDetailsConverter. get reads both providers on each call and passes them to newInstance,
 * which calls the use case's constructor. create only wraps the two providers in a new factory.
 */
package detailsdomain;

import app.challenge.converter.ChallengeDetailsConverter;
import app.challenge.details.GetChallengeDetailsUseCase;
import com.brarato.dortavia.challenge.api.DortaviaService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetChallengeDetailsUseCase_Factory implements Factory<GetChallengeDetailsUseCase> {
  private final Provider<DortaviaService> dortaviaServiceProvider;

  private final Provider<ChallengeDetailsConverter> challengeDetailsDtoConverterProvider;

  public GetChallengeDetailsUseCase_Factory(Provider<DortaviaService> dortaviaServiceProvider,
      Provider<ChallengeDetailsConverter> challengeDetailsDtoConverterProvider) {
    this.dortaviaServiceProvider = dortaviaServiceProvider;
    this.challengeDetailsDtoConverterProvider = challengeDetailsDtoConverterProvider;
  }

  @Override
  public GetChallengeDetailsUseCase get() {
    // Each call builds a fresh use case; the providers decide whether the service and converter
    // are shared between use cases.
    return newInstance(dortaviaServiceProvider.get(), challengeDetailsDtoConverterProvider.get());
  }

  public static GetChallengeDetailsUseCase_Factory create(Provider<DortaviaService> dortaviaServiceProvider,
      Provider<ChallengeDetailsConverter> challengeDetailsDtoConverterProvider) {
    return new GetChallengeDetailsUseCase_Factory(dortaviaServiceProvider, challengeDetailsDtoConverterProvider);
  }

  public static GetChallengeDetailsUseCase newInstance(DortaviaService dortaviaService,
      ChallengeDetailsConverter challengeDetailsDtoConverter) {
    return new GetChallengeDetailsUseCase(dortaviaService, challengeDetailsDtoConverter);
  }
}
