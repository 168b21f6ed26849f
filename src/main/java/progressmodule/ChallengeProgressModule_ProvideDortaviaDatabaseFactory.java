/*
 * Dagger factory for DortaviaDatabase, the store behind the challenge DAO and so behind the
 * progress queue repository. get() fetches the Context and the queue converter from their
 * providers and passes both to the module's provideDortaviaDatabase. A null database throws a
 * NullPointerException from checkNotNullFromProvides.
 */
package progressmodule;

import android.content.Context;
import app.challenge.di.ChallengeProgressModule;
import com.brarato.dortavia.challenge.database.DortaviaDatabase;
import converters.ChallengeProgressQueueConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChallengeProgressModule_ProvideDortaviaDatabaseFactory implements Factory<DortaviaDatabase> {
  private final ChallengeProgressModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ChallengeProgressQueueConverter> challengeProgressQueueTypeConverterProvider;

  public ChallengeProgressModule_ProvideDortaviaDatabaseFactory(ChallengeProgressModule module, Provider<Context> contextProvider, Provider<ChallengeProgressQueueConverter> challengeProgressQueueTypeConverterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.challengeProgressQueueTypeConverterProvider = challengeProgressQueueTypeConverterProvider;
  }

  @Override
  public DortaviaDatabase get() {
    // Both providers are asked on every call, Context first, then the converter. The factory
    // caches nothing, so any single-database guarantee has to come from the binding's scope.
    return provideDortaviaDatabase(module, contextProvider.get(), challengeProgressQueueTypeConverterProvider.get());
  }

  public static ChallengeProgressModule_ProvideDortaviaDatabaseFactory create(ChallengeProgressModule module, Provider<Context> contextProvider, Provider<ChallengeProgressQueueConverter> challengeProgressQueueTypeConverterProvider) {
    return new ChallengeProgressModule_ProvideDortaviaDatabaseFactory(module, contextProvider, challengeProgressQueueTypeConverterProvider);
  }

  /**
   * Static form taking ready instances.
   */
  public static DortaviaDatabase provideDortaviaDatabase(ChallengeProgressModule instance, Context context, ChallengeProgressQueueConverter challengeProgressQueueTypeConverter) {
    return Preconditions.checkNotNullFromProvides(instance.provideDortaviaDatabase(context, challengeProgressQueueTypeConverter));
  }
}
