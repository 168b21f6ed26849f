/*
 * Builds a PhraseStore from a FeatureFlagsConfig; AddPhraseFactory takes PhraseStore as its second
 * input.
 */
package di.providers;

import dagger.internal.Factory;

import app.featureflags.FeatureFlagsConfig;

public final class PhraseStoreFactory implements Factory<PhraseStore> {
  /**
   * Supplies the FeatureFlagsConfig the store is built from, not a store itself.
   */
  private final javax.inject.Provider<FeatureFlagsConfig> storeProvider;

  public PhraseStoreFactory(javax.inject.Provider<FeatureFlagsConfig> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public PhraseStore get() {
    // Resolves the config on each call, so each get() yields a new PhraseStore.
    return newInstance(storeProvider.get());
  }

  public static PhraseStoreFactory create(javax.inject.Provider<FeatureFlagsConfig> storeProvider) {
    return new PhraseStoreFactory(storeProvider);
  }

  public static PhraseStore newInstance(FeatureFlagsConfig store) {
    return new PhraseStore(store);
  }
}
