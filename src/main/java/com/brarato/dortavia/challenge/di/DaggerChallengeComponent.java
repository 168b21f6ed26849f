/*
 * Assembles the challenge feature's object graph from four modules and an AppComponent, then
 * injects the challenge activities, dialogs and background workers. Builder collects the modules,
 * creates any that were not set, and requires an AppComponent. ChallengeComponentImpl stores all
 * five, then wires its provider chains in two initialize passes whose order matters. Its public
 * getters and inject methods either call private methods that build objects on the spot or read
 * those provider fields. AppComponent bindings are re-read and null-checked on each request rather
 * than cached. Receipt scanning runs in a child graph, created through
 * ChallengeScanReceiptComponentFactory, that borrows the parent's AppComponent, DortaviaService
 * builder and snackbar controller.
 */
package com.brarato.dortavia.challenge.di;

import android.content.Context;

import app.di.AppComponent;

import clevertap.CleverTapWrapper;

import app.challenge2.ChallengeAppInstalledUploader;

import bitmaps.CoilBitmapRepository;

import network.DortaviaServiceFactory;

import camera.CameraController;

import offers.AddedReceiptChallengeSnackbarVisibilityController;
import offers.CatalogueSync;
import offers.ChallengeAppInstalledSenderWorkerStarter;
import offers.ChallengeProgressSenderWorkerStarter;
import offers.GetChallengeAvailableUseCase;
import offers.GetOnChallengeSummaryCloseButtonClicked;
import offers.SimilarOffersSource;

import challenge.dialog.ChallengeDialogResultMapper;

import challengevm.ChallengeViewModelCreator;

import analytics.CleverTapEligibleBlixyCompetitionParamUpdater;
import analytics.CleverTapRegisteredBlixyCompetitionParamUpdater;
import analytics.CleverTapRegisteredBlixyCompetitionParamUpdater_Factory;

import com.brarato.dortavia.challenge.api.DortaviaService;
import com.brarato.dortavia.challenge.database.DortaviaDatabase;
import com.brarato.dortavia.challenge.progress.worker.ChallengeAppInstallSenderWorker;
import com.brarato.dortavia.challenge.progress.worker.ChallengeAppInstalledSessionGate;
import com.brarato.dortavia.challenge.progress.worker.ChallengeProgressSenderWorker;
import com.brarato.dortavia.challenge.progress.worker.ChallengeProgressSenderWorkerStarterImpl;
import com.brarato.dortavia.challenge.screens.challenge.ChallengeActivity;
import com.brarato.dortavia.challenge.screens.challenge.ChallengeActivityInjector;
import com.brarato.dortavia.challenge.screens.challenge.ChallengeViewModel;
import com.brarato.dortavia.challenge.screens.challenge.ChallengeNavigatorFactory;
import com.brarato.dortavia.challenge.screens.challenge.DeeplinkResolver;
import com.brarato.dortavia.challenge.screens.introduction.ChallengeIntroductionActivity;
import com.brarato.dortavia.challenge.screens.introduction.ChallengeIntroductionActivityInjector;
import com.brarato.dortavia.challenge.screens.introduction.ChallengeIntroductionViewModel;
import com.brarato.dortavia.challenge.screens.introduction.ChallengeIntroductionNavigatorFactory;
import com.brarato.dortavia.challenge.screens.scanreceipt.ChallengeScanReceiptActivity;
import com.brarato.dortavia.challenge.screens.scanreceipt.preview.ChallengeReceiptFilePreviewFragment;
import com.brarato.dortavia.challenge.screens.scanreceipt.preview.ChallengeReceiptPreviewFragmentInjector;
import com.brarato.dortavia.challenge.screens.scanreceipt.preview.ChallengeReceiptFilePreviewViewModel;
import com.brarato.dortavia.challenge.screens.scanreceipt.preview.ChallengeReceiptPreviewFactory;
import com.brarato.dortavia.challenge.screens.scanreceipt.takephoto.ChallengeTakeReceiptFileFragment;
import com.brarato.dortavia.challenge.screens.scanreceipt.takephoto.ChallengeTakeReceiptFileFragmentInjector;
import com.brarato.dortavia.challenge.screens.scanreceipt.takephoto.ChallengeTakeReceiptFileViewModel;
import com.brarato.dortavia.challenge.screens.scanreceipt.takephoto.ChallengeTakeReceiptFileFactory;
import com.squareup.moshi.Moshi;

import app.user.DortaviaConfig;

import app.challenge.coupons.ChallengeCouponsDialogFragment;
import app.challenge.coupons.ChallengeCouponsDialogFragment_MembersInjector;
import app.challenge.coupons.ChallengeCouponsViewModel;
import app.challenge.coupons.ChallengeCouponsViewModel_Factory;
import app.challenge.coupons.ChallengeCouponsViewModel_Factory_Impl;

import app.challenge.usecase.GetChallengeCouponsUseCase;
import app.challenge.usecase.GetChallengeCouponsUseCase_Factory;

import challenge.coupons.instruction.InstructionDialogFragment;
import challenge.coupons.instruction.InstructionDialogFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import daggeractivity.BaseDaggerActivity_MembersInjector;

import dao.ChallengeDao;

import details.ChallengeDetailsDialogFragment;
import details.ChallengeDetailsDialogFragment_MembersInjector;
import details.ChallengeDetailsViewModel;
import details.ChallengeDetailsViewModel_Factory;
import details.ChallengeDetailsViewModel_Factory_Impl;

import app.challenge.details.GetChallengeDetailsUseCase;
import detailsdomain.GetChallengeDetailsUseCase_Factory;

import app.challenge.converter.ChallengeDetailsConverter;

import deeplink.DeepLinkActivityStarter;

import files.FileRemover;

import filestorage.ContentFileRemoverImpl;
import filestorage.ContentFileSaverImpl;
import filestorage.ImageFileSaver;
import filestorage.ReceiptFileSizeValidator;
import filestorage.SaveContentFileUseCase;

import fragment.container.ViewGroupResolver;

import instruction.ChallengeInstructionDialogFragment;
import instruction.ChallengeInstructionDialogFragment_MembersInjector;

import app.challenge3.ChallengeIntentFactory;

import introduction.ChallengeIntroductionViewModelCreator;

import app.logging.NonFatalLogger;

import mlkitinit.MlKitInitializer;

import network.InterceptorsCreator;
import network.ServiceCreator;

import pdf.PdfToBitmapConverter;

import challenge.storage.ChallengeAvailablePreferences;
import challenge.storage.ChallengeAvailableProvider;
import challenge.storage.ChallengeAvailableRemover;
import challenge.storage.ChallengeAvailableSaver;
import preferences.ChallengeUuidPreferences;
import preferences.ChallengeUuidProvider;
import preferences.ChallengeUuidRemover;
import preferences.ChallengeUuidSaver;

import storage.Modifier;

import app.challenge.di.ChallengeProgressModule;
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

import progress.AddLeafletReadFullChallengeProgressUseCaseImpl;
import progress.ChallengesProgressProvider;
import progress.ChallengeProgressQueueRemover;
import progress.ChallengeProgressQueueRemover_Factory;
import progress.ChallengeProgressUploader;

import progressrepository.ChallengeProgressQueueRepository;
import progressrepository.ChallengeProgressQueueRepository_Factory;

import app.keyword.BitmapSplitter;
import app.keyword.KeywordConditionMatcher;
import app.keyword.ReceiptClassificationUseCase;

import receiptdetection.ReceiptDetectionFeature;

import receiptpreview.ReceiptPreviewPresenterCreator;

import scanreceipt.ChallengeScanReceiptComponent;

import receiptupload.ChallengeReceiptUploadRepository;
import receiptupload.ChallengeUploadReceiptFileUseCase;

import register.ChallengeRegisterDialogFragment;
import register.ChallengeRegisterDialogFragment_MembersInjector;
import register.ChallengeRegisterViewModel;
import register.ChallengeRegisterViewModel_Factory;
import register.ChallengeRegisterViewModel_Factory_Impl;

import registration.RegisterUserInChallengeUseCase;
import registration.RegisterUserInChallengeUseCase_Factory;

import challenge.sharedlink.ChallengeSharedLinkConverter;
import challenge.sharedlink.DynamicLinkCreator;
import challenge.sharedlink.GetChallengeSharedLinkUseCase;
import challenge.sharedlink.GetChallengeSharedLinkUseCase_Factory;

import app.challenge.sharedlink.ChallengeShareLinkDialogFragment;
import app.challenge.sharedlink.FieldInjector;
import app.challenge.sharedlink.ChallengeShareLinkViewModel;
import app.challenge.sharedlink.RequestFactory;
import app.challenge.sharedlink.RequestFactoryAdapter;
import app.challenge.sharedlink.ShareLinkContainerFactory;

import app.challenge.flags.PendingFlagStore;

import challenge.summary.state.ChallengeAccomplishedEventInfoRemover;
import challengeevents.ChallengeAccomplishedEventReader;
import challengeevents.ChallengeAccomplishedEventUpdater;
import challenge.summary.state.ChallengeSummaryPreferences;
import challenge.summary.state.ChallengeSummaryRemovePreferences;
import challenge.summary.state.ChallengeSummaryStateReader;
import challenge.summary.state.ChallengeSummaryStateUpdater;

import challenge.summary.ChallengeSummaryDtoConverter;

import app.preferences.ChallengeSummaryModule;
import summarymodule.ChallengeSummaryModule_ProvideChallengeAccomplishedEventInfoRemoverFactory;
import summarymodule.ChallengeSummaryModule_ProvideChallengeAccomplishedEventReaderFactory;
import summarymodule.ChallengeSummaryModule_ProvideChallengeAccomplishedEventUpdaterFactory;
import summarymodule.ChallengeSummaryModule_ProvideChallengeSummaryPreferencesFactory;
import summarymodule.ChallengeSummaryModule_ProvideChallengeSummaryRemovePreferencesFactory;
import summarymodule.ChallengeSummaryModule_ProvideChallengeSummaryStateReaderFactory;
import summarymodule.ChallengeSummaryModule_ProvideChallengeSummaryStateUpdaterFactory;

import challenge.summary2.ChallengeAvailabilityAdapter;
import challenge.summary2.GetChallengeSummaryUseCaseImpl;
import challenge.summary2.ChallengeSummaryStateAdapter;

import takephoto.ChallengeTakeReceiptFileCreator;

import textrecognition.TextRecognitionModule;

import com.google.mlkit.vision.text.TextRecognizer;

import analytics.AppTracker;

import app.challenge.ChallengeAccomplishedTracker;

import converters.ChallengeProgressQueueConverter;

import app.cache.factories.UserParamsUpdater;
import app.cache.factories.UserParamsUpdater_Factory;

import com.brarato.dortavia.challenge.progress.worker.ChallengeAppInstallSenderWorker_MembersInjector;
import com.brarato.dortavia.challenge.progress.worker.ChallengeProgressSenderWorker_MembersInjector;

/**
 * Builds the challenge dependency graph on top of an AppComponent. Almost every binding is created
 * anew each time it is requested; the objects held for the component's lifetime are the database
 * (DortaviaFeatureScope) and the added-receipt snackbar controller.
 */
public final class DaggerChallengeComponent {
  /**
   * The only way to get a component is builder(). No instance of this outer class is ever made.
   */
  private DaggerChallengeComponent() {}

  /**
   * Each call returns a new, empty Builder. Two components built from separate builders each own a
   * separate database provider, so each builds its own database on first use.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every setter rejects null by throwing NullPointerException through Preconditions.checkNotNull
   * and returns the builder for chaining. Setters may be called in any order, and a repeated call
   * replaces the earlier value.
   */
  public static final class Builder {
    /**
     * Stays null until set or until build() fills it with a new module; the same holds for the
     * next three module fields.
     */
    private DortaviaApiServiceModule dortaviaApiServiceModule;

    private BusinessLogicModule businessLogicModule;

    private ChallengeProgressModule challengeProgressModule;

    private ChallengeSummaryModule challengeSummaryModule;

    /**
     * The one required input; build() fails without it.
     */
    private AppComponent appComponent;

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

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The four modules are optional and fall back to their no-argument constructors. Because
     * build() writes those defaults back into the builder fields, a second build() call reuses the
     * same module objects. It still creates a new ChallengeComponentImpl with new providers, so
     * the second component gets a second database.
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
      // Throws IllegalStateException if appComponent was never set, after the default modules are
      // filled in but before any component is constructed.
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
   * Each Provider field below is non-final and is assigned only inside initialize or initialize2.
   * Once the constructor returns they are all non-null. The AppComponent and module fields are
   * final and are set first.
   */
  private static final class ChallengeComponentImpl implements ChallengeComponent {
    /**
     * Wrapped in DoubleCheck in initialize2, so this component hands out a single
     * PendingFlagStore. The public snackbar getter and the scan-receipt child both read it.
     */
    private Provider<PendingFlagStore> addedReceiptChallengeSnackbarControllerProvider;

    /**
     * A lambda that reads the two creator providers each time it is called, so every
     * DortaviaService built through provideDortaviaServiceProvider gets a new
     * DortaviaServiceFactory.
     */
    private Provider<DortaviaServiceFactory> dortaviaApiServiceCreatorProvider;

    /**
     * Holds the coupons use-case and logger providers. factoryProvider4 is derived from it.
     */
    private ChallengeCouponsViewModel_Factory challengeCouponsViewModelProvider;

    /**
     * A constructor reference, so each get() returns a new converter.
     */
    private Provider<ChallengeDetailsConverter> challengeDetailsDtoConverterProvider;

    /**
     * Source for factoryProvider, which the details dialog receives.
     */
    private ChallengeDetailsViewModel_Factory challengeDetailsViewModelProvider;

    /**
     * Created with no inputs in initialize2 and wrapped into factoryProvider6.
     */
    private ChallengeIntroductionViewModelCreator challengeIntroductionViewModelProvider;

    /**
     * Assigned in initialize2 from the repository provider. challengeRegisterViewModelProvider
     * reads it.
     */
    private Provider<ChallengeProgressQueueRemover> challengeProgressQueueRemoverProvider;

    private Provider<ChallengeProgressQueueRepository> challengeProgressQueueRepositoryProvider;

    private ChallengeRegisterViewModel_Factory challengeRegisterViewModelProvider;

    /**
     * Built by RequestFactory.of over the shared-link use-case provider, then adapted into
     * factoryProvider3.
     */
    private RequestFactory challengeShareLinkViewModelProvider;

    private Provider<ChallengeSharedLinkConverter> challengeSharedLinkDtoConverterProvider;

    /**
     * Built over a DeeplinkResolver constructor reference and wrapped into factoryProvider5.
     */
    private ChallengeViewModelCreator challengeViewModelProvider;

    private Provider<CleverTapRegisteredBlixyCompetitionParamUpdater> cleverTapRegisteredDortaviaCompetitionParamUpdaterProvider;

    private Provider<UserParamsUpdater> cleverTapUserParamsUpdaterProvider;

    /**
     * Injected as a Provider, not a value, into ChallengeDetailsDialogFragment.
     */
    private Provider<ChallengeDetailsViewModel.Factory> factoryProvider;

    /**
     * Injected as a Provider into ChallengeRegisterDialogFragment.
     */
    private Provider<ChallengeRegisterViewModel.Factory> factoryProvider2;

    /**
     * Injected as a Provider into ChallengeShareLinkDialogFragment.
     */
    private Provider<ChallengeShareLinkViewModel.ChallengeShareLinkViewModelFactory> factoryProvider3;

    /**
     * Injected as a Provider into ChallengeCouponsDialogFragment.
     */
    private Provider<ChallengeCouponsViewModel.Factory> factoryProvider4;

    /**
     * Unlike the other view-model factories, injectChallengeActivity calls get() on this one and
     * injects the result.
     */
    private Provider<ChallengeViewModel.Factory> factoryProvider5;

    /**
     * Injected as a Provider into ChallengeIntroductionActivity.
     */
    private Provider<ChallengeIntroductionViewModel.AssistedFactory> factoryProvider6;

    private Provider<Context> getApplicationContextProvider;

    private Provider<GetChallengeCouponsUseCase> getChallengeCouponsUseCaseProvider;

    private Provider<GetChallengeDetailsUseCase> getChallengeDetailsUseCaseProvider;

    private Provider<GetChallengeSharedLinkUseCase> getChallengeSharedLinkUseCaseProvider;

    private Provider<CleverTapWrapper> getCleverTapWrapperProvider;

    private Provider<DortaviaConfig> getCommunicationConfigProvider;

    private Provider<AppTracker> getMainTrackerProvider;

    private Provider<Moshi> getMoshiProvider;

    private Provider<NonFatalLogger> getNonFatalLoggerProvider;

    private Provider<Modifier> getPreferenceModifierProvider;

    /**
     * The only memoized Dortavia binding. dortaviaDatabase() and
     * provideChallengeProgressQueueDaoProvider both go through this one field, so they reach the
     * same database instance.
     */
    private Provider<DortaviaDatabase> provideDortaviaDatabaseProvider;

    /**
     * Unscoped, so every get() calls the module with a new service creator and a freshly read
     * config. Consumers built from this provider each get their own service.
     */
    private Provider<DortaviaService> provideDortaviaServiceProvider;

    /**
     * Unscoped over the held database, so each get() asks the module for a DAO from that same
     * database.
     */
    private Provider<ChallengeDao> provideChallengeProgressQueueDaoProvider;

    /**
     * Built from AppComponent's Moshi. It is used only as an input to the database factory.
     */
    private Provider<ChallengeProgressQueueConverter> provideChallengeTypeConverterProvider;

    private Provider<ChallengeUuidPreferences> provideChallengeUuidPreferencesProvider;

    private Provider<ChallengeUuidSaver> provideChallengeUuidSaverProvider;

    private Provider<ServiceCreator> provideServiceCreatorProvider;

    private Provider<InterceptorsCreator> provideUserAuthorizedBlixApiServiceInterceptorsCreatorProvider;

    private Provider<RegisterUserInChallengeUseCase> registerUserInChallengeUseCaseProvider;

    /**
     * Passed to ChallengeScanReceiptComponentFactory, so the child can call this component's
     * private builders and read its fields.
     */
    private final ChallengeComponentImpl challengeComponentImpl = this;

    /**
     * Also read by the child graph through its appComponent() method.
     */
    private final AppComponent appComponent;

    private final ChallengeProgressModule challengeProgressModule;

    private final DortaviaApiServiceModule dortaviaApiServiceModule;

    private final BusinessLogicModule businessLogicModule;

    private final ChallengeSummaryModule challengeSummaryModule;

    /**
     * Builds a fresh use case with its own uuid provider, its own repository→DAO chain over the
     * held database, and a progress-sender starter obtained through BusinessLogicModule.
     */
    private AddLeafletReadFullChallengeProgressUseCaseImpl addLeafletReadFullChallengeProgressUseCaseImpl(
        ) {
      // Arguments are evaluated left to right. A null WorkManager from AppComponent throws
      // NullPointerException before the use case is constructed, after the uuid provider and
      // repository are already built.
      return new AddLeafletReadFullChallengeProgressUseCaseImpl(challengeUuidProvider(), challengeProgressQueueRepository(), getChallengeProgressSenderWorkerStarter());
    }

    /**
     * The repository is new, but its DAO comes from the held database, so the provider sees the
     * same queue that removers and the add-progress use case write to.
     */
    private ChallengesProgressProvider allChallengesProgressQueueProvider() {
      return new ChallengesProgressProvider(challengeProgressQueueRepository());
    }

    /**
     * Builds the same kind of object as dortaviaApiServiceCreatorProvider, but reads the two
     * AppComponent bindings directly. A null from either throws NullPointerException.
     */
    private DortaviaServiceFactory dortaviaApiServiceCreator() {
      return new DortaviaServiceFactory(
          Preconditions.checkNotNullFromComponent(appComponent.provideServiceCreator()),
          Preconditions.checkNotNullFromComponent(appComponent.provideUserAuthorizedBlixApiServiceInterceptorsCreator()));
    }

    /**
     * The database is DortaviaFeatureScope: built once by ChallengeProgressModule, with its
     * Moshi-backed type converter, on the first request, and held for this component's lifetime.
     */
    private DortaviaDatabase dortaviaDatabase() {
      return provideDortaviaDatabaseProvider.get();
    }

    /**
     * Each call builds a new DortaviaApiServiceCreator and rereads the communication config. Every
     * uploader and use case that calls this gets its own service object.
     */
    private DortaviaService dortaviaService() {
      // The module instance is passed so its provide method runs on the builder-supplied or
      // default module. Each call here produces a separate service object.
      return DortaviaApiServiceModule_ProvideDortaviaServiceFactory.provideDortaviaService(dortaviaApiServiceModule, dortaviaApiServiceCreator(), Preconditions.checkNotNullFromComponent(appComponent.getCommunicationConfig()));
    }

    /**
     * Each of the summary-event accessors below builds its own ChallengeSummaryPreferences over
     * AppComponent's preference modifier. Separate calls therefore share stored data only through
     * that modifier, not through a common object.
     */
    private ChallengeAccomplishedEventInfoRemover challengeAccomplishedEventInfoRemover() {
      return ChallengeSummaryModule_ProvideChallengeAccomplishedEventInfoRemoverFactory.provideChallengeAccomplishedEventInfoRemover(challengeSummaryModule, challengeSummaryPreferences());
    }

    private ChallengeAccomplishedEventReader challengeAccomplishedEventReader() {
      return ChallengeSummaryModule_ProvideChallengeAccomplishedEventReaderFactory.provideChallengeAccomplishedEventReader(challengeSummaryModule, challengeSummaryPreferences());
    }

    /**
     * The reader and the updater passed here come from two separately built preferences objects,
     * so one tracker holds two ChallengeSummaryPreferences instances.
     */
    private ChallengeAccomplishedTracker challengeAccomplishedEventTracker() {
      return new ChallengeAccomplishedTracker(
          Preconditions.checkNotNullFromComponent(appComponent.getMainTracker()),
          challengeAccomplishedEventReader(),
          challengeAccomplishedEventUpdater());
    }

    private ChallengeAccomplishedEventUpdater challengeAccomplishedEventUpdater() {
      return ChallengeSummaryModule_ProvideChallengeAccomplishedEventUpdaterFactory.provideChallengeAccomplishedEventUpdater(challengeSummaryModule, challengeSummaryPreferences());
    }

    /**
     * WorkManager and the number-of-sessions provider are read from AppComponent each time a
     * starter is built.
     */
    private ChallengeAppInstalledSessionGate challengeAppInstalledSenderWorkerStarterImpl() {
      return new ChallengeAppInstalledSessionGate(Preconditions.checkNotNullFromComponent(appComponent.getWorkManager()), Preconditions.checkNotNullFromComponent(appComponent.getNumberOfSessionsProvider()));
    }

    /**
     * The uploader's service is built by dortaviaService() at this call, not taken from
     * provideDortaviaServiceProvider.
     */
    private ChallengeAppInstalledUploader challengeAppInstalledUploader() {
      return new ChallengeAppInstalledUploader(dortaviaService());
    }

    /**
     * A new preferences object per call. The available provider, remover and saver below each call
     * this, so none of them share an instance.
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
     * The DAO comes from the held database, so every repository built below reaches the same
     * queue.
     */
    private ChallengeDao challengeProgressQueueDao() {
      return ChallengeProgressModule_ProvideChallengeProgressQueueDaoFactory.provideChallengeProgressQueueDao(challengeProgressModule, dortaviaDatabase());
    }

    /**
     * Built on a separate repository from allChallengesProgressQueueProvider. The two share queue
     * data through the held database.
     */
    private ChallengeProgressQueueRemover challengeProgressQueueRemover() {
      return new ChallengeProgressQueueRemover(challengeProgressQueueRepository());
    }

    /**
     * Called by several builders. Each call produces a new repository over a DAO taken from the
     * held database.
     */
    private ChallengeProgressQueueRepository challengeProgressQueueRepository() {
      return new ChallengeProgressQueueRepository(challengeProgressQueueDao());
    }

    /**
     * WorkManager is re-read from AppComponent each time. A null value throws
     * NullPointerException.
     */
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

    /**
     * Called from five places within one getChallengeSummaryUseCaseImpl call. Each call builds a
     * new preferences object over the same AppComponent modifier.
     */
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
     * A new uuid preferences object per call, shared by neither the provider, the remover nor the
     * saver.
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
     * Wraps a UserParamsUpdater built at this call, so each eligible-param updater has its own
     * updater around AppComponent's CleverTap wrapper.
     */
    private CleverTapEligibleBlixyCompetitionParamUpdater cleverTapEligibleDortaviaCompetitionParamUpdater(
        ) {
      return new CleverTapEligibleBlixyCompetitionParamUpdater(cleverTapUserParamsUpdater());
    }

    /**
     * Reads the CleverTap wrapper from AppComponent on every call. A null value throws
     * NullPointerException.
     */
    private UserParamsUpdater cleverTapUserParamsUpdater() {
      return new UserParamsUpdater(
          Preconditions.checkNotNullFromComponent(appComponent.getCleverTapWrapper()));
    }

    /**
     * Builds its own available-preferences chain on each call.
     */
    private ChallengeAvailabilityAdapter getChallengeAvailableUseCaseImpl() {
      return new ChallengeAvailabilityAdapter(challengeAvailableProvider());
    }

    /**
     * Fourteen constructor arguments, built left to right on every call. Worked count:
     * ChallengeSummaryPreferences is built five times (remove preferences, state reader, tracker
     * reader, tracker updater, event-info remover), ChallengeUuidPreferences twice,
     * ChallengeAvailablePreferences twice, and DortaviaService once. The queue remover's
     * repository reaches the held database. AppComponent reads for the context and deep-link
     * resolver throw NullPointerException on null.
     */
    private GetChallengeSummaryUseCaseImpl getChallengeSummaryUseCaseImpl() {
      return new GetChallengeSummaryUseCaseImpl(Preconditions.checkNotNullFromComponent(appComponent.getApplicationContext()), dortaviaService(), new ChallengeSummaryDtoConverter(), cleverTapEligibleDortaviaCompetitionParamUpdater(), challengeUuidRemover(), challengeUuidProvider(), Preconditions.checkNotNullFromComponent(appComponent.getDeepLinkDataResolver()), challengeProgressQueueRemover(), challengeSummaryRemovePreferences(), challengeSummaryStateReader(), challengeAccomplishedEventTracker(), challengeAccomplishedEventInfoRemover(), challengeAvailableSaver(), challengeAvailableRemover());
    }

    /**
     * Order matters here. Each create() call receives the current value of the fields passed to
     * it, so every provider must be assigned before a later line passes it on. A field still
     * unassigned at that point would be passed as null. The lambdas read fields only when they are
     * invoked.
     */
    private void initialize(final DortaviaApiServiceModule dortaviaApiServiceModuleParam,
        final BusinessLogicModule businessLogicModuleParam,
        final ChallengeProgressModule challengeProgressModuleParam,
        final ChallengeSummaryModule challengeSummaryModuleParam,
        final AppComponent appComponentParam) {
      // Each of these wrappers holds the AppComponent and asks it again on every get(). None
      // caches its result.
      this.provideServiceCreatorProvider = new ProvideServiceCreatorProvider(appComponentParam);
      this.provideUserAuthorizedBlixApiServiceInterceptorsCreatorProvider = new ProvideUserAuthorizedBlixApiServiceInterceptorsCreatorProvider(appComponentParam);
      // Unscoped, so each DortaviaService request builds a new creator from both AppComponent
      // bindings.
      this.dortaviaApiServiceCreatorProvider = () -> new DortaviaServiceFactory(provideServiceCreatorProvider.get(), provideUserAuthorizedBlixApiServiceInterceptorsCreatorProvider.get());
      // The config is re-read for every service built through provideDortaviaServiceProvider.
      this.getCommunicationConfigProvider = new GetCommunicationConfigProvider(appComponentParam);
      // provideDortaviaServiceProvider feeds the details, register, share-link and coupons use cases,
      // and also the scan-receipt upload repository.
      this.provideDortaviaServiceProvider = DortaviaApiServiceModule_ProvideDortaviaServiceFactory.create(dortaviaApiServiceModuleParam, dortaviaApiServiceCreatorProvider, getCommunicationConfigProvider);
      // The details converter converts the challenge's info itself; the to-do list (a memberless
      // ToDoListDto) is converted by nothing.
      this.challengeDetailsDtoConverterProvider = ChallengeDetailsConverter::new;
      // Each get() builds a use case with a new service and a new details converter.
      this.getChallengeDetailsUseCaseProvider = GetChallengeDetailsUseCase_Factory.create(provideDortaviaServiceProvider, challengeDetailsDtoConverterProvider);
      // Main tracker wrapper, passed on to the details view-model factory.
      this.getMainTrackerProvider = new GetMainTrackerProvider(appComponentParam);
      this.getPreferenceModifierProvider = new GetPreferenceModifierProvider(appComponentParam);
      // Uuid preferences over AppComponent's modifier, rebuilt on every get().
      this.provideChallengeUuidPreferencesProvider = ChallengeProgressModule_ProvideChallengeUuidPreferencesFactory.create(challengeProgressModuleParam, getPreferenceModifierProvider);
      // The saver provider is shared by the details and register view-model factories, but each
      // get() still yields a new saver.
      this.provideChallengeUuidSaverProvider = ChallengeProgressModule_ProvideChallengeUuidSaverFactory.create(challengeProgressModuleParam, provideChallengeUuidPreferencesProvider);
      // Captures the use-case, tracker and uuid-saver providers assigned just above.
      this.challengeDetailsViewModelProvider = ChallengeDetailsViewModel_Factory.create(getChallengeDetailsUseCaseProvider, getMainTrackerProvider, provideChallengeUuidSaverProvider);
      // Adapts the view-model factory into the Provider type that the details dialog receives.
      this.factoryProvider = ChallengeDetailsViewModel_Factory_Impl.createFactoryProvider(challengeDetailsViewModelProvider);
      this.getCleverTapWrapperProvider = new GetCleverTapWrapperProvider(appComponentParam);
      // The CleverTap chain runs wrapper, then UserParamsUpdater, then registered-competition
      // updater, with a fresh object at each step on every get().
      this.cleverTapUserParamsUpdaterProvider = UserParamsUpdater_Factory.create(getCleverTapWrapperProvider);
      this.cleverTapRegisteredDortaviaCompetitionParamUpdaterProvider = CleverTapRegisteredBlixyCompetitionParamUpdater_Factory.create(cleverTapUserParamsUpdaterProvider);
      // The register use case combines the unscoped service provider with the
      // registered-competition updater.
      this.registerUserInChallengeUseCaseProvider = RegisterUserInChallengeUseCase_Factory.create(provideDortaviaServiceProvider, cleverTapRegisteredDortaviaCompetitionParamUpdaterProvider);
      // Application context for the database factory. It is read only when the database is first
      // built.
      this.getApplicationContextProvider = new GetApplicationContextProvider(appComponentParam);
      this.getMoshiProvider = new GetMoshiProvider(appComponentParam);
      // Runs only as part of the first database build, because the database provider below is the
      // only consumer of this provider.
      this.provideChallengeTypeConverterProvider = ChallengeProgressModule_ProvideChallengeTypeConverterFactory.create(challengeProgressModuleParam, getMoshiProvider);
      // The database is scoped (DortaviaFeatureScope): built on the first get() and held. The DAO
      // and repository providers are unscoped and reach it through that one provider.
      this.provideDortaviaDatabaseProvider = DoubleCheck.provider(ChallengeProgressModule_ProvideDortaviaDatabaseFactory.create(challengeProgressModuleParam, getApplicationContextProvider, provideChallengeTypeConverterProvider));
      // Captures the DoubleCheck provider, not the raw factory, so DAOs never trigger a second
      // database build.
      this.provideChallengeProgressQueueDaoProvider = ChallengeProgressModule_ProvideChallengeProgressQueueDaoFactory.create(challengeProgressModuleParam, provideDortaviaDatabaseProvider);
      // Read by initialize2, which is why initialize has to run first.
      this.challengeProgressQueueRepositoryProvider = ChallengeProgressQueueRepository_Factory.create(provideChallengeProgressQueueDaoProvider);
    }

    /**
     * Must run after initialize. It reads the repository, register use case, uuid saver and
     * Dortavia service providers that initialize assigns.
     */
    private void initialize2(final DortaviaApiServiceModule dortaviaApiServiceModuleParam,
        final BusinessLogicModule businessLogicModuleParam,
        final ChallengeProgressModule challengeProgressModuleParam,
        final ChallengeSummaryModule challengeSummaryModuleParam,
        final AppComponent appComponentParam) {
      // Each get() builds a remover with its own repository over the held database.
      this.challengeProgressQueueRemoverProvider = ChallengeProgressQueueRemover_Factory.create(challengeProgressQueueRepositoryProvider);
      // Captures the register use case and uuid saver from initialize, and the remover assigned
      // just above.
      this.challengeRegisterViewModelProvider = ChallengeRegisterViewModel_Factory.create(registerUserInChallengeUseCaseProvider, provideChallengeUuidSaverProvider, challengeProgressQueueRemoverProvider);
      this.factoryProvider2 = ChallengeRegisterViewModel_Factory_Impl.createFactoryProvider(challengeRegisterViewModelProvider);
      // Each get() creates a converter with its own DynamicLinkCreator.
      this.challengeSharedLinkDtoConverterProvider = () -> new ChallengeSharedLinkConverter(new DynamicLinkCreator());
      // The share-link use case uses the same unscoped service provider as details, register and
      // coupons.
      this.getChallengeSharedLinkUseCaseProvider = GetChallengeSharedLinkUseCase_Factory.create(provideDortaviaServiceProvider, challengeSharedLinkDtoConverterProvider);
      // Wraps the shared-link use-case provider. The view-model factory adapted on the next line
      // reads it.
      this.challengeShareLinkViewModelProvider = RequestFactory.of(getChallengeSharedLinkUseCaseProvider);
      this.factoryProvider3 = RequestFactoryAdapter.asProvider(challengeShareLinkViewModelProvider);
      // The coupons use case needs only the service provider.
      this.getChallengeCouponsUseCaseProvider = GetChallengeCouponsUseCase_Factory.create(provideDortaviaServiceProvider);
      // The logger wrapper is read by the coupons view-model factory on each creation.
      this.getNonFatalLoggerProvider = new GetNonFatalLoggerProvider(appComponentParam);
      this.challengeCouponsViewModelProvider = ChallengeCouponsViewModel_Factory.create(getChallengeCouponsUseCaseProvider, getNonFatalLoggerProvider);
      this.factoryProvider4 = ChallengeCouponsViewModel_Factory_Impl.createFactoryProvider(challengeCouponsViewModelProvider);
      // The challenge view model depends only on the link resolver, which has no dependencies of
      // its own.
      this.challengeViewModelProvider = ChallengeViewModelCreator.create(DeeplinkResolver::new);
      // Wraps the challenge view-model creator as the Provider that injectChallengeActivity calls
      // get() on.
      this.factoryProvider5 = ChallengeNavigatorFactory.provide(challengeViewModelProvider);
      // The introduction view-model creator takes no inputs.
      this.challengeIntroductionViewModelProvider = ChallengeIntroductionViewModelCreator.create();
      this.factoryProvider6 = ChallengeIntroductionNavigatorFactory.provide(challengeIntroductionViewModelProvider);
      // The cast turns the constructor reference into a dagger.internal.Provider. DoubleCheck then
      // builds one PendingFlagStore on the first get() and returns that instance on every later
      // call, using double-checked locking, so concurrent first calls still yield one object.
      this.addedReceiptChallengeSnackbarControllerProvider = DoubleCheck.provider((Provider<PendingFlagStore>) PendingFlagStore::new);
    }

    /**
     * The theme is read from AppComponent, the mapper and resolver are new, the view-model factory
     * is obtained once per injection, and the app-installed starter comes through
     * BusinessLogicModule. A null theme throws NullPointerException before any member is set.
     */
    private ChallengeActivity injectChallengeActivity(ChallengeActivity instance) {
      BaseDaggerActivity_MembersInjector.injectThemeHolder(instance, Preconditions.checkNotNullFromComponent(appComponent.getThemeDefinition()));
      ChallengeActivityInjector.injectSecondFactory(instance, new ChallengeDialogResultMapper());
      ChallengeActivityInjector.injectThirdFactory(instance, new ViewGroupResolver());
      ChallengeActivityInjector.injectFourthFactory(instance, factoryProvider5.get());
      ChallengeActivityInjector.injectFirstFactory(instance, getChallengeAppInstalledSenderWorkerStarter());
      return instance;
    }

    /**
     * Every worker injection builds a new uploader.
     */
    private ChallengeAppInstallSenderWorker injectChallengeAppInstallSenderWorker(
        ChallengeAppInstallSenderWorker instance) {
      // The uploader carries its own freshly built DortaviaService for the lifetime of this worker
      // instance.
      ChallengeAppInstallSenderWorker_MembersInjector.injectChallengeAppInstalledUploader(instance, challengeAppInstalledUploader());
      return instance;
    }

    /**
     * The coupons dialog gets the provider itself, so view-model factories are created when the
     * fragment asks for them.
     */
    private ChallengeCouponsDialogFragment injectChallengeCouponsDialogFragment(
        ChallengeCouponsDialogFragment instance) {
      ChallengeCouponsDialogFragment_MembersInjector.injectThemeDefinition(instance, Preconditions.checkNotNullFromComponent(appComponent.getThemeDefinition()));
      ChallengeCouponsDialogFragment_MembersInjector.injectViewModelFactoryProvider(instance, factoryProvider4);
      ChallengeCouponsDialogFragment_MembersInjector.injectShareLinkContainerFactory(instance, new ShareLinkContainerFactory());
      return instance;
    }

    /**
     * Only the theme is injected. A null theme from AppComponent throws NullPointerException.
     */
    private InstructionDialogFragment injectChallengeCouponsInstructionDialogFragment(
        InstructionDialogFragment instance) {
      InstructionDialogFragment_MembersInjector.injectThemeDefinition(instance, Preconditions.checkNotNullFromComponent(appComponent.getThemeDefinition()));
      return instance;
    }

    /**
     * The mapper and the deep-link starter are created anew for each injected dialog.
     */
    private ChallengeDetailsDialogFragment injectChallengeDetailsDialogFragment(
        ChallengeDetailsDialogFragment instance) {
      ChallengeDetailsDialogFragment_MembersInjector.injectThemeDefinition(instance, Preconditions.checkNotNullFromComponent(appComponent.getThemeDefinition()));
      // The deep-link handler opens the terms in this app or in the app that views them.
      ChallengeDetailsDialogFragment_MembersInjector.injectDeepLinkHandler(instance, new DeepLinkActivityStarter());
      ChallengeDetailsDialogFragment_MembersInjector.injectDialogResultMapper(instance, new ChallengeDialogResultMapper());
      ChallengeDetailsDialogFragment_MembersInjector.injectViewModelFactoryProvider(instance, factoryProvider);
      return instance;
    }

    /**
     * Only the theme is injected into this instruction dialog.
     */
    private ChallengeInstructionDialogFragment injectChallengeInstructionDialogFragment(
        ChallengeInstructionDialogFragment instance) {
      ChallengeInstructionDialogFragment_MembersInjector.injectThemeDefinition(instance, Preconditions.checkNotNullFromComponent(appComponent.getThemeDefinition()));
      return instance;
    }

    /**
     * Receives factoryProvider6 as a Provider, plus a new ChallengeIntentFactory on each
     * injection.
     */
    private ChallengeIntroductionActivity injectChallengeIntroductionActivity(
        ChallengeIntroductionActivity instance) {
      BaseDaggerActivity_MembersInjector.injectThemeHolder(instance, Preconditions.checkNotNullFromComponent(appComponent.getThemeDefinition()));
      ChallengeIntroductionActivityInjector.injectProviderFactory(instance, factoryProvider6);
      ChallengeIntroductionActivityInjector.injectPresenter(instance, new ChallengeIntentFactory());
      return instance;
    }

    /**
     * All four members are built fresh. The queue provider and the queue remover each sit on their
     * own repository over the held database.
     */
    private ChallengeProgressSenderWorker injectChallengeProgressSenderWorker(
        ChallengeProgressSenderWorker instance) {
      ChallengeProgressSenderWorker_MembersInjector.injectAllChallengesProgressQueueProvider(instance, allChallengesProgressQueueProvider());
      ChallengeProgressSenderWorker_MembersInjector.injectChallengeProgressQueueRemover(instance, challengeProgressQueueRemover());
      ChallengeProgressSenderWorker_MembersInjector.injectChallengeProgressUploader(instance, challengeProgressUploader());
      ChallengeProgressSenderWorker_MembersInjector.injectChallengeUuidProvider(instance, challengeUuidProvider());
      return instance;
    }

    /**
     * Theme plus the register view-model factory provider, which carries the uuid saver and queue
     * remover.
     */
    private ChallengeRegisterDialogFragment injectChallengeRegisterDialogFragment(
        ChallengeRegisterDialogFragment instance) {
      ChallengeRegisterDialogFragment_MembersInjector.injectThemeDefinition(instance, Preconditions.checkNotNullFromComponent(appComponent.getThemeDefinition()));
      ChallengeRegisterDialogFragment_MembersInjector.injectViewModelFactoryProvider(instance, factoryProvider2);
      return instance;
    }

    /**
     * Only the base theme member is injected into this activity.
     */
    private ChallengeScanReceiptActivity injectChallengeScanReceiptActivity(
        ChallengeScanReceiptActivity instance) {
      BaseDaggerActivity_MembersInjector.injectThemeHolder(instance, Preconditions.checkNotNullFromComponent(appComponent.getThemeDefinition()));
      return instance;
    }

    /**
     * The view-model factory is passed as a provider. The other two members are new objects on
     * each injection.
     */
    private ChallengeShareLinkDialogFragment injectChallengeShareLinkDialogFragment(
        ChallengeShareLinkDialogFragment instance) {
      FieldInjector.injectThemeDefinition(instance, Preconditions.checkNotNullFromComponent(appComponent.getThemeDefinition()));
      FieldInjector.injectViewModelFactory(instance, factoryProvider3);
      FieldInjector.injectChallengeSharedLinkSnackbarCreator(instance, new ShareLinkContainerFactory());
      FieldInjector.injectTracker(instance, new ViewGroupResolver());
      return instance;
    }

    /**
     * Each call builds a new adapter over a new state updater, which has its own preferences
     * object.
     */
    private ChallengeSummaryStateAdapter onChallengeSummaryCloseButtonClickedUseCaseImpl(
        ) {
      return new ChallengeSummaryStateAdapter(challengeSummaryStateUpdater());
    }

    /**
     * Each call returns a new factory object bound to this component. Nothing is cached here.
     */
    @Override
    public ChallengeScanReceiptComponent.Factory challengeScanReceiptComponentFactory() {
      return new ChallengeScanReceiptComponentFactory(challengeComponentImpl);
    }

    /**
     * The module receives a freshly built impl and returns it as CatalogueSync. Callers that
     * request it twice get two use cases over the same queue.
     */
    @Override
    public CatalogueSync getAddLeafletReadFullChallengeProgressUseCase(
        ) {
      return BusinessLogicModule_ProvideAddLeafletReadFullChallengeProgressUseCaseFactory.provideAddLeafletReadFullChallengeProgressUseCase(businessLogicModule, addLeafletReadFullChallengeProgressUseCaseImpl());
    }

    /**
     * Every call passes the same PendingFlagStore to the module, so all callers work through one
     * shared flag store.
     */
    @Override
    public AddedReceiptChallengeSnackbarVisibilityController getAddedReceiptChallengeSnackbarStateProvider(
        ) {
      return BusinessLogicModule_ProvideAddedReceiptChallengeSnackbarVisibilityControllerFactory.provideAddedReceiptChallengeSnackbarVisibilityController(businessLogicModule, addedReceiptChallengeSnackbarControllerProvider.get());
    }

    /**
     * Builds a new session-gated starter and hands it to BusinessLogicModule.
     * injectChallengeActivity also uses this path.
     */
    @Override
    public ChallengeAppInstalledSenderWorkerStarter getChallengeAppInstalledSenderWorkerStarter(
        ) {
      return BusinessLogicModule_ProvideChallengeAppInstalledSenderWorkerStarterFactory.provideChallengeAppInstalledSenderWorkerStarter(businessLogicModule, challengeAppInstalledSenderWorkerStarterImpl());
    }

    /**
     * Called directly by clients and inside addLeafletReadFullChallengeProgressUseCaseImpl. Each
     * call builds a starter over the current WorkManager.
     */
    @Override
    public ChallengeProgressSenderWorkerStarter getChallengeProgressSenderWorkerStarter() {
      return BusinessLogicModule_ProvideChallengeProgressSenderWorkerStarterFactory.provideChallengeProgressSenderWorkerStarter(businessLogicModule, challengeProgressSenderWorkerStarterImpl());
    }

    /**
     * A new availability adapter per call, backed by new preferences over the shared modifier.
     */
    @Override
    public GetChallengeAvailableUseCase getGetChallengeAvailableUseCase() {
      return BusinessLogicModule_ProvideGetChallengeAvailableUseCaseFactory.provideGetChallengeAvailableUseCase(businessLogicModule, getChallengeAvailableUseCaseImpl());
    }

    @Override
    public SimilarOffersSource getGetChallengeSummaryUseCase() {
      // The full summary use case is rebuilt on every call, as traced in
      // getChallengeSummaryUseCaseImpl.
      return BusinessLogicModule_ProvideGetChallengeSummaryUseCaseFactory.provideGetChallengeSummaryUseCase(businessLogicModule, getChallengeSummaryUseCaseImpl());
    }

    @Override
    public GetOnChallengeSummaryCloseButtonClicked getOnChallengeSummaryCloseButtonClicked() {
      // A new close-button use case per call.
      return BusinessLogicModule_ProvideGetOnChallengeSummaryCloseButtonClickedFactory.provideGetOnChallengeSummaryCloseButtonClicked(businessLogicModule, onChallengeSummaryCloseButtonClickedUseCaseImpl());
    }

    /**
     * Returned directly, without BusinessLogicModule. Each call gives a new remover.
     */
    @Override
    public ChallengeProgressQueueRemover getChallengeProgressQueueRemover() {
      return challengeProgressQueueRemover();
    }

    @Override
    public void inject(ChallengeDetailsDialogFragment fragment) {
      injectChallengeDetailsDialogFragment(fragment);
    }

    /**
     * The final fields are assigned first because the private builders read them. initialize then
     * runs before initialize2, which depends on providers that initialize assigns.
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
    public void inject(InstructionDialogFragment fragment) {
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
     * Re-reads the application context on each get(). A null value throws NullPointerException
     * from checkNotNullFromComponent. The other AppComponent wrappers below follow the same
     * pattern for their own binding.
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

    /**
     * Used by the coupons view-model factory, so each view-model creation re-reads the logger.
     */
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

    /**
     * Read only when the type converter is built, which happens once, during the first database
     * build.
     */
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

    /**
     * Read each time uuid preferences are built through the provider chain.
     */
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

    /**
     * Paired with ProvideServiceCreatorProvider inside dortaviaApiServiceCreatorProvider. Both are
     * read on every service build.
     */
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

    /**
     * Consulted by provideDortaviaServiceProvider on each get().
     */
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

    /**
     * Used by the details view-model factory.
     */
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

    /**
     * Start of the CleverTap chain that feeds the register use case.
     */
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
  }

  /**
   * Child graph for receipt scanning. It reaches AppComponent and the parent's bindings through
   * challengeComponentImpl, and every provider it creates itself is unscoped.
   */
  private static final class ChallengeScanReceiptComponentImpl implements ChallengeScanReceiptComponent {
    /**
     * Each provider field here is assigned once in initialize. All of them are lambdas, method
     * references or factory-wrapped lambdas with no memoization.
     */
    private Provider<ChallengeReceiptUploadRepository> challengeReceiptUploadRepositoryProvider;

    private Provider<ChallengeUploadReceiptFileUseCase> challengeUploadReceiptFileUseCaseProvider;

    private Provider<ContentFileRemoverImpl> contentFileRemoverImplProvider;

    private Provider<ContentFileSaverImpl> contentFileSaverImplProvider;

    /**
     * The preview factory provider. Every preview-fragment injection receives this Provider
     * itself.
     */
    private Provider<ChallengeReceiptFilePreviewViewModel.Factory> factoryProvider;

    /**
     * The take-photo factory provider. Injection calls get() once per fragment.
     */
    private Provider<ChallengeTakeReceiptFileViewModel.Factory> factoryProvider2;

    private Provider<FileRemover> fileRemoverProvider;

    private Provider<ImageFileSaver> imageFileSaverProvider;

    private Provider<PdfToBitmapConverter> pdfToBitmapConverterProvider;

    /**
     * Bound to this child's TextRecognitionModule, so recognizers come from that module instance.
     */
    private Provider<TextRecognizer> provideTextRecognizerProvider;

    private Provider<ReceiptClassificationUseCase> receiptClassificationUseCaseProvider;

    private Provider<ReceiptDetectionFeature> receiptDetectionFeatureProvider;

    private Provider<ReceiptFileSizeValidator> receiptFileSizeValidatorProvider;

    private Provider<SaveContentFileUseCase> saveContentFileUseCaseProvider;

    /**
     * The parent component, used for every AppComponent read and every shared binding.
     */
    private final ChallengeComponentImpl challengeComponentImpl;

    /**
     * The TextRecognitionModule is supplied by the factory. initialize must run in the constructor
     * because every provider field is null until then.
     */
    private ChallengeScanReceiptComponentImpl(ChallengeComponentImpl challengeComponentImpl,
        TextRecognitionModule textRecognitionModuleParam) {
      this.challengeComponentImpl = challengeComponentImpl;
      initialize(textRecognitionModuleParam);
    }

    /**
     * Every AppComponent read in the child goes through the parent's field, so both graphs see the
     * same component.
     */
    private AppComponent appComponent() {
      return challengeComponentImpl.appComponent;
    }

    /**
     * Each injected fragment gets a new controller.
     */
    private CameraController cameraController() {
      return new CameraController(Preconditions.checkNotNullFromComponent(appComponent().getApplicationContext()), Preconditions.checkNotNullFromComponent(appComponent().getNonFatalLogger()));
    }

    /**
     * A new repository per injected preview fragment, built on the application context.
     */
    private CoilBitmapRepository coilBitmapRepository() {
      return new CoilBitmapRepository(Preconditions.checkNotNullFromComponent(appComponent().getApplicationContext()));
    }

    /**
     * The lambdas read fields and AppComponent only when invoked. The two factory lines at the end
     * pass field values immediately, so every provider they name must be assigned above them.
     */
    private void initialize(final TextRecognitionModule textRecognitionModuleParam) {
      // Each get() creates a saver, reading context and logger again. A null from either throws
      // NullPointerException.
      this.imageFileSaverProvider = () -> new ImageFileSaver(Preconditions.checkNotNullFromComponent(appComponent().getApplicationContext()), Preconditions.checkNotNullFromComponent(appComponent().getNonFatalLogger()));
      // Each content-file saver wraps its own new ImageFileSaver and the IO dispatcher current at
      // that moment.
      this.contentFileSaverImplProvider = () -> new ContentFileSaverImpl(imageFileSaverProvider.get(), Preconditions.checkNotNullFromComponent(appComponent().getIoDispatcher()));
      this.saveContentFileUseCaseProvider = () -> new SaveContentFileUseCase(contentFileSaverImplProvider.get());
      this.fileRemoverProvider = () -> new FileRemover(Preconditions.checkNotNullFromComponent(appComponent().getNonFatalLogger()));
      // Each remover wraps its own FileRemover.
      this.contentFileRemoverImplProvider = () -> new ContentFileRemoverImpl(fileRemoverProvider.get(), Preconditions.checkNotNullFromComponent(appComponent().getIoDispatcher()));
      // Calls the parent's dortaviaService() on each get(), so each upload repository gets a newly
      // built service that is not the one from the parent's provider.
      this.challengeReceiptUploadRepositoryProvider = () -> new ChallengeReceiptUploadRepository(challengeComponentImpl.dortaviaService());
      // The upload use case wraps a fresh repository and the IO dispatcher.
      this.challengeUploadReceiptFileUseCaseProvider = () -> new ChallengeUploadReceiptFileUseCase(challengeReceiptUploadRepositoryProvider.get(), Preconditions.checkNotNullFromComponent(appComponent().getIoDispatcher()));
      this.receiptFileSizeValidatorProvider = () -> new ReceiptFileSizeValidator(Preconditions.checkNotNullFromComponent(appComponent().getNonFatalLogger()));
      // Feature flags are re-read from AppComponent for each detection feature built.
      this.receiptDetectionFeatureProvider = () -> new ReceiptDetectionFeature(Preconditions.checkNotNullFromComponent(appComponent().getFeatureFlags()));
      // Each get() calls provideTextRecognizer on this child's module.
      this.provideTextRecognizerProvider = textRecognitionModuleParam::provideTextRecognizer;
      // A new converter per get(), created with the IO dispatcher.
      this.pdfToBitmapConverterProvider = () -> new PdfToBitmapConverter(Preconditions.checkNotNullFromComponent(appComponent().getIoDispatcher()));
      // On each get(), the matcher and splitter are new, and the recognizer and PDF converter are
      // taken from the providers above.
      this.receiptClassificationUseCaseProvider = () -> new ReceiptClassificationUseCase(provideTextRecognizerProvider.get(), new KeywordConditionMatcher(), pdfToBitmapConverterProvider.get(), new BitmapSplitter(), Preconditions.checkNotNullFromComponent(appComponent().getNonFatalLogger()));
      // The last provider is the parent's added-receipt snackbar controller, which the main
      // screen's bar reads.
      this.factoryProvider = ChallengeReceiptPreviewFactory.provide(ReceiptPreviewPresenterCreator.create(contentFileRemoverImplProvider, challengeUploadReceiptFileUseCaseProvider, receiptFileSizeValidatorProvider, receiptDetectionFeatureProvider, receiptClassificationUseCaseProvider, challengeComponentImpl::getAddedReceiptChallengeSnackbarStateProvider));
      // The logger and dialog-manager lambdas re-read AppComponent each time the creator asks for
      // them.
      this.factoryProvider2 = ChallengeTakeReceiptFileFactory.provide(ChallengeTakeReceiptFileCreator.create(saveContentFileUseCaseProvider, receiptFileSizeValidatorProvider, () -> Preconditions.checkNotNullFromComponent(appComponent().getNonFatalLogger()), () -> Preconditions.checkNotNullFromComponent(appComponent().getDialogManager())));
    }

    /**
     * The PDF converter injected here is a separate instance from any built inside the
     * classification use case.
     */
    private ChallengeReceiptFilePreviewFragment injectChallengeReceiptFilePreviewFragment(
        ChallengeReceiptFilePreviewFragment instance) {
      ChallengeReceiptPreviewFragmentInjector.injectFirst(instance, coilBitmapRepository());
      ChallengeReceiptPreviewFragmentInjector.injectSecond(instance, pdfToBitmapConverterProvider.get());
      ChallengeReceiptPreviewFragmentInjector.injectProviderFactory(instance, factoryProvider);
      return instance;
    }

    private ChallengeTakeReceiptFileFragment injectChallengeTakeReceiptFileFragment(
        ChallengeTakeReceiptFileFragment instance) {
      // Gets a new take-photo factory, camera controller and ML Kit initializer per fragment. The
      // permission checker is read from AppComponent's provider, and a null result throws
      // NullPointerException.
      ChallengeTakeReceiptFileFragmentInjector.injectFactoryProvider(instance, factoryProvider2.get());
      ChallengeTakeReceiptFileFragmentInjector.injectSecond(instance, cameraController());
      ChallengeTakeReceiptFileFragmentInjector.injectFirst(instance, mlKitInitializer());
      ChallengeTakeReceiptFileFragmentInjector.injectThird(instance, Preconditions.checkNotNullFromComponent(appComponent().getPermissionCheckerProvider().get()));
      return instance;
    }

    /**
     * A new initializer per injected take-photo fragment.
     */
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
    /**
     * The parent component, handed to every child this factory creates.
     */
    private final ChallengeComponentImpl challengeComponentImpl;

    private ChallengeScanReceiptComponentFactory(ChallengeComponentImpl challengeComponentImpl) {
      this.challengeComponentImpl = challengeComponentImpl;
    }

    /**
     * Each call builds a child with its own module and provider set. The parent's single
     * PendingFlagStore is the object every child reaches in common.
     */
    @Override
    public ChallengeScanReceiptComponent create() {
      return new ChallengeScanReceiptComponentImpl(challengeComponentImpl, new TextRecognitionModule());
    }
  }
}
