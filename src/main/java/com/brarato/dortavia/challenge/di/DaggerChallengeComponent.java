package com.brarato.dortavia.challenge.di;

import analytics.CleverTapEligibleBlixyCompetitionParamUpdater;
import app.cache.factories.UserParamsUpdater;
import app.challenge.ChallengeAccomplishedTracker;
import app.challenge.coupons.ChallengeCouponsDialogFragment;
import app.challenge.coupons.ChallengeCouponsViewModel;
import app.challenge.di.ChallengeDatabaseModule;
import app.challenge.flags.PendingFlagStore;
import app.challenge.sharedlink.ChallengeShareLinkDialogFragment;
import app.challenge.sharedlink.ChallengeShareLinkViewModel;
import app.challenge.sharedlink.FieldInjector;
import app.challenge.sharedlink.ShareLinkContainerFactory;
import app.challenge.usecase.GetChallengeCouponsUseCase;
import app.challenge2.ChallengeAppInstalledUploader;
import app.challenge3.ChallengeIntentFactory;
import app.di.AppComponent;
import binding.ChallengeBindingView;
import challenge.coupons.instruction.InstructionDialogFragment;
import challenge.dialog.ChallengeDialogResultMapper;
import challenge.sharedlink.ChallengeSharedLinkConverter;
import challenge.sharedlink.DynamicLinkCreator;
import challenge.sharedlink.GetChallengeSharedLinkUseCase;
import challenge.storage.ChallengeAvailablePreferences;
import challenge.summary.ChallengeSummaryDtoConverter;
import challenge.summary.state.ChallengeSummaryPreferences;
import challenge.summary2.ChallengeAvailabilityAdapter;
import challenge.summary2.ChallengeSummaryStateAdapter;
import challenge.summary2.GetChallengeSummaryUseCaseImpl;
import com.brarato.dortavia.challenge.api.DortaviaService;
import com.brarato.dortavia.challenge.database.DortaviaDatabase;
import com.brarato.dortavia.challenge.progress.worker.ChallengeAppInstallSenderWorker;
import com.brarato.dortavia.challenge.progress.worker.ChallengeAppInstallSenderWorker_MembersInjector;
import com.brarato.dortavia.challenge.progress.worker.ChallengeAppInstalledSessionGate;
import com.brarato.dortavia.challenge.progress.worker.ChallengeProgressSenderWorker;
import com.brarato.dortavia.challenge.progress.worker.ChallengeProgressSenderWorkerStarterImpl;
import com.brarato.dortavia.challenge.progress.worker.ChallengeProgressSenderWorker_MembersInjector;
import com.brarato.dortavia.challenge.screens.challenge.ChallengeActivity;
import com.brarato.dortavia.challenge.screens.challenge.ChallengeActivityInjector;
import com.brarato.dortavia.challenge.screens.challenge.ChallengeViewModel;
import com.brarato.dortavia.challenge.screens.challenge.DeeplinkResolver;
import com.brarato.dortavia.challenge.screens.introduction.ChallengeIntroductionActivity;
import com.brarato.dortavia.challenge.screens.introduction.ChallengeIntroductionActivityInjector;
import com.brarato.dortavia.challenge.screens.introduction.ChallengeIntroductionViewModel;
import com.brarato.dortavia.challenge.screens.scanreceipt.ChallengeScanReceiptActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dao.ChallengeDao;
import fragment.container.ViewGroupResolver;
import network.DortaviaServiceFactory;
import offers.AddedReceiptChallengeSnackbarVisibilityController;
import offers.CatalogueSync;
import offers.ChallengeAppInstalledSenderWorkerStarter;
import offers.ChallengeProgressSenderWorkerStarter;
import offers.GetChallengeAvailableUseCase;
import offers.GetOnChallengeSummaryCloseButtonClicked;
import offers.SimilarOffersSource;
import preferences.ChallengeUuidPreferences;
import progress.AddLeafletReadFullChallengeProgressUseCaseImpl;
import progress.ChallengeProgressQueueRemover;
import progress.ChallengeProgressUploader;
import progress.ChallengesProgressProvider;
import scanreceipt.ChallengeScanReceiptComponent;
import app.keyword.BitmapSplitter;
import app.keyword.KeywordConditionMatcher;
import app.keyword.ReceiptClassificationUseCase;
import bitmaps.CoilBitmapRepository;
import camera.CameraController;
import com.brarato.dortavia.challenge.screens.scanreceipt.preview.ChallengeReceiptFilePreviewFragment;
import com.brarato.dortavia.challenge.screens.scanreceipt.preview.ChallengeReceiptFilePreviewViewModel;
import com.brarato.dortavia.challenge.screens.scanreceipt.preview.ChallengeReceiptPreviewFactory;
import com.brarato.dortavia.challenge.screens.scanreceipt.preview.ChallengeReceiptPreviewFragmentInjector;
import com.brarato.dortavia.challenge.screens.scanreceipt.takephoto.ChallengeTakeReceiptFileFactory;
import com.brarato.dortavia.challenge.screens.scanreceipt.takephoto.ChallengeTakeReceiptFileFragment;
import com.brarato.dortavia.challenge.screens.scanreceipt.takephoto.ChallengeTakeReceiptFileFragmentInjector;
import com.brarato.dortavia.challenge.screens.scanreceipt.takephoto.ChallengeTakeReceiptFileViewModel;
import com.google.mlkit.vision.text.TextRecognizer;
import filestorage.ContentFileRemoverImpl;
import filestorage.ContentFileSaverImpl;
import filestorage.ImageFileSaver;
import filestorage.ReceiptFileSizeValidator;
import filestorage.SaveContentFileUseCase;
import files.FileRemover;
import mlkitinit.MlKitInitializer;
import pdf.PdfToBitmapConverter;
import receiptdetection.ReceiptDetectionFeature;
import receiptpreview.ReceiptPreviewPresenterCreator;
import receiptupload.ChallengeReceiptUploadRepository;
import receiptupload.ChallengeUploadReceiptFileUseCase;
import takephoto.ChallengeTakeReceiptFileCreator;
import textrecognition.TextRecognitionModule;
import screen.ChallengeScreenFragment;
import instruction.ChallengeInstructionDialogFragment;

/**
 * Dagger's component for ChallengeComponent, in the form Dagger generates. Bindings without a scope
 * are built anew on each request; the database and the pending-flag store live as long as one
 * component (DortaviaFeatureScope).
 */
public final class DaggerChallengeComponent {
  private DaggerChallengeComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private DortaviaApiServiceModule dortaviaApiServiceModule;

    private BusinessLogicModule businessLogicModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder dortaviaApiServiceModule(DortaviaApiServiceModule dortaviaApiServiceModule) {
      this.dortaviaApiServiceModule = Preconditions.checkNotNull(dortaviaApiServiceModule);
      return this;
    }

    public Builder businessLogicModule(BusinessLogicModule businessLogicModule) {
      this.businessLogicModule = Preconditions.checkNotNull(businessLogicModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ChallengeComponent build() {
      if (dortaviaApiServiceModule == null) {
        this.dortaviaApiServiceModule = new DortaviaApiServiceModule();
      }
      if (businessLogicModule == null) {
        this.businessLogicModule = new BusinessLogicModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ChallengeComponentImpl(dortaviaApiServiceModule, businessLogicModule, new ChallengeDatabaseModule(), appComponent);
    }
  }

  private static final class ChallengeComponentImpl implements ChallengeComponent {
    private final DortaviaApiServiceModule dortaviaApiServiceModule;

    private final BusinessLogicModule businessLogicModule;

    private final ChallengeDatabaseModule challengeDatabaseModule;

    private final AppComponent appComponent;

    private Provider<DortaviaDatabase> provideDortaviaDatabaseProvider;

    private Provider<PendingFlagStore> pendingFlagStoreProvider;

    private ChallengeComponentImpl(DortaviaApiServiceModule dortaviaApiServiceModuleParam,
        BusinessLogicModule businessLogicModuleParam,
        ChallengeDatabaseModule challengeDatabaseModuleParam, AppComponent appComponentParam) {
      this.dortaviaApiServiceModule = dortaviaApiServiceModuleParam;
      this.businessLogicModule = businessLogicModuleParam;
      this.challengeDatabaseModule = challengeDatabaseModuleParam;
      this.appComponent = appComponentParam;
      initialize();
    }

    private void initialize() {
      this.provideDortaviaDatabaseProvider = DoubleCheck.provider((Provider<DortaviaDatabase>) () -> challengeDatabaseModule.provideDortaviaDatabase(
          Preconditions.checkNotNullFromComponent(appComponent.getApplicationContext()),
          challengeDatabaseModule.provideChallengeProgressQueueConverter(Preconditions.checkNotNullFromComponent(appComponent.getMoshi()))));
      this.pendingFlagStoreProvider = DoubleCheck.provider((Provider<PendingFlagStore>) PendingFlagStore::new);
    }

    private DortaviaService dortaviaService() {
      return DortaviaApiServiceModule_ProvideDortaviaServiceFactory.provideDortaviaService(dortaviaApiServiceModule,
          new DortaviaServiceFactory(Preconditions.checkNotNullFromComponent(appComponent.provideServiceCreator()),
              Preconditions.checkNotNullFromComponent(appComponent.provideUserAuthorizedBlixApiServiceInterceptorsCreator())),
          Preconditions.checkNotNullFromComponent(appComponent.getCommunicationConfig()));
    }

    private ChallengeDao challengeDao() {
      return challengeDatabaseModule.provideChallengeDao(provideDortaviaDatabaseProvider.get());
    }

    private ChallengeUuidPreferences challengeUuidPreferences() {
      return challengeDatabaseModule.provideChallengeUuidPreferences(Preconditions.checkNotNullFromComponent(appComponent.getPreferenceModifier()));
    }

    private ChallengeAvailablePreferences challengeAvailablePreferences() {
      return new ChallengeAvailablePreferences(Preconditions.checkNotNullFromComponent(appComponent.getPreferenceModifier()));
    }

    private ChallengeSummaryPreferences challengeSummaryPreferences() {
      return new ChallengeSummaryPreferences(Preconditions.checkNotNullFromComponent(appComponent.getPreferenceModifier()));
    }

    @Override
    public ChallengeProgressQueueRemover getChallengeProgressQueueRemover() {
      return challengeProgressQueueRemover();
    }

    private ChallengeProgressQueueRemover challengeProgressQueueRemover() {
      return new ChallengeProgressQueueRemover(challengeDao());
    }

    private ChallengeAppInstalledSessionGate challengeAppInstalledSessionGate() {
      return new ChallengeAppInstalledSessionGate(Preconditions.checkNotNullFromComponent(appComponent.getWorkManager()),
          Preconditions.checkNotNullFromComponent(appComponent.getNumberOfSessionsProvider()));
    }

    private GetChallengeSummaryUseCaseImpl getChallengeSummaryUseCaseImpl() {
      return new GetChallengeSummaryUseCaseImpl(Preconditions.checkNotNullFromComponent(appComponent.getApplicationContext()),
          dortaviaService(), new ChallengeSummaryDtoConverter(),
          new CleverTapEligibleBlixyCompetitionParamUpdater(new UserParamsUpdater(Preconditions.checkNotNullFromComponent(appComponent.getCleverTapWrapper()))),
          challengeUuidPreferences(), challengeUuidPreferences(),
          Preconditions.checkNotNullFromComponent(appComponent.getDeepLinkDataResolver()), challengeProgressQueueRemover(),
          challengeSummaryPreferences(), challengeSummaryPreferences(),
          new ChallengeAccomplishedTracker(Preconditions.checkNotNullFromComponent(appComponent.getMainTracker()), challengeSummaryPreferences(), challengeSummaryPreferences()),
          challengeSummaryPreferences(), challengeAvailablePreferences(), challengeAvailablePreferences());
    }

    private ChallengeViewModel.Factory challengeViewModelFactory() {
      return challengeDeeplink -> new ChallengeViewModel(challengeDeeplink, new DeeplinkResolver());
    }

    @Override
    public void inject(ChallengeScreenFragment screen) {
    }

    @Override
    public void inject(ChallengeBindingView view) {
    }

    @Override
    public void inject(register.ChallengeRegisterDialogFragment fragment) {
      fragment.themeDefinition = Preconditions.checkNotNullFromComponent(appComponent.getThemeDefinition());
      fragment.viewModelFactoryProvider = () -> (challengeUuid, challengeId) -> new register.ChallengeRegisterViewModel(challengeUuid, challengeId,
          new registration.RegisterUserInChallengeUseCase(dortaviaService(), new analytics.CleverTapRegisteredBlixyCompetitionParamUpdater(
              new UserParamsUpdater(Preconditions.checkNotNullFromComponent(appComponent.getCleverTapWrapper())))),
          challengeUuidPreferences(), challengeProgressQueueRemover());
    }

    @Override
    public void inject(ChallengeIntroductionActivity activity) {
      activity.appTheme = Preconditions.checkNotNullFromComponent(appComponent.getThemeDefinition());
      ChallengeIntroductionActivityInjector.injectPresenter(activity, new ChallengeIntentFactory());
      ChallengeIntroductionActivityInjector.injectProviderFactory(activity, () -> ChallengeIntroductionViewModel::new);
    }

    @Override
    public void inject(ChallengeActivity activity) {
      activity.appTheme = Preconditions.checkNotNullFromComponent(appComponent.getThemeDefinition());
      ChallengeActivityInjector.injectFirstFactory(activity, getChallengeAppInstalledSenderWorkerStarter());
      ChallengeActivityInjector.injectSecondFactory(activity, new ChallengeDialogResultMapper());
      ChallengeActivityInjector.injectThirdFactory(activity, new ViewGroupResolver());
      ChallengeActivityInjector.injectFourthFactory(activity, challengeViewModelFactory());
    }

    @Override
    public void inject(ChallengeCouponsDialogFragment fragment) {
      fragment.themeDefinition = Preconditions.checkNotNullFromComponent(appComponent.getThemeDefinition());
      fragment.viewModelFactory = () -> challengeUuid -> new ChallengeCouponsViewModel(challengeUuid,
          new GetChallengeCouponsUseCase(dortaviaService()), Preconditions.checkNotNullFromComponent(appComponent.getNonFatalLogger()));
      fragment.challengeSharedLinkSnackbarCreator = new ShareLinkContainerFactory();
    }

    @Override
    public void inject(InstructionDialogFragment fragment) {
      fragment.themeDefinition = Preconditions.checkNotNullFromComponent(appComponent.getThemeDefinition());
    }

    @Override
    public void inject(ChallengeProgressSenderWorker worker) {
      ChallengeProgressSenderWorker_MembersInjector.injectChallengesProgressProvider(worker, new ChallengesProgressProvider(challengeDao()));
      ChallengeProgressSenderWorker_MembersInjector.injectChallengeProgressRemover(worker, challengeProgressQueueRemover());
      ChallengeProgressSenderWorker_MembersInjector.injectChallengeProgressUploader(worker, new ChallengeProgressUploader(dortaviaService()));
      ChallengeProgressSenderWorker_MembersInjector.injectChallengeUuidProvider(worker, challengeDatabaseModule.provideChallengeUuidReader(challengeUuidPreferences()));
    }

    @Override
    public void inject(ChallengeAppInstallSenderWorker worker) {
      ChallengeAppInstallSenderWorker_MembersInjector.injectChallengeAppInstalledUploader(worker, new ChallengeAppInstalledUploader(dortaviaService()));
    }

    @Override
    public void inject(ChallengeScanReceiptActivity activity) {
      activity.appTheme = Preconditions.checkNotNullFromComponent(appComponent.getThemeDefinition());
    }

    @Override
    public void inject(ChallengeInstructionDialogFragment fragment) {
      fragment.themeDefinition = Preconditions.checkNotNullFromComponent(appComponent.getThemeDefinition());
    }

    @Override
    public void inject(ChallengeShareLinkDialogFragment fragment) {
      FieldInjector.injectThemeDefinition(fragment, Preconditions.checkNotNullFromComponent(appComponent.getThemeDefinition()));
      FieldInjector.injectViewModelFactory(fragment, () -> challengeUuid -> new ChallengeShareLinkViewModel(challengeUuid,
          new GetChallengeSharedLinkUseCase(dortaviaService(), new ChallengeSharedLinkConverter(new DynamicLinkCreator()))));
      FieldInjector.injectChallengeSharedLinkSnackbarCreator(fragment, new ShareLinkContainerFactory());
      FieldInjector.injectTracker(fragment, new ViewGroupResolver());
    }

    @Override
    public GetChallengeAvailableUseCase getGetChallengeAvailableUseCase() {
      return BusinessLogicModule_ProvideGetChallengeAvailableUseCaseFactory.provideGetChallengeAvailableUseCase(businessLogicModule,
          new ChallengeAvailabilityAdapter(challengeAvailablePreferences()));
    }

    @Override
    public AddedReceiptChallengeSnackbarVisibilityController getAddedReceiptChallengeSnackbarStateProvider() {
      return BusinessLogicModule_ProvideAddedReceiptChallengeSnackbarVisibilityControllerFactory.provideAddedReceiptChallengeSnackbarVisibilityController(businessLogicModule,
          pendingFlagStoreProvider.get());
    }

    @Override
    public CatalogueSync getAddLeafletReadFullChallengeProgressUseCase() {
      return BusinessLogicModule_ProvideAddLeafletReadFullChallengeProgressUseCaseFactory.provideAddLeafletReadFullChallengeProgressUseCase(businessLogicModule,
          new AddLeafletReadFullChallengeProgressUseCaseImpl(challengeUuidPreferences(), challengeDao(), getChallengeProgressSenderWorkerStarter()));
    }

    @Override
    public ChallengeScanReceiptComponent.Factory challengeScanReceiptComponentFactory() {
      return new ChallengeScanReceiptComponentFactory(this);
    }

    @Override
    public ChallengeProgressSenderWorkerStarter getChallengeProgressSenderWorkerStarter() {
      return BusinessLogicModule_ProvideChallengeProgressSenderWorkerStarterFactory.provideChallengeProgressSenderWorkerStarter(businessLogicModule,
          new ChallengeProgressSenderWorkerStarterImpl(Preconditions.checkNotNullFromComponent(appComponent.getWorkManager())));
    }

    @Override
    public ChallengeAppInstalledSenderWorkerStarter getChallengeAppInstalledSenderWorkerStarter() {
      return BusinessLogicModule_ProvideChallengeAppInstalledSenderWorkerStarterFactory.provideChallengeAppInstalledSenderWorkerStarter(businessLogicModule,
          challengeAppInstalledSessionGate());
    }

    @Override
    public SimilarOffersSource getGetChallengeSummaryUseCase() {
      return BusinessLogicModule_ProvideGetChallengeSummaryUseCaseFactory.provideGetChallengeSummaryUseCase(businessLogicModule,
          getChallengeSummaryUseCaseImpl());
    }

    @Override
    public GetOnChallengeSummaryCloseButtonClicked getOnChallengeSummaryCloseButtonClicked() {
      return BusinessLogicModule_ProvideGetOnChallengeSummaryCloseButtonClickedFactory.provideGetOnChallengeSummaryCloseButtonClicked(businessLogicModule,
          new ChallengeSummaryStateAdapter(challengeSummaryPreferences()));
    }
  }

  /**
   * Child graph for receipt scanning. It reaches AppComponent and the parent's bindings through
   * challengeComponentImpl, and every provider it creates itself is unscoped.
   */
  private static final class ChallengeScanReceiptComponentImpl implements ChallengeScanReceiptComponent {
    private Provider<ChallengeReceiptUploadRepository> challengeReceiptUploadRepositoryProvider;

    private Provider<ChallengeUploadReceiptFileUseCase> challengeUploadReceiptFileUseCaseProvider;

    private Provider<ContentFileRemoverImpl> contentFileRemoverImplProvider;

    private Provider<ContentFileSaverImpl> contentFileSaverImplProvider;

    private Provider<ChallengeReceiptFilePreviewViewModel.Factory> factoryProvider;

    private Provider<ChallengeTakeReceiptFileViewModel.Factory> factoryProvider2;

    private Provider<FileRemover> fileRemoverProvider;

    private Provider<ImageFileSaver> imageFileSaverProvider;

    private Provider<PdfToBitmapConverter> pdfToBitmapConverterProvider;

    private Provider<TextRecognizer> provideTextRecognizerProvider;

    private Provider<ReceiptClassificationUseCase> receiptClassificationUseCaseProvider;

    private Provider<ReceiptDetectionFeature> receiptDetectionFeatureProvider;

    private Provider<ReceiptFileSizeValidator> receiptFileSizeValidatorProvider;

    private Provider<SaveContentFileUseCase> saveContentFileUseCaseProvider;

    /**
     * The parent component, used for every AppComponent read and every shared binding.
     */
    private final ChallengeComponentImpl challengeComponentImpl;

    private ChallengeScanReceiptComponentImpl(ChallengeComponentImpl challengeComponentImpl,
        TextRecognitionModule textRecognitionModuleParam) {
      this.challengeComponentImpl = challengeComponentImpl;
      initialize(textRecognitionModuleParam);
    }

    private AppComponent appComponent() {
      return challengeComponentImpl.appComponent;
    }

    /**
     * Each injected fragment gets a new controller.
     */
    private CameraController cameraController() {
      return new CameraController(Preconditions.checkNotNullFromComponent(appComponent().getApplicationContext()), Preconditions.checkNotNullFromComponent(appComponent().getNonFatalLogger()));
    }

    private CoilBitmapRepository coilBitmapRepository() {
      return new CoilBitmapRepository(Preconditions.checkNotNullFromComponent(appComponent().getApplicationContext()));
    }

    /**
     * Order matters: the content saver needs the image saver, the content remover needs the file
     * remover, the upload use case needs the repository, and both view-model factories need
     * everything above them.
     */
    private void initialize(final TextRecognitionModule textRecognitionModuleParam) {
      this.imageFileSaverProvider = () -> new ImageFileSaver(Preconditions.checkNotNullFromComponent(appComponent().getApplicationContext()), Preconditions.checkNotNullFromComponent(appComponent().getNonFatalLogger()));
      this.contentFileSaverImplProvider = () -> new ContentFileSaverImpl(imageFileSaverProvider.get(), Preconditions.checkNotNullFromComponent(appComponent().getIoDispatcher()));
      this.saveContentFileUseCaseProvider = () -> new SaveContentFileUseCase(contentFileSaverImplProvider.get());
      this.fileRemoverProvider = () -> new FileRemover(Preconditions.checkNotNullFromComponent(appComponent().getNonFatalLogger()));
      this.contentFileRemoverImplProvider = () -> new ContentFileRemoverImpl(fileRemoverProvider.get(), Preconditions.checkNotNullFromComponent(appComponent().getIoDispatcher()));
      this.challengeReceiptUploadRepositoryProvider = () -> new ChallengeReceiptUploadRepository(challengeComponentImpl.dortaviaService());
      this.challengeUploadReceiptFileUseCaseProvider = () -> new ChallengeUploadReceiptFileUseCase(challengeReceiptUploadRepositoryProvider.get(), Preconditions.checkNotNullFromComponent(appComponent().getIoDispatcher()));
      this.receiptFileSizeValidatorProvider = () -> new ReceiptFileSizeValidator(Preconditions.checkNotNullFromComponent(appComponent().getNonFatalLogger()));
      this.receiptDetectionFeatureProvider = () -> new ReceiptDetectionFeature(Preconditions.checkNotNullFromComponent(appComponent().getFeatureFlags()));
      // Unscoped, so each classification use case built from this gets a new recognizer from
      // TextRecognitionModule.
      this.provideTextRecognizerProvider = textRecognitionModuleParam::provideTextRecognizer;
      this.pdfToBitmapConverterProvider = () -> new PdfToBitmapConverter(Preconditions.checkNotNullFromComponent(appComponent().getIoDispatcher()));
      this.receiptClassificationUseCaseProvider = () -> new ReceiptClassificationUseCase(provideTextRecognizerProvider.get(), new KeywordConditionMatcher(), pdfToBitmapConverterProvider.get(), new BitmapSplitter(), Preconditions.checkNotNullFromComponent(appComponent().getNonFatalLogger()));
      // The last provider is the parent's added-receipt snackbar controller, which the main
      // screen's bar reads.
      this.factoryProvider = ChallengeReceiptPreviewFactory.provide(ReceiptPreviewPresenterCreator.create(contentFileRemoverImplProvider, challengeUploadReceiptFileUseCaseProvider, receiptFileSizeValidatorProvider, receiptDetectionFeatureProvider, receiptClassificationUseCaseProvider, challengeComponentImpl::getAddedReceiptChallengeSnackbarStateProvider));
      // Shares the save-use-case and size-validator providers with the preview view model. Because
      // they are unscoped, each view model still gets its own instances.
      this.factoryProvider2 = ChallengeTakeReceiptFileFactory.provide(ChallengeTakeReceiptFileCreator.create(saveContentFileUseCaseProvider, receiptFileSizeValidatorProvider, () -> Preconditions.checkNotNullFromComponent(appComponent().getNonFatalLogger()), () -> Preconditions.checkNotNullFromComponent(appComponent().getDialogManager())));
    }

    private ChallengeReceiptFilePreviewFragment injectChallengeReceiptFilePreviewFragment(
        ChallengeReceiptFilePreviewFragment instance) {
      ChallengeReceiptPreviewFragmentInjector.injectFirst(instance, coilBitmapRepository());
      ChallengeReceiptPreviewFragmentInjector.injectSecond(instance, pdfToBitmapConverterProvider.get());
      ChallengeReceiptPreviewFragmentInjector.injectProviderFactory(instance, factoryProvider);
      return instance;
    }

    private ChallengeTakeReceiptFileFragment injectChallengeTakeReceiptFileFragment(
        ChallengeTakeReceiptFileFragment instance) {
      // Resolves the view-model factory once, at injection.
      ChallengeTakeReceiptFileFragmentInjector.injectFactoryProvider(instance, factoryProvider2.get());
      ChallengeTakeReceiptFileFragmentInjector.injectSecond(instance, cameraController());
      ChallengeTakeReceiptFileFragmentInjector.injectFirst(instance, mlKitInitializer());
      ChallengeTakeReceiptFileFragmentInjector.injectThird(instance, Preconditions.checkNotNullFromComponent(appComponent().getPermissionCheckerProvider().get()));
      return instance;
    }

    private MlKitInitializer mlKitInitializer() {
      return new MlKitInitializer(Preconditions.checkNotNullFromComponent(appComponent().getApplicationContext()));
    }

    @Override
    public void inject(ChallengeReceiptFilePreviewFragment fragment) {
      injectChallengeReceiptFilePreviewFragment(fragment);
    }

    @Override
    public void inject(ChallengeTakeReceiptFileFragment fragment) {
      injectChallengeTakeReceiptFileFragment(fragment);
    }
  }

  /**
   * Every create() supplies a new module. Two scan-receipt subcomponents share nothing except what
   * they reach through the parent component.
   */
  private static final class ChallengeScanReceiptComponentFactory implements ChallengeScanReceiptComponent.Factory {
    private final ChallengeComponentImpl challengeComponentImpl;

    private ChallengeScanReceiptComponentFactory(ChallengeComponentImpl challengeComponentImpl) {
      this.challengeComponentImpl = challengeComponentImpl;
    }

    @Override
    public ChallengeScanReceiptComponent create() {
      return new ChallengeScanReceiptComponentImpl(challengeComponentImpl, new TextRecognitionModule());
    }
  }
}
