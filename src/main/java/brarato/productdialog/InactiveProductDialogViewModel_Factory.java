/*
 * Keeps a provider for each of the six collaborators of InactiveProductDialogViewModel and builds
 * a new view model when it is given a dialog's init data. The init data is the one argument that
 * is not known at injection time, so get takes it as a parameter while every other argument comes
 * from a provider. InactiveProductDialogViewModel_Factory_Impl wraps this class so that callers
 * see it as the view model's Factory interface. newInstance is the only place that calls the view
 * model's constructor.
 */
package brarato.productdialog;

import analytics.AppTracker;
import app.offer.phrases.PhraseEncouragementOnOfferDetailsProvider;
import javax.inject.Provider;
import offerheader.ProductOfferHeaderInfoCreator;
import tracking.TrackSubscriptionClickEventUseCase;
import weldelio.SubscribePhraseUseCase;
import weldelio.WeldeLioAddedSaver;

/** Builds the view model from its dialog's init data and the injected collaborators. */
public final class InactiveProductDialogViewModel_Factory {
  /**
   * Each field keeps a provider rather than a value, so every view model gets whatever its
   * provider returns at the time it is built.
   */
  private final Provider<ProductOfferHeaderInfoCreator> productOfferHeaderInfoCreatorProvider;

  private final Provider<PhraseEncouragementOnOfferDetailsProvider> phraseEncouragementOnOfferDetailsProvider;

  private final Provider<SubscribePhraseUseCase> subscribePhraseUseCaseProvider;

  private final Provider<TrackSubscriptionClickEventUseCase> trackSubscriptionClickEventUseCaseProvider;

  private final Provider<WeldeLioAddedSaver> weldeLioAddedSaverProvider;

  private final Provider<AppTracker> appTrackerProvider;

  public InactiveProductDialogViewModel_Factory(
      Provider<ProductOfferHeaderInfoCreator> productOfferHeaderInfoCreatorProvider,
      Provider<PhraseEncouragementOnOfferDetailsProvider> phraseEncouragementOnOfferDetailsProvider,
      Provider<SubscribePhraseUseCase> subscribePhraseUseCaseProvider,
      Provider<TrackSubscriptionClickEventUseCase> trackSubscriptionClickEventUseCaseProvider,
      Provider<WeldeLioAddedSaver> weldeLioAddedSaverProvider,
      Provider<AppTracker> appTrackerProvider) {
    this.productOfferHeaderInfoCreatorProvider = productOfferHeaderInfoCreatorProvider;
    this.phraseEncouragementOnOfferDetailsProvider = phraseEncouragementOnOfferDetailsProvider;
    this.subscribePhraseUseCaseProvider = subscribePhraseUseCaseProvider;
    this.trackSubscriptionClickEventUseCaseProvider = trackSubscriptionClickEventUseCaseProvider;
    this.weldeLioAddedSaverProvider = weldeLioAddedSaverProvider;
    this.appTrackerProvider = appTrackerProvider;
  }

  /**
   * Each call asks every provider again and builds a separate view model, so two dialogs with the
   * same init data still get two instances.
   */
  public InactiveProductDialogViewModel get(InactiveProductDialogInitData initData) {
    return newInstance(initData, productOfferHeaderInfoCreatorProvider.get(),
        phraseEncouragementOnOfferDetailsProvider.get(), subscribePhraseUseCaseProvider.get(),
        trackSubscriptionClickEventUseCaseProvider.get(), weldeLioAddedSaverProvider.get(),
        appTrackerProvider.get());
  }

  /**
   * Static entry point that takes the same providers as the constructor, in the same order.
   */
  public static InactiveProductDialogViewModel_Factory create(
      Provider<ProductOfferHeaderInfoCreator> productOfferHeaderInfoCreatorProvider,
      Provider<PhraseEncouragementOnOfferDetailsProvider> phraseEncouragementOnOfferDetailsProvider,
      Provider<SubscribePhraseUseCase> subscribePhraseUseCaseProvider,
      Provider<TrackSubscriptionClickEventUseCase> trackSubscriptionClickEventUseCaseProvider,
      Provider<WeldeLioAddedSaver> weldeLioAddedSaverProvider,
      Provider<AppTracker> appTrackerProvider) {
    return new InactiveProductDialogViewModel_Factory(productOfferHeaderInfoCreatorProvider,
        phraseEncouragementOnOfferDetailsProvider, subscribePhraseUseCaseProvider,
        trackSubscriptionClickEventUseCaseProvider, weldeLioAddedSaverProvider, appTrackerProvider);
  }

  /**
   * The seven arguments are passed on in the order the view model's constructor takes them, with
   * the init data first. Every argument has a distinct type, so putting two of them in the wrong
   * order fails to compile.
   */
  public static InactiveProductDialogViewModel newInstance(InactiveProductDialogInitData initData,
      ProductOfferHeaderInfoCreator productOfferHeaderInfoCreator,
      PhraseEncouragementOnOfferDetailsProvider phraseEncouragementOnOfferDetailsProvider,
      SubscribePhraseUseCase subscribePhraseUseCase,
      TrackSubscriptionClickEventUseCase trackSubscriptionClickEventUseCase,
      WeldeLioAddedSaver weldeLioAddedSaver, AppTracker appTracker) {
    return new InactiveProductDialogViewModel(initData, productOfferHeaderInfoCreator,
        phraseEncouragementOnOfferDetailsProvider, subscribePhraseUseCase,
        trackSubscriptionClickEventUseCase, weldeLioAddedSaver, appTracker);
  }
}
