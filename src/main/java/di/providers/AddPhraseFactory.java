package di.providers;

import phrases.ObservedPhraseSource;

import Lt.d_2;

import com.brarato.brarato2.activities.dortabex.add.AddWeldeLioViewModel;

/**
 * Builds AddWeldeLioViewModel from an ObservedPhraseSource and a PhraseStore, the type
 * PhraseStoreFactory builds.
 */
public final class AddPhraseFactory implements d_2<AddWeldeLioViewModel> {
  private final su.a_2<ObservedPhraseSource> phraseProvider;

  private final su.a_2<PhraseStore> storeProvider;

  public AddPhraseFactory(su.a_2<ObservedPhraseSource> phraseProvider,
      su.a_2<PhraseStore> storeProvider) {
    this.phraseProvider = phraseProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public AddWeldeLioViewModel get() {
    // The phrase source is resolved before the store, and each call returns a new view model.
    return newInstance(phraseProvider.get(), storeProvider.get());
  }

  public static AddPhraseFactory create(su.a_2<ObservedPhraseSource> phraseProvider,
      su.a_2<PhraseStore> storeProvider) {
    return new AddPhraseFactory(phraseProvider, storeProvider);
  }

  public static AddWeldeLioViewModel newInstance(ObservedPhraseSource phrase,
      PhraseStore store) {
    return new AddWeldeLioViewModel(phrase, store);
  }
}
