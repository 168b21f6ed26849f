/*
 * Dagger factory for ChallengeUuidSaver: each get() fetches ChallengeUuidPreferences from its
 * provider and returns what the module's provideChallengeUuidClearer makes of them. A null result
 * throws a NullPointerException.
 */
package progressmodule;

import app.challenge.di.ChallengeProgressModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import preferences.ChallengeUuidPreferences;
import preferences.ChallengeUuidSaver;

/**
 * Unlike the static provider and remover factories beside it, this one implements Factory, so it
 * can be handed out as a Provider and called repeatedly.
 */
public final class ChallengeProgressModule_ProvideChallengeUuidSaverFactory implements Factory<ChallengeUuidSaver> {
  private final ChallengeProgressModule module;

  private final Provider<ChallengeUuidPreferences> challengeUuidPreferencesProvider;

  public ChallengeProgressModule_ProvideChallengeUuidSaverFactory(ChallengeProgressModule module, Provider<ChallengeUuidPreferences> challengeUuidPreferencesProvider) {
    this.module = module;
    this.challengeUuidPreferencesProvider = challengeUuidPreferencesProvider;
  }

  @Override
  public ChallengeUuidSaver get() {
    return provideChallengeUuidSaver(module, challengeUuidPreferencesProvider.get());
  }

  public static ChallengeProgressModule_ProvideChallengeUuidSaverFactory create(ChallengeProgressModule module, Provider<ChallengeUuidPreferences> challengeUuidPreferencesProvider) {
    return new ChallengeProgressModule_ProvideChallengeUuidSaverFactory(module, challengeUuidPreferencesProvider);
  }

  /**
   * Static route for callers that already hold the module and preferences.
   */
  public static ChallengeUuidSaver provideChallengeUuidSaver(ChallengeProgressModule instance, ChallengeUuidPreferences challengeUuidPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideChallengeUuidClearer(challengeUuidPreferences));
  }
}
