/*
 * Produces the ChallengeUuidRemover by passing ChallengeUuidPreferences to the module's
 * provideChallengeUuidWriter; checkNotNullFromProvides throws a NullPointerException when that
 * call returns null.
 */
package progressmodule;

import app.challenge.di.ChallengeProgressModule;
import dagger.internal.Preconditions;
import preferences.ChallengeUuidPreferences;
import preferences.ChallengeUuidRemover;

public final class ChallengeProgressModule_ProvideChallengeUuidRemoverFactory {
  private ChallengeProgressModule_ProvideChallengeUuidRemoverFactory() {
  }

  public static ChallengeUuidRemover provideChallengeUuidRemover(ChallengeProgressModule instance, ChallengeUuidPreferences challengeUuidPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideChallengeUuidWriter(challengeUuidPreferences));
  }
}
