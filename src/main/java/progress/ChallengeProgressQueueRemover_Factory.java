package progress;

import dagger.internal.Factory;
import dao.ChallengeDao;
import javax.inject.Provider;

public final class ChallengeProgressQueueRemover_Factory implements Factory<ChallengeProgressQueueRemover> {
  private final Provider<ChallengeDao> challengeDaoProvider;

  public ChallengeProgressQueueRemover_Factory(Provider<ChallengeDao> challengeDaoProvider) {
    this.challengeDaoProvider = challengeDaoProvider;
  }

  @Override
  public ChallengeProgressQueueRemover get() {
    return newInstance(challengeDaoProvider.get());
  }

  public static ChallengeProgressQueueRemover_Factory create(Provider<ChallengeDao> challengeDaoProvider) {
    return new ChallengeProgressQueueRemover_Factory(challengeDaoProvider);
  }

  public static ChallengeProgressQueueRemover newInstance(ChallengeDao challengeDao) {
    return new ChallengeProgressQueueRemover(challengeDao);
  }
}
