/*
 * Holds four javax.inject providers and builds a ChallengeTakeReceiptFileViewModel from them on
 * demand. The static create builds the creator from the providers. The instance create resolves
 * every provider and passes the results to the view model's constructor in this order: save use
 * case, size validator, logger, dialog manager.
 */
package takephoto;

import app.logging.NonFatalLogger;
import com.brarato.dortavia.challenge.screens.scanreceipt.takephoto.ChallengeTakeReceiptFileViewModel;
import dialogs.DialogManager;
import filestorage.ReceiptFileSizeValidator;
import filestorage.SaveContentFileUseCase;
import javax.inject.Provider;

/** Builds the take-photo view model from its injected collaborators (the delegate of ChallengeTakeReceiptFileFactory). */
public final class ChallengeTakeReceiptFileCreator {
  private final Provider<SaveContentFileUseCase> saveContentFileUseCaseProvider;

  private final Provider<ReceiptFileSizeValidator> receiptFileSizeValidatorProvider;

  private final Provider<NonFatalLogger> nonFatalLoggerProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public ChallengeTakeReceiptFileCreator(Provider<SaveContentFileUseCase> saveContentFileUseCaseProvider,
      Provider<ReceiptFileSizeValidator> receiptFileSizeValidatorProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider, Provider<DialogManager> dialogManagerProvider) {
    this.saveContentFileUseCaseProvider = saveContentFileUseCaseProvider;
    this.receiptFileSizeValidatorProvider = receiptFileSizeValidatorProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  /**
   * get() runs on each call, so the dependencies are fetched when a view model is built, not when
   * the creator is. Whether two view models share an instance depends on how each provider is
   * bound.
   */
  public ChallengeTakeReceiptFileViewModel create() {
    return new ChallengeTakeReceiptFileViewModel(saveContentFileUseCaseProvider.get(),
        receiptFileSizeValidatorProvider.get(), nonFatalLoggerProvider.get(), dialogManagerProvider.get());
  }

  /**
   * Same as the constructor. The static create makes the creator; the instance create makes the
   * view model.
   */
  public static ChallengeTakeReceiptFileCreator create(
      Provider<SaveContentFileUseCase> saveContentFileUseCaseProvider,
      Provider<ReceiptFileSizeValidator> receiptFileSizeValidatorProvider,
      Provider<NonFatalLogger> nonFatalLoggerProvider, Provider<DialogManager> dialogManagerProvider) {
    return new ChallengeTakeReceiptFileCreator(saveContentFileUseCaseProvider, receiptFileSizeValidatorProvider,
        nonFatalLoggerProvider, dialogManagerProvider);
  }
}
