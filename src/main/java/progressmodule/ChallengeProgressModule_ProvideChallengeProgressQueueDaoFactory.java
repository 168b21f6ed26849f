/*
 * Dagger factory for the challenge DAO: each get() pulls the database from its provider and asks
 * the module's provideChallengeDao for the DAO of that database. A null answer is rejected by
 * checkNotNullFromProvides.
 */
package progressmodule;

import app.challenge.di.ChallengeProgressModule;
import com.brarato.dortavia.challenge.database.DortaviaDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dao.ChallengeDao;
import javax.inject.Provider;

public final class ChallengeProgressModule_ProvideChallengeProgressQueueDaoFactory implements Factory<ChallengeDao> {
  private final ChallengeProgressModule module;

  private final Provider<DortaviaDatabase> dortaviaDatabaseProvider;

  public ChallengeProgressModule_ProvideChallengeProgressQueueDaoFactory(ChallengeProgressModule module, Provider<DortaviaDatabase> dortaviaDatabaseProvider) {
    this.module = module;
    this.dortaviaDatabaseProvider = dortaviaDatabaseProvider;
  }

  @Override
  public ChallengeDao get() {
    // The database is fetched on every call, so whether repeated calls share one database depends
    // on how its provider is scoped.
    return provideChallengeProgressQueueDao(module, dortaviaDatabaseProvider.get());
  }

  public static ChallengeProgressModule_ProvideChallengeProgressQueueDaoFactory create(ChallengeProgressModule module, Provider<DortaviaDatabase> dortaviaDatabaseProvider) {
    return new ChallengeProgressModule_ProvideChallengeProgressQueueDaoFactory(module, dortaviaDatabaseProvider);
  }

  /**
   * Static entry usable without a factory instance when the database is already at hand.
   */
  public static ChallengeDao provideChallengeProgressQueueDao(ChallengeProgressModule instance, DortaviaDatabase dortaviaDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideChallengeDao(dortaviaDatabase));
  }
}
