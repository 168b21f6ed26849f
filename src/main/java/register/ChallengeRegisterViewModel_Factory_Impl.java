/*
 * Adapts the delegate factory to the view model's Factory interface, with create forwarding the
 * uuid and id to get. createFactoryProvider wraps one adapter in an InstanceFactory, so every
 * get() on that provider returns the same adapter.
 */
package register;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ChallengeRegisterViewModel_Factory_Impl implements ChallengeRegisterViewModel.Factory {
  private final ChallengeRegisterViewModel_Factory delegateFactory;

  ChallengeRegisterViewModel_Factory_Impl(ChallengeRegisterViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ChallengeRegisterViewModel create(String challengeUuid, int challengeId) {
    return delegateFactory.get(challengeUuid, challengeId);
  }

  public static Provider<ChallengeRegisterViewModel.Factory> createFactoryProvider(
      ChallengeRegisterViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ChallengeRegisterViewModel_Factory_Impl(delegateFactory));
  }
}
