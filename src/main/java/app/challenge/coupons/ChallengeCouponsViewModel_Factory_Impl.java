/*
 * Adapts the generated view-model factory to the ChallengeCouponsViewModel.Factory interface:
 * create(challengeUuid) just forwards to the delegate's get. createFactoryProvider wraps one new
 * adapter in an InstanceFactory, whose provider returns that same adapter on every get.
 */
package app.challenge.coupons;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ChallengeCouponsViewModel_Factory_Impl implements ChallengeCouponsViewModel.Factory {
  private final ChallengeCouponsViewModel_Factory delegateFactory;

  ChallengeCouponsViewModel_Factory_Impl(ChallengeCouponsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ChallengeCouponsViewModel create(String challengeUuid) {
    return delegateFactory.get(challengeUuid);
  }

  public static Provider<ChallengeCouponsViewModel.Factory> createFactoryProvider(
      ChallengeCouponsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ChallengeCouponsViewModel_Factory_Impl(delegateFactory));
  }
}
