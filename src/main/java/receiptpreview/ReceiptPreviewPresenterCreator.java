/*
 * A factory that holds one Provider per collaborator and builds a
 * ChallengeReceiptFilePreviewViewModel on each create call. It pairs the per-screen values, the
 * launch source and the image path, with fresh get() results from the providers. The static create
 * builds the factory itself from the same six providers. Because providers are held rather than
 * instances, each collaborator is resolved only when a view model is built, and whether two view
 * models share one depends on how that provider is scoped.
 */
package receiptpreview;

import app.keyword.ReceiptClassificationUseCase;
import com.brarato.dortavia.challenge.screens.scanreceipt.ChallengeFileSource;
import com.brarato.dortavia.challenge.screens.scanreceipt.preview.ChallengeReceiptFilePreviewViewModel;
import filestorage.ContentFileRemoverImpl;
import filestorage.ReceiptFileSizeValidator;
import javax.inject.Provider;
import offers.AddedReceiptChallengeSnackbarVisibilityController;
import receiptdetection.ReceiptDetectionFeature;
import receiptupload.ChallengeUploadReceiptFileUseCase;

/**
 * Builds the receipt preview's view model from the file it shows and the injected collaborators (the delegate of
 * ChallengeReceiptPreviewFactory).
 */
public final class ReceiptPreviewPresenterCreator {
  private final Provider<ContentFileRemoverImpl> contentFileRemoverProvider;

  private final Provider<ChallengeUploadReceiptFileUseCase> challengeUploadReceiptFileUseCaseProvider;

  private final Provider<ReceiptFileSizeValidator> receiptFileSizeValidatorProvider;

  private final Provider<ReceiptDetectionFeature> receiptDetectionFeatureProvider;

  private final Provider<ReceiptClassificationUseCase> receiptClassificationUseCaseProvider;

  private final Provider<AddedReceiptChallengeSnackbarVisibilityController> snackbarVisibilityControllerProvider;

  /**
   * Takes the six providers in the same order as the static create and the view model's trailing
   * parameters. It calls none of them, so building the factory resolves no collaborator.
   */
  public ReceiptPreviewPresenterCreator(Provider<ContentFileRemoverImpl> contentFileRemoverProvider,
      Provider<ChallengeUploadReceiptFileUseCase> challengeUploadReceiptFileUseCaseProvider,
      Provider<ReceiptFileSizeValidator> receiptFileSizeValidatorProvider,
      Provider<ReceiptDetectionFeature> receiptDetectionFeatureProvider,
      Provider<ReceiptClassificationUseCase> receiptClassificationUseCaseProvider,
      Provider<AddedReceiptChallengeSnackbarVisibilityController> snackbarVisibilityControllerProvider) {
    this.contentFileRemoverProvider = contentFileRemoverProvider;
    this.challengeUploadReceiptFileUseCaseProvider = challengeUploadReceiptFileUseCaseProvider;
    this.receiptFileSizeValidatorProvider = receiptFileSizeValidatorProvider;
    this.receiptDetectionFeatureProvider = receiptDetectionFeatureProvider;
    this.receiptClassificationUseCaseProvider = receiptClassificationUseCaseProvider;
    this.snackbarVisibilityControllerProvider = snackbarVisibilityControllerProvider;
  }

  /**
   * The caller supplies the source and path for each preview, and the six collaborators are
   * fetched at this moment in field order. A provider that cannot supply its object therefore
   * fails only when a preview is opened, not when the factory is built.
   */
  public ChallengeReceiptFilePreviewViewModel create(ChallengeFileSource launchFileSource, String imageFilePath) {
    return new ChallengeReceiptFilePreviewViewModel(launchFileSource, imageFilePath, contentFileRemoverProvider.get(),
        challengeUploadReceiptFileUseCaseProvider.get(), receiptFileSizeValidatorProvider.get(),
        receiptDetectionFeatureProvider.get(), receiptClassificationUseCaseProvider.get(),
        snackbarVisibilityControllerProvider.get());
  }

  /**
   * A static entry point equal to calling the constructor, so code that holds only the providers
   * can build the factory without new.
   */
  public static ReceiptPreviewPresenterCreator create(Provider<ContentFileRemoverImpl> contentFileRemoverProvider,
      Provider<ChallengeUploadReceiptFileUseCase> challengeUploadReceiptFileUseCaseProvider,
      Provider<ReceiptFileSizeValidator> receiptFileSizeValidatorProvider,
      Provider<ReceiptDetectionFeature> receiptDetectionFeatureProvider,
      Provider<ReceiptClassificationUseCase> receiptClassificationUseCaseProvider,
      Provider<AddedReceiptChallengeSnackbarVisibilityController> snackbarVisibilityControllerProvider) {
    return new ReceiptPreviewPresenterCreator(contentFileRemoverProvider, challengeUploadReceiptFileUseCaseProvider,
        receiptFileSizeValidatorProvider, receiptDetectionFeatureProvider, receiptClassificationUseCaseProvider,
        snackbarVisibilityControllerProvider);
  }
}
