package di.providers;

import Lt.d_2;

import app.featureflags.FeatureFlagsConfig;

/**
 * Builds a PhraseStore from FeatureFlagsConfig, with a new store per get(). AddPhraseFactory takes
 * this type.
 */
public final class PhraseStoreFactory implements d_2<PhraseStore> {
  private final su.a_2<FeatureFlagsConfig> storeProvider;

  public PhraseStoreFactory(su.a_2<FeatureFlagsConfig> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public PhraseStore get() {
    return newInstance(storeProvider.get());
  }

  public static PhraseStoreFactory create(su.a_2<FeatureFlagsConfig> storeProvider) {
    return new PhraseStoreFactory(storeProvider);
  }

  public static PhraseStore newInstance(FeatureFlagsConfig store) {
    return new PhraseStore(store);
  }
}
