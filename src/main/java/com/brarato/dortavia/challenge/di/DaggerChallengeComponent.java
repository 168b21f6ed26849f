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
import analytics.AppTracker;
import app.challenge.converter.ChallengeDetailsConverter;
import app.challenge.details.GetChallengeDetailsUseCase;
import app.user.DortaviaConfig;
import deeplink.DeepLinkActivityStarter;
import details.ChallengeDetailsDialogFragment;
import details.ChallengeDetailsDialogFragment_MembersInjector;
import details.ChallengeDetailsViewModel;
import details.ChallengeDetailsViewModel_Factory;
import details.ChallengeDetailsViewModel_Factory_Impl;
import detailsdomain.GetChallengeDetailsUseCase_Factory;
import network.InterceptorsCreator;
import network.ServiceCreator;
import preferences.ChallengeUuidSaver;
import analytics.CleverTapRegisteredBlixyCompetitionParamUpdater;
import analytics.CleverTapRegisteredBlixyCompetitionParamUpdater_Factory;
import app.cache.factories.UserParamsUpdater_Factory;
import challenge.coupons.instruction.InstructionDialogFragment_MembersInjector;
import clevertap.CleverTapWrapper;
import instruction.ChallengeInstructionDialogFragment_MembersInjector;
import progress.ChallengeProgressQueueRemover_Factory;
import register.ChallengeRegisterDialogFragment;
import register.ChallengeRegisterDialogFragment_MembersInjector;
import register.ChallengeRegisterViewModel;
import register.ChallengeRegisterViewModel_Factory;
import register.ChallengeRegisterViewModel_Factory_Impl;
import registration.RegisterUserInChallengeUseCase;
import registration.RegisterUserInChallengeUseCase_Factory;
import app.challenge.coupons.ChallengeCouponsDialogFragment_MembersInjector;
import app.challenge.coupons.ChallengeCouponsViewModel_Factory;
import app.challenge.coupons.ChallengeCouponsViewModel_Factory_Impl;
import app.challenge.usecase.GetChallengeCouponsUseCase_Factory;
import app.logging.NonFatalLogger;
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
import instruction.ChallengeInstructionDialogFragment;
import storage.Modifier;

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

    private Provider<ChallengeDetailsConverter> challengeDetailsDtoConverterProvider;

    private ChallengeDetailsViewModel_Factory challengeDetailsViewModelProvider;

    private Provider<DortaviaServiceFactory> dortaviaApiServiceCreatorProvider;

    /**
     * The numbered factory providers follow creation order: 1 is details, 2 register, 3 share
     * link, 4 coupons, 5 challenge, 6 introduction. The scan-receipt subcomponent reuses the same
     * names for its own, unrelated factories.
     */
    private Provider<ChallengeDetailsViewModel.Factory> factoryProvider;

    private Provider<ChallengeRegisterViewModel.Factory> factoryProvider2;

    private Provider<ChallengeProgressQueueRemover> challengeProgressQueueRemoverProvider;

    private ChallengeRegisterViewModel_Factory challengeRegisterViewModelProvider;

    private Provider<CleverTapRegisteredBlixyCompetitionParamUpdater> cleverTapRegisteredDortaviaCompetitionParamUpdaterProvider;

    private Provider<UserParamsUpdater> cleverTapUserParamsUpdaterProvider;

    private Provider<CleverTapWrapper> getCleverTapWrapperProvider;

    private Provider<RegisterUserInChallengeUseCase> registerUserInChallengeUseCaseProvider;

    private ChallengeCouponsViewModel_Factory challengeCouponsViewModelProvider;

    private Provider<ChallengeCouponsViewModel.Factory> factoryProvider4;

    private Provider<GetChallengeCouponsUseCase> getChallengeCouponsUseCaseProvider;

    private Provider<NonFatalLogger> getNonFatalLoggerProvider;

    private Provider<GetChallengeDetailsUseCase> getChallengeDetailsUseCaseProvider;

    private Provider<DortaviaConfig> getCommunicationConfigProvider;

    private Provider<AppTracker> getMainTrackerProvider;

    private Provider<Modifier> getPreferenceModifierProvider;

    private Provider<DortaviaService> provideDortaviaServiceProvider;

    private Provider<ChallengeUuidPreferences> provideChallengeUuidPreferencesProvider;

    private Provider<ChallengeUuidSaver> provideChallengeUuidSaverProvider;

    private Provider<ServiceCreator> provideServiceCreatorProvider;

    private Provider<InterceptorsCreator> provideUserAuthorizedBlixApiServiceInterceptorsCreatorProvider;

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
      final AppComponent appComponentParam = appComponent;
      // These wrappers only hold AppComponent. Nothing is read from it until a dependent provider
      // calls get().
      this.provideServiceCreatorProvider = new ProvideServiceCreatorProvider(appComponentParam);
      this.provideUserAuthorizedBlixApiServiceInterceptorsCreatorProvider = new ProvideUserAuthorizedBlixApiServiceInterceptorsCreatorProvider(appComponentParam);
      // Unscoped, so each DortaviaService request builds a new creator from both AppComponent
      // bindings.
      this.dortaviaApiServiceCreatorProvider = () -> new DortaviaServiceFactory(provideServiceCreatorProvider.get(), provideUserAuthorizedBlixApiServiceInterceptorsCreatorProvider.get());
      this.getCommunicationConfigProvider = new GetCommunicationConfigProvider(appComponentParam);
      // provideDortaviaServiceProvider feeds the details, register, share-link and coupons use cases,
      // and also the scan-receipt upload repository.
      this.provideDortaviaServiceProvider = DortaviaApiServiceModule_ProvideDortaviaServiceFactory.create(dortaviaApiServiceModule, dortaviaApiServiceCreatorProvider, getCommunicationConfigProvider);
      // The details converter converts the challenge's info itself; the to-do list (a memberless
      // ToDoListDto) is converted by nothing.
      this.challengeDetailsDtoConverterProvider = ChallengeDetailsConverter::new;
      this.getChallengeDetailsUseCaseProvider = GetChallengeDetailsUseCase_Factory.create(provideDortaviaServiceProvider, challengeDetailsDtoConverterProvider);
      this.getMainTrackerProvider = new GetMainTrackerProvider(appComponentParam);
      this.getPreferenceModifierProvider = new GetPreferenceModifierProvider(appComponentParam);
      // The uuid saver provider sits on an unscoped preferences provider, so every saver gets a
      // fresh preferences wrapper.
      this.provideChallengeUuidPreferencesProvider = () -> challengeDatabaseModule.provideChallengeUuidPreferences(getPreferenceModifierProvider.get());
      this.provideChallengeUuidSaverProvider = () -> challengeDatabaseModule.provideChallengeUuidClearer(provideChallengeUuidPreferencesProvider.get());
      this.challengeDetailsViewModelProvider = ChallengeDetailsViewModel_Factory.create(getChallengeDetailsUseCaseProvider, getMainTrackerProvider, provideChallengeUuidSaverProvider);
      // Turns the assisted view-model factory into a provider of ChallengeDetailsViewModel.Factory
      // for fragment injection.
      this.factoryProvider = ChallengeDetailsViewModel_Factory_Impl.createFactoryProvider(challengeDetailsViewModelProvider);
      this.getCleverTapWrapperProvider = new GetCleverTapWrapperProvider(appComponentParam);
      this.cleverTapUserParamsUpdaterProvider = UserParamsUpdater_Factory.create(getCleverTapWrapperProvider);
      this.cleverTapRegisteredDortaviaCompetitionParamUpdaterProvider = CleverTapRegisteredBlixyCompetitionParamUpdater_Factory.create(cleverTapUserParamsUpdaterProvider);
      this.registerUserInChallengeUseCaseProvider = RegisterUserInChallengeUseCase_Factory.create(provideDortaviaServiceProvider, cleverTapRegisteredDortaviaCompetitionParamUpdaterProvider);
      // Consumed both by the register view model here and by the progress-sender worker through
      // the direct challengeProgressQueueRemover().
      this.challengeProgressQueueRemoverProvider = ChallengeProgressQueueRemover_Factory.create(this::challengeDao);
      this.challengeRegisterViewModelProvider = ChallengeRegisterViewModel_Factory.create(registerUserInChallengeUseCaseProvider, provideChallengeUuidSaverProvider, challengeProgressQueueRemoverProvider);
      this.factoryProvider2 = ChallengeRegisterViewModel_Factory_Impl.createFactoryProvider(challengeRegisterViewModelProvider);
      this.getChallengeCouponsUseCaseProvider = GetChallengeCouponsUseCase_Factory.create(provideDortaviaServiceProvider);
      this.getNonFatalLoggerProvider = new GetNonFatalLoggerProvider(appComponentParam);
      this.challengeCouponsViewModelProvider = ChallengeCouponsViewModel_Factory.create(getChallengeCouponsUseCaseProvider, getNonFatalLoggerProvider);
      this.factoryProvider4 = ChallengeCouponsViewModel_Factory_Impl.createFactoryProvider(challengeCouponsViewModelProvider);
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

    private ChallengeDetailsDialogFragment injectChallengeDetailsDialogFragment(
        ChallengeDetailsDialogFragment instance) {
      ChallengeDetailsDialogFragment_MembersInjector.injectThemeDefinition(instance, Preconditions.checkNotNullFromComponent(appComponent.getThemeDefinition()));
      // The deep-link handler opens the terms in this app or in the app that views them.
      ChallengeDetailsDialogFragment_MembersInjector.injectDeepLinkHandler(instance, new DeepLinkActivityStarter());
      ChallengeDetailsDialogFragment_MembersInjector.injectDialogResultMapper(instance, new ChallengeDialogResultMapper());
      ChallengeDetailsDialogFragment_MembersInjector.injectViewModelFactoryProvider(instance, factoryProvider);
      return instance;
    }

    @Override
    public void inject(ChallengeDetailsDialogFragment fragment) {
      injectChallengeDetailsDialogFragment(fragment);
    }

    private ChallengeRegisterDialogFragment injectChallengeRegisterDialogFragment(
        ChallengeRegisterDialogFragment instance) {
      ChallengeRegisterDialogFragment_MembersInjector.injectThemeDefinition(instance, Preconditions.checkNotNullFromComponent(appComponent.getThemeDefinition()));
      ChallengeRegisterDialogFragment_MembersInjector.injectViewModelFactoryProvider(instance, factoryProvider2);
      return instance;
    }

    @Override
    public void inject(ChallengeRegisterDialogFragment fragment) {
      injectChallengeRegisterDialogFragment(fragment);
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

    private ChallengeCouponsDialogFragment injectChallengeCouponsDialogFragment(
        ChallengeCouponsDialogFragment instance) {
      ChallengeCouponsDialogFragment_MembersInjector.injectThemeDefinition(instance, Preconditions.checkNotNullFromComponent(appComponent.getThemeDefinition()));
      // Passes the provider, not a factory. Each get() by the fragment builds a new factory on top
      // of the coupons use-case chain.
      ChallengeCouponsDialogFragment_MembersInjector.injectViewModelFactoryProvider(instance, factoryProvider4);
      ChallengeCouponsDialogFragment_MembersInjector.injectShareLinkContainerFactory(instance, new ShareLinkContainerFactory());
      return instance;
    }

    @Override
    public void inject(ChallengeCouponsDialogFragment fragment) {
      injectChallengeCouponsDialogFragment(fragment);
    }

    private InstructionDialogFragment injectChallengeCouponsInstructionDialogFragment(
        InstructionDialogFragment instance) {
      InstructionDialogFragment_MembersInjector.injectThemeDefinition(instance, Preconditions.checkNotNullFromComponent(appComponent.getThemeDefinition()));
      return instance;
    }

    @Override
    public void inject(InstructionDialogFragment fragment) {
      injectChallengeCouponsInstructionDialogFragment(fragment);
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

    private ChallengeInstructionDialogFragment injectChallengeInstructionDialogFragment(
        ChallengeInstructionDialogFragment instance) {
      ChallengeInstructionDialogFragment_MembersInjector.injectThemeDefinition(instance, Preconditions.checkNotNullFromComponent(appComponent.getThemeDefinition()));
      return instance;
    }

    @Override
    public void inject(ChallengeInstructionDialogFragment fragment) {
      injectChallengeInstructionDialogFragment(fragment);
    }

    @Override
    public void inject(ChallengeShareLinkDialogFragment fragment) {
      FieldInjector.injectThemeDefinition(fragment, Preconditions.checkNotNullFromComponent(appComponent.getThemeDefinition()));
      FieldInjector.injectViewModelFactory(fragment, () -> challengeUuid -> new ChallengeShareLinkViewModel(challengeUuid,
          new GetChallengeSharedLinkUseCase(dortaviaService(), new ChallengeSharedLinkConverter(new DynamicLinkCreator()))));
      FieldInjector.injectChallengeSharedLinkSnackbarCreator(fragment, new ShareLinkContainerFactory());
      FieldInjector.injectTracker(fragment, new ViewGroupResolver());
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
