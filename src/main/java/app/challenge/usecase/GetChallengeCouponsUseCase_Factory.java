/*
 * Dagger factory for GetChallengeCouponsUseCase: get() builds a new use case on each call from
 * whatever the DortaviaService provider returns at that moment. create wraps a provider in a
 * factory, and newInstance builds the use case straight from a service without any provider.
 */
package app.challenge.usecase;

import com.brarato.dortavia.challenge.api.DortaviaService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetChallengeCouponsUseCase_Factory implements Factory<GetChallengeCouponsUseCase> {
  private final Provider<DortaviaService> dortaviaServiceProvider;

  public GetChallengeCouponsUseCase_Factory(Provider<DortaviaService> dortaviaServiceProvider) {
    this.dortaviaServiceProvider = dortaviaServiceProvider;
  }

  @Override
  public GetChallengeCouponsUseCase get() {
    return newInstance(dortaviaServiceProvider.get());
  }

  public static GetChallengeCouponsUseCase_Factory create(Provider<DortaviaService> dortaviaServiceProvider) {
    return new GetChallengeCouponsUseCase_Factory(dortaviaServiceProvider);
  }

  public static GetChallengeCouponsUseCase newInstance(DortaviaService dortaviaService) {
    return new GetChallengeCouponsUseCase(dortaviaService);
  }
}
