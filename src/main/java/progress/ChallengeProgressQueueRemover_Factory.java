/*
 * Dagger factory that builds a new ChallengeProgressQueueRemover on each get(), asking its
 * provider for the repository at that moment. create wraps a provider into a factory, and
 * newInstance builds the remover straight from a repository already at hand.
 */
package progress;

import dagger.internal.Factory;
import progressrepository.ChallengeProgressQueueRepository;
import javax.inject.Provider;

public final class ChallengeProgressQueueRemover_Factory implements Factory<ChallengeProgressQueueRemover> {
  private final Provider<ChallengeProgressQueueRepository> challengeProgressQueueRepositoryProvider;

  public ChallengeProgressQueueRemover_Factory(Provider<ChallengeProgressQueueRepository> challengeProgressQueueRepositoryProvider) {
    this.challengeProgressQueueRepositoryProvider = challengeProgressQueueRepositoryProvider;
  }

  @Override
  public ChallengeProgressQueueRemover get() {
    // The repository is fetched per call, so its binding's scope, not this factory, decides
    // whether removers share one.
    return newInstance(challengeProgressQueueRepositoryProvider.get());
  }

  public static ChallengeProgressQueueRemover_Factory create(Provider<ChallengeProgressQueueRepository> challengeProgressQueueRepositoryProvider) {
    return new ChallengeProgressQueueRemover_Factory(challengeProgressQueueRepositoryProvider);
  }

  public static ChallengeProgressQueueRemover newInstance(ChallengeProgressQueueRepository challengeProgressQueueRepository) {
    return new ChallengeProgressQueueRemover(challengeProgressQueueRepository);
  }
}
