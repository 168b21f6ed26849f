/*
 * Builds the ChallengeAvailableRemover from ChallengeAvailablePreferences, as the provider and
 * saver factories also do, via the module's provideProgressUuidWriter; a null result throws a
 * NullPointerException from checkNotNullFromProvides.
 */
package progressmodule;

import app.challenge.di.ChallengeProgressModule;
import challenge.storage.ChallengeAvailablePreferences;
import challenge.storage.ChallengeAvailableRemover;
import dagger.internal.Preconditions;

public final class ChallengeProgressModule_ProvideChallengeAvailableRemoverFactory {
  private ChallengeProgressModule_ProvideChallengeAvailableRemoverFactory() {
  }

  public static ChallengeAvailableRemover provideChallengeAvailableRemover(ChallengeProgressModule instance, ChallengeAvailablePreferences challengeAvailablePreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideProgressUuidWriter(challengeAvailablePreferences));
  }
}
