/*
 * Yields the ChallengeUuidProvider, whose null uuid makes the leaflet-read use case skip queuing,
 * from the module's provideChallengeUuidReader over ChallengeUuidPreferences; a null result
 * throws.
 */
package progressmodule;

import app.challenge.di.ChallengeProgressModule;
import dagger.internal.Preconditions;
import preferences.ChallengeUuidPreferences;
import preferences.ChallengeUuidProvider;

public final class ChallengeProgressModule_ProvideChallengeUuidProviderFactory {
  private ChallengeProgressModule_ProvideChallengeUuidProviderFactory() {
  }

  public static ChallengeUuidProvider provideChallengeUuidProvider(ChallengeProgressModule instance, ChallengeUuidPreferences challengeUuidPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideChallengeUuidReader(challengeUuidPreferences));
  }
}
