/*
 * Builds a GetChallengeSharedLinkUseCase from a provider of the challenge service and a provider
 * of ChallengeSharedLinkConverter.
 */
package challenge.sharedlink;

import com.brarato.dortavia.challenge.api.DortaviaService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetChallengeSharedLinkUseCase_Factory implements Factory<GetChallengeSharedLinkUseCase> {
  private final Provider<DortaviaService> dortaviaServiceProvider;

  private final Provider<ChallengeSharedLinkConverter> sharedLinkDtoConverterProvider;

  public GetChallengeSharedLinkUseCase_Factory(Provider<DortaviaService> dortaviaServiceProvider,
      Provider<ChallengeSharedLinkConverter> sharedLinkDtoConverterProvider) {
    this.dortaviaServiceProvider = dortaviaServiceProvider;
    this.sharedLinkDtoConverterProvider = sharedLinkDtoConverterProvider;
  }

  /**
   * Each get asks both providers and returns a new use case. Whether instances are shared is
   * decided by the providers, not here.
   */
  @Override
  public GetChallengeSharedLinkUseCase get() {
    return new GetChallengeSharedLinkUseCase(dortaviaServiceProvider.get(), sharedLinkDtoConverterProvider.get());
  }

  /**
   * Static entry point that takes the constructor's providers in the same order.
   */
  public static GetChallengeSharedLinkUseCase_Factory create(Provider<DortaviaService> dortaviaServiceProvider,
      Provider<ChallengeSharedLinkConverter> sharedLinkDtoConverterProvider) {
    return new GetChallengeSharedLinkUseCase_Factory(dortaviaServiceProvider, sharedLinkDtoConverterProvider);
  }
}
