/*
 * Dagger factory that constructs a new ChallengeProgressQueueRepository on each get() from the
 * ChallengeDao its provider returns at that moment; create only wraps the provider. Unlike the
 * remover's factory, it has no static newInstance helper.
 */
package progressrepository;

import dagger.internal.Factory;
import dao.ChallengeDao;
import javax.inject.Provider;

public final class ChallengeProgressQueueRepository_Factory implements Factory<ChallengeProgressQueueRepository> {
  private final Provider<ChallengeDao> challengeProgressQueueDaoProvider;

  public ChallengeProgressQueueRepository_Factory(Provider<ChallengeDao> challengeProgressQueueDaoProvider) {
    this.challengeProgressQueueDaoProvider = challengeProgressQueueDaoProvider;
  }

  @Override
  public ChallengeProgressQueueRepository get() {
    return new ChallengeProgressQueueRepository(challengeProgressQueueDaoProvider.get());
  }

  public static ChallengeProgressQueueRepository_Factory create(Provider<ChallengeDao> challengeProgressQueueDaoProvider) {
    return new ChallengeProgressQueueRepository_Factory(challengeProgressQueueDaoProvider);
  }
}
