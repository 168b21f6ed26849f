/*
 * Assembles a LeafletPresenter from forty dependencies. The constructor and newInstance only store
 * one Provider per dependency. get asks every provider for its value and hands the forty results
 * to provideInstance. provideInstance passes them positionally to the LeafletPresenter
 * constructor. Several inputs are types that other factories in this package produce:
 * LeafletEnterReporter, CacheProvider, LeafletRepo, ViewState, TrackLeafletQuitEventCaller and
 * LeafletDownloadStatusUseCase.
 */
package leaflet2;

import alcohol.GetAndSaveUserInfoWithAlcoholConsentFromServerUseCase;
import alcohol.GetLocallySavedUserInfoWithAlcoholConsentUseCase;
import alcohol.SaveAlcoholConsentUseCase;
import app.notifications.TelvaVoNotificationManager;
import features.FeatureTracker;
import entertracking.LeafletEnterEventTracker;
import leafletdata.CacheProvider;
import leafletdata.LeafletRepo;
import leafletdata.ViewState;
import dagger.internal.Factory;
import challenge.ChallengeIntroductionViewModel;
import networkstatus.NetworkStatusProvider;
import kotlinx.coroutines.CoroutineDispatcher;
import mainscreen.MainScreenRouter;
import analytics.AppTracker;
import app.consent2.FeatureFlagsProvider;
import app.consent2.LeafletAndAdInsertRepository;
import app.melveza.FastPageDialogRecorder;
import app.leaflet.status.LeafletDownloadStatusWriter;
import app.logging.NonFatalLogger;
import network.NetworkStatusChecker;
import pending.PendingLeafletStore;
import favourites.ChangeFavouritesUpdater;
import offers.CatalogueSync;
import deeplink.LeafletDeeplinkResolver;
import app.dialog.conditions.CountCheckConditionEvaluator;
import usecase.DefaultListIdUseCase;
import usecase.GetLeafletPagesUseCase;
import leaflet.usecase.GetLeafletWithShopAndAdInsertsAsynchronouslyUseCase;
import leaflet.usecase.GetPageIsReadFullUseCase;
import com.brarato.brarato2.activities.shop.welrario.LeafletDownloader;
import performance.AppPerformanceTracker;
import alvalia.LeafletPageValidityChecker;
import preferences.ShoppingListEnterFabVisibilityStore;
import expiring.LeafletExpiringChecker;
import domain.DefaultListCountStatsUseCase;
import popup.LeafletPopupFactory;

import javax.inject.Provider;

public final class LeafletScreenFactory implements Factory<LeafletPresenter> {
    /**
     * First of the forty providers; the field order is the order in which get asks the providers
     * and in which provideInstance hands values to LeafletPresenter.
     */
    private final Provider<LeafletAndAdInsertRepository> leafletAndAdInsertRepositoryProvider;

    /**
     * The same AppTracker type is also requested by ApiServiceFactory, StateFactory and
     * TutorialOnLeafletViewModelFactory.
     */
    private final Provider<AppTracker> appTrackerProvider;

    /**
     * LeafletEnterReporter is the type StateFactory builds from a DeepLinkSourceMapper, two enter
     * trackers and an AppTracker; it is passed third.
     */
    private final Provider<LeafletEnterReporter> leafletEnterReporterProvider;

    /**
     * Provider of a CacheProvider, hence the doubled suffix; CacheProviderFactory builds this type
     * and throws rather than yield null.
     */
    private final Provider<CacheProvider> cacheProviderProvider;

    /**
     * The TutorialContentKt value is the fifth presenter argument, named tutorialContent in
     * provideInstance.
     */
    private final Provider<TutorialContentKt> tutorialContentProvider;

    /**
     * LeafletRepo is the type LeafletRepoFactory builds from a LeafletDataSource; passed sixth.
     */
    private final Provider<LeafletRepo> leafletRepoProvider;

    /**
     * ViewState is the type ViewStateFactory builds with no inputs; passed seventh.
     */
    private final Provider<ViewState> viewStateProvider;

    /**
     * This ChallengeIntroductionViewModel is the challenge package type, not the imageloader or
     * leafletpage types of the same simple name used by LeafletFragmentInjector.
     */
    private final Provider<ChallengeIntroductionViewModel> challengeIntroductionViewModelProvider;

    /**
     * The field holds a Provider of NetworkStatusProvider, so networkStatusProvider.get() yields
     * the status provider itself; it is distinct from the NetworkStatusChecker passed
     * thirty-third.
     */
    private final Provider<NetworkStatusProvider> networkStatusProvider;

    private final Provider<MainScreenRouter> mainScreenRouterProvider;

    /**
     * Holds a DefaultListCountStatsUseCase, carried into provideInstance under the name
     * shoppingListCounter as the eleventh argument.
     */
    private final Provider<DefaultListCountStatsUseCase> shoppingListCounterProvider;

    private final Provider<ShoppingListEnterFabVisibilityStore> shoppingListEnterFabVisibilityStoreProvider;

    /**
     * Two separate page use cases follow: GetLeafletPagesUseCase, passed thirteenth, and
     * GetPageIsReadFullUseCase, passed fourteenth.
     */
    private final Provider<GetLeafletPagesUseCase> getLeafletPagesUseCaseProvider;

    private final Provider<GetPageIsReadFullUseCase> getPageIsReadFullUseCaseProvider;

    /**
     * TrackLeafletQuitEventCaller is the type WrapperFactory builds from a LeafletSeenTracker, a
     * SeenStatusProvider and a CoroutineScope; passed fifteenth.
     */
    private final Provider<TrackLeafletQuitEventCaller> trackLeafletQuitEventCallerProvider;

    private final Provider<PendingLeafletStore> pendingLeafletStoreProvider;

    /**
     * Holds a GetLocallySavedUserInfoWithAlcoholConsentUseCase, passed seventeenth as
     * alcoholConsentProvider.
     */
    private final Provider<GetLocallySavedUserInfoWithAlcoholConsentUseCase> alcoholConsentProviderProvider;

    /**
     * Holds a SaveAlcoholConsentUseCase, passed eighteenth as alcoholConsentStore.
     */
    private final Provider<SaveAlcoholConsentUseCase> alcoholConsentStoreProvider;

    /**
     * Holds a GetAndSaveUserInfoWithAlcoholConsentFromServerUseCase in spite of the adsInjector
     * name; it is the nineteenth argument.
     */
    private final Provider<GetAndSaveUserInfoWithAlcoholConsentFromServerUseCase> adsInjectorProvider;

    private final Provider<FastPageDialogRecorder> fastPageDialogRecorderProvider;

    private final Provider<LeafletPageValidityChecker> leafletPageValidityCheckerProvider;

    private final Provider<LeafletExpiringChecker> leafletExpiringCheckerProvider;

    /**
     * LeafletDownloadStatusUseCase is the type ViewModelFactory builds from two download
     * repositories, the queue repository, a dispatcher and a DataFetcher; passed twenty-third.
     */
    private final Provider<LeafletDownloadStatusUseCase> leafletDownloadStatusUseCaseProvider;

    private final Provider<LeafletDownloader> leafletDownloaderProvider;

    /**
     * The LeafletDownloadStatusWriter, passed twenty-fifth, is a separate input from the status
     * use case two fields above.
     */
    private final Provider<LeafletDownloadStatusWriter> leafletDownloadStatusWriterProvider;

    private final Provider<FeatureTracker> featureTrackerProvider;

    private final Provider<ChangeFavouritesUpdater> changeFavouritesUpdaterProvider;

    private final Provider<CountCheckConditionEvaluator> countCheckConditionEvaluatorProvider;

    /**
     * Like networkStatusProvider, this field name drops the doubled suffix; get on it yields a
     * FeatureFlagsProvider, passed twenty-ninth.
     */
    private final Provider<FeatureFlagsProvider> featureFlagsProvider;

    private final Provider<GetLeafletWithShopAndAdInsertsAsynchronouslyUseCase> getLeafletWithShopAndAdInsertsAsynchronouslyUseCaseProvider;

    /**
     * LeafletEnterEventTracker is a separate input from the LeafletEnterReporter at position
     * three; passed thirty-first.
     */
    private final Provider<LeafletEnterEventTracker> leafletEnterEventTrackerProvider;

    private final Provider<AppPerformanceTracker> appPerformanceTrackerProvider;

    private final Provider<NetworkStatusChecker> networkStatusCheckerProvider;

    private final Provider<LeafletPopupFactory> leafletPopupFactoryProvider;

    /**
     * Holds a DefaultListIdUseCase, passed thirty-fifth as defaultShoppingListIdToDisplayUseCase.
     */
    private final Provider<DefaultListIdUseCase> defaultShoppingListIdToDisplayUseCaseProvider;

    /**
     * The notification manager, passed thirty-sixth.
     */
    private final Provider<TelvaVoNotificationManager> telvaVoNotificationManagerProvider;

    /**
     * NonFatalLogger is the same type CacheProviderFactory and LeafletFragmentInjector take;
     * passed thirty-seventh.
     */
    private final Provider<NonFatalLogger> nonFatalLoggerProvider;

    private final Provider<LeafletDeeplinkResolver> leafletDeeplinkResolverProvider;

    private final Provider<CatalogueSync> catalogueSyncProvider;

    /**
     * Last provider: the CoroutineDispatcher is the fortieth and final presenter argument.
     */
    private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

    /**
     * Stores all forty providers without calling any, so building this factory creates no
     * dependencies; nothing is null-checked, so a null provider only shows up as a
     * NullPointerException when get runs.
     */
    public LeafletScreenFactory(
            Provider<LeafletAndAdInsertRepository> leafletAndAdInsertRepositoryProvider,
            Provider<AppTracker> appTrackerProvider,
            Provider<LeafletEnterReporter> leafletEnterReporterProvider,
            Provider<CacheProvider> cacheProviderProvider,
            Provider<TutorialContentKt> tutorialContentProvider,
            Provider<LeafletRepo> leafletRepoProvider,
            Provider<ViewState> viewStateProvider,
            Provider<ChallengeIntroductionViewModel> challengeIntroductionViewModelProvider,
            Provider<NetworkStatusProvider> networkStatusProvider,
            Provider<MainScreenRouter> mainScreenRouterProvider,
            Provider<DefaultListCountStatsUseCase> shoppingListCounterProvider,
            Provider<ShoppingListEnterFabVisibilityStore> shoppingListEnterFabVisibilityStoreProvider,
            Provider<GetLeafletPagesUseCase> getLeafletPagesUseCaseProvider,
            Provider<GetPageIsReadFullUseCase> getPageIsReadFullUseCaseProvider,
            Provider<TrackLeafletQuitEventCaller> trackLeafletQuitEventCallerProvider,
            Provider<PendingLeafletStore> pendingLeafletStoreProvider,
            Provider<GetLocallySavedUserInfoWithAlcoholConsentUseCase> alcoholConsentProviderProvider,
            Provider<SaveAlcoholConsentUseCase> alcoholConsentStoreProvider,
            Provider<GetAndSaveUserInfoWithAlcoholConsentFromServerUseCase> adsInjectorProvider,
            Provider<FastPageDialogRecorder> fastPageDialogRecorderProvider,
            Provider<LeafletPageValidityChecker> leafletPageValidityCheckerProvider,
            Provider<LeafletExpiringChecker> leafletExpiringCheckerProvider,
            Provider<LeafletDownloadStatusUseCase> leafletDownloadStatusUseCaseProvider,
            Provider<LeafletDownloader> leafletDownloaderProvider,
            Provider<LeafletDownloadStatusWriter> leafletDownloadStatusWriterProvider,
            Provider<FeatureTracker> featureTrackerProvider,
            Provider<ChangeFavouritesUpdater> changeFavouritesUpdaterProvider,
            Provider<CountCheckConditionEvaluator> countCheckConditionEvaluatorProvider,
            Provider<FeatureFlagsProvider> featureFlagsProvider,
            Provider<GetLeafletWithShopAndAdInsertsAsynchronouslyUseCase> getLeafletWithShopAndAdInsertsAsynchronouslyUseCaseProvider,
            Provider<LeafletEnterEventTracker> leafletEnterEventTrackerProvider,
            Provider<AppPerformanceTracker> appPerformanceTrackerProvider,
            Provider<NetworkStatusChecker> networkStatusCheckerProvider,
            Provider<LeafletPopupFactory> leafletPopupFactoryProvider,
            Provider<DefaultListIdUseCase> defaultShoppingListIdToDisplayUseCaseProvider,
            Provider<TelvaVoNotificationManager> telvaVoNotificationManagerProvider,
            Provider<NonFatalLogger> nonFatalLoggerProvider,
            Provider<LeafletDeeplinkResolver> leafletDeeplinkResolverProvider,
            Provider<CatalogueSync> catalogueSyncProvider,
            Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
        this.leafletAndAdInsertRepositoryProvider = leafletAndAdInsertRepositoryProvider;
        this.appTrackerProvider = appTrackerProvider;
        this.leafletEnterReporterProvider = leafletEnterReporterProvider;
        this.cacheProviderProvider = cacheProviderProvider;
        this.tutorialContentProvider = tutorialContentProvider;
        this.leafletRepoProvider = leafletRepoProvider;
        this.viewStateProvider = viewStateProvider;
        this.challengeIntroductionViewModelProvider = challengeIntroductionViewModelProvider;
        this.networkStatusProvider = networkStatusProvider;
        this.mainScreenRouterProvider = mainScreenRouterProvider;
        this.shoppingListCounterProvider = shoppingListCounterProvider;
        this.shoppingListEnterFabVisibilityStoreProvider = shoppingListEnterFabVisibilityStoreProvider;
        this.getLeafletPagesUseCaseProvider = getLeafletPagesUseCaseProvider;
        this.getPageIsReadFullUseCaseProvider = getPageIsReadFullUseCaseProvider;
        this.trackLeafletQuitEventCallerProvider = trackLeafletQuitEventCallerProvider;
        this.pendingLeafletStoreProvider = pendingLeafletStoreProvider;
        this.alcoholConsentProviderProvider = alcoholConsentProviderProvider;
        this.alcoholConsentStoreProvider = alcoholConsentStoreProvider;
        this.adsInjectorProvider = adsInjectorProvider;
        this.fastPageDialogRecorderProvider = fastPageDialogRecorderProvider;
        this.leafletPageValidityCheckerProvider = leafletPageValidityCheckerProvider;
        this.leafletExpiringCheckerProvider = leafletExpiringCheckerProvider;
        this.leafletDownloadStatusUseCaseProvider = leafletDownloadStatusUseCaseProvider;
        this.leafletDownloaderProvider = leafletDownloaderProvider;
        this.leafletDownloadStatusWriterProvider = leafletDownloadStatusWriterProvider;
        this.featureTrackerProvider = featureTrackerProvider;
        this.changeFavouritesUpdaterProvider = changeFavouritesUpdaterProvider;
        this.countCheckConditionEvaluatorProvider = countCheckConditionEvaluatorProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.getLeafletWithShopAndAdInsertsAsynchronouslyUseCaseProvider = getLeafletWithShopAndAdInsertsAsynchronouslyUseCaseProvider;
        this.leafletEnterEventTrackerProvider = leafletEnterEventTrackerProvider;
        this.appPerformanceTrackerProvider = appPerformanceTrackerProvider;
        this.networkStatusCheckerProvider = networkStatusCheckerProvider;
        this.leafletPopupFactoryProvider = leafletPopupFactoryProvider;
        this.defaultShoppingListIdToDisplayUseCaseProvider = defaultShoppingListIdToDisplayUseCaseProvider;
        this.telvaVoNotificationManagerProvider = telvaVoNotificationManagerProvider;
        this.nonFatalLoggerProvider = nonFatalLoggerProvider;
        this.leafletDeeplinkResolverProvider = leafletDeeplinkResolverProvider;
        this.catalogueSyncProvider = catalogueSyncProvider;
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    }

    /**
     * Static form of the constructor, taking the same forty providers in the same order and adding
     * no logic.
     */
    public static LeafletScreenFactory newInstance(
            Provider<LeafletAndAdInsertRepository> leafletAndAdInsertRepositoryProvider,
            Provider<AppTracker> appTrackerProvider,
            Provider<LeafletEnterReporter> leafletEnterReporterProvider,
            Provider<CacheProvider> cacheProviderProvider,
            Provider<TutorialContentKt> tutorialContentProvider,
            Provider<LeafletRepo> leafletRepoProvider,
            Provider<ViewState> viewStateProvider,
            Provider<ChallengeIntroductionViewModel> challengeIntroductionViewModelProvider,
            Provider<NetworkStatusProvider> networkStatusProvider,
            Provider<MainScreenRouter> mainScreenRouterProvider,
            Provider<DefaultListCountStatsUseCase> shoppingListCounterProvider,
            Provider<ShoppingListEnterFabVisibilityStore> shoppingListEnterFabVisibilityStoreProvider,
            Provider<GetLeafletPagesUseCase> getLeafletPagesUseCaseProvider,
            Provider<GetPageIsReadFullUseCase> getPageIsReadFullUseCaseProvider,
            Provider<TrackLeafletQuitEventCaller> trackLeafletQuitEventCallerProvider,
            Provider<PendingLeafletStore> pendingLeafletStoreProvider,
            Provider<GetLocallySavedUserInfoWithAlcoholConsentUseCase> alcoholConsentProviderProvider,
            Provider<SaveAlcoholConsentUseCase> alcoholConsentStoreProvider,
            Provider<GetAndSaveUserInfoWithAlcoholConsentFromServerUseCase> adsInjectorProvider,
            Provider<FastPageDialogRecorder> fastPageDialogRecorderProvider,
            Provider<LeafletPageValidityChecker> leafletPageValidityCheckerProvider,
            Provider<LeafletExpiringChecker> leafletExpiringCheckerProvider,
            Provider<LeafletDownloadStatusUseCase> leafletDownloadStatusUseCaseProvider,
            Provider<LeafletDownloader> leafletDownloaderProvider,
            Provider<LeafletDownloadStatusWriter> leafletDownloadStatusWriterProvider,
            Provider<FeatureTracker> featureTrackerProvider,
            Provider<ChangeFavouritesUpdater> changeFavouritesUpdaterProvider,
            Provider<CountCheckConditionEvaluator> countCheckConditionEvaluatorProvider,
            Provider<FeatureFlagsProvider> featureFlagsProvider,
            Provider<GetLeafletWithShopAndAdInsertsAsynchronouslyUseCase> getLeafletWithShopAndAdInsertsAsynchronouslyUseCaseProvider,
            Provider<LeafletEnterEventTracker> leafletEnterEventTrackerProvider,
            Provider<AppPerformanceTracker> appPerformanceTrackerProvider,
            Provider<NetworkStatusChecker> networkStatusCheckerProvider,
            Provider<LeafletPopupFactory> leafletPopupFactoryProvider,
            Provider<DefaultListIdUseCase> defaultShoppingListIdToDisplayUseCaseProvider,
            Provider<TelvaVoNotificationManager> telvaVoNotificationManagerProvider,
            Provider<NonFatalLogger> nonFatalLoggerProvider,
            Provider<LeafletDeeplinkResolver> leafletDeeplinkResolverProvider,
            Provider<CatalogueSync> catalogueSyncProvider,
            Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
        return new LeafletScreenFactory(leafletAndAdInsertRepositoryProvider, appTrackerProvider, leafletEnterReporterProvider, cacheProviderProvider, tutorialContentProvider, leafletRepoProvider, viewStateProvider, challengeIntroductionViewModelProvider, networkStatusProvider, mainScreenRouterProvider, shoppingListCounterProvider, shoppingListEnterFabVisibilityStoreProvider, getLeafletPagesUseCaseProvider, getPageIsReadFullUseCaseProvider, trackLeafletQuitEventCallerProvider, pendingLeafletStoreProvider, alcoholConsentProviderProvider, alcoholConsentStoreProvider, adsInjectorProvider, fastPageDialogRecorderProvider, leafletPageValidityCheckerProvider, leafletExpiringCheckerProvider, leafletDownloadStatusUseCaseProvider, leafletDownloaderProvider, leafletDownloadStatusWriterProvider, featureTrackerProvider, changeFavouritesUpdaterProvider, countCheckConditionEvaluatorProvider, featureFlagsProvider, getLeafletWithShopAndAdInsertsAsynchronouslyUseCaseProvider, leafletEnterEventTrackerProvider, appPerformanceTrackerProvider, networkStatusCheckerProvider, leafletPopupFactoryProvider, defaultShoppingListIdToDisplayUseCaseProvider, telvaVoNotificationManagerProvider, nonFatalLoggerProvider, leafletDeeplinkResolverProvider, catalogueSyncProvider, coroutineDispatcherProvider);
    }

    /**
     * Takes values that are already resolved, so a presenter can be built without any providers.
     * The values are forwarded in the same order. There is no null check because new never returns
     * null.
     */
    public static LeafletPresenter provideInstance(
            LeafletAndAdInsertRepository leafletAndAdInsertRepository,
            AppTracker appTracker,
            LeafletEnterReporter leafletEnterReporter,
            CacheProvider cacheProvider,
            TutorialContentKt tutorialContent,
            LeafletRepo leafletRepo,
            ViewState viewState,
            ChallengeIntroductionViewModel challengeIntroductionViewModel,
            NetworkStatusProvider networkStatusProvider,
            MainScreenRouter mainScreenRouter,
            DefaultListCountStatsUseCase shoppingListCounter,
            ShoppingListEnterFabVisibilityStore shoppingListEnterFabVisibilityStore,
            GetLeafletPagesUseCase getLeafletPagesUseCase,
            GetPageIsReadFullUseCase getPageIsReadFullUseCase,
            TrackLeafletQuitEventCaller trackLeafletQuitEventCaller,
            PendingLeafletStore pendingLeafletStore,
            GetLocallySavedUserInfoWithAlcoholConsentUseCase alcoholConsentProvider,
            SaveAlcoholConsentUseCase alcoholConsentStore,
            GetAndSaveUserInfoWithAlcoholConsentFromServerUseCase adsInjector,
            FastPageDialogRecorder fastPageDialogRecorder,
            LeafletPageValidityChecker leafletPageValidityChecker,
            LeafletExpiringChecker leafletExpiringChecker,
            LeafletDownloadStatusUseCase leafletDownloadStatusUseCase,
            LeafletDownloader leafletDownloader,
            LeafletDownloadStatusWriter leafletDownloadStatusWriter,
            FeatureTracker featureTracker,
            ChangeFavouritesUpdater changeFavouritesUpdater,
            CountCheckConditionEvaluator countCheckConditionEvaluator,
            FeatureFlagsProvider featureFlagsProvider,
            GetLeafletWithShopAndAdInsertsAsynchronouslyUseCase getLeafletWithShopAndAdInsertsAsynchronouslyUseCase,
            LeafletEnterEventTracker leafletEnterEventTracker,
            AppPerformanceTracker appPerformanceTracker,
            NetworkStatusChecker networkStatusChecker,
            LeafletPopupFactory leafletPopupFactory,
            DefaultListIdUseCase defaultShoppingListIdToDisplayUseCase,
            TelvaVoNotificationManager telvaVoNotificationManager,
            NonFatalLogger nonFatalLogger,
            LeafletDeeplinkResolver leafletDeeplinkResolver,
            CatalogueSync catalogueSync,
            CoroutineDispatcher coroutineDispatcher) {
        // Each call constructs a separate LeafletPresenter and keeps no reference to it.
        return new LeafletPresenter(leafletAndAdInsertRepository, appTracker, leafletEnterReporter, cacheProvider, tutorialContent, leafletRepo, viewState, challengeIntroductionViewModel, networkStatusProvider, mainScreenRouter, shoppingListCounter, shoppingListEnterFabVisibilityStore, getLeafletPagesUseCase, getPageIsReadFullUseCase, trackLeafletQuitEventCaller, pendingLeafletStore, alcoholConsentProvider, alcoholConsentStore, adsInjector, fastPageDialogRecorder, leafletPageValidityChecker, leafletExpiringChecker, leafletDownloadStatusUseCase, leafletDownloader, leafletDownloadStatusWriter, featureTracker, changeFavouritesUpdater, countCheckConditionEvaluator, featureFlagsProvider, getLeafletWithShopAndAdInsertsAsynchronouslyUseCase, leafletEnterEventTracker, appPerformanceTracker, networkStatusChecker, leafletPopupFactory, defaultShoppingListIdToDisplayUseCase, telvaVoNotificationManager, nonFatalLogger, leafletDeeplinkResolver, catalogueSync, coroutineDispatcher);
    }

    @Override
    public LeafletPresenter get() {
        // Java evaluates these forty get calls left to right, so
        // leafletAndAdInsertRepositoryProvider is asked first and coroutineDispatcherProvider
        // last. If any provider throws, the remaining ones are not asked and no presenter is
        // built. Every call repeats all forty lookups.
        return provideInstance(leafletAndAdInsertRepositoryProvider.get(), appTrackerProvider.get(), leafletEnterReporterProvider.get(), cacheProviderProvider.get(), tutorialContentProvider.get(), leafletRepoProvider.get(), viewStateProvider.get(), challengeIntroductionViewModelProvider.get(), networkStatusProvider.get(), mainScreenRouterProvider.get(), shoppingListCounterProvider.get(), shoppingListEnterFabVisibilityStoreProvider.get(), getLeafletPagesUseCaseProvider.get(), getPageIsReadFullUseCaseProvider.get(), trackLeafletQuitEventCallerProvider.get(), pendingLeafletStoreProvider.get(), alcoholConsentProviderProvider.get(), alcoholConsentStoreProvider.get(), adsInjectorProvider.get(), fastPageDialogRecorderProvider.get(), leafletPageValidityCheckerProvider.get(), leafletExpiringCheckerProvider.get(), leafletDownloadStatusUseCaseProvider.get(), leafletDownloaderProvider.get(), leafletDownloadStatusWriterProvider.get(), featureTrackerProvider.get(), changeFavouritesUpdaterProvider.get(), countCheckConditionEvaluatorProvider.get(), featureFlagsProvider.get(), getLeafletWithShopAndAdInsertsAsynchronouslyUseCaseProvider.get(), leafletEnterEventTrackerProvider.get(), appPerformanceTrackerProvider.get(), networkStatusCheckerProvider.get(), leafletPopupFactoryProvider.get(), defaultShoppingListIdToDisplayUseCaseProvider.get(), telvaVoNotificationManagerProvider.get(), nonFatalLoggerProvider.get(), leafletDeeplinkResolverProvider.get(), catalogueSyncProvider.get(), coroutineDispatcherProvider.get());
    }
}
