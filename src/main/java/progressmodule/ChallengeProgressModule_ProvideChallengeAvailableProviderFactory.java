/*
 * Turns ChallengeAvailablePreferences into a ChallengeAvailableProvider through the module's
 * provideProgressUuidReader; checkNotNullFromProvides throws a NullPointerException if that method
 * returns null. No instance is made; the static method is the whole class.
 */
package progressmodule;

import app.challenge.di.ChallengeProgressModule;
import challenge.storage.ChallengeAvailablePreferences;
import challenge.storage.ChallengeAvailableProvider;
import dagger.internal.Preconditions;

public final class ChallengeProgressModule_ProvideChallengeAvailableProviderFactory {
  private ChallengeProgressModule_ProvideChallengeAvailableProviderFactory() {
  }

  public static ChallengeAvailableProvider provideChallengeAvailableProvider(ChallengeProgressModule instance, ChallengeAvailablePreferences challengeAvailablePreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideProgressUuidReader(challengeAvailablePreferences));
  }
}
