/*
 * Gives Dagger a Factory for AddWeldeLioViewModel. The constructor or create() stores the
 * providers, and get() resolves them and delegates to newInstance, so every call returns a new
 * view model.
 */
package di.providers;

import phrases.ObservedPhraseSource;

import dagger.internal.Factory;

import com.brarato.brarato2.activities.dortabex.add.AddWeldeLioViewModel;

/**
 * Builds AddWeldeLioViewModel from an ObservedPhraseSource and a PhraseStore, the type
 * PhraseStoreFactory builds.
 */
public final class AddPhraseFactory implements Factory<AddWeldeLioViewModel> {
  /**
   * Supplies the ObservedPhraseSource passed first; storeProvider supplies the PhraseStore passed
   * second.
   */
  private final javax.inject.Provider<ObservedPhraseSource> phraseProvider;

  private final javax.inject.Provider<PhraseStore> storeProvider;

  public AddPhraseFactory(javax.inject.Provider<ObservedPhraseSource> phraseProvider,
      javax.inject.Provider<PhraseStore> storeProvider) {
    this.phraseProvider = phraseProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public AddWeldeLioViewModel get() {
    // The phrase source is resolved before the store, with one provider call each.
    return newInstance(phraseProvider.get(), storeProvider.get());
  }

  public static AddPhraseFactory create(javax.inject.Provider<ObservedPhraseSource> phraseProvider,
      javax.inject.Provider<PhraseStore> storeProvider) {
    return new AddPhraseFactory(phraseProvider, storeProvider);
  }

  public static AddWeldeLioViewModel newInstance(ObservedPhraseSource phrase,
      PhraseStore store) {
    return new AddWeldeLioViewModel(phrase, store);
  }
}
