package com.brarato.dortavia.challenge.di;

import android.content.Context;

import app.di.AppComponent;

import clevertap.CleverTapWrapper;

import app.challenge2.ChallengeAppInstalledUploader;

import baseactivity.BaseActivity_MembersInjector;

import bitmaps.CoilBitmapRepository;

import blixyapi.DortaviaApiServiceCreator;
import blixyapi.DortaviaApiServiceCreator_Factory;

import camera.CachedReceiptPhotoFileProvider;
import camera.CameraController;

import challengefeature.AddLeafletReadFullChallengeProgressUseCase;
import offers.AddedReceiptChallengeSnackbarVisibilityController;
import offers.ChallengeAppInstalledSenderWorkerStarter;
import offers.ChallengeProgressSenderWorkerStarter;
import offers.GetChallengeAvailableUseCase;
import challenge.summary2.GetChallengeSummaryUseCase;
import challengefeature.OnChallengeSummaryCloseButtonClickedUseCase;

import challenge.dialog.ChallengeDialogResultMapper;

import challengevm.ChallengeStateMapper_Factory;
import challengevm.ChallengeViewModel_Factory;

import clevertap.CleverTapEligibleBlixyCompetitionParamUpdater;
import clevertap.CleverTapRegisteredBlixyCompetitionParamUpdater;
import clevertap.CleverTapRegisteredBlixyCompetitionParamUpdater_Factory;

import com.brarato.dortavia.challenge.api.DortaviaService;
import com.brarato.dortavia.challenge.database.DortaviaDatabase;
import com.brarato.dortavia.challenge.progress.worker.ChallengeAppInstallSenderWorker;
import com.brarato.dortavia.challenge.progress.worker.ChallengeAppInstalledSenderWorkerStarterImpl;
import com.brarato.dortavia.challenge.progress.worker.ChallengeProgressSenderWorker;
import com.brarato.dortavia.challenge.progress.worker.ChallengeProgressSenderWorkerStarterImpl;
import com.brarato.dortavia.challenge.screens.challenge.ChallengeActivity;
import com.brarato.dortavia.challenge.screens.challenge.ChallengeActivity_MembersInjector;
import com.brarato.dortavia.challenge.screens.challenge.ChallengeViewModel;
import com.brarato.dortavia.challenge.screens.challenge.ChallengeViewModel_Factory_Impl;
import com.brarato.dortavia.challenge.screens.introduction.ChallengeIntroductionActivity;
import com.brarato.dortavia.challenge.screens.introduction.ChallengeIntroductionActivity_MembersInjector;
import com.brarato.dortavia.challenge.screens.introduction.ChallengeIntroductionViewModel;
import com.brarato.dortavia.challenge.screens.introduction.ChallengeIntroductionViewModel_Factory_Impl;
import com.brarato.dortavia.challenge.screens.scanreceipt.ChallengeScanReceiptActivity;
import com.brarato.dortavia.challenge.screens.scanreceipt.preview.ChallengeReceiptFilePreviewFragment;
import com.brarato.dortavia.challenge.screens.scanreceipt.preview.ChallengeReceiptFilePreviewFragment_MembersInjector;
import com.brarato.dortavia.challenge.screens.scanreceipt.preview.ChallengeReceiptFilePreviewViewModel;
import com.brarato.dortavia.challenge.screens.scanreceipt.preview.ChallengeReceiptFilePreviewViewModel_Factory_Impl;
import com.brarato.dortavia.challenge.screens.scanreceipt.takephoto.ChallengeTakeReceiptFileFragment;
import com.brarato.dortavia.challenge.screens.scanreceipt.takephoto.ChallengeTakeReceiptFileFragment_MembersInjector;
import com.brarato.dortavia.challenge.screens.scanreceipt.takephoto.ChallengeTakeReceiptFileViewModel;
import com.brarato.dortavia.challenge.screens.scanreceipt.takephoto.ChallengeTakeReceiptFileViewModel_Factory_Impl;
import com.squareup.moshi.Moshi;

import compression.ImageCompressor;
import compression.ImageCompressorConfig;

import app.user.DortaviaConfig;

import app.challenge.coupons.ChallengeCouponsDialogFragment;
import coupons.ChallengeCouponsDialogFragment_MembersInjector;
import app.challenge.coupons.ChallengeCouponsViewModel;
import coupons.ChallengeCouponsViewModel_Factory;
import coupons.ChallengeCouponsViewModel_Factory_Impl;

import couponsdomain.ChallengeCouponDtoConverter_Factory;
import couponsdomain.GetChallengeCouponsUseCase;
import couponsdomain.GetChallengeCouponsUseCase_Factory;

import couponsinstruction.ChallengeCouponsInstructionDialogFragment;
import couponsinstruction.ChallengeCouponsInstructionDialogFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import daggeractivity.BaseDaggerActivity_MembersInjector;

import dao.ChallengeProgressQueueDao;

import details.ChallengeDetailsDialogFragment;
import details.ChallengeDetailsDialogFragment_MembersInjector;
import details.ChallengeDetailsViewModel;
import details.ChallengeDetailsViewModel_Factory;
import details.ChallengeDetailsViewModel_Factory_Impl;

import app.challenge.details.GetChallengeDetailsUseCase;
import detailsdomain.GetChallengeDetailsUseCase_Factory;

import detailsdto.ChallengeDetailsDtoConverter;
import detailsdto.ChallengeDetailsDtoConverter_Factory;
import detailsdto.ChallengeInfoDtoConverter_Factory;
import detailsdto.TaskDtoConverter;
import detailsdto.TaskDtoConverter_Factory;
import detailsdto.TaskStateDtoConverter_Factory;
import detailsdto.ToDoListDtoConverter;
import detailsdto.ToDoListDtoConverter_Factory;

import dialogs.DialogManager;

import app.featureflags.FeatureFlagsConfig;

import files.FileRemover;
import files.FileRemover_Factory;

import filestorage.ContentFileRemoverImpl;
import filestorage.ContentFileRemoverImpl_Factory;
import filestorage.ContentFileSaverImpl;
import filestorage.ContentFileSaverImpl_Factory;
import filestorage.ImageFileSaver;
import filestorage.ImageFileSaver_Factory;
import filestorage.ReceiptFileSizeValidator;
import filestorage.ReceiptFileSizeValidator_Factory;
import filestorage.SaveContentFileUseCase;
import filestorage.SaveContentFileUseCase_Factory;

import instruction.ChallengeInstructionDialogFragment;
import instruction.ChallengeInstructionDialogFragment_MembersInjector;

import app.challenge3.ChallengeIntentFactory;

import introductionvm.ChallengeIntroductionViewModel_Factory;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;

import app.logging.NonFatalLogger;

import mlkitinit.MlKitInitializer;

import network.InterceptorsCreator;
import network.ServiceCreator;

import objectdetection.ObjectDetectionProcessor;

import pdf.PdfToBitmapConverter;
import pdf.PdfToBitmapConverter_Factory;

import preferences.ChallengeAvailablePreferences;
import preferences.ChallengeAvailableProvider;
import preferences.ChallengeAvailableRemover;
import preferences.ChallengeAvailableSaver;
import preferences.ChallengeUuidPreferences;
import preferences.ChallengeUuidProvider;
import preferences.ChallengeUuidRemover;
import preferences.ChallengeUuidSaver;

import prefs.Modifier;

import progressmodule.ChallengeProgressModule;
import progressmodule.ChallengeProgressModule_ProvideDortaviaDatabaseFactory;
import progressmodule.ChallengeProgressModule_ProvideChallengeAvailablePreferencesFactory;
import progressmodule.ChallengeProgressModule_ProvideChallengeAvailableProviderFactory;
import progressmodule.ChallengeProgressModule_ProvideChallengeAvailableRemoverFactory;
import progressmodule.ChallengeProgressModule_ProvideChallengeAvailableSaverFactory;
import progressmodule.ChallengeProgressModule_ProvideChallengeProgressQueueDaoFactory;
import progressmodule.ChallengeProgressModule_ProvideChallengeTypeConverterFactory;
import progressmodule.ChallengeProgressModule_ProvideChallengeUuidPreferencesFactory;
import progressmodule.ChallengeProgressModule_ProvideChallengeUuidProviderFactory;
import progressmodule.ChallengeProgressModule_ProvideChallengeUuidRemoverFactory;
import progressmodule.ChallengeProgressModule_ProvideChallengeUuidSaverFactory;

import progressqueue.AddLeafletReadFullChallengeProgressUseCaseImpl;
import progressqueue.AllChallengesProgressQueueProvider;
import progressqueue.ChallengeProgressQueueRemover;
import progressqueue.ChallengeProgressQueueRemover_Factory;
import progressqueue.ChallengeProgressUploader;

import progressrepository.ChallengeProgressQueueRepository;
import progressrepository.ChallengeProgressQueueRepository_Factory;

import receiptclassification.BitmapSplitter_Factory;
import receiptclassification.KeywordConditionEvaluator_Factory;
import app.keyword.ReceiptClassificationUseCase;
import receiptclassification.ReceiptClassificationUseCase_Factory;

import receiptdetection.ReceiptDetectionFeature;
import receiptdetection.ReceiptDetectionFeature_Factory;

import receiptpreview.ChallengeReceiptFilePreviewViewModel_Factory;

import receiptscan.ChallengeScanReceiptComponent;

import receiptupload.ChallengeReceiptUploadRepository;
import receiptupload.ChallengeReceiptUploadRepository_Factory;
import receiptupload.ChallengeUploadReceiptFileUseCase;
import receiptupload.ChallengeUploadReceiptFileUseCase_Factory;

import register.ChallengeRegisterDialogFragment;
import register.ChallengeRegisterDialogFragment_MembersInjector;
import register.ChallengeRegisterViewModel;
import register.ChallengeRegisterViewModel_Factory;
import register.ChallengeRegisterViewModel_Factory_Impl;

import registration.RegisterUserInChallengeUseCase;
import registration.RegisterUserInChallengeUseCase_Factory;

import share.ShareIntentCreator;

import sharedlink.ChallengeSharedLinkDtoConverter;
import sharedlink.ChallengeSharedLinkDtoConverter_Factory;
import challenge.sharedlink.GetChallengeSharedLinkUseCase;
import sharedlink.GetChallengeSharedLinkUseCase_Factory;
import sharedlink.SharedLinkDtoConverter_Factory;

import app.challenge.sharedlink.ChallengeShareLinkDialogFragment;
import sharelinkscreen.ChallengeShareLinkDialogFragment_MembersInjector;
import app.challenge.sharedlink.ChallengeShareLinkViewModel;
import sharelinkscreen.ChallengeShareLinkViewModel_Factory;
import sharelinkscreen.ChallengeShareLinkViewModel_Factory_Impl;
import app.challenge.sharedlink.ShareLinkContainerFactory;

import snackbar.AddedReceiptChallengeSnackbarController;
import snackbar.AddedReceiptChallengeSnackbarController_Factory;

import summary.ChallengeAccomplishedEventInfoRemover;
import summary.ChallengeAccomplishedEventReader;
import summary.ChallengeAccomplishedEventUpdater;
import summary.ChallengeSummaryPreferences;
import summary.ChallengeSummaryRemovePreferences;
import summary.ChallengeSummaryStateReader;
import summary.ChallengeSummaryStateUpdater;

import summarydto.ChallengeSummaryDtoConverter;

import summarymodule.ChallengeSummaryModule;
import summarymodule.ChallengeSummaryModule_ProvideChallengeAccomplishedEventInfoRemoverFactory;
import summarymodule.ChallengeSummaryModule_ProvideChallengeAccomplishedEventReaderFactory;
import summarymodule.ChallengeSummaryModule_ProvideChallengeAccomplishedEventUpdaterFactory;
import summarymodule.ChallengeSummaryModule_ProvideChallengeSummaryPreferencesFactory;
import summarymodule.ChallengeSummaryModule_ProvideChallengeSummaryRemovePreferencesFactory;
import summarymodule.ChallengeSummaryModule_ProvideChallengeSummaryStateReaderFactory;
import summarymodule.ChallengeSummaryModule_ProvideChallengeSummaryStateUpdaterFactory;

import summaryusecase.GetChallengeAvailableUseCaseImpl;
import summaryusecase.GetChallengeSummaryUseCaseImpl;
import summaryusecase.OnChallengeSummaryCloseButtonClickedUseCaseImpl;

import takereceipt.ChallengeTakeReceiptFileViewModel_Factory;

import takereceiptmodule.TakeReceiptFragmentModule;
import takereceiptmodule.TakeReceiptFragmentModule_ProvideCachedReceiptPhotoFileProviderFactory;
import takereceiptmodule.TakeReceiptFragmentModule_ProvideCameraConfigFactory;
import takereceiptmodule.TakeReceiptFragmentModule_ProvideExecutorFactory;

import textrecognition.TextRecognitionModule;
import textrecognition.TextRecognitionModule_ProvideTextRecognizerFactory;

import textrecognizer.ReceiptTextRecognizer;

import tracker.AppTracker;

import tracking.ChallengeAccomplishedEventTracker;

import typeconverter.ChallengeProgressQueueTypeConverter;

import userparams.CleverTapUserParamsUpdater;
import userparams.CleverTapUserParamsUpdater_Factory;

import workerinjection.ChallengeAppInstallSenderWorker_MembersInjector;
import workerinjection.ChallengeProgressSenderWorker_MembersInjector;

/**
 * Builds the challenge dependency graph on top of an AppComponent. Almost every binding is created
 * anew each time it is requested; the only object held for the component's lifetime is the
 * added-receipt snackbar controller.
 */
public final class DaggerChallengeComponent {
  private DaggerChallengeComponent() {}

  /**
   * Each Builder, and each build() call on it, produces an independent component with its own held
   * snackbar controller.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The four module setters are optional and fall back to default instances in build().
   * appComponent has no default and must be set.
   */
  public static final class Builder {
    private DortaviaApiServiceModule dortaviaApiServiceModule;

    private BusinessLogicModule businessLogicModule;

    private ChallengeProgressModule challengeProgressModule;

    private ChallengeSummaryModule challengeSummaryModule;

    private AppComponent appComponent;

    /**
     * Each setter rejects null at once with a NullPointerException from checkNotNull. To get a
     * default module, leave the setter uncalled rather than passing null.
     */
    public Builder dortaviaApiServiceModule(DortaviaApiServiceModule dortaviaApiServiceModule) {
      this.dortaviaApiServiceModule = Preconditions.checkNotNull(dortaviaApiServiceModule);
      return this;
    }

    public Builder businessLogicModule(BusinessLogicModule businessLogicModule) {
      this.businessLogicModule = Preconditions.checkNotNull(businessLogicModule);
      return this;
    }

    public Builder challengeProgressModule(ChallengeProgressModule challengeProgressModule) {
      this.challengeProgressModule = Preconditions.checkNotNull(challengeProgressModule);
      return this;
    }

    public Builder challengeSummaryModule(ChallengeSummaryModule challengeSummaryModule) {
      this.challengeSummaryModule = Preconditions.checkNotNull(challengeSummaryModule);
      return this;
    }

    /**
     * Required. If it is left unset, build() throws IllegalStateException.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Default modules are written back into the builder fields. If the same builder is built
     * twice, both components share those module instances.
     */
    public ChallengeComponent build() {
      if (dortaviaApiServiceModule == null) {
        this.dortaviaApiServiceModule = new DortaviaApiServiceModule();
      }
      if (businessLogicModule == null) {
        this.businessLogicModule = new BusinessLogicModule();
      }
      if (challengeProgressModule == null) {
        this.challengeProgressModule = new ChallengeProgressModule();
      }
      if (challengeSummaryModule == null) {
        this.challengeSummaryModule = new ChallengeSummaryModule();
      }
      // Runs after the defaults are filled, so AppComponent is the only value that can make
      // build() fail here.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ChallengeComponentImpl(
          dortaviaApiServiceModule,
          businessLogicModule,
          challengeProgressModule,
          challengeSummaryModule,
          appComponent);
    }

    private Builder() {}
  }

  /**
   * Bindings requested directly go through the private methods below, which build a new object
   * graph and read AppComponent on every call. Bindings that are handed out as providers are wired
   * once in initialize and initialize2.
   */
  private static final class ChallengeComponentImpl implements ChallengeComponent {
    /**
     * These provider fields are not final because initialize and initialize2 assign them. They
     * stay null until the constructor has run both methods.
     */
    private Provider<AddedReceiptChallengeSnackbarController> addedReceiptChallengeSnackbarControllerProvider;

    private Provider<DortaviaApiServiceCreator> dortaviaApiServiceCreatorProvider;

    private ChallengeCouponsViewModel_Factory challengeCouponsViewModelProvider;

    private Provider<ChallengeDetailsDtoConverter> challengeDetailsDtoConverterProvider;

    private ChallengeDetailsViewModel_Factory challengeDetailsViewModelProvider;

    private ChallengeIntroductionViewModel_Factory challengeIntroductionViewModelProvider;

    private Provider<ChallengeProgressQueueRemover> challengeProgressQueueRemoverProvider;

    private Provider<ChallengeProgressQueueRepository> challengeProgressQueueRepositoryProvider;

    private ChallengeRegisterViewModel_Factory challengeRegisterViewModelProvider;

    private ChallengeShareLinkViewModel_Factory challengeShareLinkViewModelProvider;

    private Provider<ChallengeSharedLinkDtoConverter> challengeSharedLinkDtoConverterProvider;

    private ChallengeViewModel_Factory challengeViewModelProvider;

    private Provider<CleverTapRegisteredBlixyCompetitionParamUpdater> cleverTapRegisteredDortaviaCompetitionParamUpdaterProvider;

    private Provider<CleverTapUserParamsUpdater> cleverTapUserParamsUpdaterProvider;

    /**
     * The numbered factory providers follow creation order: 1 is details, 2 register, 3 share
     * link, 4 coupons, 5 challenge, 6 introduction. The scan-receipt subcomponent reuses the same
     * names for its own, unrelated factories.
     */
    private Provider<ChallengeDetailsViewModel.Factory> factoryProvider;

    private Provider<ChallengeRegisterViewModel.Factory> factoryProvider2;

    private Provider<ChallengeShareLinkViewModel.Factory> factoryProvider3;

    private Provider<ChallengeCouponsViewModel.Factory> factoryProvider4;

    private Provider<ChallengeViewModel.Factory> factoryProvider5;

    private Provider<ChallengeIntroductionViewModel.Factory> factoryProvider6;

    private Provider<Context> getApplicationContextProvider;

    private Provider<GetChallengeCouponsUseCase> getChallengeCouponsUseCaseProvider;

    private Provider<GetChallengeDetailsUseCase> getChallengeDetailsUseCaseProvider;

    private Provider<GetChallengeSharedLinkUseCase> getChallengeSharedLinkUseCaseProvider;

    private Provider<CleverTapWrapper> getCleverTapWrapperProvider;

    private Provider<DortaviaConfig> getCommunicationConfigProvider;

    private Provider<DialogManager> getDialogManagerProvider;

    private Provider<FeatureFlagsConfig> getFeatureFlagsProvider;

    private Provider<CoroutineDispatcher> getIoDispatcherProvider;

    private Provider<AppTracker> getMainTrackerProvider;

    private Provider<Moshi> getMoshiProvider;

    private Provider<NonFatalLogger> getNonFatalLoggerProvider;

    private Provider<Modifier> getPreferenceModifierProvider;

    private Provider<AddedReceiptChallengeSnackbarVisibilityController> provideAddedReceiptChallengeSnackbarVisibilityControllerProvider;

    private Provider<DortaviaDatabase> provideDortaviaDatabaseProvider;

    private Provider<DortaviaService> provideDortaviaServiceProvider;

    private Provider<ChallengeProgressQueueDao> provideChallengeProgressQueueDaoProvider;

    private Provider<ChallengeProgressQueueTypeConverter> provideChallengeTypeConverterProvider;

    private Provider<ChallengeUuidPreferences> provideChallengeUuidPreferencesProvider;

    private Provider<ChallengeUuidSaver> provideChallengeUuidSaverProvider;

    private Provider<ServiceCreator> provideServiceCreatorProvider;

    private Provider<InterceptorsCreator> provideUserAuthorizedBlixApiServiceInterceptorsCreatorProvider;

    private Provider<RegisterUserInChallengeUseCase> registerUserInChallengeUseCaseProvider;

    private Provider<TaskDtoConverter> taskDtoConverterProvider;

    private Provider<ToDoListDtoConverter> toDoListDtoConverterProvider;

    /**
     * A self-reference handed to the scan-receipt factory, which uses it to reach this component's
     * providers and AppComponent.
     */
    private final ChallengeComponentImpl challengeComponentImpl = this;

    /**
     * Read by the direct builder methods at each call, so those methods pick up whatever
     * AppComponent returns at that moment.
     */
    private final AppComponent appComponent;

    private final ChallengeProgressModule challengeProgressModule;

    private final DortaviaApiServiceModule dortaviaApiServiceModule;

    private final BusinessLogicModule businessLogicModule;

    private final ChallengeSummaryModule challengeSummaryModule;

    // Accessors used by ChallengeScanReceiptComponentImpl.
    static AppComponent appComponentOf(ChallengeComponentImpl controller) {
      // Returns the parent's provider objects themselves, not copies. The subcomponent therefore
      // resolves AppComponent bindings through the same lazy wrappers.
      return controller.appComponent;
    }

    /**
     * Raw Provider types. The element type is checked only when the receiving factory calls get().
     */
    static Provider getApplicationContextProviderOf(ChallengeComponentImpl controller) {
      return controller.getApplicationContextProvider;
    }

    static Provider getDialogManagerProviderOf(ChallengeComponentImpl controller) {
      return controller.getDialogManagerProvider;
    }

    static Provider getFeatureFlagsProviderOf(ChallengeComponentImpl controller) {
      return controller.getFeatureFlagsProvider;
    }

    static Provider getIoDispatcherProviderOf(ChallengeComponentImpl controller) {
      return controller.getIoDispatcherProvider;
    }

    static Provider getNonFatalLoggerProviderOf(ChallengeComponentImpl controller) {
      return controller.getNonFatalLoggerProvider;
    }

    /**
     * This provider wraps the held snackbar controller. As a result, view models in every
     * scan-receipt subcomponent see the same controller as
     * getAddedReceiptChallengeSnackbarStateProvider.
     */
    static Provider provideAddedReceiptChallengeSnackbarVisibilityControllerProviderOf(
        ChallengeComponentImpl controller) {
      return controller.provideAddedReceiptChallengeSnackbarVisibilityControllerProvider;
    }

    static Provider provideDortaviaServiceProviderOf(ChallengeComponentImpl controller) {
      return controller.provideDortaviaServiceProvider;
    }

    /**
     * Builds a fresh use case with its own uuid provider, its own repository→DAO→database chain,
     * and a progress-sender starter obtained through BusinessLogicModule.
     */
    private AddLeafletReadFullChallengeProgressUseCaseImpl addLeafletReadFullChallengeProgressUseCaseImpl(
        ) {
      return new AddLeafletReadFullChallengeProgressUseCaseImpl(challengeUuidProvider(), challengeProgressQueueRepository(), getChallengeProgressSenderWorkerStarter());
    }

    private AllChallengesProgressQueueProvider allChallengesProgressQueueProvider() {
      return new AllChallengesProgressQueueProvider(challengeProgressQueueRepository());
    }

    /**
     * Reads both creators from AppComponent on each call. checkNotNullFromComponent throws
     * NullPointerException if AppComponent returns null.
     */
    private DortaviaApiServiceCreator dortaviaApiServiceCreator() {
      return new DortaviaApiServiceCreator(
          Preconditions.checkNotNullFromComponent(appComponent.provideServiceCreator()),
          Preconditions.checkNotNullFromComponent(appComponent.provideUserAuthorizedBlixApiServiceInterceptorsCreator()));
    }

    /**
     * This component does not cache the database. Each call asks ChallengeProgressModule again,
     * passing a newly built type converter, so any reuse of one database instance is up to the
     * module.
     */
    private DortaviaDatabase dortaviaDatabase() {
      return ChallengeProgressModule_ProvideDortaviaDatabaseFactory.provideDortaviaDatabase(challengeProgressModule, Preconditions.checkNotNullFromComponent(
          appComponent.getApplicationContext()), challengeProgressQueueTypeConverter());
    }

    /**
     * Each call builds a new DortaviaApiServiceCreator and rereads the communication config. Every
     * uploader and use case that calls this gets its own service object.
     */
    private DortaviaService dortaviaService() {
      return DortaviaApiServiceModule_ProvideDortaviaServiceFactory.provideDortaviaService(dortaviaApiServiceModule, dortaviaApiServiceCreator(), Preconditions.checkNotNullFromComponent(appComponent.getCommunicationConfig()));
    }

    /**
     * The summary helpers below each wrap a newly built ChallengeSummaryPreferences. They share
     * state only through the preference modifier that AppComponent returns.
     */
    private ChallengeAccomplishedEventInfoRemover challengeAccomplishedEventInfoRemover() {
      return ChallengeSummaryModule_ProvideChallengeAccomplishedEventInfoRemoverFactory.provideChallengeAccomplishedEventInfoRemover(challengeSummaryModule, challengeSummaryPreferences());
    }

    private ChallengeAccomplishedEventReader challengeAccomplishedEventReader() {
      return ChallengeSummaryModule_ProvideChallengeAccomplishedEventReaderFactory.provideChallengeAccomplishedEventReader(challengeSummaryModule, challengeSummaryPreferences());
    }

    /**
     * The tracker reads and updates accomplished-event info through two separate preference
     * wrappers built on the same modifier.
     */
    private ChallengeAccomplishedEventTracker challengeAccomplishedEventTracker() {
      return new ChallengeAccomplishedEventTracker(
          Preconditions.checkNotNullFromComponent(appComponent.getMainTracker()),
          challengeAccomplishedEventReader(),
          challengeAccomplishedEventUpdater());
    }

    private ChallengeAccomplishedEventUpdater challengeAccomplishedEventUpdater() {
      return ChallengeSummaryModule_ProvideChallengeAccomplishedEventUpdaterFactory.provideChallengeAccomplishedEventUpdater(challengeSummaryModule, challengeSummaryPreferences());
    }

    /**
     * WorkManager and the install-state provider are read from AppComponent each time a starter is
     * built.
     */
    private ChallengeAppInstalledSenderWorkerStarterImpl challengeAppInstalledSenderWorkerStarterImpl() {
      return new ChallengeAppInstalledSenderWorkerStarterImpl(Preconditions.checkNotNullFromComponent(appComponent.getWorkManager()), Preconditions.checkNotNullFromComponent(appComponent.getAppInstallStateProvider()));
    }

    private ChallengeAppInstalledUploader challengeAppInstalledUploader() {
      return new ChallengeAppInstalledUploader(dortaviaService());
    }

    /**
     * The challenge-available provider, remover and saver each build their own preferences wrapper
     * on top of the AppComponent modifier.
     */
    private ChallengeAvailablePreferences challengeAvailablePreferences() {
      return ChallengeProgressModule_ProvideChallengeAvailablePreferencesFactory.provideChallengeAvailablePreferences(challengeProgressModule, Preconditions.checkNotNullFromComponent(appComponent.getPreferenceModifier()));
    }

    private ChallengeAvailableProvider challengeAvailableProvider() {
      return ChallengeProgressModule_ProvideChallengeAvailableProviderFactory.provideChallengeAvailableProvider(challengeProgressModule, challengeAvailablePreferences());
    }

    private ChallengeAvailableRemover challengeAvailableRemover() {
      return ChallengeProgressModule_ProvideChallengeAvailableRemoverFactory.provideChallengeAvailableRemover(challengeProgressModule, challengeAvailablePreferences());
    }

    private ChallengeAvailableSaver challengeAvailableSaver() {
      return ChallengeProgressModule_ProvideChallengeAvailableSaverFactory.provideChallengeAvailableSaver(challengeProgressModule, challengeAvailablePreferences());
    }

    /**
     * The DAO comes from a newly requested database, so each repository built below has its own
     * DAO reference.
     */
    private ChallengeProgressQueueDao challengeProgressQueueDao() {
      return ChallengeProgressModule_ProvideChallengeProgressQueueDaoFactory.provideChallengeProgressQueueDao(challengeProgressModule, dortaviaDatabase());
    }

    /**
     * Built on a separate repository chain from allChallengesProgressQueueProvider. The two share
     * queue data only through whatever the database module returns.
     */
    private ChallengeProgressQueueRemover challengeProgressQueueRemover() {
      return new ChallengeProgressQueueRemover(challengeProgressQueueRepository());
    }

    private ChallengeProgressQueueRepository challengeProgressQueueRepository() {
      return new ChallengeProgressQueueRepository(challengeProgressQueueDao());
    }

    /**
     * Built from Moshi. The database needs this converter, so the converter is created before the
     * database on every database request.
     */
    private ChallengeProgressQueueTypeConverter challengeProgressQueueTypeConverter() {
      return ChallengeProgressModule_ProvideChallengeTypeConverterFactory.provideChallengeTypeConverter(challengeProgressModule, Preconditions.checkNotNullFromComponent(appComponent.getMoshi()));
    }

    private ChallengeProgressSenderWorkerStarterImpl challengeProgressSenderWorkerStarterImpl() {
      return new ChallengeProgressSenderWorkerStarterImpl(Preconditions.checkNotNullFromComponent(appComponent.getWorkManager()));
    }

    /**
     * Wraps its own newly built DortaviaService, not the one reached through
     * provideDortaviaServiceProvider.
     */
    private ChallengeProgressUploader challengeProgressUploader() {
      return new ChallengeProgressUploader(dortaviaService());
    }

    private ChallengeSummaryPreferences challengeSummaryPreferences() {
      return ChallengeSummaryModule_ProvideChallengeSummaryPreferencesFactory.provideChallengeSummaryPreferences(challengeSummaryModule, Preconditions.checkNotNullFromComponent(appComponent.getPreferenceModifier()));
    }

    private ChallengeSummaryRemovePreferences challengeSummaryRemovePreferences() {
      return ChallengeSummaryModule_ProvideChallengeSummaryRemovePreferencesFactory.provideChallengeSummaryRemovePreferences(challengeSummaryModule, challengeSummaryPreferences());
    }

    private ChallengeSummaryStateReader challengeSummaryStateReader() {
      return ChallengeSummaryModule_ProvideChallengeSummaryStateReaderFactory.provideChallengeSummaryStateReader(challengeSummaryModule, challengeSummaryPreferences());
    }

    private ChallengeSummaryStateUpdater challengeSummaryStateUpdater() {
      return ChallengeSummaryModule_ProvideChallengeSummaryStateUpdaterFactory.provideChallengeSummaryStateUpdater(challengeSummaryModule, challengeSummaryPreferences());
    }

    /**
     * The uuid provider and remover each get their own uuid preferences wrapper on every call.
     */
    private ChallengeUuidPreferences challengeUuidPreferences() {
      return ChallengeProgressModule_ProvideChallengeUuidPreferencesFactory.provideChallengeUuidPreferences(challengeProgressModule, Preconditions.checkNotNullFromComponent(appComponent.getPreferenceModifier()));
    }

    private ChallengeUuidProvider challengeUuidProvider() {
      return ChallengeProgressModule_ProvideChallengeUuidProviderFactory.provideChallengeUuidProvider(challengeProgressModule, challengeUuidPreferences());
    }

    private ChallengeUuidRemover challengeUuidRemover() {
      return ChallengeProgressModule_ProvideChallengeUuidRemoverFactory.provideChallengeUuidRemover(challengeProgressModule, challengeUuidPreferences());
    }

    /**
     * This builds its own CleverTapUserParamsUpdater. That is separate from the one the
     * registered-competition updater gets through cleverTapUserParamsUpdaterProvider.
     */
    private CleverTapEligibleBlixyCompetitionParamUpdater cleverTapEligibleDortaviaCompetitionParamUpdater(
        ) {
      return new CleverTapEligibleBlixyCompetitionParamUpdater(cleverTapUserParamsUpdater());
    }

    private CleverTapUserParamsUpdater cleverTapUserParamsUpdater() {
      return new CleverTapUserParamsUpdater(
          Preconditions.checkNotNullFromComponent(appComponent.getCleverTapWrapper()));
    }

    private GetChallengeAvailableUseCaseImpl getChallengeAvailableUseCaseImpl() {
      return new GetChallengeAvailableUseCaseImpl(challengeAvailableProvider());
    }

    /**
     * The arguments follow the constructor's parameter order, so reordering them would pass the
     * wrong dependency or fail to compile. ChallengeSummaryPreferences is built five times for
     * this one use case: for the remove preferences, the state reader, the tracker's reader and
     * updater, and the info remover.
     */
    private GetChallengeSummaryUseCaseImpl getChallengeSummaryUseCaseImpl() {
      return new GetChallengeSummaryUseCaseImpl(Preconditions.checkNotNullFromComponent(appComponent.getApplicationContext()), dortaviaService(), new ChallengeSummaryDtoConverter(), cleverTapEligibleDortaviaCompetitionParamUpdater(), challengeUuidRemover(), challengeUuidProvider(), Preconditions.checkNotNullFromComponent(appComponent.getSessionProvider()), challengeProgressQueueRemover(), challengeSummaryRemovePreferences(), challengeSummaryStateReader(), challengeAccomplishedEventTracker(), challengeAccomplishedEventInfoRemover(), challengeAvailableSaver(), challengeAvailableRemover());
    }

    /**
     * Order matters here: each factory receives the provider fields assigned above it. A factory
     * created from a field that is still null has nothing to delegate to when the binding is
     * requested.
     */
    private void initialize(final DortaviaApiServiceModule dortaviaApiServiceModuleParam,
        final BusinessLogicModule businessLogicModuleParam,
        final ChallengeProgressModule challengeProgressModuleParam,
        final ChallengeSummaryModule challengeSummaryModuleParam,
        final AppComponent appComponentParam) {
      // These wrappers only hold AppComponent. Nothing is read from it until a dependent provider
      // calls get().
      this.provideServiceCreatorProvider = new ProvideServiceCreatorProvider(appComponentParam);
      this.provideUserAuthorizedBlixApiServiceInterceptorsCreatorProvider = new ProvideUserAuthorizedBlixApiServiceInterceptorsCreatorProvider(appComponentParam);
      // Unscoped, so each DortaviaService request builds a new creator from both AppComponent
      // bindings.
      this.dortaviaApiServiceCreatorProvider = DortaviaApiServiceCreator_Factory.create(provideServiceCreatorProvider, provideUserAuthorizedBlixApiServiceInterceptorsCreatorProvider);
      this.getCommunicationConfigProvider = new GetCommunicationConfigProvider(appComponentParam);
      // provideDortaviaServiceProvider feeds the details, register, share-link and coupons use cases,
      // and also the scan-receipt upload repository.
      this.provideDortaviaServiceProvider = DortaviaApiServiceModule_ProvideDortaviaServiceFactory.create(dortaviaApiServiceModuleParam, dortaviaApiServiceCreatorProvider, getCommunicationConfigProvider);
      // Converters are wired bottom-up: task state → task → to-do list → challenge details, with
      // challenge info added at the last step.
      this.taskDtoConverterProvider = TaskDtoConverter_Factory.create(TaskStateDtoConverter_Factory.create());
      this.toDoListDtoConverterProvider = ToDoListDtoConverter_Factory.create(taskDtoConverterProvider);
      this.challengeDetailsDtoConverterProvider = ChallengeDetailsDtoConverter_Factory.create(ChallengeInfoDtoConverter_Factory.create(), toDoListDtoConverterProvider);
      this.getChallengeDetailsUseCaseProvider = GetChallengeDetailsUseCase_Factory.create(provideDortaviaServiceProvider, challengeDetailsDtoConverterProvider);
      this.getMainTrackerProvider = new GetMainTrackerProvider(appComponentParam);
      this.getPreferenceModifierProvider = new GetPreferenceModifierProvider(appComponentParam);
      // The uuid saver provider sits on an unscoped preferences provider, so every saver gets a
      // fresh preferences wrapper.
      this.provideChallengeUuidPreferencesProvider = ChallengeProgressModule_ProvideChallengeUuidPreferencesFactory.create(challengeProgressModuleParam, getPreferenceModifierProvider);
      this.provideChallengeUuidSaverProvider = ChallengeProgressModule_ProvideChallengeUuidSaverFactory.create(challengeProgressModuleParam, provideChallengeUuidPreferencesProvider);
      this.challengeDetailsViewModelProvider = ChallengeDetailsViewModel_Factory.create(getChallengeDetailsUseCaseProvider, getMainTrackerProvider, provideChallengeUuidSaverProvider);
      // Turns the assisted view-model factory into a provider of ChallengeDetailsViewModel.Factory
      // for fragment injection.
      this.factoryProvider = ChallengeDetailsViewModel_Factory_Impl.createFactoryProvider(challengeDetailsViewModelProvider);
      this.getCleverTapWrapperProvider = new GetCleverTapWrapperProvider(appComponentParam);
      this.cleverTapUserParamsUpdaterProvider = CleverTapUserParamsUpdater_Factory.create(getCleverTapWrapperProvider);
      this.cleverTapRegisteredDortaviaCompetitionParamUpdaterProvider = CleverTapRegisteredBlixyCompetitionParamUpdater_Factory.create(cleverTapUserParamsUpdaterProvider);
      this.registerUserInChallengeUseCaseProvider = RegisterUserInChallengeUseCase_Factory.create(provideDortaviaServiceProvider, cleverTapRegisteredDortaviaCompetitionParamUpdaterProvider);
      this.getApplicationContextProvider = new GetApplicationContextProvider(appComponentParam);
      this.getMoshiProvider = new GetMoshiProvider(appComponentParam);
      this.provideChallengeTypeConverterProvider = ChallengeProgressModule_ProvideChallengeTypeConverterFactory.create(challengeProgressModuleParam, getMoshiProvider);
      // Database, DAO and repository providers are all unscoped. Each repository get() asks the
      // module for a database again.
      this.provideDortaviaDatabaseProvider = ChallengeProgressModule_ProvideDortaviaDatabaseFactory.create(challengeProgressModuleParam, getApplicationContextProvider, provideChallengeTypeConverterProvider);
      this.provideChallengeProgressQueueDaoProvider = ChallengeProgressModule_ProvideChallengeProgressQueueDaoFactory.create(challengeProgressModuleParam, provideDortaviaDatabaseProvider);
      this.challengeProgressQueueRepositoryProvider = ChallengeProgressQueueRepository_Factory.create(provideChallengeProgressQueueDaoProvider);
    }

    /**
     * Must run after initialize. It reads the repository, register use case, tracker, uuid saver
     * and Dortavia service providers that initialize assigns.
     */
    private void initialize2(final DortaviaApiServiceModule dortaviaApiServiceModuleParam,
        final BusinessLogicModule businessLogicModuleParam,
        final ChallengeProgressModule challengeProgressModuleParam,
        final ChallengeSummaryModule challengeSummaryModuleParam,
        final AppComponent appComponentParam) {
      // Consumed both by the register view model here and by the progress-sender worker through
      // the direct challengeProgressQueueRemover().
      this.challengeProgressQueueRemoverProvider = ChallengeProgressQueueRemover_Factory.create(challengeProgressQueueRepositoryProvider);
      this.challengeRegisterViewModelProvider = ChallengeRegisterViewModel_Factory.create(registerUserInChallengeUseCaseProvider, getMainTrackerProvider, provideChallengeUuidSaverProvider, challengeProgressQueueRemoverProvider);
      this.factoryProvider2 = ChallengeRegisterViewModel_Factory_Impl.createFactoryProvider(challengeRegisterViewModelProvider);
      this.challengeSharedLinkDtoConverterProvider = ChallengeSharedLinkDtoConverter_Factory.create(SharedLinkDtoConverter_Factory.create());
      this.getChallengeSharedLinkUseCaseProvider = GetChallengeSharedLinkUseCase_Factory.create(provideDortaviaServiceProvider, challengeSharedLinkDtoConverterProvider);
      this.challengeShareLinkViewModelProvider = ChallengeShareLinkViewModel_Factory.create(getChallengeSharedLinkUseCaseProvider);
      this.factoryProvider3 = ChallengeShareLinkViewModel_Factory_Impl.createFactoryProvider(challengeShareLinkViewModelProvider);
      this.getChallengeCouponsUseCaseProvider = GetChallengeCouponsUseCase_Factory.create(provideDortaviaServiceProvider, ChallengeCouponDtoConverter_Factory.create());
      this.getNonFatalLoggerProvider = new GetNonFatalLoggerProvider(appComponentParam);
      this.challengeCouponsViewModelProvider = ChallengeCouponsViewModel_Factory.create(getChallengeCouponsUseCaseProvider, getNonFatalLoggerProvider);
      this.factoryProvider4 = ChallengeCouponsViewModel_Factory_Impl.createFactoryProvider(challengeCouponsViewModelProvider);
      // The challenge view model depends only on a state mapper with no dependencies of its own.
      this.challengeViewModelProvider = ChallengeViewModel_Factory.create(ChallengeStateMapper_Factory.create());
      this.factoryProvider5 = ChallengeViewModel_Factory_Impl.createFactoryProvider(challengeViewModelProvider);
      // The introduction view model takes no injected dependencies.
      this.challengeIntroductionViewModelProvider = ChallengeIntroductionViewModel_Factory.create();
      this.factoryProvider6 = ChallengeIntroductionViewModel_Factory_Impl.createFactoryProvider(challengeIntroductionViewModelProvider);
      // DoubleCheck creates the controller lazily and returns the same instance from then on, even
      // under concurrent get() calls. It lives as long as this component.
      this.addedReceiptChallengeSnackbarControllerProvider = DoubleCheck.provider(AddedReceiptChallengeSnackbarController_Factory.create());
      // The dispatcher, feature-flag and dialog-manager providers are not used by this component.
      // They are read only through the accessors by ChallengeScanReceiptComponentImpl.
      this.getIoDispatcherProvider = new GetIoDispatcherProvider(appComponentParam);
      this.getFeatureFlagsProvider = new GetFeatureFlagsProvider(appComponentParam);
      // Unscoped: BusinessLogicModule is called on each get(), but it always receives the same
      // held snackbar controller.
      this.provideAddedReceiptChallengeSnackbarVisibilityControllerProvider = BusinessLogicModule_ProvideAddedReceiptChallengeSnackbarVisibilityControllerFactory.create(businessLogicModuleParam, addedReceiptChallengeSnackbarControllerProvider);
      this.getDialogManagerProvider = new GetDialogManagerProvider(appComponentParam);
    }

    /**
     * Base-class members are injected first, then the activity's own. Every AppComponent value is
     * read at injection time and throws NullPointerException if it is null.
     */
    private ChallengeActivity injectChallengeActivity(ChallengeActivity instance) {
      BaseActivity_MembersInjector.injectWorkManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getWorkManager()));
      BaseDaggerActivity_MembersInjector.injectThemeHolder(instance, Preconditions.checkNotNullFromComponent(appComponent.getThemeHolder()));
      BaseDaggerActivity_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNullFromComponent(appComponent.getImageLoader()));
      BaseDaggerActivity_MembersInjector.injectActivityNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityNavigator()));
      ChallengeActivity_MembersInjector.injectDialogResultMapper(instance, new ChallengeDialogResultMapper());
      ChallengeActivity_MembersInjector.injectShareIntentCreator(instance, new ShareIntentCreator());
      // Resolves the factory now and hands over the instance. The dialog fragments below receive
      // the provider itself and resolve it later.
      ChallengeActivity_MembersInjector.injectViewModelFactory(instance, factoryProvider5.get());
      // Goes through the public getter, so the activity receives a starter wrapped by
      // BusinessLogicModule, built fresh for this injection.
      ChallengeActivity_MembersInjector.injectChallengeAppInstalledSenderWorkerStarter(instance, getChallengeAppInstalledSenderWorkerStarter());
      return instance;
    }

    private ChallengeAppInstallSenderWorker injectChallengeAppInstallSenderWorker(
        ChallengeAppInstallSenderWorker instance) {
      // The uploader carries its own freshly built DortaviaService for the lifetime of this worker
      // instance.
      ChallengeAppInstallSenderWorker_MembersInjector.injectChallengeAppInstalledUploader(instance, challengeAppInstalledUploader());
      return instance;
    }

    private ChallengeCouponsDialogFragment injectChallengeCouponsDialogFragment(
        ChallengeCouponsDialogFragment instance) {
      ChallengeCouponsDialogFragment_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNullFromComponent(appComponent.getImageLoader()));
      // Passes the provider, not a factory. Each get() by the fragment builds a new factory on top
      // of the coupons use-case chain.
      ChallengeCouponsDialogFragment_MembersInjector.injectViewModelFactoryProvider(instance, factoryProvider4);
      ChallengeCouponsDialogFragment_MembersInjector.injectShareLinkContainerFactory(instance, new ShareLinkContainerFactory());
      return instance;
    }

    private ChallengeCouponsInstructionDialogFragment injectChallengeCouponsInstructionDialogFragment(
        ChallengeCouponsInstructionDialogFragment instance) {
      ChallengeCouponsInstructionDialogFragment_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNullFromComponent(appComponent.getImageLoader()));
      return instance;
    }

    private ChallengeDetailsDialogFragment injectChallengeDetailsDialogFragment(
        ChallengeDetailsDialogFragment instance) {
      ChallengeDetailsDialogFragment_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNullFromComponent(appComponent.getImageLoader()));
      // The deep-link handler is read from AppComponent at injection time, like the image loader.
      ChallengeDetailsDialogFragment_MembersInjector.injectDeepLinkHandler(instance, Preconditions.checkNotNullFromComponent(appComponent.getDeepLinkHandler()));
      ChallengeDetailsDialogFragment_MembersInjector.injectDialogResultMapper(instance, new ChallengeDialogResultMapper());
      ChallengeDetailsDialogFragment_MembersInjector.injectViewModelFactoryProvider(instance, factoryProvider);
      return instance;
    }

    private ChallengeInstructionDialogFragment injectChallengeInstructionDialogFragment(
        ChallengeInstructionDialogFragment instance) {
      ChallengeInstructionDialogFragment_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNullFromComponent(appComponent.getImageLoader()));
      return instance;
    }

    private ChallengeIntroductionActivity injectChallengeIntroductionActivity(
        ChallengeIntroductionActivity instance) {
      BaseActivity_MembersInjector.injectWorkManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getWorkManager()));
      BaseDaggerActivity_MembersInjector.injectThemeHolder(instance, Preconditions.checkNotNullFromComponent(appComponent.getThemeHolder()));
      BaseDaggerActivity_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNullFromComponent(appComponent.getImageLoader()));
      BaseDaggerActivity_MembersInjector.injectActivityNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityNavigator()));
      ChallengeIntroductionActivity_MembersInjector.injectViewModelFactoryProvider(instance, factoryProvider6);
      ChallengeIntroductionActivity_MembersInjector.injectIntentFactory(instance, new ChallengeIntentFactory());
      return instance;
    }

    /**
     * All four members are built fresh. The queue provider and the queue remover each sit on their
     * own repository and DAO chain.
     */
    private ChallengeProgressSenderWorker injectChallengeProgressSenderWorker(
        ChallengeProgressSenderWorker instance) {
      ChallengeProgressSenderWorker_MembersInjector.injectAllChallengesProgressQueueProvider(instance, allChallengesProgressQueueProvider());
      ChallengeProgressSenderWorker_MembersInjector.injectChallengeProgressQueueRemover(instance, challengeProgressQueueRemover());
      ChallengeProgressSenderWorker_MembersInjector.injectChallengeProgressUploader(instance, challengeProgressUploader());
      ChallengeProgressSenderWorker_MembersInjector.injectChallengeUuidProvider(instance, challengeUuidProvider());
      return instance;
    }

    private ChallengeRegisterDialogFragment injectChallengeRegisterDialogFragment(
        ChallengeRegisterDialogFragment instance) {
      ChallengeRegisterDialogFragment_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNullFromComponent(appComponent.getImageLoader()));
      ChallengeRegisterDialogFragment_MembersInjector.injectViewModelFactoryProvider(instance, factoryProvider2);
      return instance;
    }

    /**
     * Only the base WorkManager member is injected into this activity.
     */
    private ChallengeScanReceiptActivity injectChallengeScanReceiptActivity(
        ChallengeScanReceiptActivity instance) {
      BaseActivity_MembersInjector.injectWorkManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getWorkManager()));
      return instance;
    }

    private ChallengeShareLinkDialogFragment injectChallengeShareLinkDialogFragment(
        ChallengeShareLinkDialogFragment instance) {
      ChallengeShareLinkDialogFragment_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNullFromComponent(appComponent.getImageLoader()));
      ChallengeShareLinkDialogFragment_MembersInjector.injectViewModelFactoryProvider(instance, factoryProvider3);
      ChallengeShareLinkDialogFragment_MembersInjector.injectShareLinkContainerFactory(instance, new ShareLinkContainerFactory());
      ChallengeShareLinkDialogFragment_MembersInjector.injectShareIntentCreator(instance, new ShareIntentCreator());
      return instance;
    }

    private OnChallengeSummaryCloseButtonClickedUseCaseImpl onChallengeSummaryCloseButtonClickedUseCaseImpl(
        ) {
      return new OnChallengeSummaryCloseButtonClickedUseCaseImpl(challengeSummaryStateUpdater());
    }

    /**
     * Each call returns a new factory. Each create() on it builds a separate subcomponent with its
     * own provider graph.
     */
    @Override
    public ChallengeScanReceiptComponent.Factory challengeScanReceiptComponentFactory() {
      return new ChallengeScanReceiptComponentFactory(challengeComponentImpl);
    }

    /**
     * Each interface getter below builds a fresh implementation and passes it through
     * BusinessLogicModule. Callers that need one shared instance must keep the result themselves.
     */
    @Override
    public AddLeafletReadFullChallengeProgressUseCase getAddLeafletReadFullChallengeProgressUseCase(
        ) {
      return BusinessLogicModule_ProvideAddLeafletReadFullChallengeProgressUseCaseFactory.provideAddLeafletReadFullChallengeProgressUseCase(businessLogicModule, addLeafletReadFullChallengeProgressUseCaseImpl());
    }

    @Override
    public AddedReceiptChallengeSnackbarVisibilityController getAddedReceiptChallengeSnackbarStateProvider(
        ) {
      // Unlike the other getters, this one always wraps the same held snackbar controller.
      return BusinessLogicModule_ProvideAddedReceiptChallengeSnackbarVisibilityControllerFactory.provideAddedReceiptChallengeSnackbarVisibilityController(businessLogicModule, addedReceiptChallengeSnackbarControllerProvider.get());
    }

    @Override
    public ChallengeAppInstalledSenderWorkerStarter getChallengeAppInstalledSenderWorkerStarter(
        ) {
      return BusinessLogicModule_ProvideChallengeAppInstalledSenderWorkerStarterFactory.provideChallengeAppInstalledSenderWorkerStarter(businessLogicModule, challengeAppInstalledSenderWorkerStarterImpl());
    }

    @Override
    public ChallengeProgressSenderWorkerStarter getChallengeProgressSenderWorkerStarter() {
      return BusinessLogicModule_ProvideChallengeProgressSenderWorkerStarterFactory.provideChallengeProgressSenderWorkerStarter(businessLogicModule, challengeProgressSenderWorkerStarterImpl());
    }

    @Override
    public GetChallengeAvailableUseCase getGetChallengeAvailableUseCase() {
      return BusinessLogicModule_ProvideGetChallengeAvailableUseCaseFactory.provideGetChallengeAvailableUseCase(businessLogicModule, getChallengeAvailableUseCaseImpl());
    }

    @Override
    public GetChallengeSummaryUseCase getGetChallengeSummaryUseCase() {
      return BusinessLogicModule_ProvideGetChallengeSummaryUseCaseFactory.provideGetChallengeSummaryUseCase(businessLogicModule, getChallengeSummaryUseCaseImpl());
    }

    @Override
    public OnChallengeSummaryCloseButtonClickedUseCase getOnChallengeSummaryCloseButtonClicked() {
      return BusinessLogicModule_ProvideGetOnChallengeSummaryCloseButtonClickedFactory.provideGetOnChallengeSummaryCloseButtonClicked(businessLogicModule, onChallengeSummaryCloseButtonClickedUseCaseImpl());
    }

    @Override
    public void inject(ChallengeDetailsDialogFragment fragment) {
      injectChallengeDetailsDialogFragment(fragment);
    }

    /**
     * Final fields are assigned before initialize runs, because the direct methods read
     * appComponent and the modules. initialize must precede initialize2.
     */
    private ChallengeComponentImpl(final DortaviaApiServiceModule dortaviaApiServiceModuleParam,
        final BusinessLogicModule businessLogicModuleParam,
        final ChallengeProgressModule challengeProgressModuleParam,
        final ChallengeSummaryModule challengeSummaryModuleParam, final AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.challengeProgressModule = challengeProgressModuleParam;
      this.dortaviaApiServiceModule = dortaviaApiServiceModuleParam;
      this.businessLogicModule = businessLogicModuleParam;
      this.challengeSummaryModule = challengeSummaryModuleParam;
      initialize(dortaviaApiServiceModuleParam, businessLogicModuleParam, challengeProgressModuleParam, challengeSummaryModuleParam, appComponentParam);
      initialize2(dortaviaApiServiceModuleParam, businessLogicModuleParam, challengeProgressModuleParam, challengeSummaryModuleParam, appComponentParam);
    }

    @Override
    public void inject(ChallengeRegisterDialogFragment fragment) {
      injectChallengeRegisterDialogFragment(fragment);
    }

    @Override
    public void inject(ChallengeShareLinkDialogFragment fragment) {
      injectChallengeShareLinkDialogFragment(fragment);
    }

    @Override
    public void inject(ChallengeScanReceiptActivity activity) {
      injectChallengeScanReceiptActivity(activity);
    }

    @Override
    public void inject(ChallengeCouponsDialogFragment fragment) {
      injectChallengeCouponsDialogFragment(fragment);
    }

    @Override
    public void inject(ChallengeCouponsInstructionDialogFragment fragment) {
      injectChallengeCouponsInstructionDialogFragment(fragment);
    }

    @Override
    public void inject(ChallengeActivity activity) {
      injectChallengeActivity(activity);
    }

    @Override
    public void inject(ChallengeIntroductionActivity activity) {
      injectChallengeIntroductionActivity(activity);
    }

    @Override
    public void inject(ChallengeInstructionDialogFragment fragment) {
      injectChallengeInstructionDialogFragment(fragment);
    }

    @Override
    public void inject(ChallengeProgressSenderWorker worker) {
      injectChallengeProgressSenderWorker(worker);
    }

    @Override
    public void inject(ChallengeAppInstallSenderWorker appInstallSenderWorker) {
      injectChallengeAppInstallSenderWorker(appInstallSenderWorker);
    }

    /**
     * Wrappers like this one defer the AppComponent call until get() and repeat it on every get().
     * No value is cached, and a null from AppComponent throws NullPointerException through
     * checkNotNullFromComponent.
     */
    private static final class GetApplicationContextProvider implements Provider<Context> {
      private final AppComponent appComponent;

      GetApplicationContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getApplicationContext());
      }
    }

    private static final class GetNonFatalLoggerProvider implements Provider<NonFatalLogger> {
      private final AppComponent appComponent;

      GetNonFatalLoggerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public NonFatalLogger get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNonFatalLogger());
      }
    }

    private static final class GetDialogManagerProvider implements Provider<DialogManager> {
      private final AppComponent appComponent;

      GetDialogManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DialogManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getDialogManager());
      }
    }

    private static final class GetMoshiProvider implements Provider<Moshi> {
      private final AppComponent appComponent;

      GetMoshiProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Moshi get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getMoshi());
      }
    }

    private static final class GetPreferenceModifierProvider implements Provider<Modifier> {
      private final AppComponent appComponent;

      GetPreferenceModifierProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Modifier get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPreferenceModifier());
      }
    }

    /**
     * Read lazily by dortaviaApiServiceCreatorProvider, once for every DortaviaService built through the
     * provider graph.
     */
    private static final class ProvideServiceCreatorProvider implements Provider<ServiceCreator> {
      private final AppComponent appComponent;

      ProvideServiceCreatorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ServiceCreator get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideServiceCreator());
      }
    }

    private static final class ProvideUserAuthorizedBlixApiServiceInterceptorsCreatorProvider implements Provider<InterceptorsCreator> {
      private final AppComponent appComponent;

      ProvideUserAuthorizedBlixApiServiceInterceptorsCreatorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public InterceptorsCreator get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideUserAuthorizedBlixApiServiceInterceptorsCreator());
      }
    }

    private static final class GetCommunicationConfigProvider implements Provider<DortaviaConfig> {
      private final AppComponent appComponent;

      GetCommunicationConfigProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DortaviaConfig get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCommunicationConfig());
      }
    }

    private static final class GetMainTrackerProvider implements Provider<AppTracker> {
      private final AppComponent appComponent;

      GetMainTrackerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppTracker get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getMainTracker());
      }
    }

    private static final class GetIoDispatcherProvider implements Provider<CoroutineDispatcher> {
      private final AppComponent appComponent;

      GetIoDispatcherProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CoroutineDispatcher get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getIoDispatcher());
      }
    }

    private static final class GetCleverTapWrapperProvider implements Provider<CleverTapWrapper> {
      private final AppComponent appComponent;

      GetCleverTapWrapperProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CleverTapWrapper get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCleverTapWrapper());
      }
    }

    private static final class GetFeatureFlagsProvider implements Provider<FeatureFlagsConfig> {
      private final AppComponent appComponent;

      GetFeatureFlagsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public FeatureFlagsConfig get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlags());
      }
    }
  }

  /**
   * Child graph for receipt scanning. It reaches AppComponent and the parent's providers only
   * through ChallengeComponentImpl's static accessors, and every provider it creates itself is
   * unscoped.
   */
  private static final class ChallengeScanReceiptComponentImpl implements ChallengeScanReceiptComponent {
    private ChallengeReceiptFilePreviewViewModel_Factory challengeReceiptFilePreviewViewModelProvider;

    private Provider<ChallengeReceiptUploadRepository> challengeReceiptUploadRepositoryProvider;

    private ChallengeTakeReceiptFileViewModel_Factory challengeTakeReceiptFileViewModelProvider;

    private Provider<ChallengeUploadReceiptFileUseCase> challengeUploadReceiptFileUseCaseProvider;

    private Provider<ContentFileRemoverImpl> contentFileRemoverImplProvider;

    private Provider<ContentFileSaverImpl> contentFileSaverImplProvider;

    private Provider<ChallengeReceiptFilePreviewViewModel.Factory> factoryProvider;

    private Provider<ChallengeTakeReceiptFileViewModel.Factory> factoryProvider2;

    private Provider<FileRemover> fileRemoverProvider;

    private Provider<ImageFileSaver> imageFileSaverProvider;

    private Provider<PdfToBitmapConverter> pdfToBitmapConverterProvider;

    private Provider<ReceiptTextRecognizer> provideTextRecognizerProvider;

    private Provider<ReceiptClassificationUseCase> receiptClassificationUseCaseProvider;

    private Provider<ReceiptDetectionFeature> receiptDetectionFeatureProvider;

    private Provider<ReceiptFileSizeValidator> receiptFileSizeValidatorProvider;

    private Provider<SaveContentFileUseCase> saveContentFileUseCaseProvider;

    private final ChallengeScanReceiptComponentImpl challengeScanReceiptComponentImpl = this;

    /**
     * The parent component, used for every AppComponent read and every shared provider.
     */
    private final ChallengeComponentImpl challengeComponentImpl;

    /**
     * Kept because the direct builder methods call the module. TextRecognitionModule is not kept,
     * since only the provider graph uses it.
     */
    private final TakeReceiptFragmentModule takeReceiptFragmentModule;

    /**
     * Built per call from the module and the application context. Each camera controller gets its
     * own file provider.
     */
    private CachedReceiptPhotoFileProvider cachedReceiptPhotoFileProvider() {
      return TakeReceiptFragmentModule_ProvideCachedReceiptPhotoFileProviderFactory.provideCachedReceiptPhotoFileProvider(takeReceiptFragmentModule, Preconditions.checkNotNullFromComponent(ChallengeComponentImpl.appComponentOf(challengeComponentImpl).getApplicationContext()));
    }

    /**
     * Each injected fragment gets a new controller, with its own executor, camera config, photo
     * file provider, compressor and object-detection processor.
     */
    private CameraController cameraController() {
      return new CameraController(Preconditions.checkNotNullFromComponent(ChallengeComponentImpl.appComponentOf(challengeComponentImpl).getApplicationContext()), Preconditions.checkNotNullFromComponent(ChallengeComponentImpl.appComponentOf(challengeComponentImpl).getNonFatalLogger()), executor(), TakeReceiptFragmentModule_ProvideCameraConfigFactory.provideCameraConfig(takeReceiptFragmentModule), cachedReceiptPhotoFileProvider(), imageCompressor(), objectDetectionProcessor());
    }

    private CoilBitmapRepository coilBitmapRepository() {
      return new CoilBitmapRepository(Preconditions.checkNotNullFromComponent(ChallengeComponentImpl.appComponentOf(challengeComponentImpl).getApplicationContext()));
    }

    private Executor executor() {
      return TakeReceiptFragmentModule_ProvideExecutorFactory.provideExecutor(takeReceiptFragmentModule, Preconditions.checkNotNullFromComponent(ChallengeComponentImpl.appComponentOf(challengeComponentImpl).getApplicationContext()));
    }

    private ImageCompressor imageCompressor() {
      return new ImageCompressor(new ImageCompressorConfig());
    }

    /**
     * Order matters: the content saver needs the image saver, the content remover needs the file
     * remover, the upload use case needs the repository, and both view-model factories need
     * everything above them.
     */
    private void initialize(final TextRecognitionModule textRecognitionModuleParam,
        final TakeReceiptFragmentModule takeReceiptFragmentModuleParam) {
      // The image saver receives the parent's context and logger providers, which reach
      // AppComponent on each get().
      this.imageFileSaverProvider = ImageFileSaver_Factory.create(ChallengeComponentImpl.getApplicationContextProviderOf(challengeComponentImpl), ChallengeComponentImpl.getNonFatalLoggerProviderOf(challengeComponentImpl));
      this.contentFileSaverImplProvider = ContentFileSaverImpl_Factory.create(imageFileSaverProvider, ChallengeComponentImpl.getIoDispatcherProviderOf(challengeComponentImpl));
      this.saveContentFileUseCaseProvider = SaveContentFileUseCase_Factory.create(contentFileSaverImplProvider);
      this.fileRemoverProvider = FileRemover_Factory.create(ChallengeComponentImpl.getNonFatalLoggerProviderOf(challengeComponentImpl));
      this.contentFileRemoverImplProvider = ContentFileRemoverImpl_Factory.create(fileRemoverProvider, ChallengeComponentImpl.getIoDispatcherProviderOf(challengeComponentImpl));
      this.challengeReceiptUploadRepositoryProvider = ChallengeReceiptUploadRepository_Factory.create(ChallengeComponentImpl.provideDortaviaServiceProviderOf(challengeComponentImpl));
      this.challengeUploadReceiptFileUseCaseProvider = ChallengeUploadReceiptFileUseCase_Factory.create(challengeReceiptUploadRepositoryProvider, ChallengeComponentImpl.getIoDispatcherProviderOf(challengeComponentImpl));
      this.receiptFileSizeValidatorProvider = ReceiptFileSizeValidator_Factory.create(ChallengeComponentImpl.getNonFatalLoggerProviderOf(challengeComponentImpl));
      this.receiptDetectionFeatureProvider = ReceiptDetectionFeature_Factory.create(ChallengeComponentImpl.getFeatureFlagsProviderOf(challengeComponentImpl));
      // Unscoped, so each classification use case built from this gets a new recognizer from
      // TextRecognitionModule.
      this.provideTextRecognizerProvider = TextRecognitionModule_ProvideTextRecognizerFactory.create(textRecognitionModuleParam);
      this.pdfToBitmapConverterProvider = PdfToBitmapConverter_Factory.create(ChallengeComponentImpl.getIoDispatcherProviderOf(challengeComponentImpl));
      // The classification use case gets its converter through pdfToBitmapConverterProvider, so
      // each use case has its own converter.
      this.receiptClassificationUseCaseProvider = ReceiptClassificationUseCase_Factory.create(provideTextRecognizerProvider, KeywordConditionEvaluator_Factory.create(), pdfToBitmapConverterProvider, BitmapSplitter_Factory.create(), ChallengeComponentImpl.getNonFatalLoggerProviderOf(challengeComponentImpl));
      // Eight providers, in the order the factory's create() declares them. The last one is the
      // parent's snackbar visibility provider, so this view model shares the parent's held
      // snackbar controller.
      this.challengeReceiptFilePreviewViewModelProvider = ChallengeReceiptFilePreviewViewModel_Factory.create(saveContentFileUseCaseProvider, (javax.inject.Provider) contentFileRemoverImplProvider, challengeUploadReceiptFileUseCaseProvider, receiptFileSizeValidatorProvider, ChallengeComponentImpl.getNonFatalLoggerProviderOf(challengeComponentImpl), receiptDetectionFeatureProvider, receiptClassificationUseCaseProvider, ChallengeComponentImpl.provideAddedReceiptChallengeSnackbarVisibilityControllerProviderOf(challengeComponentImpl));
      this.factoryProvider = ChallengeReceiptFilePreviewViewModel_Factory_Impl.createFactoryProvider(challengeReceiptFilePreviewViewModelProvider);
      // Shares the save-use-case and size-validator providers with the preview view model. Because
      // they are unscoped, each view model still gets its own instances.
      this.challengeTakeReceiptFileViewModelProvider = ChallengeTakeReceiptFileViewModel_Factory.create(saveContentFileUseCaseProvider, receiptFileSizeValidatorProvider, ChallengeComponentImpl.getNonFatalLoggerProviderOf(challengeComponentImpl), ChallengeComponentImpl.getDialogManagerProviderOf(challengeComponentImpl));
      this.factoryProvider2 = ChallengeTakeReceiptFileViewModel_Factory_Impl.createFactoryProvider(challengeTakeReceiptFileViewModelProvider);
    }

    private ChallengeReceiptFilePreviewFragment injectChallengeReceiptFilePreviewFragment(
        ChallengeReceiptFilePreviewFragment instance) {
      ChallengeReceiptFilePreviewFragment_MembersInjector.injectCoilBitmapRepository(instance, coilBitmapRepository());
      // The fragment gets its own converter, separate from the ones the classification use case
      // obtains through pdfToBitmapConverterProvider.
      ChallengeReceiptFilePreviewFragment_MembersInjector.injectPdfToBitmapConverter(instance, pdfToBitmapConverter());
      // The provider is injected here, while the take-photo fragment below receives a factory
      // instance resolved at injection time.
      ChallengeReceiptFilePreviewFragment_MembersInjector.injectViewModelFactoryProvider(instance, factoryProvider);
      return instance;
    }

    private ChallengeTakeReceiptFileFragment injectChallengeTakeReceiptFileFragment(
        ChallengeTakeReceiptFileFragment instance) {
      // Resolves the view-model factory once, at injection.
      ChallengeTakeReceiptFileFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider2.get());
      ChallengeTakeReceiptFileFragment_MembersInjector.injectCameraController(instance, cameraController());
      ChallengeTakeReceiptFileFragment_MembersInjector.injectMlKitInitializer(instance, mlKitInitializer());
      // The permission checker is read from AppComponent at injection and throws
      // NullPointerException if it is null.
      ChallengeTakeReceiptFileFragment_MembersInjector.injectPermissionChecker(instance, Preconditions.checkNotNullFromComponent(ChallengeComponentImpl.appComponentOf(challengeComponentImpl).getPermissionChecker()));
      return instance;
    }

    private MlKitInitializer mlKitInitializer() {
      return new MlKitInitializer(Preconditions.checkNotNullFromComponent(ChallengeComponentImpl.appComponentOf(challengeComponentImpl).getApplicationContext()));
    }

    private ObjectDetectionProcessor objectDetectionProcessor() {
      return new ObjectDetectionProcessor(Preconditions.checkNotNullFromComponent(ChallengeComponentImpl.appComponentOf(challengeComponentImpl).getApplicationContext()));
    }

    private PdfToBitmapConverter pdfToBitmapConverter() {
      return new PdfToBitmapConverter(Preconditions.checkNotNullFromComponent(ChallengeComponentImpl.appComponentOf(challengeComponentImpl).getIoDispatcher()));
    }

    @Override
    public void inject(ChallengeReceiptFilePreviewFragment fragment) {
      injectChallengeReceiptFilePreviewFragment(fragment);
    }

    /**
     * takeReceiptFragmentModule must be assigned before initialize, because later direct-method
     * calls rely on it.
     */
    private ChallengeScanReceiptComponentImpl(ChallengeComponentImpl challengeComponentImpl,
        TextRecognitionModule textRecognitionModuleParam,
        TakeReceiptFragmentModule takeReceiptFragmentModuleParam) {
      this.challengeComponentImpl = challengeComponentImpl;
      this.takeReceiptFragmentModule = takeReceiptFragmentModuleParam;
      initialize(textRecognitionModuleParam, takeReceiptFragmentModuleParam);
    }

    @Override
    public void inject(ChallengeTakeReceiptFileFragment fragment) {
      injectChallengeTakeReceiptFileFragment(fragment);
    }
  }

  /**
   * Every create() supplies new modules. Two scan-receipt subcomponents share nothing except what
   * they reach through the parent component.
   */
  private static final class ChallengeScanReceiptComponentFactory implements ChallengeScanReceiptComponent.Factory {
    private final ChallengeComponentImpl challengeComponentImpl;

    @Override
    public ChallengeScanReceiptComponent create() {
      return new ChallengeScanReceiptComponentImpl(challengeComponentImpl, new TextRecognitionModule(), new TakeReceiptFragmentModule());
    }

    private ChallengeScanReceiptComponentFactory(ChallengeComponentImpl challengeComponentImpl) {
      this.challengeComponentImpl = challengeComponentImpl;
    }
  }
}
