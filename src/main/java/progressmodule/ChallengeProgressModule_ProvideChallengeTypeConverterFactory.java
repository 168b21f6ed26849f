/*
 * Dagger factory for ChallengeProgressQueueConverter, the converter the database factory takes.
 * get() obtains Moshi from its provider and passes it to the module's
 * provideChallengeProgressQueueConverter, rejecting a null result with a NullPointerException.
 */
package progressmodule;

import app.challenge.di.ChallengeProgressModule;
import com.squareup.moshi.Moshi;
import converters.ChallengeProgressQueueConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChallengeProgressModule_ProvideChallengeTypeConverterFactory implements Factory<ChallengeProgressQueueConverter> {
  private final ChallengeProgressModule module;

  private final Provider<Moshi> moshiProvider;

  /**
   * Keeps the module instance because provideChallengeProgressQueueConverter is called on it, not
   * statically.
   */
  public ChallengeProgressModule_ProvideChallengeTypeConverterFactory(ChallengeProgressModule module, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public ChallengeProgressQueueConverter get() {
    // Moshi is requested per call rather than held, so nothing is resolved until a converter is
    // actually asked for.
    return provideChallengeTypeConverter(module, moshiProvider.get());
  }

  public static ChallengeProgressModule_ProvideChallengeTypeConverterFactory create(ChallengeProgressModule module, Provider<Moshi> moshiProvider) {
    return new ChallengeProgressModule_ProvideChallengeTypeConverterFactory(module, moshiProvider);
  }

  public static ChallengeProgressQueueConverter provideChallengeTypeConverter(ChallengeProgressModule instance, Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(instance.provideChallengeProgressQueueConverter(moshi));
  }
}
