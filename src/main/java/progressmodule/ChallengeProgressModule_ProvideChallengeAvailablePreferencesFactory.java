/*
 * Supplies ChallengeAvailablePreferences for the given modifier by calling the module's
 * provideProgressUuidPreferences; a null from that method fails at once with a
 * NullPointerException from checkNotNullFromProvides.
 */
package progressmodule;

import app.challenge.di.ChallengeProgressModule;
import challenge.storage.ChallengeAvailablePreferences;
import dagger.internal.Preconditions;
import storage.Modifier;

public final class ChallengeProgressModule_ProvideChallengeAvailablePreferencesFactory {
  private ChallengeProgressModule_ProvideChallengeAvailablePreferencesFactory() {
  }

  public static ChallengeAvailablePreferences provideChallengeAvailablePreferences(ChallengeProgressModule instance, Modifier modifier) {
    return Preconditions.checkNotNullFromProvides(instance.provideProgressUuidPreferences(modifier));
  }
}
