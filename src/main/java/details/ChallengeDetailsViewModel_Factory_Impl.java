/*
 * Adapts ChallengeDetailsViewModel_Factory to the view model's Factory interface: create(uuid)
 * forwards to the delegate's get. createFactoryProvider wraps one adapter in an InstanceFactory,
 * so that provider hands out the same adapter on every get.
 */
package details;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ChallengeDetailsViewModel_Factory_Impl implements ChallengeDetailsViewModel.Factory {
  private final ChallengeDetailsViewModel_Factory delegateFactory;

  ChallengeDetailsViewModel_Factory_Impl(ChallengeDetailsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ChallengeDetailsViewModel create(String challengeUuid) {
    return delegateFactory.get(challengeUuid);
  }

  public static Provider<ChallengeDetailsViewModel.Factory> createFactoryProvider(
      ChallengeDetailsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ChallengeDetailsViewModel_Factory_Impl(delegateFactory));
  }
}
