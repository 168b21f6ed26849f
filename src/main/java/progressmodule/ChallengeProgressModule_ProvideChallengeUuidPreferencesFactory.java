/*
 * Dagger factory for ChallengeUuidPreferences: get() takes the current Modifier from its provider
 * and passes it to the module's provideChallengeUuidPreferences. The provider, remover and saver
 * factories in this package take those preferences as their input.
 */
package progressmodule;

import app.challenge.di.ChallengeProgressModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import preferences.ChallengeUuidPreferences;
import storage.Modifier;

public final class ChallengeProgressModule_ProvideChallengeUuidPreferencesFactory implements Factory<ChallengeUuidPreferences> {
  private final ChallengeProgressModule module;

  private final Provider<Modifier> modifierProvider;

  public ChallengeProgressModule_ProvideChallengeUuidPreferencesFactory(ChallengeProgressModule module, Provider<Modifier> modifierProvider) {
    this.module = module;
    this.modifierProvider = modifierProvider;
  }

  @Override
  public ChallengeUuidPreferences get() {
    // A null from the module becomes a NullPointerException from checkNotNullFromProvides instead
    // of reaching a consumer.
    return provideChallengeUuidPreferences(module, modifierProvider.get());
  }

  /**
   * create only stores the module and provider; nothing is built until get().
   */
  public static ChallengeProgressModule_ProvideChallengeUuidPreferencesFactory create(ChallengeProgressModule module, Provider<Modifier> modifierProvider) {
    return new ChallengeProgressModule_ProvideChallengeUuidPreferencesFactory(module, modifierProvider);
  }

  public static ChallengeUuidPreferences provideChallengeUuidPreferences(ChallengeProgressModule instance, Modifier modifier) {
    return Preconditions.checkNotNullFromProvides(instance.provideChallengeUuidPreferences(modifier));
  }
}
