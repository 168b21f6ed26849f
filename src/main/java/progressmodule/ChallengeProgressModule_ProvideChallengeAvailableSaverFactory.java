/*
 * Hands ChallengeAvailablePreferences to the module's provideProgressUuidClearer and returns its
 * result as the ChallengeAvailableSaver; the private constructor leaves only this static call,
 * which throws a NullPointerException on a null result.
 */
package progressmodule;

import app.challenge.di.ChallengeProgressModule;
import challenge.storage.ChallengeAvailablePreferences;
import challenge.storage.ChallengeAvailableSaver;
import dagger.internal.Preconditions;

public final class ChallengeProgressModule_ProvideChallengeAvailableSaverFactory {
  private ChallengeProgressModule_ProvideChallengeAvailableSaverFactory() {
  }

  public static ChallengeAvailableSaver provideChallengeAvailableSaver(ChallengeProgressModule instance, ChallengeAvailablePreferences challengeAvailablePreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideProgressUuidClearer(challengeAvailablePreferences));
  }
}
