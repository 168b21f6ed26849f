/*
 * Wires the app's object graph behind AppComponent. factory().create checks the given
 * ApplicationModule2, creates every other module and passes them all to AppComponentImpl. The
 * constructor stores the modules, then initialize builds the shared preference Modifier and the
 * DoubleCheck providers, each of which makes its object on the first get and returns that object
 * after. The getters and inject methods build everything else from those fields on each call,
 * apart from a few fields filled lazily under the component's lock. Activities and fragments reach
 * their inject code through activityInjectorFactories and the small subcomponent classes, which
 * call back into AppComponentImpl.
 */
package app.di;

import com.brarato.brarato2.activities.display.leaflet.fragment.page.adinsert.AdInsertPageFragment;
import com.brarato.brarato2.services.brands.AddBrandToFavouritesWorker;
import app.shoppinglist.addoredit.AddOrEditShoppingListInjector;
import com.brarato.brarato2.services.shoppinglist.AddShoppingListElementWorker;
import com.brarato.brarato2.services.AdvertisingIdWorker;
import com.brarato.brarato2.services.apiaddressselector.ApiHostSelectorWorker;
import com.brarato.brarato2.services.applaunch.AppLaunchJobWorker;
import pageimage.BucketResolver;
import com.brarato.brarato2.activities.main.adblock.DetectAndReportAdblockWorker;
import com.brarato.brarato2.favorites.standard.FavoritesFragment;
import com.brarato.brarato2.favorites.FavouriteBrandsLocalToServerSynchronizationWorker;
import com.brarato.brarato2.favorites.popular.FetchPopularBrandsWorker;
import com.brarato.brarato2.activities.display.leaflet.fragment.page.LeafletEndPageFragment;
import com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LeafletLastPageFragment;
import com.brarato.brarato.notifications.data.NotificationDataFetchWorker;
import com.brarato.brarato2.activities.nps.invite.NpsInviteFragment;
import com.brarato.brarato2.activities.nps.recommend.NpsRecommendFragment;
import com.brarato.brarato2.activities.priderel.PrideRelLocalToServerSynchronizationWorker;
import com.brarato.brarato2.activities.dortabex.worker.RefreshDortaBexDataWorker;
import com.brarato.brarato2.activities.shoppinglist.management.sync.SendShoppingListActionsToSyncWorker;
import com.brarato.brarato2.activities.shoppinglist.management.sync.list.ShareShoppingListsWorker;
import notification.telvavo.TelvaVoNotificationScheduler;
import notification.telvavo.TelvaVoNotificationUpdater;
import com.brarato.brarato2.activities.main.clevertapidsender.UserUpdateSenderWorker;
import onboarding.di.RegulationsSender;
import app.cache.factories.UserParamsUpdater;
import app.featureflags.FeatureFlagsConfig;
import app.leaflet.impressions.ConfigProvider;
import app.logging.NonFatalLogger;
import app.notifications.NotificationsVariantProvider;
import app.preferences2.AdvertisingIdPreferences;
import app.remoteconfig.AdInsertVersionResolver;
import app.remoteconfig.DortaBexSegmentParser;
import app.remoteconfig.KeywordConditionJsonParser;
import app.remoteconfig.MainFeedFilterParser;
import app.remoteconfig.MoshiHolder;
import app.remoteconfig.NotificationDortaBexConfigJsonParser;
import app.remoteconfig.NotificationRaldeVexConfigJsonParser;
import app.remoteconfig.NotificationTelvaVoConfigJsonParser;
import app.remoteconfig.RemoteConfigFactory;
import app.remoteconfig.RemoteConfigVariantSelector;
import app.remoteconfig.SearchHintAnimationResolver;
import app.remoteconfig.ShoplistCleanerTypeResolver;
import app.remoteconfig.StringToListConverter;
import app.remoteconfig.TrackingBrandsIdsJsonParser;
import app.di2.ApiModule;
import app.di2.ProxiCloudConfiguratorFactory;
import app.user.DortaviaConfig;
import app.user.params.UserParamsSyncer;
import appstartup.AnalyticsInitializer;
import appstartup.BackgroundInitializer;
import appstartup.BooleanSetter;
import appstartup.BooleanStateHolder;
import appstartup.ProxiCloudConfigurator;
import clevertap.CleverTapWrapper;
import com.brarato.api.BlixService;
import com.brarato.api.UserAuthorizedBlixService;
import com.brarato.brarato.notifications.monitoring.CleverTapNotificationListener;
import com.brarato.brarato.notifications.monitoring.NotificationClickActivity;
import com.brarato.brarato.notifications.monitoring.SendInfoToServerAboutNotificationClickedWorker;
import com.brarato.brarato.notifications.monitoring.SendInfoToServerAboutShowedNotificationWorker;
import com.brarato.brarato2.application.BlixApplication;
import featureflags.FeatureFlagsStore;
import fragment.container.ActivityLifecycleDelegate;
import java.util.Collections;
import java.util.Set;
import network.InterceptorsCreator;
import network.ServiceCreator;
import notification.JsonObjectToMapConverter;
import notification.NotificationDataRepository;
import okhttp3.OkHttpClient;
import app.consent2.LocationAwareBlixService;
import app.di2.BrandScreenPreferencesModule;
import app.di2.LocationPreferencesModule;
import appstartup.ContextPermissionChecker;
import appstartup.PermissionChecker;
import brand.useraction.BrandScreenPreferencesWriter;
import brand.useraction.BrandUserActionPreferences;
import location.prefs.LocationPreferences;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.di2.ViewModelFactory;
import app.di2.ViewModelModule;
import java.util.Map;
import dagger.android.DispatchingAndroidInjector_Factory;
import com.brarato.brarato2.activities.deeplink.RedirectDeepLinkActivity;
import com.brarato.brarato2.activities.display.leaflet.fragment.ad.AdFragment;
import com.brarato.brarato2.activities.display.leaflet.fragment.ad.VideoFragment;
import com.brarato.brarato2.views.pins.PinAndPhotoFrameLayout;
import app.consent2.LeafletCache;
import app.consent2.LeafletsBatchFetcher;
import adverts.AdvertInjector;
import analytics.AppTracker;
import analytics.FirebaseAnalyticsEventTracker;
import android.app.Application;
import android.content.Context;
import androidx.work.WorkManager;
import app.di2.AnalyticsFactory;
import app.di2.AnalyticsModule;
import app.di2.AnalyticsTrackerModule;
import app.di2.AppModule;
import app.di2.ApplicationModule2;
import app.di2.ApplicationModule;
import app.di2.CardsJsonAdapterFactoryModule;
import app.di2.CoroutineScopeModule;
import app.di2.DatabaseModule;
import app.di2.MoshiProviderFactory;
import app.di2.DatabaseOperationsFactory;
import app.di2.LanguageVariantResolver;
import app.di2.LegacyDataMigratorFactory;
import app.di2.LeafletSeenModule;
import app.di2.ProxiGdprModule;
import app.di2.SwipeRevealModule;
import app.preferences2.AppInstallPreferences;
import app.preferences2.LeafletProgressPreferences;
import app.preferences2.NotificationPreferences;
import app.preferences2.UserPreferences;
import appearance.AppearanceInjector;
import backend.BackendService;
import badges.BadgeCounter;
import behavior.BehaviorTracker;
import brandsync.BrandSynchronizer;
import buckets.BucketStore;
import catalog.CatalogFactory;
import city.CitySelector;
import cloud.priravo.ProxiCloud;
import com.brarato.brarato2.activities.shoppinglist.management.sync.list.ShoppingListSyncActions;
import com.brarato.brarato2.leaflet.LeafletInjector;
import com.brarato.brarato2.model.verifiers.LeafletSeenVerifier;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import config.BlixConfig;
import converters.CleverTapParametersConverter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dashboard.DashboardRepository;
import data.DataManager;
import database.migrations.DatabaseProvider;
import elements.ElementRepository;
import entries.SavedEntryProvider;
import entries.SavedEntryStore;
import entries.SyncUnit;
import events.EventsInjector;
import extras.ExtrasInjector;
import feed.FeedModel;
import feedback.FeedbackInjector;
import highlights.HighlightsRepository;
import hints.HintFactory;
import history.HistoryRepository;
import imaging.ImageLoaderConfig;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import labels.LabelFactory;
import leaflet.LeafletSeenSetter;
import leaflet.LeafletSeenStorage;
import listmanagement.ListManagementInjector;
import listmodels.ListModel;
import mainscreen.MainScreenEntryStartupProcessor;
import membership.MembershipInjector;
import messages.MessageRouter;
import notices.NoticeFactory;
import notificationpermission.NotificationPermissionRepository;
import offers.OffersInjector;
import onboarding.OnboardingRepository;
import orders.OrderFactory;
import questions.QuestionRepository;
import quickmenu.QuickMenuFactory;
import reminders.ReminderFactory;
import search.SearchHistory;
import sessions.SessionTracker;
import snapshots.Snapshot;
import snapshots.SnapshotFactory;
import startup.StartupHandler;
import storage.Modifier;
import tabs.TabFactory;
import tasks.TaskRunner;
import terms.TermsInjector;
import tooltips.TooltipController;
import trackers.CompositeAppTracker;
import trackers.FacebookEventTracker;
import trackers.ProxiCloudEventTracker;
import translations.TranslationProvider;
import views.ViewModifier;
import vouchers.VoucherInjector;
import zones.ZoneRepository;
import app.consent2.GdprAcceptedChecker;
import app.consent2.GdprPreferences;
import app.remoteconfig.RemoteConfigStatusManager;
import app.user.ImageLoadingKtorClientCreator;
import appstartup.CrashlyticsConfigurator;
import appstartup.ImageLoaderFactory;
import appstartup.StartupCoordinator;
import appstartup.StartupInitializer;
import firebase.FirebaseCrashlyticsCreator;
import appstartup.UserDataInitializer;
import database.migrations.LegacyDataMigrator;
import kotlinx.coroutines.CoroutineScope;
import com.brarato.database.BlixRoomDatabase;
import com.squareup.moshi.Moshi;
import database.migration.Migration5To6;
import downloads.DownloadedPageRepository;
import downloads.LeafletDownloadQueueRepository;
import appstartup.InstallationTracker;
import brandlift.BrandLiftConsentProvider;
import cleanup.CacheCleaner;
import com.brarato.brarato2.model.verifiers.NewLeafletTimeVerifier;
import gdpr.GdprDecisionProvider;
import notifications.NotificationAvailabilityChecker;
import permissionchange.NotificationPermissionChangeNotifier;
import sessions.NumberOfSessionsProvider;
import sessions.SessionCounter;
import sessions.SessionStateUpdater;
import time.TimeProvider;
import app.brand.BrandFavouriteStateResolver;
import app.brand.BrandItemMapperFactory;
import app.brand.BrandSelectionReset;
import app.brand.FavouriteStateBrandsChecker;
import app.consent2.DataFetcher;
import app.consent2.LeafletExtendedCreator;
import app.consent2.SearchItemsCreator;
import app.consent2.ServerTimeProvider;
import app.consent2.ShopExtendedCreator;
import app.consent2.ShopListToShopExtendedListConverter;
import app.consent2.ShopToLeafletIdsConverter;
import app.consent2.UserActionStateCreator;
import app.notifications.NotificationNewLeafletIdsPreferencesCleaner;
import app.preferences2.LeafletSeenCheckerImpl;
import brand.migration.BrandInteractionMigrator;
import brand.migration.BrandStateStorageCleaner;
import com.brarato.brarato2.model.verifiers.ShopInNewSectionValidator_Factory;
import database.migrations.SeenPageEntityMapper;
import database.migrations.SeenPageToEntityMapper;
import database.migrations.SeenPagesRemover;
import database.migrations.SeenPagesRepository;
import app.challenge.storage.ChallengeStorage;
import app.leaflet.status.LeafletDownloadStatusStore;
import app.leaflet.status.LeafletDownloadStatusWriter;
import app.location2.LocationStatusSource;
import jobs.ScheduledJob;
import listing.ListingView;
import sharedialog.ShareDialogSessionWriter;
import app.di2.MiscDatabaseModule;
import app.di2.ThemeInfoProviderFactory;
import app.di2.ThemeProviderFactory;
import app.consent2.DataStorage;
import app.consent2.ShopsListToBrandsIdsConverter;
import app.crashreporting2.CrashTimeAndSessionSaver;
import app.preferences2.NotificationConfigPreferences;
import app.preferences2.ThemePreferences;
import app.telravio.AsyncTelraVioSaver;
import brandinteraction.BrandInteractionRepository;
import com.brarato.api.NotificationConfigService;
import com.brarato.brarato2.fragments.dialogs.configuration.worker.FetchNotificationConfigWorker;
import com.brarato.brarato2.fragments.dialogs.configuration.worker.FetchNotificationScheduler;
import com.brarato.brarato2.services.theme.AppThemeManager;
import com.brarato.brarato2.services.theme.ThemeUpdateWorker;
import com.brarato.database.MiscDatabase;
import crash.lastsession.LastCrashStorage;
import crash.lastsession.LastCrashTimeAndSessionStore;
import repository.NotificationConfigRepository;
import shopentities.ShopFromEntityConverter;
import shopentities.ShopToEntityConverter;
import shops.ShopRepository;
import skin.LocalSkinProvider;
import theme.ThemeDefinition;
import app.dortabex.util.CurrentPhraseResultEntityCreator;
import app.dortabex.util.PhraseCurrentResultsDtoListToCurrentResultEntityListConverter;
import app.dortabex.util.PhraseCurrentResultsDtoListToDataEntityListConverter;
import app.dortabex.util.PhraseResultDataEntityCreator;
import dortabex.repository.DortaBexResultsRepository;
import talvilor.UpdateDortaBexResultsUseCase;
import app.welrario.DownloadResultMapper;
import app.welrario.GetPagesToDownloadUseCase;
import com.brarato.brarato2.activities.shop.welrario.LeafletDownloader;
import com.brarato.brarato2.activities.shop.welrario.WelraRioWorker;
import downloaded.DownloadedLeafletRepository;
import pagedownload.LeafletPageDownloader;
import app.di2.ShoppingListDatabaseModule;
import app.consent2.SharedPreferencesConsentInfoProvider;
import com.brarato.brarato.data.sender.GdprConsentSenderWorker;
import com.brarato.brarato2.activities.location.ui.fetch.LocationHeadlessFragment;
import com.brarato.brarato2.activities.nps.feedback.forms.SendNpsFormWorker;
import com.brarato.brarato2.activities.shop.deleteleaflets.DeleteLeafletsWorker;
import com.brarato.brarato2.activities.shop.deleteleaflets.ExpiredLeafletsRemover;
import com.brarato.brarato2.activities.shop.welrario.WelraRioWorkerStarter;
import com.brarato.brarato2.activities.shoppinglist.management.sync.ShoppingListActionsToSyncWorkStarter;
import com.brarato.brarato2.activities.shoppinglist.management.sync.list.ShoppingListShareStarter;
import com.brarato.brarato2.activities.shoppinglist.management.sync.list.ShoppingListsShareWorkStarter;
import com.brarato.brarato2.services.messaging.UploadFcmIdWorker;
import com.brarato.database.ShoppingListDatabase;
import com.brarato.database.shoppinglist.repository.ShoppingListInternalRepository;
import com.brarato.database.shoppinglist.repository.internal.CountUpdaterWrapper;
import com.brarato.database.shoppinglist.repository.internal.SavedEntryInternalRepository;
import com.brarato.database.shoppinglist.sync.ShoppingListActionToSyncSaver;
import firebase.ForegroundSyncStarter;
import gdpr.GdprConsentInfoSender;
import jalvaren.GoogleFormSubmitter;
import shoppinglist.ShoppingListCaller;
import speechdialog.SpeechDialogFragment;
import di.notifications.NotificationModule;
import notification.NotificationSubcomponent;
import app.preferences2.TextureSizePreferences;
import app.settings.sync.SyncIntervalSettings;
import app.settings.sync.SyncSettings;
import app.sync.SettingsSyncer;
import app.sync.SettingsUpdater;
import buckets.BucketProvider;
import buckets.DefaultBucketsProvider;
import ads.repository.AdRepository;
import app.di2.FavouriteBrandsPreferencesModule;
import app.di2.RemovedAllBrandsWriterFactory;
import app.di2.RemovedPromptWriterFactory;
import app.di2.UrlResolverModule;
import app.favourites.FavouritesStore;
import app.favourites.RemovedAllBrandsWriter;
import app.favourites.RemovedPromptWriter;
import app.favourites3.BrandIdExtractor;
import deeplink.data.DeepLinkDataResolver;
import leaflet2.DeepLinkParser;
import pl.qpony.adserver.adservercommunication.communication.service.AdService;
import app.ads2.AdUserIdStorage;
import app.dialog.conditions.ConditionEvaluator2;
import app.main.AdUserIdUpdater;
import app.onboarding2.GetLeafletsInternetAwareUseCase;
import app.onboarding2.GetNextOnboardingScreenUseCase;
import app.startup.AppStartupTasks;
import app.startup.ConfigFetchRequiredChecker;
import app.startup.NotificationConfigWorkerFinishedUseCase;
import app.startup.RegisterUserUseCase;
import app.startup.ShowOnboardingUseCase;
import app.tracking2.ExternalUrlCaller;
import app.tracking2.MacroHandler;
import app.tracking2.TrackUrlCaller;
import app.user.UserIdProviderAndSaver;
import challenge.ChallengeAppInstallationDeeplinkResolver;
import com.brarato.brarato2.activities.dortabex.worker.DortaBexWorkScheduler;
import com.brarato.brarato2.activities.main.adblock.AdblockWorkScheduler;
import com.brarato.brarato2.activities.onboarding.OnboardingViewModel;
import com.brarato.brarato2.activities.onboarding.termsandprivacy.sender.UserRegulationsSenderWorkerStarter;
import com.brarato.brarato2.activities.splash.SplashActivity;
import com.brarato.brarato2.activities.splash.SplashViewModel;
import com.brarato.brarato2.favorites.popular.PopularBrandsScheduler;
import com.brarato.brarato2.services.AdvertisingIdWorkerScheduler;
import com.brarato.brarato2.services.apiaddressselector.ApiHostSelectorWorkerScheduler;
import com.brarato.brarato2.services.applaunch.AppLaunchScheduler;
import com.brarato.brarato2.services.messaging.UploadFcmIdWorkScheduler;
import com.brarato.dortavia.challenge.progress.worker.ChallengeAppInstalledSessionGate;
import com.brarato.dortavia.challenge.progress.worker.ChallengeProgressSenderWorkerStarterImpl;
import dagger.android.AndroidInjector;
import dialogs.ActivityDialogDisplayer;
import dialogs.DialogManager;
import dialogs.ViewConfigManager;
import dortabex.repository.IncentiveShowRepository;
import gdpr.GdprConsentSenderWorkStarter;
import leaflet2.NetworkAvailabilityWaiter;
import onboarding.OnboardingPreferences;
import onboardingconfig.OnboardingConfigManager;
import pelmetra.FeatureGate;
import privacy.prefs.PrivacyPreferences;
import remoteconfig.RemoteConfigStore;
import session.SessionStartHandler;
import talvilor.RemoveExpiredPhrasesResultsUseCase;
import talvilor.RemoveExpiredProposedPhraseSearchIncentiveShowRecordsUseCase;
import termssender.TermsAndPrivacyPolicySender;
import app.consent2.FeatureFlagChecker;
import app.consent2.FeatureFlagFloatProvider;
import app.leaflet.page.LeafletPageUrlResolver;
import com.brarato.brarato2.leaflet.LeafletFragment;
import com.brarato.brarato2.leaflet.LeafletActivity;

/**
 * Hand-written in the form Dagger generates for AppComponent. Holds the modules given to or
 * created by the factory; unscoped bindings are created anew on every request, and the
 * preference store and the providers are created once per component.
 */
public final class DaggerAppComponent {
  /**
   * Private, so a graph can only be made through factory().
   */
  private DaggerAppComponent() {
  }

  /**
   * Returns a new Factory on each call. Each create call builds a separate graph with its own
   * one-per-graph objects.
   */
  public static AppComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(ApplicationModule2 module) {
      // A null module fails here with a NullPointerException, before any other module is made.
      Preconditions.checkNotNull(module);
      // Only ApplicationModule2 comes from the caller; every other module is created here with no
      // arguments. The ApiModule gets a Moshi built from its own CardsJsonAdapterFactoryModule,
      // not through the graph's moshiProvider. The separate CardsJsonAdapterFactoryModule passed
      // near the end is the one moshiProvider later uses.
      return new AppComponentImpl(module, new ApiModule(MoshiProviderFactory.provideMoshi(new CardsJsonAdapterFactoryModule(), new CardsJsonAdapterFactoryModule().createCardsJsonAdapterFactoryCreator())), new ApplicationModule(), new CoroutineScopeModule(), new SwipeRevealModule(), new LanguageVariantResolver(), new LeafletSeenModule(), new AnalyticsModule(), new AnalyticsTrackerModule(), new ProxiGdprModule(), new CardsJsonAdapterFactoryModule(), new DatabaseModule());
    }
  }

  /**
   * Holds one graph. It keeps the modules, the Modifier that every preference class is built over,
   * the providers that make one instance per graph, and the lazily filled fields guarded by this
   * object's lock.
   */
  private static final class AppComponentImpl implements AppComponent {
    private final ApplicationModule2 applicationModule2;

    private final ApiModule apiModule;

    private final ApplicationModule applicationModule;

    private final CoroutineScopeModule coroutineScopeModule;

    private final SwipeRevealModule swipeRevealModule;

    private final LanguageVariantResolver languageVariantResolver;

    private final LeafletSeenModule leafletSeenModule;

    private final AnalyticsModule analyticsModule;

    private final AnalyticsTrackerModule analyticsTrackerModule;

    private final ProxiGdprModule proxiGdprModule;

    private final CardsJsonAdapterFactoryModule cardsJsonAdapterFactoryModule;

    private final DatabaseModule databaseModule;

    /**
     * The single preference Modifier. Every preference-backed class in this component is built
     * over this same instance.
     */
    private Modifier modifier;

    /**
     * This provider and the next three are plain constructor references, so each get returns a new
     * object.
     */
    private Provider<ShoppingListSyncActions> shoppingListSyncActionsProvider;

    private Provider<BadgeCounter> badgeCounterProvider;

    private Provider<Snapshot> snapshotProvider;

    private Provider<ListModel> listModelProvider;

    /**
     * Created once in initialize and returned as-is by getSessionStateUpdater. sessionStartHandler
     * therefore updates the same object that other callers receive.
     */
    private SessionStateUpdater sessionStateUpdater;

    /**
     * This provider and the other DoubleCheck providers below build their object on the first get
     * and return that object after. The notifier is therefore shared by every screen that asks for
     * it.
     */
    private Provider<NotificationPermissionChangeNotifier> notificationPermissionChangeNotifierProvider;

    private Provider<CoroutineScope> coroutineScopeProvider;

    private Provider<RemoteConfigStatusManager> remoteConfigStatusManagerProvider;

    private Provider<StartupCoordinator> startupCoordinatorProvider;

    private Provider<Moshi> moshiProvider;

    /**
     * One database per graph. Every DAO, repository and downloader built from
     * blixRoomDatabaseProvider uses this instance.
     */
    private Provider<BlixRoomDatabase> blixRoomDatabaseProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<FeatureFlagsConfig> featureFlagsConfigProvider;

    private Provider<CleverTapWrapper> cleverTapWrapperProvider;

    private Provider<app.user.UserManager2> userManagerProvider;

    private Provider<auth.session.AuthorizationInterceptor> authorizationInterceptorProvider;

    private Provider<BooleanStateHolder> booleanStateHolderProvider;

    private Provider<LeafletCache> leafletCacheProvider;

    /**
     * The second Room database. The brand, seen-page and product-suggestion DAOs are taken from
     * it, through new MiscDatabaseModule instances, at each call.
     */
    private Provider<MiscDatabase> miscDatabaseProvider;

    private Provider<DataStorage> dataStorageProvider;

    private Provider<AppThemeManager> appThemeManagerProvider;

    private Provider<BucketProvider> bucketProvider;

    private Provider<app.consent2.LeafletAndAdInsertRepository> leafletAndAdInsertRepositoryProvider;

    /**
     * The shopping-list database, shared by every repository, worker and presenter that takes it.
     */
    private Provider<ShoppingListDatabase> shoppingListDatabaseProvider;

    private Provider<CountUpdaterWrapper> countUpdaterWrapperProvider;

    private Provider<ActivityDialogDisplayer> activityDialogDisplayerProvider;

    private Provider<shoppinglistupdates.ShoppingListElementAddedUpdateSubscriber> shoppingListElementAddedUpdateSubscriberProvider;

    private Provider<synchronization.ShoppingListsSynchronizationMessageRepository> shoppingListsSynchronizationMessageRepositoryProvider;

    private Provider<sharedlists.AddElementToSharedShoppingListMessageRepository> addElementToSharedShoppingListMessageRepositoryProvider;

    /**
     * This provider and the next hold the injector factories for SplashActivity and MainActivity.
     * activityInjectorFactories places both in its map.
     */
    private Provider<AndroidInjector.Factory<?>> splashActivityInjectorFactoryProvider;

    private Provider<AndroidInjector.Factory<?>> mainActivityInjectorFactoryProvider;

    /**
     * All twelve modules are stored before initialize runs. initialize calls application(), which
     * reads applicationModule2, so calling it first would fail on a null field.
     */
    private AppComponentImpl(ApplicationModule2 applicationModule2Param, ApiModule apiModuleParam, ApplicationModule applicationModuleParam, CoroutineScopeModule coroutineScopeModuleParam, SwipeRevealModule swipeRevealModuleParam, LanguageVariantResolver languageVariantResolverParam, LeafletSeenModule leafletSeenModuleParam, AnalyticsModule analyticsModuleParam, AnalyticsTrackerModule analyticsTrackerModuleParam, ProxiGdprModule proxiGdprModuleParam, CardsJsonAdapterFactoryModule cardsJsonAdapterFactoryModuleParam, DatabaseModule databaseModuleParam) {
      this.applicationModule2 = applicationModule2Param;
      this.apiModule = apiModuleParam;
      this.applicationModule = applicationModuleParam;
      this.coroutineScopeModule = coroutineScopeModuleParam;
      this.swipeRevealModule = swipeRevealModuleParam;
      this.languageVariantResolver = languageVariantResolverParam;
      this.leafletSeenModule = leafletSeenModuleParam;
      this.analyticsModule = analyticsModuleParam;
      this.analyticsTrackerModule = analyticsTrackerModuleParam;
      this.proxiGdprModule = proxiGdprModuleParam;
      this.cardsJsonAdapterFactoryModule = cardsJsonAdapterFactoryModuleParam;
      this.databaseModule = databaseModuleParam;
      initialize();
    }

    /**
     * Only the Modifier is built right away. The other lambdas read the component's fields when
     * first called, so one may name a provider assigned later in this method, as long as nothing
     * calls get before initialize returns.
     */
    private void initialize() {
      // The Modifier is built from the application and AppModule's shared-preferences provider. It
      // is kept in a plain field, so it lives as long as the graph.
      this.modifier = Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideModifierContext(application(), AppModule.INSTANCE.provideSharedPrefsProvider()));
      this.shoppingListSyncActionsProvider = ShoppingListSyncActions::new;
      this.badgeCounterProvider = BadgeCounter::new;
      this.snapshotProvider = Snapshot::new;
      this.listModelProvider = ListModel::new;
      this.sessionStateUpdater = new SessionStateUpdater();
      // The notifier gets its own availability checker and a new main tracker. As a DoubleCheck
      // provider, this lambda runs only once.
      this.notificationPermissionChangeNotifierProvider = DoubleCheck.provider((Provider<NotificationPermissionChangeNotifier>) () -> new NotificationPermissionChangeNotifier(new NotificationAvailabilityChecker(getApplicationContext()), getMainTracker()));
      // One application CoroutineScope per graph. Use cases, savers and refreshers that take
      // getCoroutineScope all run on it.
      this.coroutineScopeProvider = DoubleCheck.provider((Provider<CoroutineScope>) () -> Preconditions.checkNotNullFromProvides(coroutineScopeModule.provideApplicationScope()));
      this.remoteConfigStatusManagerProvider = DoubleCheck.provider((Provider<RemoteConfigStatusManager>) RemoteConfigStatusManager::new);
      this.moshiProvider = DoubleCheck.provider((Provider<Moshi>) () -> MoshiProviderFactory.provideMoshi(cardsJsonAdapterFactoryModule, cardsJsonAdapterFactoryModule.createCardsJsonAdapterFactoryCreator()));
      // The Room database is built with a leaflets converter over the graph's Moshi and with the
      // Migration5To6 step.
      this.blixRoomDatabaseProvider = DoubleCheck.provider((Provider<BlixRoomDatabase>) () -> databaseModule.provideBlixRoomDatabase(getApplicationContext(), databaseModule.provideLeafletsConverter(getMoshi()), new Migration5To6()));
      // One OkHttpClient per graph, shared by the service creator, the plain service, the page
      // downloaders and the tracking URL caller.
      this.okHttpClientProvider = DoubleCheck.provider((Provider<OkHttpClient>) OkHttpClient::new);
      // featureFlagsConfig runs once. Every getFeatureFlags call after that returns the same
      // config.
      this.featureFlagsConfigProvider = DoubleCheck.provider((Provider<FeatureFlagsConfig>) this::featureFlagsConfig);
      this.cleverTapWrapperProvider = DoubleCheck.provider((Provider<CleverTapWrapper>) () -> new CleverTapWrapper(getApplicationContext()));
      // The user manager and the authorization interceptor are each made once per graph. The
      // interceptor reads tokens from the same manager that sign-in and sign-out change.
      this.userManagerProvider = DoubleCheck.provider((Provider<app.user.UserManager2>) this::userManagerImpl);
      this.authorizationInterceptorProvider = DoubleCheck.provider((Provider<auth.session.AuthorizationInterceptor>) this::authorizationInterceptor);
      this.booleanStateHolderProvider = DoubleCheck.provider((Provider<BooleanStateHolder>) BooleanStateHolder::new);
      this.leafletCacheProvider = DoubleCheck.provider((Provider<LeafletCache>) LeafletCache::new);
      this.miscDatabaseProvider = DoubleCheck.provider((Provider<MiscDatabase>) () -> Preconditions.checkNotNullFromProvides(new MiscDatabaseModule().provideMiscDatabase(getApplicationContext())));
      // One DataStorage per graph. The shop repository is built twice here: once for the storage
      // and once for its asynchronous saver. Both the saver and the storage get the IO dispatcher.
      this.dataStorageProvider = DoubleCheck.provider((Provider<DataStorage>) () -> new DataStorage(shopRepository(), new AsyncTelraVioSaver(shopRepository(), getBrandInteractionRepository(), new ShopsListToBrandsIdsConverter(), getCoroutineScope(), getIoDispatcher()), getNonFatalLogger(), getIoDispatcher()));
      this.appThemeManagerProvider = DoubleCheck.provider((Provider<AppThemeManager>) () -> ThemeProviderFactory.provideTheme(getApplicationContext(), themePreferences(), getMoshi(), getTimeProvider(), new LocalSkinProvider(getApplicationContext())));
      // One bucket provider per graph. It starts from the empty default list, and the settings
      // syncer, page previews and bucket resolver all read it.
      this.bucketProvider = DoubleCheck.provider((Provider<BucketProvider>) () -> new BucketProvider(defaultBucketsProvider()));
      this.leafletAndAdInsertRepositoryProvider = DoubleCheck.provider((Provider<app.consent2.LeafletAndAdInsertRepository>) this::leafletAndAdInsertRepository);
      this.shoppingListDatabaseProvider = DoubleCheck.provider((Provider<ShoppingListDatabase>) () -> new ShoppingListDatabaseModule().provideShoppingListDatabase(getApplicationContext()));
      // The wrapper takes shoppingListDatabaseProvider's database when it is first built, so it
      // and the repositories share one database.
      this.countUpdaterWrapperProvider = DoubleCheck.provider((Provider<CountUpdaterWrapper>) () -> new CountUpdaterWrapper(shoppingListDatabaseProvider.get()));
      // StartupCoordinator gets the same RemoteConfigStatusManager that the feature-flag config
      // and SplashViewModel receive, so all three hold one status object.
      this.startupCoordinatorProvider = DoubleCheck.provider((Provider<StartupCoordinator>) () -> new StartupCoordinator(remoteConfigStatusManagerProvider.get(), getCoroutineScope()));
      this.activityDialogDisplayerProvider = DoubleCheck.provider((Provider<ActivityDialogDisplayer>) ActivityDialogDisplayer::new);
      this.shoppingListElementAddedUpdateSubscriberProvider = DoubleCheck.provider((Provider<shoppinglistupdates.ShoppingListElementAddedUpdateSubscriber>) shoppinglistupdates.ShoppingListElementAddedUpdateSubscriber::new);
      this.shoppingListsSynchronizationMessageRepositoryProvider = DoubleCheck.provider((Provider<synchronization.ShoppingListsSynchronizationMessageRepository>) synchronization.ShoppingListsSynchronizationMessageRepository::new);
      this.addElementToSharedShoppingListMessageRepositoryProvider = DoubleCheck.provider((Provider<sharedlists.AddElementToSharedShoppingListMessageRepository>) sharedlists.AddElementToSharedShoppingListMessageRepository::new);
      // These two lambdas are not wrapped in DoubleCheck, so each get makes a new subcomponent
      // factory bound to this graph.
      this.splashActivityInjectorFactoryProvider = () -> new SplashActivitySubcomponentFactory(this);
      this.mainActivityInjectorFactoryProvider = () -> new MainActivitySubcomponentFactory(this);
    }

    /**
     * checkNotNullFromProvides throws if the module returns null. The same check applies at every
     * call below that wraps a module method.
     */
    private Application application() {
      return Preconditions.checkNotNullFromProvides(applicationModule2.provideApplication());
    }

    /**
     * Each call wraps the shared Modifier again through AppModule. New verifiers, setters and
     * trackers built on it therefore share the same underlying Modifier.
     */
    private LeafletSeenStorage leafletSeenStorage() {
      return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUserModifier(modifier));
    }

    private ProxiCloud proxiCloud() {
      return Preconditions.checkNotNullFromProvides(proxiGdprModule.provideProxiInstance());
    }

    /**
     * Each call builds a new composite that passes events to the Firebase, Facebook, CleverTap and
     * ProxiCloud trackers. The CleverTap part is the graph's single wrapper.
     */
    private CompositeAppTracker compositeAppTracker() {
      return Preconditions.checkNotNullFromProvides(analyticsTrackerModule.provideCompositeAppTracker(getFirebaseAnalyticsEventTracker(), new FacebookEventTracker(application()), getCleverTapWrapper(), new CleverTapParametersConverter(), new ProxiCloudEventTracker(proxiCloud())));
    }

    /**
     * Runs once, through featureFlagsConfigProvider. The JSON parsers share one Moshi, and the
     * config gets the graph's single remote-config status manager.
     */
    private FeatureFlagsConfig featureFlagsConfig() {
      RemoteConfigFactory factory = new RemoteConfigFactory();
      Moshi moshi = getMoshi();
      return factory.createRemoteConfigSettings(factory.getFirebaseRemoteConfig(), factory.createDefaultValuesProvider(), new MoshiHolder(moshi), new RemoteConfigVariantSelector(), new NotificationTelvaVoConfigJsonParser(moshi), new NotificationRaldeVexConfigJsonParser(moshi), new AdInsertVersionResolver(), new MainFeedFilterParser(), remoteConfigStatusManagerProvider.get(), new SearchHintAnimationResolver(), new ShoplistCleanerTypeResolver(), new DortaBexSegmentParser(), new StringToListConverter(), new TrackingBrandsIdsJsonParser(moshi), new KeywordConditionJsonParser(moshi), new NotificationDortaBexConfigJsonParser(moshi));
    }

    @Override
    public FeatureFlagsConfig getFeatureFlags() {
      // Every feature-flag reader in the graph goes through this getter, so they all wrap the one
      // config.
      return featureFlagsConfigProvider.get();
    }

    @Override
    public FeatureFlagsStore getFeatureFlagsStore() {
      // Each call makes a new store over the single config. getConfigProvider does the same.
      return new FeatureFlagsStore(getFeatureFlags());
    }

    @Override
    public ConfigProvider getConfigProvider() {
      return new ConfigProvider(getFeatureFlags());
    }

    @Override
    public NonFatalLogger getNonFatalLogger() {
      // Each call makes a new logger over a new FirebaseCrashlyticsCreator result, so no logger is
      // held by the graph.
      return new NonFatalLogger(new FirebaseCrashlyticsCreator().create());
    }

    @Override
    public DortaviaConfig getCommunicationConfig() {
      return Preconditions.checkNotNullFromProvides(apiModule.provideDortaviaConfig());
    }

    @Override
    public ServiceCreator provideServiceCreator() {
      // The creator is built over the graph's single OkHttpClient, so every service made with it
      // shares that client.
      return Preconditions.checkNotNullFromProvides(apiModule.provideServiceCreator(okHttpClientProvider.get()));
    }

    @Override
    public BlixService getBlixService() {
      // The plain service is built from the shared client and the communication config, without
      // the interceptors creator that the authorized service uses.
      return Preconditions.checkNotNullFromProvides(apiModule.provideBlixService(okHttpClientProvider.get(), getCommunicationConfig()));
    }

    private UserAuthorizedBlixService userAuthorizedBlixService() {
      // The authorized service adds the interceptors creator, so its requests pass through the
      // graph's single AuthorizationInterceptor.
      return Preconditions.checkNotNullFromProvides(apiModule.provideUserAuthorizedBlixService(provideServiceCreator(), provideUserAuthorizedBlixApiServiceInterceptorsCreator(), getCommunicationConfig()));
    }

    /** The user-authorised services send the stored token and refresh it through one interceptor. */
    @Override
    public InterceptorsCreator provideUserAuthorizedBlixApiServiceInterceptorsCreator() {
      // Each create call returns a new one-element list, but the element is always the same
      // per-graph interceptor.
      return () -> Collections.singletonList(authorizationInterceptorProvider.get());
    }

    /** One per graph: ExpiredJwtTokenRefresher lets one caller at a time check and refresh the token. */
    private auth.session.AuthorizationInterceptor authorizationInterceptor() {
      // The same user manager is passed at every place in this chain that takes one. The
      // interceptor, the refresher and the status handler therefore all use one token holder.
      app.user.UserManager2 userManager = userManagerProvider.get();
      // One validator, built over Moshi's adapter for ApiResponseError, checks error bodies for
      // both the refresher and ErrorCodeChecker.
      auth.session.ApiErrorCodeValidator validator = new auth.session.ApiErrorCodeValidator(new com.brarato.brarato2.model.error.ApiResponseErrorDeserializer(getMoshi().adapter(com.brarato.api.model.error.ApiResponseError.class)));
      // The refresher calls the no-authorization service. That service is built without the
      // interceptors creator, so a refresh request does not pass back through this interceptor.
      auth.session.TokenRefresher refresher = new auth.session.TokenRefresher(apiModule.provideNoAuthorizationBlixService(provideServiceCreator(), getCommunicationConfig()), userManager, validator, userManager);
      // One refresher is shared by ResponseStatusHandler and ExpiredJwtTokenRefresher, so a
      // refresh triggered by an error response and one triggered by an expiry check use the same
      // object.
      return new auth.session.AuthorizationInterceptor(userManager, new auth.session.ResponseStatusHandler(refresher,
          new auth.session.ExpiredJwtTokenRefresher(userManager, new auth.session.JwtExpirationChecker(new com.brarato.api.jwt.JwtTokenExpirationTimeDecoder()), refresher),
          new auth.session.ErrorCodeChecker(validator), userManager));
    }

    /**
     * The stored user: a new access token goes to CleverTap's profile (switched when the token's
     * uuid changes); removing the user clears tokens, cards, phrases, challenge progress and the
     * last sent ad user id.
     */
    private app.user.UserManager2 userManagerImpl() {
      // One AuthorizationPreferences over the shared Modifier is used by the CleverTap profile
      // updater, the information cleaner and the manager itself.
      app.authorization.AuthorizationPreferences preferences = new app.authorization.AuthorizationPreferences(modifier);
      // CleverTapUpdater is passed as a lambda, so it is built only when the profile updater calls
      // it, with the graph's WorkManager.
      app.auth.session.ClevertapAccessTokenListener clevertap = new app.auth.session.ClevertapAccessTokenListener(new app.auth.session.ClevertapUserProfileUpdater(preferences,
          new userinfo.UserInfoDecoder(new auth.session.Auth0JwtClaimReader()), new profile.UserProfileOnLoginUpdater(getCleverTapWrapper()), () -> new marketing.CleverTapUpdater(getWorkManager())));
      // Two access-token listeners are grouped: the CleverTap one, and one that passes decoded
      // user status to the per-graph UserStatusNotifier. The JWT listener list is empty.
      return new app.user.UserManagerImpl(preferences,
          new app.auth.session.UserInformationCleanerImpl(preferences, loyaltyCardRepository(), phraseRepository(), challengeComponent().getChallengeProgressQueueRemover(), new AdUserIdStorage(modifier)),
          new app.auth.session.AccessTokenChangeListenerGroup(java.util.Arrays.asList(clevertap, new app.auth.session.NotifyUserStatusAccessTokenListener(
              new app.auth.session.NotifyUserStatusHandler(new userinfo.UserInfoDecoder(new auth.session.Auth0JwtClaimReader()), userStatusNotifier())))),
          new app.auth.jwt.JwtListeners(Collections.emptyList()));
    }

    @Override
    public app.user.UserManager2 getUserManager() {
      // Returns the per-graph manager, the same one the authorization interceptor holds.
      return userManagerProvider.get();
    }

    @Override
    public LocationAwareBlixService getLocationAwareBlixService() {
      // Each call builds a new wrapper over a plain service, an authorized service and the
      // coordinates provider bound from LocationPreferences over the shared Modifier.
      return new LocationAwareBlixService(getBlixService(), userAuthorizedBlixService(), Preconditions.checkNotNullFromProvides(new LocationPreferencesModule().bindCoordinatesLocationProvider(new LocationPreferences(modifier))));
    }

    @Override
    public BrandScreenPreferencesWriter getBrandScreenPreferencesWriter() {
      // Each call builds new brand user-action preferences over the shared Modifier and binds them
      // as the writer.
      return Preconditions.checkNotNullFromProvides(new BrandScreenPreferencesModule().bindBrandScreenPreferencesWriter(new BrandUserActionPreferences(modifier)));
    }

    @Override
    public Provider<PermissionChecker> getPermissionCheckerProvider() {
      // Each get makes a new permission checker over the application context.
      return () -> new ContextPermissionChecker(getApplicationContext());
    }

    /**
     * Holds a provider for each ViewModel the graph can build.
     */
    private Map<Class<? extends ViewModel>, Provider<? extends ViewModel>> viewModelProviders() {
      // Builds a new map on each call. The values are method references, so each get on a provider
      // builds a new view model.
      Map<Class<? extends ViewModel>, Provider<? extends ViewModel>> providers = new java.util.HashMap<>();
      providers.put(SplashViewModel.class, this::splashViewModel);
      providers.put(OnboardingViewModel.class, this::onboardingViewModel);
      providers.put(leaflet2.TutorialOnLeafletViewModel.class, this::tutorialOnLeafletViewModel);
      providers.put(leaflet.pagepicker.MelveZaWithPreviewDialogViewModel.class, this::melveZaWithPreviewDialogViewModel);
      providers.put(com.brarato.brarato.search.results.list.SearchTutorialsViewModel.class, this::searchTutorialsViewModel);
      return providers;
    }

    private com.brarato.brarato.search.results.list.SearchTutorialsViewModel searchTutorialsViewModel() {
      // One DorviZaPreferences object fills two parameters, and the search-tutorial state fills
      // two more, so each pair uses a single store.
      dorviza.DorviZaPreferences dorviZa = new dorviza.DorviZaPreferences(modifier);
      dortabex.state.SearchTutorialState searchTutorial = new dortabex.state.SearchTutorialState(modifier);
      return new com.brarato.brarato.search.results.list.SearchTutorialsViewModel(new shops.GetShopExtendedFromSearchItemBrandUseCase(new shops.OptionalShopProvider(getDataFetcher())), dorviZa, dorviZa, dialogSessionState(), getViewConfigManager(), getTimeProvider(), getNumberOfSessionsProvider(), searchTutorial, searchTutorial);
    }

    private leaflet2.TutorialOnLeafletViewModel tutorialOnLeafletViewModel() {
      // The tutorial view model gets four preference stores, all over the shared Modifier, plus a
      // new view config manager, tracker and time provider.
      return leaflet2.TutorialOnLeafletViewModelFactory.provideInstance(new app.melveza.MelveZaPrefs(modifier), new pelneno.PelneNoOnLeafletStorage(modifier), new BrandUserActionPreferences(modifier), new shoplisttutorial.AddToShopListTutorialPreferences(modifier), getViewConfigManager(), getMainTracker(), getTimeProvider());
    }

    private leaflet.pagepicker.MelveZaWithPreviewDialogViewModel melveZaWithPreviewDialogViewModel() {
      // Page previews combine fetched leaflet data, the paths of downloaded pages and the smallest
      // bucket taken from the graph's single bucket provider. All three parts run on the IO
      // dispatcher.
      return new leaflet.pagepicker.MelveZaWithPreviewDialogViewModel(new leaflet.pagepicker.GetPagesPreviewForLeafletUseCase(getDataFetcher(),
          new app.leaflet.fetch.GetDownloadedPagesPathsForLeafletUseCase(getDownloadedPageRepository(), getIoDispatcher()), new pageimage.SmallestBucketProvider(bucketProvider.get()), getIoDispatcher()));
    }

    /** The observed-phrases screen's bottom encouragement (DortaBexActivity), built as the search screen's. */
    private app.encouragement.DortaBexBottomEncouragementViewModel dortaBexBottomEncouragementViewModel() {
      // One availability checker is passed both to the view model and to the availability updater,
      // so both use the same checker.
      NotificationAvailabilityChecker checker = new NotificationAvailabilityChecker(getApplicationContext());
      return new app.encouragement.DortaBexBottomEncouragementViewModel(getViewConfigManager(), new app.encouragement.EncouragementFactory(getApplicationContext()), getDialogManager(), checker, getNotificationPermissionChangeNotifier(), new notifications.NotificationAvailabilityUpdater(checker, new UserParamsUpdater(getCleverTapWrapper())), getMainTracker(), new app.di2.UserActionPreferencesModule().provideUserActionsWriter(getUserPreferences()));
    }

    private encouragement.SearchNotificationBottomEncouragementViewModel searchNotificationBottomEncouragementViewModel() {
      // Built the same way as dortaBexBottomEncouragementViewModel, for the search result screens,
      // which inject it directly without a ViewModelProvider.
      NotificationAvailabilityChecker checker = new NotificationAvailabilityChecker(getApplicationContext());
      return new encouragement.SearchNotificationBottomEncouragementViewModel(getViewConfigManager(), new app.encouragement.EncouragementFactory(getApplicationContext()), getDialogManager(), checker, getNotificationPermissionChangeNotifier(), new notifications.NotificationAvailabilityUpdater(checker, new UserParamsUpdater(getCleverTapWrapper())), getMainTracker(), new app.di2.UserActionPreferencesModule().provideUserActionsWriter(getUserPreferences()));
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
      // Each call builds a new factory over a new map from viewModelProviders.
      return ViewModelFactory.provide(new ViewModelModule(viewModelProviders()));
    }

    @Override
    public LeafletsBatchFetcher getLeafletsBatchFetcher() {
      // Each fetcher is new but uses the graph's single LeafletCache, so batches fetched through
      // different fetchers go into the same cache.
      return new LeafletsBatchFetcher(getBlixService(), leafletCacheProvider.get());
    }

    /**
     * The tree names no default texture-size buckets, so none are used until the server's settings
     * give them.
     */
    private DefaultBucketsProvider defaultBucketsProvider() {
      return Collections::emptyList;
    }

    /**
     * The maximum texture size is 0 (unknown) until it is measured and stored.
     */
    private TextureSizePreferences textureSizePreferences() {
      // The texture preferences get the same empty default-bucket list as BucketProvider.
      return new TextureSizePreferences(modifier, 0, defaultBucketsProvider());
    }

    @Override
    public Provider<SettingsSyncer> getSettingsSyncerProvider() {
      // Each get makes a new syncer. The bucket provider it updates is the graph's single one, so
      // buckets set here are the ones BucketResolver and the page previews read.
      return () -> new SettingsSyncer(new SettingsUpdater(getBlixService(), leafletSeenStorage(), new SyncIntervalSettings(new SyncSettings(modifier)), textureSizePreferences(), bucketProvider.get()), getCoroutineScope(), getIoDispatcher());
    }

    /**
     * The child builds the messaging handlers from its module and the parent's bindings.
     */
    @Override
    public NotificationSubcomponent createSubcomponent(NotificationModule module) {
      // A null module throws here. Each call makes a new child that reaches parent bindings
      // through this graph.
      return new NotificationSubcomponentImpl(this, Preconditions.checkNotNull(module));
    }

    @Override
    public ShoppingListInternalRepository getShoppingListInternalRepository() {
      // Each call makes a new repository over the one shopping-list database. The saved-entry
      // repository and the action saver below are built the same way.
      return new ShoppingListInternalRepository(shoppingListDatabaseProvider.get());
    }

    @Override
    public SavedEntryInternalRepository getSavedEntryInternalRepository() {
      return new SavedEntryInternalRepository(shoppingListDatabaseProvider.get());
    }

    /**
     * One per graph: it holds the counts it last read.
     */
    @Override
    public CountUpdaterWrapper getCountUpdaterWrapper() {
      // Returns the DoubleCheck instance, so counts cached by one caller are seen by the next.
      return countUpdaterWrapperProvider.get();
    }

    @Override
    public ShoppingListActionToSyncSaver getShoppingListActionToSyncSaver() {
      return new ShoppingListActionToSyncSaver(shoppingListDatabaseProvider.get());
    }

    @Override
    public Provider<ForegroundSyncStarter> getWelraRioWorkerStarter() {
      // Each get makes a new starter over the graph's WorkManager. The two providers below work
      // the same way.
      return () -> new WelraRioWorkerStarter(getWorkManager(), getNonFatalLogger());
    }

    @Override
    public Provider<ShoppingListShareStarter> getShoppingListsShareStarter() {
      return () -> new ShoppingListsShareWorkStarter(getWorkManager());
    }

    @Override
    public Provider<ShoppingListCaller> shoppingListProcessCaller() {
      return () -> new ShoppingListActionsToSyncWorkStarter(getWorkManager());
    }

    @Override
    public void injectGdprConsentSenderWorker(GdprConsentSenderWorker gdprConsentSenderWorker) {
      // One GdprPreferences object fills two of the sender's parameters. Consent info is read
      // through a SharedPreferences provider over the application context.
      GdprPreferences gdprPreferences = new GdprPreferences(modifier);
      gdprConsentSenderWorker.gdprConsentInfoSender = new GdprConsentInfoSender(userAuthorizedBlixService(), gdprPreferences, gdprPreferences, new SharedPreferencesConsentInfoProvider(getApplicationContext()));
    }

    @Override
    public void injectUploadFcmIdWorker(UploadFcmIdWorker uploadFcmIdWorker) {
      // The FCM id upload uses the authorized service, so its requests go through the
      // authorization interceptor.
      uploadFcmIdWorker.service = userAuthorizedBlixService();
      uploadFcmIdWorker.userPreferences = getUserPreferences();
    }

    @Override
    public void injectSendNpsFormWorker(SendNpsFormWorker sendNpsFormWorker) {
      // The NPS form worker only needs a form submitter, which has no dependencies.
      sendNpsFormWorker.googleFormSubmitter = new GoogleFormSubmitter();
    }

    @Override
    public void inject(com.brarato.brarato2.activities.nps.feedback.FeedbackFragment feedbackFragment) {
      // The NPS submitter and the feedback presenter come from FeedbackModule. The connection-info
      // resolver is assembled from FeedbackProvidersModule's type resolver, capabilities provider
      // and info provider.
      app.nps.di.FeedbackProvidersModule providers = new app.nps.di.FeedbackProvidersModule();
      app.nps.di.FeedbackModule feedbackModule = new app.nps.di.FeedbackModule(getApplicationContext());
      feedbackFragment.npsOpinionSubmitter = feedbackModule.createNpsOpinionSubmitter(getWorkManager(), new opinion.NpsOpinionToMapConverter());
      feedbackFragment.systemInfoProvider = feedbackModule.createFeedbackPresenter(providers.createConnectionInfoResolver(
          providers.createConnectionTypeResolver(providers.createNetworkCapabilitiesProvider()), providers.createNetworkInfoProvider()),
          getCleverTapWrapper(), new device.DeviceBuildInfo());
    }

    @Override
    public void injectDeleteLeafletsWorker(DeleteLeafletsWorker deleteLeafletsWorker) {
      // Expired leaflets are removed through the challenge storage and the downloaded-page
      // repository, and both come from the one Room database.
      deleteLeafletsWorker.expiredLeafletsRemover = new ExpiredLeafletsRemover(getChallengeStorage(), getDownloadedPageRepository());
    }

    /**
     * BlixRoomDatabase declares the current-results DAO internal; Java reaches it under the name
     * Kotlin gives internal members of this module.
     */
    @Override
    public UpdateDortaBexResultsUseCase getUpdateDortaBexResultsUseCase() {
      return new UpdateDortaBexResultsUseCase(dortaBexResultsRepository());
    }

    private DortaBexResultsRepository dortaBexResultsRepository() {
      // One database and one IO dispatcher are shared by the repository and its four converters.
      // Each getTimeProvider call adds a new TimeProvider.
      BlixRoomDatabase database = blixRoomDatabaseProvider.get();
      CoroutineDispatcher dispatcher = getIoDispatcher();
      return new DortaBexResultsRepository(database.currentPhraseResultDao$brarato2(), database.phraseResultDao(), getTimeProvider(), new PhraseResultDataEntityCreator(getTimeProvider(), dispatcher), new CurrentPhraseResultEntityCreator(dispatcher), new PhraseCurrentResultsDtoListToDataEntityListConverter(getTimeProvider(), dispatcher), new PhraseCurrentResultsDtoListToCurrentResultEntityListConverter(dispatcher));
    }

    @Override
    public void injectWelraRioWorker(WelraRioWorker welraRioWorker) {
      // The queue DAO from initStatus, the page downloader's database and the downloaded-leaflets
      // storage all come from the one Room database.
      welraRioWorker.leafletDownloadQueueDao = blixRoomDatabaseProvider.get().initStatus();
      // leafletPresenter builds the same downloader setup again for the leaflet screen, so the
      // worker and the screen download pages the same way.
      welraRioWorker.leafletDownloader = new LeafletDownloader(getDataFetcher(), new LeafletPageDownloader(getApplicationContext(), okHttpClientProvider.get(), blixRoomDatabaseProvider.get()), new DownloadedLeafletRepository(getChallengeStorage()), new GetPagesToDownloadUseCase(getDownloadedPageRepository()), new DownloadResultMapper(), new storage.DataStorage(getApplicationContext()), getNonFatalLogger());
      welraRioWorker.downloadedLeaflets = getChallengeStorage();
    }

    /**
     * The fragment has no injected members.
     */
    @Override
    public LeafletPageUrlResolver getLeafletPageUrlResolver() {
      return new LeafletPageUrlResolver();
    }

    @Override
    public void injectLeafletFragment(LeafletFragment leafletFragment) {
      // Each static setter gets a new object, except the two feature-flag readers, which wrap the
      // graph's single config.
      leaflet2.LeafletFragmentInjector.setViewModel(leafletFragment, getThemeDefinition());
      leaflet2.LeafletFragmentInjector.setDispatcher(leafletFragment, getNonFatalLogger());
      leaflet2.LeafletFragmentInjector.setAnalytics(leafletFragment, new FeatureFlagChecker(getFeatureFlags()));
      leaflet2.LeafletFragmentInjector.setTracker(leafletFragment, new FeatureFlagFloatProvider(getFeatureFlags()));
      // The session store, image loader, formatters and page loading parts are new for each
      // fragment injected.
      leaflet2.LeafletFragmentInjector.setSessionStore(leafletFragment, new session.SessionStore());
      leaflet2.LeafletFragmentInjector.setImageLoader(leafletFragment, new imageloading.ImageLoader(getApplicationContext()));
      leaflet2.LeafletFragmentInjector.setPriceFormatter(leafletFragment, new formatting.PriceFormatter());
      leaflet2.LeafletFragmentInjector.setBindingHelper(leafletFragment, new leafletdata.BindingHelper());
      leaflet2.LeafletFragmentInjector.setNavigator(leafletFragment, new imageloader.ChallengeIntroductionViewModel());
      leaflet2.LeafletFragmentInjector.setLeafletRepository(leafletFragment, new leafletpage.ChallengeIntroductionViewModel());
      leaflet2.LeafletFragmentInjector.setConfig(leafletFragment, new pageloading.Config());
      leaflet2.LeafletFragmentInjector.setPageLoader(leafletFragment, new pageloading.PageLoader());
      // The presenter is set last, after the injector's setters have filled the other members.
      leafletFragment.leafletPageFragmentCreatorProvider = new leafletpages.LeafletPageFragmentCreatorProvider();
      leafletFragment.presenter = leafletPresenter();
    }

    /** The leaflet screen's presenter through LeafletScreenFactory, its parts built as the leaflet2 factories build them. */
    private leaflet2.LeafletPresenter leafletPresenter() {
      // 86,400,000 ms is 24 × 60 × 60 × 1000, which is one day. The two TimeWindowChecker
      // instances below get (0, one day) and (one day, one day).
      long day = 86_400_000L;
      // This one consent use case is passed to the presenter and is also wrapped by
      // SaveAlcoholConsentUseCase.
      alcohol.GetLocallySavedUserInfoWithAlcoholConsentUseCase locallySavedAlcoholConsent = new alcohol.GetLocallySavedUserInfoWithAlcoholConsentUseCase(getUserPreferences());
      // The WebView error reporter is built from a new NonFatalLogger and a WebView support
      // checker over the application context.
      leafletdata.CacheProvider webViewErrorReporter = leaflet2.CacheProviderFactory.provideInstance(getNonFatalLogger(), new webview.WebViewSupportChecker(getApplicationContext()));
      // The seen tracker and the seen-status provider are built before the presenter because
      // WrapperFactory combines them with the application scope.
      leaflet2.LeafletSeenTracker seenTracker = leaflet2.ApiServiceFactory.provideInstance(leafletSeenStorage(), getLeafletProgressPreferences(), getMainTracker(), getTimeProvider(), new app.rateapp.RateAppLeafletGoalsPreferences(modifier));
      // The status provider and GetPageIsReadFullUseCase each get their own seen-pages repository
      // and evaluator. Both repositories read the misc database's seen-page DAO.
      leaflet2.SeenStatusProvider seenStatusProvider = leaflet2.ConfigFactory.provideInstance(seenPagesRepository(), new leaflet.usecase.WasLeafletFullySeenEvaluator());
      // The leaflet-and-ad-insert repository is taken three times from the per-graph provider, so
      // the presenter and both ad-insert parts use one instance.
      leaflet2.LeafletPresenter presenter = leaflet2.LeafletScreenFactory.provideInstance(
          leafletAndAdInsertRepositoryProvider.get(),
          getMainTracker(),
          leaflet2.StateFactory.provideInstance(new leaflet2.DeepLinkSourceMapper(), new leaflet2.NoOpLeafletEventListener(), new leaflet2.NoOpLeafletListener(), getMainTracker()),
          webViewErrorReporter,
          new leaflet2.TutorialContentKt(),
          leaflet2.LeafletRepoFactory.provideInstance(new leafletdata.LeafletDataSource()),
          leaflet2.ViewStateFactory.provideInstance(),
          new challenge.ChallengeIntroductionViewModel(),
          new app.di2.NetworkStatusModule().bindNetworkStatusProvider(new networkstatus.NetworkStatusSource()),
          new mainscreen.MainScreenRouter(),
          new domain.DefaultListCountStatsUseCase(new usecase.ObservableListsUseCase(getApplicationContext(), getShoppingListDatabase(), getCountUpdaterWrapper())),
          new preferences.ShoppingListEnterFabVisibilityStore(new preferences.ShoppingListPreferenceFields(modifier)),
          new usecase.GetLeafletPagesUseCase(),
          new leaflet.usecase.GetPageIsReadFullUseCase(seenPagesRepository(), new leaflet.usecase.WasLeafletFullySeenEvaluator(), getIoDispatcher()),
          leaflet2.WrapperFactory.provideInstance(seenTracker, seenStatusProvider, coroutineScopeProvider.get()),
          new pending.PendingLeafletStore(),
          locallySavedAlcoholConsent,
          new alcohol.SaveAlcoholConsentUseCase(locallySavedAlcoholConsent),
          new alcohol.NoServerAlcoholConsentUseCase(),
          new app.melveza.MelveZaPrefs(modifier),
          new alvalia.LeafletPageValidityChecker(new alvalia.TimeWindowChecker(getTimeProvider(), 0L, day), new alvalia.TimeWindowChecker(getTimeProvider(), day, day)),
          new expiring.LeafletExpiringChecker(),
          leaflet2.ViewModelFactory.provideInstance(new DownloadedLeafletRepository(getChallengeStorage()), getDownloadedPageRepository(), getLeafletDownloadQueueRepository(), getIoDispatcher(), getDataFetcher()),
          new LeafletDownloader(getDataFetcher(), new LeafletPageDownloader(getApplicationContext(), okHttpClientProvider.get(), blixRoomDatabaseProvider.get()), new DownloadedLeafletRepository(getChallengeStorage()), new GetPagesToDownloadUseCase(getDownloadedPageRepository()), new DownloadResultMapper(), new storage.DataStorage(getApplicationContext()), getNonFatalLogger()),
          getLeafletDownloadStatusWriter(),
          new features.FeatureTracker(),
          new favourites.ChangeFavouritesUpdater(getBrandInteractionRepository()),
          conditionEvaluator2().getCountCheckConditionEvaluator(),
          new app.consent2.FeatureFlagsProvider(getFeatureFlags()),
          new leaflet.usecase.GetLeafletWithShopAndAdInsertsAsynchronouslyUseCase(
              new leaflet.usecase.AdInsertsObservableProvider(new NetworkAvailabilityWaiter(getApplicationContext()), leafletAndAdInsertRepositoryProvider.get()),
              leafletAndAdInsertRepositoryProvider.get(), getIoDispatcher()),
          new entertracking.LeafletEnterEventTracker(),
          new performance.AppPerformanceTracker(),
          new network.NetworkStatusChecker(),
          new popup.LeafletPopupFactory(),
          new usecase.DefaultListIdUseCase(getShoppingListInternalRepository()),
          new app.notifications.TelvaVoNotificationManager(getApplicationContext()),
          getNonFatalLogger(),
          new deeplink.LeafletDeeplinkResolver(),
          challengeComponent().getAddLeafletReadFullChallengeProgressUseCase(),
          coroutineScopeModule.provideMainImmediateScope());
      // One pixels cache is shared by the enter and read-full pixel use cases, so both use a
      // single TrackingPixelsCache instance.
      leaflet2.TrackingPixelsCache trackingPixels = new leaflet2.TrackingPixelsCache(getBlixService());
      // These four setters run before the presenter is returned, so every caller receives it with
      // all four already set.
      presenter.setLeafletOpenListener(new app.di2.LeafletPreferencesModule().bindLeafletOpenListener(leafletSeenStorage()));
      presenter.setCallOnEnterPixelsUseCase(new leaflet.usecase.CallOnEnterPixelsUseCase(trackingPixels, getTrackUrlCaller()));
      presenter.setCallOnReadFullPixelsUseCase(new leaflet.usecase.CallOnReadFullPixelsUseCase(trackingPixels, getTrackUrlCaller()));
      // The download starter pairs the database's initStatus DAO with a new WelraRio worker
      // starter.
      presenter.setLeafletDownloadStarter(new downloader.LeafletDownloadStarter(blixRoomDatabaseProvider.get().initStatus(), getWelraRioWorkerStarter().get()));
      return presenter;
    }

    @Override
    public void injectLeafletActivity(LeafletActivity leafletActivity) {
      leaflet2.LeafletActivityInjector.setPriceFormatter(leafletActivity, new formatting.PriceFormatter());
      // The activity's view models come from viewModelProviders through a new factory.
      leaflet2.LeafletActivityInjector.setViewModelFactory(leafletActivity, getViewModelFactory());
    }

    @Override
    public void injectLocationHeadlessFragment(LocationHeadlessFragment locationHeadlessFragment) {
    }

    /**
     * The fragment has no injected members.
     */
    @Override
    public void injectSpeechDialogFragment(SpeechDialogFragment fragment) {
    }

    private FavouritesStore favouritesStore() {
      // Each call makes a new store over the shared Modifier. The two writer getters below and
      // MainActivity's cell-info saver all build on it.
      return new FavouritesStore(modifier);
    }

    @Override
    public RemovedAllBrandsWriter getRemovedAllBrandsWriter() {
      // The module builds the writer from the store, and the prompt writer below is built the same
      // way.
      return RemovedAllBrandsWriterFactory.provideRemovedAllBrandsWriter(new FavouriteBrandsPreferencesModule(), favouritesStore());
    }

    @Override
    public RemovedPromptWriter getRemovedPromptWriter() {
      return RemovedPromptWriterFactory.provideRemovedPromptWriter(new FavouriteBrandsPreferencesModule(), favouritesStore());
    }

    @Override
    public DeepLinkDataResolver getDeepLinkDataResolver() {
      // One module instance makes both the resolver and the URL parser it takes, and reads the
      // app's resources.
      UrlResolverModule module = new UrlResolverModule();
      return module.provideUrlResolver(getApplicationContext().getResources(), module.provideUrlParser());
    }

    @Override
    public DeepLinkParser getDeepLinkParser() {
      // Each call wraps a newly built resolver in the module's cache.
      return new UrlResolverModule().provideUrlResolverCache(getDeepLinkDataResolver());
    }

    @Override
    public BrandIdExtractor getBrandIdExtractor() {
      // The extractor gets its own URL parser from a new module.
      return new BrandIdExtractor(new UrlResolverModule().provideUrlParser());
    }

    /**
     * The ad server itself can't be had; its service is made like the app's other services, at the
     * app's API address.
     */
    @Override
    public AdRepository getAdRepository() {
      // The empty list means no interceptors are added, so ad requests do not pass through the
      // authorization interceptor.
      return new AdRepository(provideServiceCreator().create(getCommunicationConfig().getBaseUrl(), Collections.emptyList(), AdService.class));
    }

    @Override
    public CleverTapWrapper getCleverTapWrapper() {
      // The per-graph wrapper. Trackers, location updaters and user-parameter updaters all receive
      // this one instance.
      return cleverTapWrapperProvider.get();
    }

    @Override
    public ProxiCloudConfigurator getProxiCloudConfigurator() {
      // Each call builds a configurator over the ProxiGdpr module, the application, advertising-id
      // preferences and the GDPR decision.
      return ProxiCloudConfiguratorFactory.provideProxiCloudConfigurator(proxiGdprModule, application(), new AdvertisingIdPreferences(modifier), getGdprDecisionProvider());
    }

    @Override
    public AnalyticsInitializer getAnalyticsInitializer() {
      return new AnalyticsInitializer(getProxiCloudConfigurator());
    }

    @Override
    public UserParamsSyncer getUserParamsSyncer() {
      // One config feeds both the syncer and the notifications variant provider, and the parameter
      // updater uses the single CleverTap wrapper.
      return new UserParamsSyncer(new UserParamsUpdater(getCleverTapWrapper()), getFeatureFlags(), new NotificationsVariantProvider(getFeatureFlags()));
    }

    @Override
    public BackgroundInitializer getBackgroundInitializer() {
      return new BackgroundInitializer(getUserParamsSyncer());
    }

    @Override
    public BooleanSetter getBooleanSetter() {
      // The holder is per graph. telvaVoEligibility and DortaBexNotifier receive the same holder,
      // so a value set through this setter is in the object they hold.
      return booleanStateHolderProvider.get();
    }

    @Override
    public Provider<BooleanSetter> getApplicationForegroundStateUpdater() {
      // Each get returns the same per-graph holder, typed as a BooleanSetter.
      return this::getBooleanSetter;
    }

    /**
     * The dialog displayer learns the started activity through these callbacks; CmpModule's delegate runs the consent
     * check on each started screen. DialogModule's delegates are not in the build yet.
     */
    @Override
    public Set<ActivityLifecycleDelegate> getActivityLifecycleCallbacks() {
      // A new set on each call. LinkedHashSet iterates in insertion order, so the dialog
      // displayer's delegate comes before the consent listener. The displayer is passed as its
      // provider and the listener as a lazy, so neither is built here.
      return new java.util.LinkedHashSet<>(java.util.Arrays.asList(new ActivityLifecycleDelegate(activityDialogDisplayerProvider),
          new app.di2.CmpModule().provideCmpCheckListener(cmpCheckActivityLifecycleListener)));
    }

    /** One per graph: the consent-info status is shared by the check, the form and the decision. */
    private final app.consent2.ConsentStatusHolder consentStatusHolder = new app.consent2.ConsentStatusHolder();

    /**
     * DoubleCheck.lazy builds the listener on its first get and keeps it. The field initializer
     * runs before the constructor body, but the method reference runs only later, once the modules
     * are set.
     */
    private final dagger.Lazy<app.consent2.CmpCheckActivityLifecycleListener> cmpCheckActivityLifecycleListener =
        DoubleCheck.lazy((Provider<app.consent2.CmpCheckActivityLifecycleListener>) this::cmpCheckActivityLifecycleListener);

    private app.consent2.CmpCheckActivityLifecycleListener cmpCheckActivityLifecycleListener() {
      // Must come first. It fills cmpSessionStorage, which GdprConsentManagerFactory reads from
      // the field below. Without this call, the first run would pass null.
      dialogSessionState();
      GdprPreferences gdprPreferences = new GdprPreferences(modifier);
      LocationPreferences locPrefs = new LocationPreferences(modifier);
      // The location updater sends city and postcode parameters to the single CleverTap wrapper.
      // The GDPR decision controls whether it does so.
      app.location4.CleverTapLocationUpdater clever = new app.location4.CleverTapLocationUpdater(getGdprDecisionProvider(), getCleverTapWrapper(), new app.location4.LocationConverter(), new app.location4.CityNameAndPostCodeParamsConverter(), new app.location.mapping.ContentLocationModelConverter(), new UserParamsUpdater(getCleverTapWrapper()));
      // The external-services updater is built over Firebase Performance, the ProxiCloud instance,
      // advertising-id preferences and a CleverTap approval updater that reads these location
      // preferences.
      app.consent2.ExternalServicesParametersUpdater externalServicesUpdater = app.consent2.DependencyQuadFactory.newInstance(com.google.firebase.perf.FirebasePerformance.getInstance(), proxiCloud(),
          AppModule.INSTANCE.provideAdvertisingIdPreferences(new AdvertisingIdPreferences(modifier)), new com.brarato.featureflags.CleverTapCmpApprovalUpdater(new app.location2.LocationDetailsProvider(locPrefs, locPrefs), clever));
      // The consent manager gets the per-graph consentStatusHolder. The form controller and the
      // dialog controller below receive the same holder.
      app.consent2.GdprConsentManager gdprConsentManager = app.consent2.GdprConsentManagerFactory.newInstance(gdprPreferences, cmpSessionStorage, getTimeProvider(), getMainTracker(),
          app.consent2.DependencyTripleFactory.newInstance(externalServicesUpdater, getCoroutineScope(), getIoDispatcher()), new GdprConsentSenderWorkStarter(getWorkManager()), consentStatusHolder);
      // Eligibility reads the stored consent data through a SharedPreferences consent-info
      // provider and a ones counter, and also reads the feature flags.
      app.consent2.ConsentEligibility eligibility = new app.consent2.ConsentEligibility(new app.consent2.ConsentDataReader(new SharedPreferencesConsentInfoProvider(getApplicationContext()), new counters.OnesCounter()), getFeatureFlags());
      app.consent2.CmpFormActionHolder holder = app.consent2.CmpFormActionHolderFactory.newInstance(
          app.consent2.ConsentFormControllerFactory.newInstance(getGdprDecisionProvider(), eligibility, consentStatusHolder, gdprConsentManager));
      // One action holder feeds the dialog controller both directly and through
      // DialogConfigCheckLauncher, and the controller gets a RemoteConfigStore over the shared
      // Modifier.
      return new app.di2.CmpModule().provideCmpDialogController(holder, consentStatusHolder, new dialogconfig.DialogConfigCheckLauncher(holder), getCoroutineScope(), new RemoteConfigStore(modifier));
    }

    private NotificationDataRepository notificationDataRepository() {
      // Notification reports go through the authorized service, so they pass through the
      // authorization interceptor.
      return new NotificationDataRepository(userAuthorizedBlixService());
    }

    @Override
    public void inject(SendInfoToServerAboutShowedNotificationWorker worker) {
      // The worker gets a new repository, converter, time provider and logger.
      worker.notificationDataRepository = notificationDataRepository();
      worker.jsonObjectToMapConverter = new JsonObjectToMapConverter();
      worker.timeProvider = getTimeProvider();
      worker.nonFatalLogger = getNonFatalLogger();
    }

    @Override
    public void injectSendInfoNotificationClickedWorker(SendInfoToServerAboutNotificationClickedWorker worker) {
      worker.notificationDataRepository = notificationDataRepository();
      worker.nonFatalLogger = getNonFatalLogger();
    }

    @Override
    public void inject(NotificationClickActivity activity) {
      // The activity only needs the graph's WorkManager.
      activity.workManager = getWorkManager();
    }

    @Override
    public void injectRedirectDeepLinkActivity(RedirectDeepLinkActivity activity) {
      // The parser, the data resolver, the deep-link resolver and the phrase link resolver each
      // build their own DeepLinkDataResolver.
      activity.deepLinkParser = getDeepLinkParser();
      activity.brandIdExtractor = getBrandIdExtractor();
      activity.deepLinkDataResolver = getDeepLinkDataResolver();
      activity.deepLinkResolver = new app.main.DeepLinkResolver(getApplicationContext(), getDeepLinkDataResolver());
      activity.shoppingListJoinLink = new listscreen.ShoppingListJoinLink(getApplicationContext());
      // Shopping-list joins go through a new repository over the shared shopping-list database.
      activity.shoppingListRepository = getShoppingListInternalRepository();
      activity.phraseLinkResolver = new app.dortabex.PhraseLinkResolver(getApplicationContext(), getDeepLinkDataResolver(), new FeatureGate(getFeatureFlags()));
      activity.loyaltyCardLinkMatcher = new app.loyalty3.DeepLinkMatcher(new app.loyalty3.DeepLinksQrEnv(getApplicationContext()));
      activity.brateLorLinkReader = new bratelor.BrateLorAddDeeplinkReader(new bratelor.BrateLorDeeplinkParser());
    }

    @Override
    public void injectAdFragment(AdFragment adFragment) {
    }

    @Override
    public void injectVideoFragment(VideoFragment videoFragment) {
    }

    @Override
    public void injectPinAndPhotoFrameLayout(PinAndPhotoFrameLayout frameLayout) {
    }

    @Override
    public void inject(BlixApplication application) {
      // Activities and fragments are routed through the class-keyed map from
      // activityInjectorFactories. The string-keyed map is empty.
      application.dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(activityInjectorFactories(), Collections.emptyMap());
      // The in-app notification listener sends through the graph's WorkManager.
      application.inAppNotificationListener = new CleverTapNotificationListener(getWorkManager(), getTimeProvider());
    }

    private com.brarato.brarato2.favorites.FavouriteBrandsSyncScheduler favouriteBrandsSyncScheduler() {
      // Each call makes a new scheduler over the graph's WorkManager.
      return new com.brarato.brarato2.favorites.FavouriteBrandsSyncScheduler(getWorkManager());
    }

    private dortabex.repository.PhraseRepository phraseRepository() {
      // Each call makes a new repository over the Room database's phrase DAO.
      // RefreshDortaBexDataWorker calls it twice and so gets two repositories over that one DAO.
      return new dortabex.repository.PhraseRepository(blixRoomDatabaseProvider.get().phraseDao(), getTimeProvider());
    }

    private talvilor.RefreshPhrasesCurrentResultsUseCase refreshPhrasesCurrentResultsUseCase() {
      // The current-results refresh combines the location-aware service, a new results repository
      // and the application scope.
      return new talvilor.RefreshPhrasesCurrentResultsUseCase(getLocationAwareBlixService(), dortaBexResultsRepository(), getTimeProvider(), getCoroutineScope());
    }

    /** One per graph: it holds the popular brands it last fetched. */
    private popularbrands.PopularBrandsRepository popularBrandsRepository;

    @Override
    public void inject(FetchPopularBrandsWorker fetchPopularBrandsWorker) {
      // Filled lazily under the component's lock. MainActivity and EditWeldeLioBottomSheet use the
      // same check on this field, so all three share one repository.
      synchronized (this) {
        if (popularBrandsRepository == null) popularBrandsRepository = new popularbrands.PopularBrandsRepository(getBlixService());
      }
      fetchPopularBrandsWorker.popularBrandsRepository = popularBrandsRepository;
      fetchPopularBrandsWorker.dispatcher = getIoDispatcher();
    }

    @Override
    public void inject(RefreshDortaBexDataWorker worker) {
      worker.timeProvider = getTimeProvider();
      // The badge refresh time in seconds comes from the feature flags.
      worker.dortaBexBadgeRefreshTimeInSecondsProvider = new dortabex.DortaBexBadgeRefreshTimeProvider(getFeatureFlags());
      // The updater and the use case each get their own phrase repository, both over the one
      // phrase DAO, and the use case runs on the application scope.
      worker.refreshDortaBexUseCase = new talvilor.RefreshDortaBexUseCase(userAuthorizedBlixService(), new app.dortabex.util.WeldeLioUpdater(phraseRepository(), new app.dortabex.util.WeldeLioDtoConverter()), phraseRepository(), getCoroutineScope());
      worker.refreshPhrasesCurrentResultsUseCase = refreshPhrasesCurrentResultsUseCase();
      worker.dispatcher = getIoDispatcher();
    }

    @Override
    public void inject(UserUpdateSenderWorker worker) {
      // The sender uses the authorized service and the single CleverTap wrapper.
      worker.userUpdateSender = new userupdate.UserUpdateSender(userAuthorizedBlixService(), getCleverTapWrapper());
    }

    @Override
    public void inject(ApiHostSelectorWorker apiHostSelectorWorker) {
      // The host selector writes through AppModule's link modifier over the shared Modifier.
      apiHostSelectorWorker.apiHostSelector = new apihost.ApiHostSelector(getBlixService(), AppModule.INSTANCE.provideLinkModifier(modifier));
      apiHostSelectorWorker.nonFatalLogger = getNonFatalLogger();
    }

    @Override
    public void inject(AdvertisingIdWorker advertisingIdWorker) {
      // The same preferences object is stored on the worker. The provider derived from it goes to
      // both the worker and the advertising-id updater.
      AdvertisingIdPreferences preferences = new AdvertisingIdPreferences(modifier);
      advertisingid.AdvertisingIdProvider provider = AppModule.INSTANCE.provideAdvertisingIdPreferences(preferences);
      advertisingIdWorker.advertisingIdPreferences = preferences;
      advertisingIdWorker.advertisingIdUpdater = new app.user.advertising.SimpleUserAdvertisingIdUpdater(userAuthorizedBlixService(), provider);
      advertisingIdWorker.advertisingIdProvider = provider;
      advertisingIdWorker.nonFatalLogger = getNonFatalLogger();
    }

    @Override
    public void inject(DetectAndReportAdblockWorker detectAndReportAdblockWorker) {
      // One AppInstallPreferences object is shared by the refresher and the status updater, and
      // the updater sends through the authorized service.
      AppInstallPreferences preferences = new AppInstallPreferences(modifier);
      detectAndReportAdblockWorker.adblockDetectorAndReporter = new app.adblock.AdblockStatusRefresher(new app.adblock.AdblockDetector(new app.adblock.ServerConnectionChecker()), preferences, new app.adblock.AdblockStatusUpdaterAndSaver(userAuthorizedBlixService(), preferences));
    }

    @Override
    public void inject(AddBrandToFavouritesWorker addBrandToFavouritesWorker) {
      // The saver uses a new brand-interaction repository and schedules favourite syncs through a
      // new scheduler.
      addBrandToFavouritesWorker.shoppingListElementSaverAndPublisher = new favourites.ShoppingListElementSaver(getBrandInteractionRepository(), favouriteBrandsSyncScheduler());
      addBrandToFavouritesWorker.dispatcher = getIoDispatcher();
    }

    @Override
    public void inject(FavouriteBrandsLocalToServerSynchronizationWorker worker) {
      worker.dispatcher = getIoDispatcher();
      // The synchronizer reads the misc database's brand DAO and sends through the authorized
      // service.
      worker.favouritesFromLocalToServerSynchronizer = new favouritesync.FavouritesFromLocalToServerSynchronizer(Preconditions.checkNotNullFromProvides(new MiscDatabaseModule().provideBrandDao(miscDatabaseProvider.get())), userAuthorizedBlixService());
      // The new-results refresh after a favourites sync is gated by FeatureGate over the single
      // config.
      worker.refreshPhrasesNewResultsAfterFavouritesSyncUseCase = new talvilor.RefreshPhrasesNewResultsAfterFavouritesSyncUseCase(new FeatureGate(getFeatureFlags()), phraseRepository(), refreshPhrasesCurrentResultsUseCase());
    }

    /** The app-launch job's step: the tree tells only its call (En.Caller), so it does nothing. */
    @Override
    public void inject(AppLaunchJobWorker appLaunchJobWorker) {
      appLaunchJobWorker.caller = () -> { };
    }

    @Override
    public void injectPrideRelLocalToServerSynchronizationWorker(PrideRelLocalToServerSynchronizationWorker worker) {
      // Each injection builds a new synchronizer over a new loyalty-card repository and the
      // authorized service.
      worker.synchronizer = prideRelSynchronizer();
    }

    private com.brarato.brarato2.activities.priderel.PrideRelLocalToServerSynchronizerImpl prideRelSynchronizer() {
      return new com.brarato.brarato2.activities.priderel.PrideRelLocalToServerSynchronizerImpl(loyaltyCardRepository(), userAuthorizedBlixService());
    }

    private teldazo.LoyaltyCardRepository loyaltyCardRepository() {
      // Each call makes a new repository over the Room database's loyalty-card DAO.
      return new teldazo.LoyaltyCardRepositoryImpl(blixRoomDatabaseProvider.get().loyaltyCardDao());
    }

    /** Adding a card: stored, sent by the sync worker; its code checked against the barcodes of its kind. */
    @Override
    public app.loyaltycard.choose.ChooseCardToAddInjector.Factory getChooseCardToAddInjectorFactory() {
      // Each create returns a new anonymous injector, and each inject call fills all four members
      // with new objects.
      return () -> new app.loyaltycard.choose.ChooseCardToAddInjector() {
        @Override
        public void inject(com.brarato.brarato2.activities.loyaltycard.choose.ChooseCardToAddActivity activity) {
          activity.appTheme = getThemeDefinition();
          activity.setLoyaltyCardRepository(loyaltyCardRepository());
          activity.setBarcodeGeneratorResolver(barcodeGeneratorResolver());
          activity.setWorkManager(getWorkManager());
        }
      };
    }

    /** The card screen of one stored card: the card storage and the barcode generators. */
    @Override
    public app.loyaltycard.CardDisplayCallback.CardDisplayBuilder getCardDisplayBuilder() {
      return new app.loyaltycard.CardDisplayCallback.CardDisplayBuilder() {
        // Zero until withCardId is called.
        private long cardId;

        @Override
        public app.loyaltycard.CardDisplayCallback.CardDisplayBuilder withCardId(long cardId) {
          this.cardId = cardId;
          return this;
        }

        @Override
        public app.loyaltycard.CardDisplayCallback build() {
          // The id is copied before the lambda is built, so a later withCardId on this builder
          // does not change a callback that has already been built.
          long id = cardId;
          return activity -> {
            activity.appTheme = getThemeDefinition();
            activity.setCardId(id);
            activity.setLoyaltyCardRepository(loyaltyCardRepository());
            activity.setBarcodeGeneratorResolver(barcodeGeneratorResolver());
          };
        }
      };
    }

    /** The barcode generators by code type, each behind the validator of its format (BarcodeProviders' wiring). */
    private barcode2.BarcodeGeneratorResolver barcodeGeneratorResolver() {
      barcode.BarcodeProviders providers = new barcode.BarcodeProviders();
      // Each provider pairs a validator with a creator. The same four providers go to both
      // BarcodeProviderCreator and the barcode factory.
      barcode2.CodeGeneratorProvider ean13 = providers.createEan13Provider(providers.createEan13Validator(), providers.createEan13Creator());
      barcode2.CodeGeneratorProvider code128 = providers.createEan128Provider(providers.createEan128Validator(), providers.createCode128Creator());
      barcode2.CodeGeneratorProvider ean8 = providers.createEan8Provider(providers.createEan8Validator(), providers.createEan8Creator());
      barcode2.CodeGeneratorProvider code39 = providers.createCode39Provider(providers.createCode39Validator(), providers.createCode39Creator());
      // A new resolver is built on each call, with four new providers and their validators and
      // creators.
      return new barcode2.BarcodeGeneratorResolver(providers.createBarcodeFactory(new barcode2.BarcodeProviderCreator(ean13, code128, ean8, code39), ean13, code128, ean8, code39));
    }

    /** Editing a stored card: saved through UpdateUserDefinedCardUseCase (then synced), removed on the server and the device. */
    private void injectEditLoyaltyCardActivity(com.brarato.brarato2.activities.priderel.edit.EditLoyaltyCardActivity activity) {
      activity.appTheme = getThemeDefinition();
      // The factory takes the card being edited and builds a new view model with its own
      // repositories each time.
      activity.viewModelFactory = card -> new com.brarato.brarato2.activities.priderel.edit.EditLoyaltyCardViewModel(card,
          new priderel.UpdateUserDefinedCardUseCase(new priderel.LoyaltyCardUpdater(loyaltyCardRepository())), loyaltyCardRepository(),
          userAuthorizedBlixService(), barcodeGeneratorResolver());
      activity.menuItemColorizer = new toolbar.MenuItemColorizer();
      activity.removeCardErrorSnackbarDisplayer = new cardform.RemoveCardErrorSnackbarDisplayer();
    }

    /** The loyalty card kinds as the server serves them. */
    private priderel.PrideRelRepository prideRelRepository() {
      // Card kinds are read through the plain service, without the authorization interceptor.
      return new priderel.ServerPrideRelRepository(getBlixService());
    }

    /**
     * The cards list: the stored cards, the card kinds refreshed from the server, and the onboarding over the
     * popular kinds (its presenter reads their ids from the server when built, so the screen builds it off the
     * main thread).
     */
    private void injectPrideRelListActivity(com.brarato.brarato2.activities.loyaltycard.list.PrideRelListActivity activity) {
      activity.appTheme = getThemeDefinition();
      activity.setLoyaltyCardRepository(loyaltyCardRepository());
      // Saved cards are updated from the server's card kinds on the application scope.
      activity.setUpdateSavedCardsUseCase(new app.loyaltycard.list.UpdateSavedCardsUseCase(loyaltyCardRepository(), prideRelRepository(), getCoroutineScope()));
      activity.setIoDispatcher(getIoDispatcher());
      activity.setOnboardingPresenterProvider(() -> {
        // getIds runs inside the provider, so the ids are requested only when the screen asks for
        // the presenter, not at injection.
        java.util.List<String> ids = new app.loyalty2.PopularLoyaltyCardIdsSource(getBlixService()).getIds();
        // The one fetched list backs both the id filter and the order comparator, so both work
        // from the same ids.
        app.loyalty2.LoyaltyCardIdsSource popularIds = () -> ids;
        app.loyalty.popular.PopularCardsRepository popularCards = new app.loyalty.popular.PopularCardsRepository(prideRelRepository(),
            app.loyalty2.LoyaltyCardIdFilterFactory.create(popularIds), app.loyalty2.LoyaltyCardOrderComparatorFactory.create(popularIds));
        // The presenter works on the main immediate scope from CoroutineScopeModule.
        return new app.loyaltycard.onboarding.PrideRelOnboardingPresenter(popularCards, new app.loyalty.CodeTypeFilterFactory().create(), coroutineScopeModule.provideMainImmediateScope());
      });
    }

    @Override
    public RegulationsSender.Factory getRegulationsSenderFactory() {
      // The factory returns an injector that sets a new sender on each worker it receives. One
      // PrivacyPreferences object fills two of the sender's parameters.
      return () -> worker -> {
        PrivacyPreferences preferences = new PrivacyPreferences(modifier);
        worker.userRegulationsSender = new com.brarato.brarato2.activities.onboarding.termsandprivacy.sender.UserRegulationsSender(userAuthorizedBlixService(), preferences, preferences);
      };
    }

    @Override
    public void injectSendShoppingListActionsToSyncWorker(SendShoppingListActionsToSyncWorker worker) {
      // The synchronizer works on the shopping-list database through the authorized service. The
      // worker gets the per-graph synchronization message repository.
      worker.synchronizer = new com.brarato.brarato2.activities.shoppinglist.management.sync.ShoppingListActionsSynchronizerImpl(shoppingListDatabaseProvider.get(), userAuthorizedBlixService());
      worker.messages = getShoppingListsSynchronizationMessageRepository();
    }

    @Override
    public void injectShareShoppingListsWorker(ShareShoppingListsWorker worker) {
      // Sharing uses the graph's Moshi, and the worker gets the per-graph message repository for
      // shared-list additions.
      worker.sharer = new com.brarato.brarato2.activities.shoppinglist.management.sync.list.ShoppingListsSharerImpl(shoppingListDatabaseProvider.get(), userAuthorizedBlixService(), getMoshi());
      worker.messages = getAddElementToSharedShoppingListMessageRepository();
    }

    @Override
    public void injectAddShoppingListElementWorker(AddShoppingListElementWorker worker) {
      // The processor spans both databases and records actions to sync through a new saver over
      // the shopping-list database.
      worker.processor = new com.brarato.brarato2.services.shoppinglist.ShoppingListElementAddRequestProcessorImpl(blixRoomDatabaseProvider.get(), shoppingListDatabaseProvider.get(), getShoppingListInternalRepository(), userAuthorizedBlixService(), getMoshi(), getShoppingListActionToSyncSaver());
      // The worker gets the per-graph subscriber, the same one the offer presenters receive.
      worker.addedElements = getShoppingListElementAddedUpdateSubscriber();
    }

    @Override
    public BucketProvider getBucketProvider() {
      // The getters from here to getAddElementToSharedShoppingListMessageRepository return their
      // per-graph DoubleCheck instances.
      return bucketProvider.get();
    }

    @Override
    public ShoppingListDatabase getShoppingListDatabase() {
      return shoppingListDatabaseProvider.get();
    }

    @Override
    public app.consent2.LeafletAndAdInsertRepository getLeafletAndAdInsertRepository() {
      return leafletAndAdInsertRepositoryProvider.get();
    }

    @Override
    public shoppinglistupdates.ShoppingListElementAddedUpdateSubscriber getShoppingListElementAddedUpdateSubscriber() {
      return shoppingListElementAddedUpdateSubscriberProvider.get();
    }

    @Override
    public synchronization.ShoppingListsSynchronizationMessageRepository getShoppingListsSynchronizationMessageRepository() {
      return shoppingListsSynchronizationMessageRepositoryProvider.get();
    }

    @Override
    public sharedlists.AddElementToSharedShoppingListMessageRepository getAddElementToSharedShoppingListMessageRepository() {
      return addElementToSharedShoppingListMessageRepositoryProvider.get();
    }

    @Override
    public AddOrEditShoppingListInjector.Builder getAddOrEditShoppingListInjectorBuilder() {
      // Each call returns a new builder that keeps the list id until build is called.
      return new AddOrEditShoppingListInjectorBuilder(this);
    }

    @Override
    public void inject(FavoritesFragment favoritesFragment) {
      favoritesFragment.workManager = getWorkManager();
      favoritesFragment.scrollTopShadowAppender = new shadow.ScrollTopShadowAppender();
      // The presenter gets a new theme definition and a new favourite-brands sync scheduler.
      favoritesFragment.presenter = new favorites.FavoritesPresenter(getThemeDefinition(), favouriteBrandsSyncScheduler());
    }

    @Override
    public void injectInvite(NpsInviteFragment npsInviteFragment) {
      // Both NPS fragments get a new presenter and a new view-model factory over
      // viewModelProviders.
      npsInviteFragment.presenter = new npsinvite.NpsInvitePresenter();
      npsInviteFragment.viewModelFactory = getViewModelFactory();
    }

    @Override
    public void injectRecommend(NpsRecommendFragment npsRecommendFragment) {
      npsRecommendFragment.presenter = new npsrecommend.NpsRecommendPresenter();
      npsRecommendFragment.viewModelFactory = getViewModelFactory();
    }

    /**
     * The tree names no cap for the medium image bucket; the second bucket is taken (a guess).
     */
    @Override
    public BucketResolver getBucketResolver() {
      return new BucketResolver(bucketProvider.get(), 2);
    }

    @Override
    public void injectLeafletEndPageFragment(LeafletEndPageFragment fragment) {
      // The end page picks its bucket through the resolver over the single bucket provider.
      fragment.bucketResolver = getBucketResolver();
      fragment.themeDefinition = getThemeDefinition();
      // The end-page factory builds recommended leaflets from a new data fetcher.
      fragment.factoryProvider = com.brarato.brarato2.activities.display.leaflet.fragment.page.LeafletEndPageFactory.provide(new endpage.LeafletEndPageViewModelCreator(new usecase.GetRecommendedLeafletsUseCase(getDataFetcher()), new creator.RecommendedLeafletFromEndPageCreator()));
    }

    private app.notifications.NotificationTelvaVoModelConfigProvider telvaVoConfig() {
      // Each call makes a new config provider, and its time parser logs through a new
      // NonFatalLogger.
      return new app.notifications.NotificationTelvaVoModelConfigProvider(getFeatureFlags(), new app.notifications.HourAndMinuteParser(getNonFatalLogger()));
    }

    @Override
    public TelvaVoNotificationScheduler getTelvaVoNotificationScheduler() {
      app.notifications.NotificationTelvaVoModelConfigProvider config = telvaVoConfig();
      // The same config object goes to the trigger-time calculator and to the scheduler, so both
      // read one provider.
      return new TelvaVoNotificationScheduler(getApplicationContext(), new notification.telvavo.TelvaVoTriggerTimeCalculator(config, new app.random.RandomNumberProvider(), getTimeProvider(), new app.time.SpecificTimeCalculator()), config);
    }

    @Override
    public TelvaVoNotificationScheduler bootAlarmScheduler() {
      // The boot path gets a scheduler built exactly as getTelvaVoNotificationScheduler builds it.
      return getTelvaVoNotificationScheduler();
    }

    @Override
    public raldevex.RaldeVexNotificationScheduler notificationScheduler() {
      // The scheduler gets a new expiring-items config, random number provider, time provider and
      // time calculator.
      return new raldevex.RaldeVexNotificationScheduler(getApplicationContext(), raldeVexConfig(), new app.random.RandomNumberProvider(), getTimeProvider(), new app.time.SpecificTimeCalculator());
    }

    private app.notifications.ExpiringShoppingListItemsModelProvider raldeVexConfig() {
      return new app.notifications.ExpiringShoppingListItemsModelProvider(getFeatureFlags(), new app.notifications.HourAndMinuteParser(getNonFatalLogger()));
    }

    @Override
    public void inject(raldevex.RaldeVexCheckWorker worker) {
      // TimeUnit.DAYS.toMillis(1) is 86,400,000, the same day as in leafletPresenter. The two
      // window checkers get the same (0, day) and (day, day) arguments used there.
      long day = java.util.concurrent.TimeUnit.DAYS.toMillis(1);
      worker.modelProvider = raldeVexConfig();
      worker.notificationTimeVerifier = new notification.time.NotificationTimeVerifier(getTimeProvider());
      worker.expiringItemsLoader = new raldevex.ExpiringShoppingListItemsLoader(getShoppingListDatabase(), new alvalia.LeafletPageValidityChecker(new alvalia.TimeWindowChecker(getTimeProvider(), 0L, day), new alvalia.TimeWindowChecker(getTimeProvider(), day, day)));
      // The displayer checks availability with a new checker and sends through a local push sender
      // over the graph's WorkManager.
      worker.notificationDisplayer = new raldevex.RaldeVexNotificationDisplayer(getApplicationContext(), new NotificationAvailabilityChecker(getApplicationContext()), new com.brarato.brarato.notifications.monitoring.LocalPushNotificationSender(getWorkManager(), getTimeProvider()), getMainTracker(), getNonFatalLogger());
      worker.nonFatalLogger = getNonFatalLogger();
    }

    @Override
    public TelvaVoNotificationUpdater getTelvaVoNotificationUpdater() {
      // The saver, the time checker and the scheduler each get their own telvaVo config object.
      return new TelvaVoNotificationUpdater(new com.brarato.brarato.notifications.data.NotificationDataSaver(getWorkManager(), new StringToListConverter(), new notifications.NotificationDataFetchWorkPreferences(modifier)), new app.notifications.NotificationTelvaVoTimeChecker(telvaVoConfig(), getTimeProvider()), getTelvaVoNotificationScheduler());
    }

    private app.notifications.NotificationTelvaVoEligibility telvaVoEligibility() {
      // Eligibility reads the per-graph boolean holder that getBooleanSetter hands out, along with
      // the last app open time from the shared Modifier.
      return new app.notifications.NotificationTelvaVoEligibility(telvaVoConfig(), new app.crashreporting2.TimeOfLastAppOpenProvider(modifier, getTimeProvider()), getTimeProvider(), booleanStateHolderProvider.get(), new NotificationAvailabilityChecker(getApplicationContext()), new notification.time.NotificationTimeVerifier(getTimeProvider()));
    }

    @Override
    public void inject(com.brarato.brarato.notifications.telvavo.TelvaVoCheckWorker worker) {
      // The worker's processor runs the same fetch-and-display use case that the notification data
      // worker gets.
      worker.notificationProcessor = new processing.NotificationProcessor(fetchDataAndDisplayNotificationsUseCase());
      worker.nonFatalLogger = getNonFatalLogger();
      worker.notificationTelvaVoNextTriggerVerifier = new app.notifications.NotificationTelvaVoTimeChecker(telvaVoConfig(), getTimeProvider());
      worker.notificationTelvaVoShowEvaluator = telvaVoEligibility();
      worker.telvaVoNotificationScheduler = getTelvaVoNotificationScheduler();
    }

    @Override
    public void inject(AdInsertPageFragment adInsertPageFragment) {
      // The ad insert page only needs an error type provider.
      adInsertPageFragment.commonErrorTypeProvider = new errors.CommonErrorTypeProvider();
    }

    @Override
    public void injectLeafletLastPageFragment(LeafletLastPageFragment leafletLastPageFragment) {
      leafletLastPageFragment.themeDefinition = getThemeDefinition();
      // Suppliers are passed instead of instances: the repository provider itself and method
      // references. The bucket provider, time provider, dispatcher and impressions tracker are
      // built only when the factories call them.
      leafletLastPageFragment.factoryProvider = com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LeafletLastPageFactory.provide(new app.di.leaflet.LastPageFactory(
          app.di.leaflet.PromotedLeafletsOnLastPageUseCaseFactory.create(leafletAndAdInsertRepositoryProvider, app.di.leaflet.FragmentProviderFactory.create(() -> new pageimage.SmallestBucketProvider(bucketProvider.get()), app.di.leaflet.LastPagePresenterFactory.create(this::getTimeProvider)), this::getIoDispatcher),
          this::getLeafletCoverImpressionsTracker));
    }

    @Override
    public app.leaflet.impressions.LeafletCoverImpressionsTracker getLeafletCoverImpressionsTracker() {
      // Each call builds a new tracker. The freshness checker and the last-refresh updater each
      // take user preferences over the shared Modifier.
      return new app.leaflet.impressions.LeafletCoverImpressionsTracker(new app.leaflet.fetch.LeafletWithShopExtendedFetcher(getDataFetcher(), new app.leaflet.fetch.ElsaVanChecker(getTimeProvider(), getUserPreferences()), new app.leaflet.fetch.LeafletsRefreshLastTimeUpdater(getTimeProvider(), getUserPreferences()), new app.leaflet.fetch.LeafletCoverFactory()), new app.leaflet.impressions.LeafletCoverShowTrackingBrandIdsProvider(getFeatureFlags()), getTrackUrlCaller(), getMainTracker(), getNonFatalLogger(), getIoDispatcher());
    }

    @Override
    public BlixRoomDatabase getBlixRoomDatabase() {
      return blixRoomDatabaseProvider.get();
    }

    @Override
    public app.nps.NpsSentStateProvider getNpsSentStateProvider() {
      return new app.nps.NpsSentPreferences(modifier, new app.terms.ConstantAppVersionProvider());
    }

    @Override
    public app.shops.ShopFetchInfoProvider getShopFetchInfoProvider() {
      // The app-install preferences also serve as the shop fetch info.
      return new AppInstallPreferences(modifier);
    }

    private app.consent2.LeafletWithShopExtendedCreator leafletWithShopExtendedCreator() {
      // Each call builds the shop lookup through a new data fetcher. LeafletExtendedCreator gets
      // the leaflet-seen and new-leaflet verifiers.
      return new app.consent2.LeafletWithShopExtendedCreator(new shops.OptionalShopProvider(getDataFetcher()), new resultsdisplay.BrandToShopConverter(), shopExtendedCreator(), new resultsdisplay.LeafletWithBrandAndPagesConverter(), new app.consent2.LeafletExtendedCreator(getLeafletSeenVerifier(), getNewLeafletTimeVerifier()));
    }

    /** The one leaflet and ad insert repository of the graph. */
    private app.consent2.LeafletAndAdInsertRepository leafletAndAdInsertRepository() {
      // Called only through leafletAndAdInsertRepositoryProvider, so it runs once per graph. The
      // fetch trace is named gallery_ad_inserts_fetch, and the repository gets the application
      // scope and the default dispatcher.
      return app.consent2.LeafletAndAdInsertRepositoryFactory.newInstance(getAdRepository(), getDataFetcher(), getBlixService(), getLeafletsBatchFetcher(), new converter.LeafletPageDetailsConverter(new app.productoffer.UniversalProductOfferDtoToUniversalProductOfferConverter()), leafletWithShopExtendedCreator(), new app.consent2.FeatureFlagReader(getFeatureFlags()), new tracing.FetchTraceCreator("gallery_ad_inserts_fetch"), getNonFatalLogger(), getCoroutineScope(), getDefaultDispatcher(), new brandlift.BrandLiftConsentProvider(getGdprDecisionProvider()));
    }

    @Override
    public appstart.AppStartTracker appStartTracker() {
      // The start tracker reports through a new main tracker.
      return new appstart.AppStartTracker(getMainTracker());
    }

    @Override
    public void injectNotificationDataFetchWorker(NotificationDataFetchWorker worker) {
      // One preferences object is both the work provider and the work remover.
      notifications.NotificationDataFetchWorkPreferences preferences = new notifications.NotificationDataFetchWorkPreferences(modifier);
      worker.notificationDataFetchWorkProvider = preferences;
      worker.notificationDataFetchWorkRemover = preferences;
      // The worker runs the same fetch-and-display use case that TelvaVoCheckWorker's processor
      // wraps.
      worker.fetchDataAndDisplayNotificationsUseCase = fetchDataAndDisplayNotificationsUseCase();
      worker.nonFatalLogger = getNonFatalLogger();
    }

    /**
     * Fetches the notification data (new leaflets and new observed-offer results) and shows them:
     * TelvaVoTypeNotificationProcessor shows new leaflets through TelvaVoNotificationDisplayer, the
     * observed-offers processor through DortaBexNotifier; the last fetch time is AppInstallPreferences'.
     */
    private app.notifications.injection.FetchDataAndDisplayNotificationsUseCase fetchDataAndDisplayNotificationsUseCase() {
      // This one state object fills all three parameters of the delay calculator and is also
      // handed to the offers processor.
      dortabex.state.DortaBexState dortaBexState = new dortabex.state.DortaBexState(modifier);
      app.preferences2.NotificationPreferences notificationPreferences = new app.preferences2.NotificationPreferences(modifier);
      // One last-ids provider feeds both the brands filter and the ids-change checker, so both
      // read through a single object.
      app.notifications.NotificationLastNewLeafletIdsProvider lastNewLeafletIds = new app.notifications.NotificationLastNewLeafletIdsProvider(notificationPreferences);
      // One local push sender is shared by the leaflet displayer and the offers notifier.
      com.brarato.brarato.notifications.monitoring.LocalPushNotificationSender localPushSender = new com.brarato.brarato.notifications.monitoring.LocalPushNotificationSender(getWorkManager(), getTimeProvider());
      // One offers notification manager is shared by the notification builder and the notifier.
      app.notifications.NewObservedOffersNotificationManager offersNotificationManager = new app.notifications.NewObservedOffersNotificationManager(getApplicationContext());
      // The fetcher checks eligibility for both notification kinds, then fetches through
      // app-install preferences, a brand-interaction repository and the location-aware service.
      app.notifications.injection.NotificationDataFetcher fetcher = new app.notifications.injection.NotificationDataFetcher(
          telvaVoEligibility(),
          new dortabex.notification.DortaBexNotificationChecker(new app.notifications.NotificationDortaBexConfigProvider(getFeatureFlags(), new app.notifications.HourAndMinuteParser(getNonFatalLogger())), new NotificationAvailabilityChecker(getApplicationContext()), new pelmetra.FeatureGate(getFeatureFlags()), new notification.time.NotificationTimeVerifier(getTimeProvider())),
          new AppInstallPreferences(modifier),
          new dortabex.notification.DortaBexNotificationDelayCalculator(dortaBexState, dortaBexState, dortaBexState),
          getBrandInteractionRepository(),
          getLocationAwareBlixService());
      app.notifications.TelvaVoTypeNotificationProcessor telvaVoProcessor = new app.notifications.TelvaVoTypeNotificationProcessor(
          getTimeProvider(),
          new converters.FavouriteBrandsOnlyConverter(getBrandInteractionRepository()),
          notificationPreferences,
          new app.notifications.TelvaVoNotificationDisplayer(getApplicationContext(), new app.notifications.TelvaVoNotificationManager(getApplicationContext()), localPushSender),
          new converters.NewLeafletIdsToStringConverter(),
          new app.notifications.NotificationTelvaVoBrandsFilter(lastNewLeafletIds),
          new app.notifications2.TelvaVoNotificationBuilder(new app.notifications2.TelvaVoCopyProvider(getApplicationContext())),
          new app.notifications.NotificationLeafletIdsChangeChecker(lastNewLeafletIds, getNonFatalLogger()));
      // The offers processor builds the phrase language from the default locale each time it asks.
      app.notifications.NewObservedOffersTypeNotificationProcessor offersProcessor = new app.notifications.NewObservedOffersTypeNotificationProcessor(
          phraseRepository(),
          new converters.ObservedPhraseWithNewOffersCreator(() -> java.util.Locale.getDefault().getLanguage()),
          new app.notifications2.DortaBexNotificationBuilder(new app.notifications2.WeldeLioCopyProvider(getApplicationContext()), offersNotificationManager),
          new dortabex.notification.DortaBexNotifier(getApplicationContext(), offersNotificationManager, localPushSender, booleanStateHolderProvider.get()),
          dortaBexState,
          dortaBexResultsRepository(),
          getTimeProvider());
      // The use case receives the fetcher and both processors, in that order.
      return new app.notifications.injection.FetchDataAndDisplayNotificationsUseCase(fetcher, telvaVoProcessor, offersProcessor);
    }

    /** The injectors dagger.android routes each activity to (injection.ActivityInjector). */
    /** The sign-in form lays the number's nine digits out in threes. */
    private static final String PHONE_NUMBER_PATTERN = "### ### ###";

    /** The phone sign-in: its presenter's factory and the registration steps' view models. */
    private void injectUserAuthActivity(com.brarato.brarato2.activities.auth.UserAuthActivity activity) {
      activity.appTheme = getThemeDefinition();
      // The presenter creator gets suppliers, so the service, the registrar and the token updater
      // are built only when it calls them. The updater writes through the per-graph user manager.
      com.brarato.brarato2.activities.auth.UserAuthActivityInjector.injectProviderFactory(activity, com.brarato.brarato2.activities.auth.UserAuthFactory.provide(
          userauth.UserAuthPresenterCreator.create(this::getBlixService, () -> new app.auth.session.UserRegistrarImpl(userAuthorizedBlixService()),
              () -> new app.auth.session.AuthorizationTokensUpdaterImpl(userManagerProvider.get()))));
      // The three registration steps each build a new view model per request. The birth-date step
      // and its validator each get their own LocalDateProvider.
      Map<Class<? extends ViewModel>, Provider<? extends ViewModel>> viewModels = new java.util.HashMap<>();
      viewModels.put(com.brarato.brarato2.activities.auth.registration.name.RegistrationNameViewModel.class,
          () -> new com.brarato.brarato2.activities.auth.registration.name.RegistrationNameViewModel(new app.validators.FirstNameValidator()));
      viewModels.put(com.brarato.brarato2.activities.auth.registration.birth.BirthDateViewModel.class, () -> new com.brarato.brarato2.activities.auth.registration.birth.BirthDateViewModel(
          new time.LocalDateProvider(), new app.validators.BirthDateValidator(new time.LocalDateProvider()), getMainTracker()));
      viewModels.put(com.brarato.brarato2.activities.auth.registration.gender.GenderStepViewModel.class,
          () -> new com.brarato.brarato2.activities.auth.registration.gender.GenderStepViewModel(new app.validators.GenderValidator(), getMainTracker()));
      // The activity's factory covers only these three registration view models.
      activity.viewModelFactory = ViewModelFactory.provide(new ViewModelModule(viewModels));
    }

    /**
     * A sign-in as another user: the user's synchronizations (loyalty cards, favourite brands, observed phrases) and
     * the shopping-list processes stop, the previous user's data goes, the new tokens are stored, the list processes
     * start again and the ad user id is sent.
     */
    private app.auth.session.LoginProcessHandler loginProcessHandler() {
      WorkManager workManager = getWorkManager();
      AdUserIdStorage adUserIdStorage = new AdUserIdStorage(modifier);
      // The three unique work names are stopped through one combined stopper. The same
      // AdUserIdStorage is passed to the cleaner and to both storage parameters of the ad-id
      // updater.
      return new app.auth.session.NonAnonymousUserLoginProcessHandlerImpl(factories.SynchronizationStoppers.Companion.combine(
              new app.auth.session.UniqueWorkSynchronizationStopper(workManager, com.brarato.brarato2.activities.priderel.PrideRelLocalToServerSynchronizationWorker.WORK_NAME),
              new app.auth.session.UniqueWorkSynchronizationStopper(workManager, com.brarato.brarato2.favorites.FavouriteBrandsLocalToServerSynchronizationWorker.WORK_NAME),
              new app.auth.session.UniqueWorkSynchronizationStopper(workManager, com.brarato.brarato2.activities.dortabex.worker.RefreshDortaBexDataWorker.REFRESH_NEW_RESULTS_WORK_NAME)),
          getShoppingListsShareStarter().get(),
          new app.auth.session.UserInformationCleanerImpl(new app.authorization.AuthorizationPreferences(modifier), loyaltyCardRepository(), phraseRepository(),
              challengeComponent().getChallengeProgressQueueRemover(), adUserIdStorage),
          new app.auth.session.AuthorizationTokensUpdaterImpl(userManagerProvider.get()),
          shoppingListProcessCaller().get(),
          new ads.AdUserIdSynchronizer(new AdUserIdUpdater(new app.user.UserIdPreferences(modifier), adUserIdStorage, adUserIdStorage, userAuthorizedBlixService(),
              getCoroutineScope(), getIoDispatcher(), getNonFatalLogger())));
    }

    /**
     * Each entry maps a class to a provider of injector factories. The factory's create ignores
     * its argument and returns an injector that casts the target to that class, so a target of
     * another class would throw ClassCastException.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorFactories() {
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new java.util.HashMap<>();
      // Only SplashActivity and MainActivity use subcomponent factories. Every other entry injects
      // inline or through a private inject method.
      factories.put(SplashActivity.class, splashActivityInjectorFactoryProvider);
      factories.put(com.brarato.brarato2.activities.main.MainActivity.class, mainActivityInjectorFactoryProvider);
      factories.put(com.brarato.brarato.search.SearchActivity.class, () -> instance -> target -> injectSearchActivity((com.brarato.brarato.search.SearchActivity) target));
      factories.put(com.brarato.brarato.search.suggestions.SearchSuggestionsFragment.class, () -> instance -> target -> injectSearchSuggestionsFragment((com.brarato.brarato.search.suggestions.SearchSuggestionsFragment) target));
      factories.put(com.brarato.brarato2.appupdate.fragment.AppUpdateFragment.class, () -> instance -> target -> injectAppUpdateFragment((com.brarato.brarato2.appupdate.fragment.AppUpdateFragment) target));
      // The presenter reads the sheet's shop ids and checked ids at injection, so the sheet must
      // already hold them. The presenter gets Dispatchers.Main.immediate.
      factories.put(shopfilter.similar.ShopFilterChooserBottomSheet.class, () -> instance -> target -> {
        shopfilter.similar.ShopFilterChooserBottomSheet sheet = (shopfilter.similar.ShopFilterChooserBottomSheet) target;
        sheet.presenter = new shopfilter.similar.ShopFilterChooserForSimilarProductsPresenter(
            new shopfilter.similar.ShopFilterChooserForSimilarProductsInitData(sheet.getShopIdsFlattenList(), sheet.getCheckedShopIds()),
            new shopfilter.similar.GetShopFilterSimilarProductsUseCase(getDataFetcher(), new shopfilter.similar.ShopFilterListCreator(new shopfilter.similar.ShopFilterCreator()), getIoDispatcher()),
            kotlinx.coroutines.Dispatchers.getMain().getImmediate());
      });
      factories.put(telvavo.TelvaVoDialogFragment.class, () -> instance -> target -> injectTelvaVoDialogFragment((telvavo.TelvaVoDialogFragment) target));
      factories.put(com.brarato.brarato2.activities.shoppinglist.management.list.ShoppingListActivity.class, () -> instance -> target -> injectShoppingListActivity((com.brarato.brarato2.activities.shoppinglist.management.list.ShoppingListActivity) target));
      factories.put(com.brarato.brarato2.activities.shoppinglist.management.product.EditProductActivity.class, () -> instance -> target -> injectEditProductActivity((com.brarato.brarato2.activities.shoppinglist.management.product.EditProductActivity) target));
      factories.put(com.brarato.brarato2.activities.dortabex.results.deeplink.DortaBexDeeplinkActivity.class, () -> instance -> target -> {
        com.brarato.brarato2.activities.dortabex.results.deeplink.DortaBexDeeplinkActivity activity = (com.brarato.brarato2.activities.dortabex.results.deeplink.DortaBexDeeplinkActivity) target;
        activity.appTheme = getThemeDefinition();
        // A one-entry factory. The phrases view model reads the language from the default locale
        // when it asks.
        activity.viewModelFactory = ViewModelFactory.provide(new ViewModelModule(java.util.Collections.singletonMap(viewmodel.ObservedPhrasesViewModel.class,
            () -> new viewmodel.ObservedPhrasesViewModel(new app.dortabex.IntentParser(), phraseRepository(), () -> java.util.Locale.getDefault().getLanguage()))));
      });
      factories.put(com.brarato.brarato2.activities.auth.UserAuthActivity.class, () -> instance -> target -> injectUserAuthActivity((com.brarato.brarato2.activities.auth.UserAuthActivity) target));
      factories.put(com.brarato.brarato2.activities.auth.login.LoginFragment.class, () -> instance -> target -> {
        com.brarato.brarato2.activities.auth.login.LoginFragment fragment = (com.brarato.brarato2.activities.auth.login.LoginFragment) target;
        // The view model and the text watcher each get their own formatter and filter, built from
        // PHONE_NUMBER_PATTERN.
        fragment.loginViewModelFactory = com.brarato.brarato2.activities.auth.login.LoginFactory.provide(app.theme.LoginViewModelCreator.create(validator.PhoneNumberValidator::new,
            () -> new formatting.PhoneNumberTextFormatter(PHONE_NUMBER_PATTERN), filter.InputTextFilter::new, this::getMainTracker));
        fragment.phoneNumberFormattingTextWatcher = new formatting.PhoneNumberFormattingTextWatcher(new formatting.PhoneNumberTextFormatter(PHONE_NUMBER_PATTERN), new filter.InputTextFilter());
      });
      // The verification factory is resolved with get at injection. loginProcessHandler is passed
      // as a method reference, so the handler is built only when verification calls for it.
      factories.put(com.brarato.brarato2.activities.auth.sms.SmsCodeFragment.class, () -> instance -> target ->
          ((com.brarato.brarato2.activities.auth.sms.SmsCodeFragment) target).phoneVerificationFactory = com.brarato.brarato2.activities.auth.sms.PhoneVerificationFactory.provide(
              smscode.PhoneVerificationCreator.create(this::getBlixService, this::loginProcessHandler, smscode.SmsCodeExtractor::new)).get());
      factories.put(com.brarato.brarato2.activities.dortabex.DortaBexActivity.class, () -> instance -> target -> {
        com.brarato.brarato2.activities.dortabex.DortaBexActivity activity = (com.brarato.brarato2.activities.dortabex.DortaBexActivity) target;
        activity.appTheme = getThemeDefinition();
        Map<Class<? extends ViewModel>, Provider<? extends ViewModel>> viewModels = new java.util.HashMap<>();
        // Three view models share one factory. The encouragement view model is built like the
        // search screen's.
        viewModels.put(com.brarato.brarato2.activities.dortabex.DortaBexViewModel.class, this::dortaBexViewModel);
        viewModels.put(app.tutorial.DortaBexTutorialsViewModel.class, () -> new app.tutorial.DortaBexTutorialsViewModel(new dortabex.state.MuteTutorialState(modifier),
            new dortabex.state.SwipeReminderTutorialState(modifier), getViewConfigManager(), getTimeProvider(), getNumberOfSessionsProvider()));
        viewModels.put(app.encouragement.DortaBexBottomEncouragementViewModel.class, this::dortaBexBottomEncouragementViewModel);
        activity.viewModelFactory = ViewModelFactory.provide(new ViewModelModule(viewModels));
        // The ad display, banner ids and height providers are new for each activity.
        // DortaBexResultActivity gets the same three.
        activity.adDisplayerWrapper = new addisplay.AdDisplayerWrapper();
        activity.gamBannerIdsProvider = new gam.GamBannerIdsProvider();
        activity.maxAdHeightProvider = new adsize.MaxAdHeightProvider();
      });
      factories.put(com.brarato.brarato2.activities.dortabex.results.DortaBexResultActivity.class, () -> instance -> target -> {
        com.brarato.brarato2.activities.dortabex.results.DortaBexResultActivity activity = (com.brarato.brarato2.activities.dortabex.results.DortaBexResultActivity) target;
        activity.appTheme = getThemeDefinition();
        // The factory is a method reference that turns a phrase uuid into a new result view model.
        activity.viewModelFactory = this::dortaBexResultViewModel;
        activity.adDisplayerWrapper = new addisplay.AdDisplayerWrapper();
        activity.gamBannerIdsProvider = new gam.GamBannerIdsProvider();
        activity.maxAdHeightProvider = new adsize.MaxAdHeightProvider();
      });
      factories.put(app.lock.EditWeldeLioBottomSheet.class, () -> instance -> target -> {
        app.lock.EditWeldeLioBottomSheet sheet = (app.lock.EditWeldeLioBottomSheet) target;
        sheet.themeDefinition = getThemeDefinition();
        // Makes sure the shared popular-brands repository exists before the view-model lambda
        // reads the field.
        synchronized (this) {
          if (popularBrandsRepository == null) popularBrandsRepository = new popularbrands.PopularBrandsRepository(getBlixService());
        }
        sheet.viewModelFactory = ViewModelFactory.provide(new ViewModelModule(java.util.Collections.singletonMap(app.lock.EditWeldeLioViewModel.class,
            () -> new app.lock.EditWeldeLioViewModel(new usecase.GetBrandsToEditObservedPhraseUseCase(getDataFetcher(), popularBrandsRepository, new brands.ShopBrandConverter()),
                new brands.BrandMapper(), new talvilor.UpdateSubscriptionPhraseUseCase(userAuthorizedBlixService(),
                    new talvilor.RefreshCurrentResultsForPhraseUseCase(getLocationAwareBlixService(), dortaBexResultsRepository()), getIoDispatcher()),
                phraseRepository(), getMainTracker()))));
      });
      factories.put(com.brarato.brarato.search.results.list.SearchResultsListFragment.class, () -> instance -> target -> injectSearchResultsListFragment((com.brarato.brarato.search.results.list.SearchResultsListFragment) target));
      factories.put(filtersdialog.SearchFiltersDialogFragment.class, () -> instance -> target -> {
        filtersdialog.SearchFiltersDialogFragment fragment = (filtersdialog.SearchFiltersDialogFragment) target;
        // The filter converter takes its language from the default locale on each call.
        fragment.searchFilterRepository = new searchfilter.SearchFilterRepository(getLocationAwareBlixService(), new searchfilter.SearchFilterConverter(userLanguageProvider()));
        fragment.dataFetcher = getDataFetcher();
      });
      factories.put(brarato.productdialog.InactiveProductDialogFragment.class, () -> instance -> target -> injectInactiveProductDialogFragment((brarato.productdialog.InactiveProductDialogFragment) target));
      factories.put(managelists.ManageListsDialogs.class, () -> instance -> target -> {
        managelists.ManageListsDialogs dialog = (managelists.ManageListsDialogs) target;
        // The dialogs work directly on the shopping-list database and the IO dispatcher.
        dialog.database = getShoppingListDatabase();
        dialog.ioDispatcher = getIoDispatcher();
      });
      factories.put(com.brarato.brarato2.fragments.adduniversalproducttoshoppinglist.AddUniversalProductOfferToShoppingListFragment.class, () -> instance -> target -> {
        com.brarato.brarato2.fragments.adduniversalproducttoshoppinglist.AddUniversalProductOfferToShoppingListFragment fragment = (com.brarato.brarato2.fragments.adduniversalproducttoshoppinglist.AddUniversalProductOfferToShoppingListFragment) target;
        // A new presenter per fragment: it carries the fragment's request.
        fragment.presenter = new shoppinglistoffer.ShoppingListOfferPresenter(fragment.getAddRequest(), getShoppingListDatabase(), getBlixRoomDatabase(), getMoshi(), getIoDispatcher(), getMainDispatcher(), getShoppingListElementAddedUpdateSubscriber());
        // The presenter is built with the graph's Moshi, both databases, both dispatchers and the
        // per-graph added-element subscriber.
        fragment.workManager = getWorkManager();
      });
      factories.put(com.brarato.brarato2.fragments.productdetails.offer.ProductOfferDetailsFragment.class, () -> instance -> target -> injectProductOfferDetailsFragment((com.brarato.brarato2.fragments.productdetails.offer.ProductOfferDetailsFragment) target));
      factories.put(com.brarato.brarato2.activities.shop.search.resultList.ShopSearchResultListFragment.class, () -> instance -> target -> injectShopSearchResultListFragment((com.brarato.brarato2.activities.shop.search.resultList.ShopSearchResultListFragment) target));
      factories.put(com.brarato.brarato2.activities.profile.ProfileActivity.class, () -> instance -> target -> injectProfileActivity((com.brarato.brarato2.activities.profile.ProfileActivity) target));
      factories.put(com.brarato.brarato2.activities.welrora.WelroRaActivity.class, () -> instance -> target -> {
        com.brarato.brarato2.activities.welrora.WelroRaActivity activity = (com.brarato.brarato2.activities.welrora.WelroRaActivity) target;
        activity.appTheme = getThemeDefinition();
        // The use case reads through a new seen-pages repository and data fetcher on the IO
        // dispatcher. The presenter gets Dispatchers.Main.immediate.
        activity.presenter = new welrora.WelroRaPresenterImpl(
            new app.profile.WelroRaUseCase(seenPagesRepository(), getDataFetcher(), new app.profile.WelroRaMapper(new app.profile.LeafletWithShopToLastSeenLeafletConverter()), getIoDispatcher()),
            new app.profile.LastSeenPageCalculator(), getMainTracker(), kotlinx.coroutines.Dispatchers.getMain().getImmediate());
      });
      factories.put(com.brarato.brarato2.activities.loyaltycard.list.PrideRelListActivity.class, () -> instance -> target -> injectPrideRelListActivity((com.brarato.brarato2.activities.loyaltycard.list.PrideRelListActivity) target));
      factories.put(app.contentlocation.ContentLocationChangeDialogFragment.class, () -> instance -> target -> {
        app.contentlocation.ContentLocationChangeDialogFragment fragment = (app.contentlocation.ContentLocationChangeDialogFragment) target;
        fragment.themeDefinition = getThemeDefinition();
        // A constructor reference, so each call builds a new view model.
        fragment.viewModelFactory = app.contentlocation.ContentLocationChangeViewModel::new;
      });
      factories.put(com.brarato.brarato2.activities.location.ui.search.SearchContentLocationActivity.class, () -> instance -> target -> injectSearchContentLocationActivity((com.brarato.brarato2.activities.location.ui.search.SearchContentLocationActivity) target));
      factories.put(app.favourites.removelast.RemoveLastFavoriteShopDialog.class, () -> instance -> target ->
          ((app.favourites.removelast.RemoveLastFavoriteShopDialog) target).viewModel = new app.favourites.removelast.RemoveLastFavoriteShopViewModel(
              new favourites.ChangeFavouritesUpdater(getBrandInteractionRepository()), new app.favourites.removelast.ShopScreenMapper()));
      factories.put(com.brarato.brarato2.activities.priderel.edit.EditLoyaltyCardActivity.class, () -> instance -> target -> injectEditLoyaltyCardActivity((com.brarato.brarato2.activities.priderel.edit.EditLoyaltyCardActivity) target));
      factories.put(com.brarato.brarato2.activities.editprofile.EditProfileActivity.class, () -> instance -> target -> injectEditProfileActivity((com.brarato.brarato2.activities.editprofile.EditProfileActivity) target));
      return factories;
    }

    /** The signed-in user's profile: the status the profile follows, and signing out through the stored user. */
    private void injectEditProfileActivity(com.brarato.brarato2.activities.editprofile.EditProfileActivity activity) {
      activity.appTheme = getThemeDefinition();
      // The four injectors set the launcher, navigator, event handler and view-model factory, in
      // that order.
      com.brarato.brarato2.activities.editprofile.EditProfileActivityInjector.injectFirst(activity, new launcher.EditProfileLauncher());
      com.brarato.brarato2.activities.editprofile.EditProfileActivityInjector.injectSecond(activity, new navigation.EditProfileNavigator());
      com.brarato.brarato2.activities.editprofile.EditProfileActivityInjector.injectThird(activity, new profileevents.ProfileEventHandler());
      // The status use case and the view model take the per-graph UserStatusNotifier, the same one
      // the user manager's token listener gets. The factory is resolved with get at injection.
      com.brarato.brarato2.activities.editprofile.EditProfileActivityInjector.injectFourth(activity, com.brarato.brarato2.activities.editprofile.EditProfileFactory.provide(new editprofile.EditProfileViewModelCreator(
          new app.user.usecase.GetUserStatusUseCase(new app.auth.StoredTokenUserStatusProvider(new app.authorization.AuthorizationPreferences(modifier), new userinfo.UserInfoDecoder(new auth.session.Auth0JwtClaimReader())), userStatusNotifier()),
          userManagerProvider.get(), userStatusNotifier(), getIoDispatcher())).get());
    }

    /**
     * The presenter views on the main dispatcher; the view model is the activity's, with the
     * challenge summary and banner tracking that the main screen's DortaviaMainViewModel gets.
     */
    private void injectProfileActivity(com.brarato.brarato2.activities.profile.ProfileActivity activity) {
      activity.appTheme = getThemeDefinition();
      // One LocationPreferences object fills both parameters of LocationStateProvider.
      LocationPreferences locPrefs = new LocationPreferences(modifier);
      // The presenter takes the per-graph contentLocationMessages and userStatusNotifier, so it
      // holds the same instances that the location and sign-in code use.
      activity.presenter = new app.profile.ProfilePresenter(getMainTracker(), getNumberOfSessionsProvider(),
          new app.profile.WelroRaUseCase(seenPagesRepository(), getDataFetcher(), new app.profile.WelroRaMapper(new app.profile.LeafletWithShopToLastSeenLeafletConverter()), getIoDispatcher()),
          new app.profile.LastSeenPageCalculator(),
          new app.user.usecase.GetUserStatusUseCase(new app.auth.StoredTokenUserStatusProvider(new app.authorization.AuthorizationPreferences(modifier), new userinfo.UserInfoDecoder(new auth.session.Auth0JwtClaimReader())), userStatusNotifier()),
          new app.profile.ProfileFeatureState(getFeatureFlags()), new app.shoppinglist.menu.GetShoppingListMenuCellInfoUseCase(getShoppingListInternalRepository()),
          new app.location.usecase.GetContentLocationStateFlowUseCase(new app.location2.LocationStateProvider(locPrefs, locPrefs), contentLocationMessages()),
          new app.profile.LocationDescriptionFormatter(), getFirebaseAnalyticsEventTracker(), new location.prefs.CachedFeatureFlags(getFeatureFlags()), getDialogManager(),
          new app.onboarding2.OnboardingVisibilityChecker(new usergroup.UserGroupProvider(new app.onboarding.OnboardingScreenPrefs(modifier)), new OnboardingPreferences(modifier), getGdprDecisionProvider()),
          new FeatureGate(getFeatureFlags()), new app.main.CombinedFeatureFlag(new FeatureGate(getFeatureFlags()), new app.deeplink.DeeplinkActionHandler()),
          new talvilor.DortaBexNewResultsCountUseCase(dortaBexResultsRepository()), getMainDispatcher());
      // A ViewModelProvider scoped to the activity reuses any DortaviaProfileViewModel already in
      // the activity's store, for example after a rotation. It calls the lambda only when none
      // exists.
      activity.dortaviaProfileViewModel = new ViewModelProvider(activity, ViewModelFactory.provide(new ViewModelModule(Collections.singletonMap(app.profile.DortaviaProfileViewModel.class, () -> {
        // This is the per-graph challenge component, so the profile and the main screen use one
        // instance.
        com.brarato.dortavia.challenge.di.ChallengeComponent challenge = challengeComponent();
        return new app.profile.DortaviaProfileViewModel(challenge.getGetChallengeSummaryUseCase(), getMainTracker(), new com.brarato.dortavia.challenge.screens.summary.tracking.util.QuestBannerClickedEventCreatorImpl()::create);
      })))).get(app.profile.DortaviaProfileViewModel.class);
      // The view drawers and helpers are new for each injection.
      activity.drawer = new com.brarato.dortavia.challenge.screens.summary.viewdrawer.ChallengeSummaryViewDrawerImpl();
      activity.recyclerViewSpanCalculator = new recycler.RecyclerViewSpanCalculator();
      activity.receiptsFeature = new app.deeplink.DeeplinkActionHandler();
      activity.snackbarDisplayer = new snackbar.SnackbarDisplayer();
      activity.scrollTopShadowAppender = new shadow.ScrollTopShadowAppender();
      activity.profileActivityThemeApplicator = new blixyprofile.ProfileActivityThemeApplicator();
      activity.deepLinkActivityStarter = new deeplink.DeepLinkActivityStarter();
      // The ticket id provider reads from the per-graph user manager.
      activity.ticketIdProvider = new ticket.TicketIdProvider(userManagerProvider.get());
    }

    /**
     * Quantities take three decimals up to 999.999, prices two up to 9,999,999.99. The presenter edits the
     * product the activity's extra names, in the shopping-list database, with the categories of the app's database.
     */
    private void injectEditProductActivity(com.brarato.brarato2.activities.shoppinglist.management.product.EditProductActivity activity) {
      textinput.DecimalFilterModule filters = new textinput.DecimalFilterModule();
      textinput.EditProductModule.Companion module = textinput.EditProductModule.Companion;
      // One parser backs both input filters and the cents parser, so quantities and prices are
      // parsed the same way.
      app.amount.DecimalNumberParser parser = new app.amount.DecimalNumberParser();
      activity.appTheme = getThemeDefinition();
      activity.quantityFormattingTextWatcher = module.provideThreeDecimalTextWatcher(filters.provideThreeDecimalFilter(parser));
      activity.priceFormattingTextWatcher = module.provideDecimalTextWatcher(filters.provideTwoDecimalFilter(parser));
      // The product to edit is read from the activity by EditProductModule at injection. The
      // presenter uses both databases.
      activity.presenter = new app.shoppinglist.product.ShoppingListItemCategoryPresenterImpl(module.provideProductTypeToEdit(activity), getShoppingListDatabase(), getBlixRoomDatabase(), getIoDispatcher(),
          new app.shoppinglist.product.ProductEventTracker(getMainTracker(), new app.amount.CentsConverter()),
          new app.shoppinglist.product.ShoppingListTimestampUpdater(getTimeProvider(), new app.di2.ShoppingListPreferencesModule().provideShoppingListActions(new app.preferences2.TutorialPreferences(modifier))),
          module.provideFormResultHandler(), parser, new app.amount.CentsParser(parser), new app.amount.CentsFormatter(), new app.amount.FloatFormatter());
    }

    /** The expiry window checks: today and tomorrow, and tomorrow alone. */
    private void injectShoppingListActivity(com.brarato.brarato2.activities.shoppinglist.management.list.ShoppingListActivity activity) {
      // 86,400,000 ms is one day, as in leafletPresenter. expiringChecker gets the same two
      // windows.
      long day = 86_400_000L;
      activity.appTheme = getThemeDefinition();
      // The list id and the id of a list to join are read from the activity at injection. The last
      // argument reads the stored user uuid each time it is called, not once.
      activity.presenter = new listscreen.ShoppingListPresenter(activity.getShoppingListId(), getShoppingListInternalRepository(), shoppingListDatabaseProvider.get(), getIoDispatcher(),
          activity.getShoppingListToJoinSyncId(), userAuthorizedBlixService(), getLocationAwareBlixService(),
          new com.brarato.brarato2.activities.shoppinglist.management.sync.list.ShoppingListsSharerImpl(shoppingListDatabaseProvider.get(), userAuthorizedBlixService(), getMoshi()),
          new app.network.status.NetworkConnectionProvider(getApplicationContext()), new listscreen.ShoppingListJoinLink(getApplicationContext()),
          getAddElementToSharedShoppingListMessageRepository(),
          () -> new app.auth.StoredTokenUserStatusProvider(new app.authorization.AuthorizationPreferences(modifier), new userinfo.UserInfoDecoder(new auth.session.Auth0JwtClaimReader())).getUserUuid());
      activity.refresher = new refreshing.ShoppingListRefresher();
      activity.expiringChecker = new alvalia.LeafletPageValidityChecker(new alvalia.TimeWindowChecker(getTimeProvider(), 0L, day), new alvalia.TimeWindowChecker(getTimeProvider(), day, day));
      activity.countTextAdapter = new listadapter.CountTextAdapter();
      activity.actionCaller = new actions.ActionCaller();
      activity.menuItemIconTintApplicator = new menutint.MenuItemIconTintApplicator();
      activity.squareCropTransformationCreator = new formatting.SquareCropTransformationCreator();
      activity.amountTextGenerator = new listadapter.AmountTextGenerator();
      activity.priceTextGenerator = new formatting.PriceFormatter();
      activity.deepLinkActivityStarter = new deeplink.DeepLinkActivityStarter();
      activity.shoppingListItemCategoryColorAndIconResolver = new categories.ShoppingListCategoryColorAndIconResolver();
      activity.nonFatalLogger = getNonFatalLogger();
      activity.scrollTopShadowAppender = new shadow.ScrollTopShadowAppender();
      // The swipe helper comes from SwipeRevealModule on each call.
      activity.viewBinderHelper = getViewBinderHelper();
      activity.swipeReminderAnimator = new swipereminder.SwipeReminderAnimator();
      activity.productDeleteUndoSnackBarCreator = new ui.snackbar.SnackbarFactory();
    }

    private void injectSearchActivity(com.brarato.brarato.search.SearchActivity activity) {
      activity.appTheme = getThemeDefinition();
      // The query, the speech flag and the brand info are read from the activity at injection, not
      // later.
      activity.presenter = new searchscreen.SearchPresenter(activity.getQueryOrEmpty(), activity.isSpeechRequested(), activity.getBrandInfo());
      activity.voiceRecognitionServiceChecker = new voice.VoiceRecognitionChecker();
      activity.deepLinkDataResolver = getDeepLinkDataResolver();
    }

    @Override
    public searchdisplay.SearchPageDisplayer.Factory searchPageDisplayComponentFactory() {
      // Each create call returns a new displayer bound to this graph.
      return () -> new searchdisplay.SearchPageDisplayerImpl(this);
    }

    /** The suggestions' initializer has no implementation in the tree, so it does nothing. */
    private app.suggestions.ProductSuggestionsRepositoryImpl productSuggestionsRepository() {
      return new app.suggestions.ProductSuggestionsRepositoryImpl(getTimeProvider(), new app.suggestions.SuggestionsConverter(), new app.suggestions.SuggestionMapper(), target -> { }, new MiscDatabaseModule().provideProductSuggestionDao(miscDatabaseProvider.get()), getIoDispatcher());
    }

    /** One per graph: the results list hands the tapped page to the gallery through it. */
    private searchgallery.SearchGalleryManager searchGalleryManager;

    @Override
    public synchronized searchgallery.SearchGalleryManager getSearchGalleryManager() {
      // Lazy under the component's lock, because the method is synchronized. The search lists, the
      // phrase results and the offer details all share this one manager.
      if (searchGalleryManager == null) searchGalleryManager = new searchgallery.SearchGalleryManager();
      return searchGalleryManager;
    }

    private language.UserLanguageProvider userLanguageProvider() {
      // Reads Locale.getDefault each time it is called, so a change to the default locale shows up
      // in later calls.
      return () -> java.util.Locale.getDefault().getLanguage();
    }

    private app.search.data.SearchRepository searchRepository() {
      // The four cell converters are each passed twice, once into the header converter and once
      // into the result converter, so both use the same instances.
      app.search.mapper.BrandCellConverter brand = new app.search.mapper.BrandCellConverter();
      app.search.mapper.LeafletPageCellConverter page = new app.search.mapper.LeafletPageCellConverter();
      app.search.mapper.LeafletPageWithStatusCellConverter pageWithStatus = new app.search.mapper.LeafletPageWithStatusCellConverter();
      app.search.mapper.OfferCellConverter offer = new app.search.mapper.OfferCellConverter(new app.productoffer.UniversalProductOfferDtoToUniversalProductOfferConverter());
      // The ad products use an AdService created with an empty interceptor list and the API base
      // URL.
      return new app.search.data.SearchRepository(
          new app.search.data.AdProductRepository(new ads.repository.AdBlixRepository(provideServiceCreator().create(getCommunicationConfig().getBaseUrl(), Collections.emptyList(), AdService.class))),
          getDataFetcher(),
          getLocationAwareBlixService(),
          new app.search.data.SearchResultConverter(new app.search.mapper.HeaderCellConverter(brand, page, pageWithStatus, offer), brand, page, pageWithStatus, offer),
          new searchfilter.SearchFilterItemBuilder(userLanguageProvider()),
          new app.search.mapper.AdSearchResultConverter(),
          new proposedphrase.ProposedPhraseUseCase(getBlixService(), new phraseconverter.ProposedPhraseDtoConverter(userLanguageProvider())));
    }

    /** Builds the search results list's view model (shared by the search and in-shop search lists) for each SavedStateHandle. */
    private com.brarato.brarato.search.results.list.SearchResultsListViewModel.Factory searchResultsListViewModelFactory() {
      // The creator takes the per-graph gallery manager and a new phrase repository. It also takes
      // a proposed-phrase saver over the Room database's proposed-phrase DAO.
      search.results.list.SearchResultsListViewModelCreator creator = new search.results.list.SearchResultsListViewModelCreator(
          new searchresults.GetSearchResultsUseCase(searchRepository()),
          new searchgallery.SearchDataFromResultsUseCase(getDataFetcher()),
          productSuggestionsRepository(),
          new com.brarato.brarato.search.results.list.gallery.SearchGalleryResultsProvider(),
          new gallerydata.GalleryInitDataCreator(),
          getDataFetcher(),
          getMainTracker(),
          getSearchGalleryManager(),
          new com.brarato.brarato.search.results.list.SearchResultsTracker(getTrackUrlCaller()),
          new searchusecases.TrackSearchItemCoverImpressionsUseCase(getLeafletCoverImpressionsTracker()),
          new searchusecases.UpdateBrandFavouriteForSearchItemUseCase(new shops.GetShopExtendedFromSearchItemBrandUseCase(new shops.OptionalShopProvider(getDataFetcher())), new favourites.ChangeFavouritesUpdater(getBrandInteractionRepository())),
          new searchusecases.TrackSearchPerformedUseCase(getMainTracker()),
          subscribePhraseUseCase(),
          trackSubscriptionClickEventUseCase(),
          phraseRepository(),
          userLanguageProvider(),
          weldeLioAddedSaver(),
          new promptinfo.ProposedPhrasePromptOnSearchInfoSaver(new dortabex.state.ProposedPhrasesPromptState(modifier)),
          new proposedphrase.SaveProposedPhraseSearchIncentiveShowedUseCase(new IncentiveShowRepository(blixRoomDatabaseProvider.get().proposedPhraseDao(), getTimeProvider())));
      // The factory is resolved with get before it is returned.
      return com.brarato.brarato.search.results.list.SearchResultsListFactory.provide(creator).get();
    }

    /** A result is in its last day when it ends before today is over. */
    private app.leaflet.impressions.LeafletStatusResolver searchResultStatusProvider() {
      return new app.leaflet.impressions.LeafletStatusResolver(getTimeProvider(), new alvalia.TimeWindowChecker(getTimeProvider(), 0L, 0L));
    }

    private void injectSearchResultsListFragment(com.brarato.brarato.search.results.list.SearchResultsListFragment fragment) {
      // The fourteen injector calls below fill the fragment's members in the order the injector
      // numbers them.
      fragment.viewModelFactory = getViewModelFactory();
      com.brarato.brarato.search.results.list.SearchResultsListFragmentInjector.injectFirst(fragment, new addisplay.AdDisplayerWrapper());
      // The encouragement view model is built here for each injection, not through a
      // ViewModelProvider.
      com.brarato.brarato.search.results.list.SearchResultsListFragmentInjector.injectSecond(fragment, searchNotificationBottomEncouragementViewModel());
      com.brarato.brarato.search.results.list.SearchResultsListFragmentInjector.injectThird(fragment, new brand.BrandDeeplinkChecker(getApplicationContext(), getBrandIdExtractor()));
      com.brarato.brarato.search.results.list.SearchResultsListFragmentInjector.injectFourth(fragment, new brand.BrandFavouriteChecker(getBrandInteractionRepository()));
      com.brarato.brarato.search.results.list.SearchResultsListFragmentInjector.injectFifth(fragment, new platform.CurrentAndroidVersionValidator());
      com.brarato.brarato.search.results.list.SearchResultsListFragmentInjector.injectSixth(fragment, new deeplink.DeepLinkActivityStarter());
      com.brarato.brarato.search.results.list.SearchResultsListFragmentInjector.injectSeventh(fragment, new chips.FilterChipsViewLinesCalculator());
      com.brarato.brarato.search.results.list.SearchResultsListFragmentInjector.injectEighth(fragment, new chips.FilterChipsWithStackingChipFitLineCalculator());
      com.brarato.brarato.search.results.list.SearchResultsListFragmentInjector.injectNinth(fragment, new gam.GamBannerIdsProvider());
      com.brarato.brarato.search.results.list.SearchResultsListFragmentInjector.injectTenth(fragment, new adsize.MaxAdHeightProvider());
      com.brarato.brarato.search.results.list.SearchResultsListFragmentInjector.injectEleventh(fragment, new weldelio.WeldeLioSnackBarDisplayer());
      com.brarato.brarato.search.results.list.SearchResultsListFragmentInjector.injectTwelfth(fragment, new shadow.ScrollTopShadowAppender());
      com.brarato.brarato.search.results.list.SearchResultsListFragmentInjector.injectThirteenth(fragment, searchResultStatusProvider());
      // The view-model factory is built anew for each fragment.
      com.brarato.brarato.search.results.list.SearchResultsListFragmentInjector.injectFourteenth(fragment, searchResultsListViewModelFactory());
    }

    private weldelio.SubscribePhraseUseCase subscribePhraseUseCase() {
      // Each call makes a new use case over a new phrase repository and updater, and it takes the
      // application scope.
      return new weldelio.SubscribePhraseUseCase(userAuthorizedBlixService(), new app.dortabex.util.WeldeLioUpdater(phraseRepository(), new app.dortabex.util.WeldeLioDtoConverter()), getCoroutineScope());
    }

    private tracking.TrackSubscriptionClickEventUseCase trackSubscriptionClickEventUseCase() {
      // The click tracker reads brand interactions through a new repository.
      return new tracking.TrackSubscriptionClickEventUseCase(getMainTracker(), getBrandInteractionRepository(), getCoroutineScope());
    }

    /** The observed-phrases list screen's view model (DortaBexActivity). */
    private com.brarato.brarato2.activities.dortabex.DortaBexViewModel dortaBexViewModel() {
      // The state object goes both to MarkDortaBexScreenSeenUseCase and to the view model itself.
      dortabex.state.DortaBexState dortaBexState = new dortabex.state.DortaBexState(modifier);
      // The comparator combines NewOffersFirstComparator and UpdatedTimeComparator in that order.
      // The mapper takes its language from the default locale.
      app.di.core.DortaBexMapper mapper = new app.di.core.DortaBexMapper(userLanguageProvider(), new app.di.core.CategoryNamesFormatter(),
          new app.di.core.BrandsSummaryFormatter(getApplicationContext()),
          new app.di.core.DortaBexComparator(new app.di.core.NewOffersFirstComparator(), new app.di.core.UpdatedTimeComparator()));
      // The list interactor, the removal use cases and the mute use case share the application
      // scope. Each of them gets its own phrase repository.
      return new com.brarato.brarato2.activities.dortabex.DortaBexViewModel(
          new lg.GetProposedPhrasesUseCase(getBlixService(), new phraseconverter.ProposedPhraseDtoConverter(userLanguageProvider()), getDataFetcher(), phraseRepository()),
          new app.dortabex.list.DortaBexListInteractor(phraseRepository(), new favourites.GetCurrentFavouritesBrandIdsUseCase(getDataFetcher()), new categories.CategoriesRepository(), mapper,
              new talvilor.RemoveWeldeLioUseCase2(userAuthorizedBlixService(), phraseRepository(), getCoroutineScope()), dortaBexResultsRepository(),
              new talvilor.UpdateMuteStatusForWeldeLioUseCase(userAuthorizedBlixService(), phraseRepository(), getCoroutineScope()), getCoroutineScope(), getIoDispatcher()),
          new talvilor.RemoveAllDortaBexUseCase(userAuthorizedBlixService(), phraseRepository(), getCoroutineScope()),
          new DortaBexWorkScheduler(getWorkManager(), new FeatureGate(getFeatureFlags())),
          new weldelio.SubscribePhraseUseCase(userAuthorizedBlixService(), new app.dortabex.util.WeldeLioUpdater(phraseRepository(), new app.dortabex.util.WeldeLioDtoConverter()), getCoroutineScope()),
          trackSubscriptionClickEventUseCase(), new talvilor.MarkDortaBexScreenSeenUseCase(dortaBexState, getTimeProvider()),
          new app.notifications.NewObservedOffersNotificationManager(getApplicationContext()), getMainTracker(),
          new talvilor.TrackDortaBexSourceUseCase(new talvilor.DortaBexSourceMapper(), getMainTracker()), weldeLioAddedSaver(), dortaBexState);
    }

    /** One observed phrase's results (DortaBexResultActivity). */
    private com.brarato.brarato2.activities.dortabex.results.DortaBexResultViewModel dortaBexResultViewModel(String phraseUuid) {
      // The phrase uuid comes from the activity through the method reference in
      // activityInjectorFactories.
      return new com.brarato.brarato2.activities.dortabex.results.DortaBexResultViewModel(phraseUuid,
          new dortabex.SubscriptionOffersProvider(userAuthorizedBlixService(), new talvilor.RefreshCurrentResultsForPhraseUseCase(getLocationAwareBlixService(), dortaBexResultsRepository()),
              dortaBexResultsRepository(), new app.talvilor.WeldeLioMapper(new app.talvilor.LeafletPageMapper(),
                  new app.talvilor.UniversalProductOfferMapper(new app.productoffer.UniversalProductOfferDtoToUniversalProductOfferConverter())), getIoDispatcher()),
          new emptystate.EmptyStateContentCreator(), new sorting.ObservedPhrasesResultComparator(),
          new talvilor.GetPhraseEntityUseCase(phraseRepository(), new favourites.GetCurrentFavouritesBrandIdsUseCase(getDataFetcher())), userLanguageProvider(),
          new app.search.gallery.SearchResultsBuilder(new app.search.converter.SearchItemsConverter()), getSearchGalleryManager(),
          new app.search.gallery.GalleryClickResolver(new app.search.gallery.GalleryPositionCalculator()),
          new app.search.gallery.WeldeLioDataUseCase(new app.search.results.SearchedPagesGalleryItemsRepository(getDataFetcher()), getIoDispatcher()),
          getUpdateDortaBexResultsUseCase(), new app.notifications.NewObservedOffersNotificationManager(getApplicationContext()),
          new dortabex.SubscribedResultSourceTracker(new dortabex.SubscribedResultSourceResolver(), getMainTracker()));
    }

    private weldelio.WeldeLioAddedSaver weldeLioAddedSaver() {
      // The one state object fills two parameters of the saver.
      dortabex.state.DortaBexState dortaBexState = new dortabex.state.DortaBexState(modifier);
      return new weldelio.WeldeLioAddedSaver(dortaBexState, dortaBexState, getTimeProvider());
    }

    private void injectInactiveProductDialogFragment(brarato.productdialog.InactiveProductDialogFragment fragment) {
      brarato.productdialog.InactiveProductDialogFragment_MembersInjector.injectThemeDefinition(fragment, getThemeDefinition());
      brarato.productdialog.InactiveProductDialogFragment_MembersInjector.injectWeldeLioSnackBarDisplayer(fragment, new weldelio.WeldeLioSnackBarDisplayer());
      // The factory receives suppliers, so each dependency is built when the view model is
      // created, not at injection.
      brarato.productdialog.InactiveProductDialogFragment_MembersInjector.injectViewModelFactory(fragment, brarato.productdialog.InactiveProductDialogViewModel_Factory_Impl.create(brarato.productdialog.InactiveProductDialogViewModel_Factory.create(
          offerheader.ProductOfferHeaderInfoCreator_Factory.create(this::getTimeProvider),
          () -> new app.offer.phrases.PhraseEncouragementOnOfferDetailsProvider(new FeatureGate(getFeatureFlags()), new app.offer.phrases.GetProposedPhrasesByOfferUuidUseCase(getBlixService(), new phraseconverter.ProposedPhraseDtoConverter(userLanguageProvider())), phraseRepository(), userLanguageProvider(), getIoDispatcher()),
          this::subscribePhraseUseCase,
          this::trackSubscriptionClickEventUseCase,
          this::weldeLioAddedSaver,
          this::getMainTracker)).get());
    }

    @Override
    public similaroffers.SimilarOffersUseCase similarOffersUseCase() {
      // Each call makes a new use case over the location-aware service and a favourites use case.
      return new similaroffers.SimilarOffersUseCase(getLocationAwareBlixService(), new favourites.GetCurrentFavouritesBrandIdsUseCase(getDataFetcher()));
    }

    /** The offer details (ProductDetailsDialog, ProductOfferDetailsActivity): a view model per offer key. */
    private void injectProductOfferDetailsFragment(com.brarato.brarato2.fragments.productdetails.offer.ProductOfferDetailsFragment fragment) {
      com.brarato.brarato2.fragments.productdetails.offer.ProductOfferDetailsFragmentInjector.injectOfferPresenter(fragment, new weldelio.WeldeLioSnackBarDisplayer());
      com.brarato.brarato2.fragments.productdetails.offer.ProductOfferDetailsFragmentInjector.injectOfferNavigator(fragment, new product.ProductPriceRangeTextGenerator());
      com.brarato.brarato2.fragments.productdetails.offer.ProductOfferDetailsFragmentInjector.injectImageLoader(fragment, new fragment.container.ViewGroupResolver());
      com.brarato.brarato2.fragments.productdetails.offer.ProductOfferDetailsFragmentInjector.injectPriceFormatter(fragment, getThemeDefinition());
      // The presenter provider builds a new view model for each offer key. The offers and lists
      // repositories built inside it are shared only by that one view model's use cases.
      com.brarato.brarato2.fragments.productdetails.offer.ProductOfferDetailsFragmentInjector.injectPresenterProvider(fragment, key -> {
        productdetails.UniversalProductOfferDetailsRepository offers = new productdetails.UniversalProductOfferDetailsRepository(getLocationAwareBlixService(), new app.productoffer.UniversalProductOfferDtoToUniversalProductOfferConverter());
        shoppinglist.ShoppingListRepository lists = new shoppinglist.ShoppingListRepository(getShoppingListDatabase(), getIoDispatcher());
        return new com.brarato.brarato2.fragments.productdetails.offer.ProductOfferDetailsViewModel(key,
            new app.productoffer.ProductOfferSourceMapper(),
            getShoppingListElementAddedUpdateSubscriber(),
            new app.offer.phrases.GetUniversalProductOfferInfoUseCase(offers, getIoDispatcher()),
            new offerheader.ProductOfferHeaderInfoCreator(getTimeProvider()),
            new app.offer.phrases.ProductStateUseCase(lists),
            similarOffersUseCase(),
            new app.productoffer.ProductOfferSourceMapper2(),
            new app.productoffer.GetUniversalProductOfferAddToShoppingListRequestUseCase(offers, getLeafletAndAdInsertRepository(),
                new shoppinglist.ProductDetailsAddToShoppingListDataCreator(),
                new productdetails.LeafletUniversalProductOfferAddRequestCreator(new app.leaflet.page.LeafletPageUrlResolver()), getIoDispatcher()),
            new app.shoppinglists.StoredNumberOfShoppingListsUseCase(getShoppingListDatabase().shoppingListDao()),
            new offerremoval.RemoveUniversalProductOffersUseCase(lists, getShoppingListDatabase(), getIoDispatcher()),
            new app.productoffer.ProductOfferSearchResultMapper(),
            new searchgallery.SearchDataFromResultsUseCase(getDataFetcher()),
            getSearchGalleryManager(),
            new offerheader.SimilarProductsSourceResolver(),
            new app.offer.phrases.PhraseEncouragementOnOfferDetailsProvider(new FeatureGate(getFeatureFlags()), new app.offer.phrases.GetProposedPhrasesByOfferUuidUseCase(getBlixService(), new phraseconverter.ProposedPhraseDtoConverter(userLanguageProvider())), phraseRepository(), userLanguageProvider(), getIoDispatcher()),
            subscribePhraseUseCase(),
            trackSubscriptionClickEventUseCase(),
            weldeLioAddedSaver(),
            getMainTracker());
      });
    }

    private void injectShopSearchResultListFragment(com.brarato.brarato2.activities.shop.search.resultList.ShopSearchResultListFragment fragment) {
      fragment.weldeLioSnackBarDisplayer = new weldelio.WeldeLioSnackBarDisplayer();
      // The in-shop results use the same kind of view-model factory as the search results list.
      fragment.searchResultsListViewModelFactory = searchResultsListViewModelFactory();
      fragment.bottomEncouragementViewModel = searchNotificationBottomEncouragementViewModel();
      fragment.currentAndroidVersionValidator = new platform.CurrentAndroidVersionValidator();
      fragment.adDisplayerWrapper = new addisplay.AdDisplayerWrapper();
      fragment.gamBannerIdsProvider = new gam.GamBannerIdsProvider();
      fragment.deepLinkActivityStarter = new deeplink.DeepLinkActivityStarter();
      fragment.maxAdHeightProvider = new adsize.MaxAdHeightProvider();
      fragment.deeplinkCreator = new app.shop.SearchUrlBuilder();
      fragment.brandFavouriteChecker = new brand.BrandFavouriteChecker(getBrandInteractionRepository());
      fragment.brandDeeplinkChecker = new brand.BrandDeeplinkChecker(getApplicationContext(), getBrandIdExtractor());
      // The status resolver has the same zero-length window as the search results list.
      fragment.searchResultStatusProvider = searchResultStatusProvider();
      fragment.viewModelFactory = getViewModelFactory();
    }

    private void injectSearchSuggestionsFragment(com.brarato.brarato.search.suggestions.SearchSuggestionsFragment fragment) {
      app.suggestions.ProductSuggestionsRepositoryImpl repository = productSuggestionsRepository();
      com.brarato.brarato.search.suggestions.SearchSuggestionsFragmentInjector.injectFirst(fragment, new deeplink.DeepLinkActivityStarter());
      com.brarato.brarato.search.suggestions.SearchSuggestionsFragmentInjector.injectSecond(fragment, new shadow.ScrollTopShadowAppender());
      // The suggestions factory is resolved with get at injection.
      com.brarato.brarato.search.suggestions.SearchSuggestionsFragmentInjector.injectThird(fragment, com.brarato.brarato.search.suggestions.SearchSuggestionsFactory.provide(new suggestions.SearchSuggestionsViewModelCreator(repository, getLocationAwareBlixService())).get());
    }

    private void injectAppUpdateFragment(com.brarato.brarato2.appupdate.fragment.AppUpdateFragment fragment) {
      // One AppUpdateManager goes to both the presenter and the fragment.
      com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(getApplicationContext());
      fragment.presenter = new appupdate.AppUpdatePresenter(appUpdateManager);
      fragment.appUpdateManager = appUpdateManager;
      fragment.snackBarContainerProvider = new fragment.container.ViewGroupResolver();
      fragment.viewModelFactory = getViewModelFactory();
    }

    private void injectTelvaVoDialogFragment(telvavo.TelvaVoDialogFragment fragment) {
      fragment.themeDefinition = getThemeDefinition();
      // The dialog's factory uses a leaflet-seen verifier and a new cover impressions tracker.
      fragment.telvaVoDialogViewModelFactory = new telvavo.TelvaVoDialogViewModel.Factory(getLeafletSeenVerifier(), getLeafletCoverImpressionsTracker());
    }

    /**
     * The view models MainActivity takes with a plain `by viewModels()`.
     */
    private ViewModelProvider.Factory mainActivityViewModelFactory() {
      // Twelve entries, each building a new view model when MainActivity's factory asks for its
      // class.
      Map<Class<? extends ViewModel>, Provider<? extends ViewModel>> providers = new java.util.HashMap<>();
      providers.put(com.brarato.brarato2.activities.main.MainViewModel.class, this::mainViewModel);
      // The navigation view model gets a new view config manager, which uses the per-graph dialog
      // session stores.
      providers.put(com.brarato.brarato2.activities.main.NavigationMainViewModel.class, () -> new com.brarato.brarato2.activities.main.NavigationMainViewModel(new app.main.CombinedFeatureFlag(new FeatureGate(getFeatureFlags()), new app.deeplink.DeeplinkActionHandler()), new app.main.FeatureInfoMapper(new app.main.FeatureTitleProvider(new app.main.DortaBexSegmentProvider(getFeatureFlags())), new app.main.FeatureIconProvider()), mainFeedTutorialTracker(), getViewConfigManager()));
      providers.put(app.main2.PushViewModelContract.class, () -> new app.main2.PushViewModelContract(new app.auth.StoredTokenUserStatusProvider(new app.authorization.AuthorizationPreferences(modifier), new userinfo.UserInfoDecoder(new auth.session.Auth0JwtClaimReader()))));
      // The permission view model gets the per-graph permission change notifier.
      providers.put(notificationpermission.NotificationPermissionViewModel.class, () -> new notificationpermission.NotificationPermissionViewModel(getFeatureFlags(), () -> java.util.Locale.getDefault().getLanguage(), new NotificationAvailabilityChecker(getApplicationContext()), getNotificationPermissionChangeNotifier()));
      providers.put(com.brarato.brarato2.activities.main.MainInitializationViewModel.class, com.brarato.brarato2.activities.main.MainInitializationViewModel::new);
      providers.put(app.main2.DortaBexMainViewModel.class, () -> new app.main2.DortaBexMainViewModel(new FeatureGate(getFeatureFlags()), new talvilor.DortaBexNewResultsCountUseCase(dortaBexResultsRepository()), new analytics.ObservedPhrasesCountCleverTapUpdater(phraseRepository(), new app.cache.factories.UserParamsUpdater(getCleverTapWrapper()), getCoroutineScope())));
      providers.put(com.brarato.brarato2.activities.main.ShoppingListMainViewModel.class, this::shoppingListMainViewModel);
      providers.put(app.main2.PrideRelMainViewModel.class, this::prideRelMainViewModel);
      providers.put(app.talnoza.TelvaVoFromFavouritesViewModel.class, this::telvaVoFromFavouritesViewModel);
      providers.put(app.main2.LocationFeatureViewModel.class, this::locationFeatureViewModel);
      providers.put(app.main2.DortaviaMainViewModel.class, this::dortaviaMainViewModel);
      providers.put(app.main2.ExpensesHeaderViewModel.class, () -> new app.main2.ExpensesHeaderViewModel(new app.deeplink.DeeplinkActionHandler(), new expenses.ShowExpensesHeaderOnMainFeedState(modifier)));
      return ViewModelFactory.provide(new ViewModelModule(providers));
    }

    /** One per graph: its challenge database and scoped stores are opened once. */
    private com.brarato.dortavia.challenge.di.ChallengeComponent challengeComponent;

    /**
     * Synchronized and lazy, so the challenge component is built once, on first use.
     */
    private synchronized com.brarato.dortavia.challenge.di.ChallengeComponent challengeComponent() {
      if (challengeComponent == null) {
        // appComponent(this) lets the challenge component take its bindings from this graph.
        challengeComponent = com.brarato.dortavia.challenge.di.DaggerChallengeComponent.builder().appComponent(this).build();
      }
      return challengeComponent;
    }

    /**
     * The challenge summary and its close action come from the challenge component; the
     * receipt-added flag is BusinessLogicModule's PendingFlagStore binding.
     */
    private app.main2.DortaviaMainViewModel dortaviaMainViewModel() {
      com.brarato.dortavia.challenge.di.ChallengeComponent challenge = challengeComponent();
      com.brarato.dortavia.challenge.screens.summary.tracking.util.QuestBannerClickedEventCreatorImpl questBannerClicked = new com.brarato.dortavia.challenge.screens.summary.tracking.util.QuestBannerClickedEventCreatorImpl();
      // A new PendingFlagStore backs the snackbar state for each view model.
      return new app.main2.DortaviaMainViewModel(challenge.getGetChallengeSummaryUseCase(), new com.brarato.dortavia.challenge.di.BusinessLogicModule().provideAddedReceiptChallengeSnackbarStateProvider(new app.challenge.flags.PendingFlagStore()), getMainTracker(), questBannerClicked::create, challenge.getOnChallengeSummaryCloseButtonClicked());
    }

    /** One per graph: the content-location state changes reach every reader of this repository. */
    private messages.ContentLocationStateChangeMessageRepository contentLocationMessages;

    private synchronized messages.ContentLocationStateChangeMessageRepository contentLocationMessages() {
      // Lazy under the component's lock. locationFeatureViewModel fills the same field in an
      // inline synchronized block.
      if (contentLocationMessages == null) contentLocationMessages = new messages.ContentLocationStateChangeMessageRepository();
      return contentLocationMessages;
    }

    /** One per graph: the user status each new access token carries reaches every reader. */
    private userinfo.UserStatusNotifier userStatusNotifier;

    private synchronized userinfo.UserStatusNotifier userStatusNotifier() {
      // Lazy under the component's lock. The user manager's token listener, the profile and the
      // edit-profile screen all use this one notifier.
      if (userStatusNotifier == null) userStatusNotifier = new userinfo.UserStatusNotifier();
      return userStatusNotifier;
    }

    /** The search asks the server for places; a chosen one is saved as a fetched content location is, so the main screen's label follows it. */
    private void injectSearchContentLocationActivity(com.brarato.brarato2.activities.location.ui.search.SearchContentLocationActivity activity) {
      activity.appTheme = getThemeDefinition();
      activity.userLocationFetcher = new app.location4.LocationHeadlessFetcher();
      LocationPreferences locPrefs = new LocationPreferences(modifier);
      app.location4.CleverTapLocationUpdater clever = new app.location4.CleverTapLocationUpdater(getGdprDecisionProvider(), getCleverTapWrapper(), new app.location4.LocationConverter(), new app.location4.CityNameAndPostCodeParamsConverter(), new app.location.mapping.ContentLocationModelConverter(), new UserParamsUpdater(getCleverTapWrapper()));
      // The details updater takes the per-graph contentLocationMessages, the same object
      // locationFeatureViewModel passes to its state flow.
      activity.viewModelFactory = ViewModelFactory.provide(new ViewModelModule(Collections.singletonMap(com.brarato.brarato2.activities.location.ui.search.SearchContentLocationViewModel.class,
          () -> new com.brarato.brarato2.activities.location.ui.search.SearchContentLocationViewModel(
              new locationdetails.ContentLocationDetailsRepository(getBlixService(), new app.location.mapping.ContentLocationDetailsConverter(new app.location.mapping.LatLngConverter())),
              new app.location.usecase.ContentLocationDetailsUpdater(locPrefs, clever, contentLocationMessages(), new app.location4.ContentLocationDetailsMapper()),
              new app.location2.LocationDetailsProvider(locPrefs, locPrefs)))));
    }

    private app.main2.LocationFeatureViewModel locationFeatureViewModel() {
      // The same lazy fill as contentLocationMessages(), under the same lock.
      synchronized (this) {
        if (contentLocationMessages == null) contentLocationMessages = new messages.ContentLocationStateChangeMessageRepository();
      }
      messages.ContentLocationStateChangeMessageRepository msgs = contentLocationMessages;
      // One LocationPreferences object fills both parameters of several classes below.
      LocationPreferences locPrefs = new LocationPreferences(modifier);
      location.coordinates.AcceptanceCoordinatesPreferences acc = new location.coordinates.AcceptanceCoordinatesPreferences(modifier);
      app.location4.CleverTapLocationUpdater clever = new app.location4.CleverTapLocationUpdater(getGdprDecisionProvider(), getCleverTapWrapper(), new app.location4.LocationConverter(), new app.location4.CityNameAndPostCodeParamsConverter(), new app.location.mapping.ContentLocationModelConverter(), new UserParamsUpdater(getCleverTapWrapper()));
      app.location4.ContentLocationDetailsMapper mapper = new app.location4.ContentLocationDetailsMapper();
      // One fetcher serves both the refresher and the interactor.
      app.location.usecase.ContentLocationDetailsFetcher fetcher = new app.location.usecase.ContentLocationDetailsFetcher(new locationdetails.ContentLocationDetailsRepository(getBlixService(), new app.location.mapping.ContentLocationDetailsConverter(new app.location.mapping.LatLngConverter())), new app.location.usecase.ContentLocationDetailsUpdater(locPrefs, clever, msgs, mapper));
      // The refresher runs on the application scope and the IO dispatcher.
      app.location4.LocationRefresher locationRefresher = new app.location4.LocationRefresher(new app.location.usecase.GetAndSaveContentLocationDetailsUseCase(fetcher), getCoroutineScope(), getIoDispatcher());
      app.location4.UserLocationUpdater userLocationUpdater = new app.location4.UserLocationUpdater(locPrefs, locPrefs, new app.location.usecase.GetAndSaveContentLocationDetailsIfNotAlreadySavedUseCase(locPrefs, locationRefresher));
      app.location.UserLocationInteractor interactor = new app.location.UserLocationInteractor(new location.coordinates.RejectionCoordinatesPreferences(modifier), new app.location.usecase.SaveContentAcceptanceCoordinatesUseCase(acc, acc), new app.location.usecase.GetAndSaveContentLocationAndSaveContentAcceptanceUserCoordinatesUseCase(acc, fetcher, getIoDispatcher()), new app.location.usecase.ContentLocationCoordinatesUpdater(new app.location.usecase.UserCoordinatesSaver(locPrefs, locPrefs), clever, msgs, mapper), getNonFatalLogger());
      app.onboarding2.OnboardingVisibilityChecker visibility = new app.onboarding2.OnboardingVisibilityChecker(new usergroup.UserGroupProvider(new app.onboarding.OnboardingScreenPrefs(modifier)), new OnboardingPreferences(modifier), getGdprDecisionProvider());
      // The state flow, the details updater and the coordinates updater all take msgs, the single
      // per-graph message repository.
      return app.main2.ControllerFactory.newInstance(new app.location.usecase.GetContentLocationStateFlowUseCase(new app.location2.LocationStateProvider(locPrefs, locPrefs), msgs), userLocationUpdater, locationRefresher, locPrefs, new app.location2.LocationDetailsProvider(locPrefs, locPrefs), visibility, interactor, getFirebaseAnalyticsEventTracker(), new location.prefs.CachedFeatureFlags(getFeatureFlags()));
    }

    private app.talnoza.TelvaVoFromFavouritesViewModel telvaVoFromFavouritesViewModel() {
      // One ids provider is shared by the CleverTap updater and the generator.
      app.talnoza.TelvaVoIdsFromFavouritesProvider ids = new app.talnoza.TelvaVoIdsFromFavouritesProvider(new app.shops.StoredShopExtendedListUseCase(getDataFetcher()));
      return new app.talnoza.TelvaVoFromFavouritesViewModel(
          new app.clevertap.TelvaVoFromFavouritesCleverTapUpdater(ids, new app.cache.factories.UserParamsUpdater(getCleverTapWrapper())),
          new app.talnoza.TelvaVoFromFavouritesGenerator(ids,
              new app.telvavo.LeafletWithShopListProvider(getDataFetcher(), getLeafletsBatchFetcher(), leafletWithShopExtendedCreator(), getIoDispatcher()),
              new app.telvavo.TelvaVoComparator(new app.telvavo.ShopPopularityComparator(), new comparators.LeafletStartDateComparator(), new comparators.LeafletEndDateComparator(), new app.telvavo.LeafletNameComparator()),
              new app.telvavo.NewLeafletModelConverter(new com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LeafletExpirationStatusProvider(getTimeProvider()), new thumbnail.LeafletThumbnailUrlProvider()),
              getIoDispatcher()),
          new app.talnoza.LeafletCoverUrlsRandomProvider(new app.talnoza.NewLeafletIdsExtractor()),
          getViewConfigManager(),
          getMainTracker());
    }

    private com.brarato.brarato2.activities.main.ShoppingListMainViewModel shoppingListMainViewModel() {
      // The per-graph database and count wrapper go into the list use cases and the counters.
      ShoppingListDatabase database = shoppingListDatabaseProvider.get();
      CountUpdaterWrapper countUpdaterWrapper = getCountUpdaterWrapper();
      usecase.ObservableListsUseCase observableLists = new usecase.ObservableListsUseCase(getApplicationContext(), database, countUpdaterWrapper);
      return new com.brarato.brarato2.activities.main.ShoppingListMainViewModel(
          new preferences.ShoppingListEnterFabVisibilityStore(new preferences.ShoppingListPreferenceFields(modifier)),
          observableLists,
          new usecase.DefaultListIdUseCase(getShoppingListInternalRepository()),
          new domain.DefaultListCountStatsUseCase(observableLists),
          new counters.ShoppingListElementsCountUpdater(countUpdaterWrapper, getCoroutineScope()),
          new counters.ShoppingListsCountAsyncUpdater(database, new app.cache.factories.UserParamsUpdater(getCleverTapWrapper()), getCoroutineScope()),
          new app.main.CombinedFeatureFlag(new FeatureGate(getFeatureFlags()), new app.deeplink.DeeplinkActionHandler()),
          getMainTracker(), getNonFatalLogger());
    }

    private app.main2.PrideRelMainViewModel prideRelMainViewModel() {
      // One preferences object fills both parameters of the header evaluator.
      cardsheader.CardsHeaderOnMainFeedPreferences cardsHeader = new cardsheader.CardsHeaderOnMainFeedPreferences(modifier);
      return new app.main2.PrideRelMainViewModel(
          new loyalty.LoyaltyCardsCountUpdater(new app.cache.factories.UserParamsUpdater(getCleverTapWrapper())),
          new loyaltyusecase.LoyaltyCardCountUseCase(loyaltyCardRepository(), getIoDispatcher()),
          new synchronization.LanguageVariantResolver(prideRelSynchronizer()),
          new app.main2.CardsHeaderOnMainFeedEvaluator(cardsHeader, cardsHeader));
    }

    private app.main2.DortaBexTutorialTracker mainFeedTutorialTracker() {
      // One state object fills three of the tracker's parameters.
      dortabex.state.MainFeedTutorialState state = new dortabex.state.MainFeedTutorialState(modifier);
      return new app.main2.DortaBexTutorialTracker(state, state, state, getNumberOfSessionsProvider(), getTimeProvider());
    }

    private com.brarato.brarato2.activities.main.MainViewModel mainViewModel() {
      // One brand DAO feeds both the favourites use case and its synchronizer.
      app.database.entity.BrandDao brandDao = Preconditions.checkNotNullFromProvides(new MiscDatabaseModule().provideBrandDao(miscDatabaseProvider.get()));
      dornetec.DorneTecTimesProvider dorneTecTimes = new dornetec.DorneTecTimesProvider(getFeatureFlags());
      dornetec.DorneTecFeatureFlags dorneTecFeature = new dornetec.DorneTecFeatureFlags(getFeatureFlags());
      // One app-install preferences object is both the shop fetch info and an input to the
      // DorneTec visibility check.
      AppInstallPreferences shopFetchInfo = new AppInstallPreferences(modifier);
      return new com.brarato.brarato2.activities.main.MainViewModel(
          new feed.FetchMainFeedShopsUseCase(getDataFetcher(), new retailers.DefaultRetailerProvider(), app.consent2.ShopSectionRecordFactory.newInstance(new UserActionStateCreator(getBrandInteractionRepository(), getCoroutineScope()), ShopInNewSectionValidator_Factory.newInstance(getTimeProvider())), app.injection.singletons2.SingletonProviderFactory.newInstance()),
          new feed.IsShopsFetchedFromServerUseCase(getDataFetcher()),
          new feed.IsShopsFetchedAfterLastNotificationShowUseCase(shopFetchInfo, getNotificationPreferences()),
          new marketing.CleverTapUpdater(getWorkManager()),
          getTrackUrlCaller(),
          getMainTracker(),
          new dialogs.ShowDialogEventProvider(notificationConfigStore(), conditionEvaluator2()),
          new favourites.SynchronizeFavouriteBrandsUseCase(brandDao, new favouritesync.FavouritesFromLocalToServerSynchronizer(brandDao, userAuthorizedBlixService())),
          dorneTecFeature,
          new dornetec.GetDorneTecAdsDataUseCase(new dornetec.AdBlixDorneTecRepository(new ads.repository.AdBlixRepository(provideServiceCreator().create(getCommunicationConfig().getBaseUrl(), Collections.emptyList(), AdService.class))), new dornetec.DorneTecAdDataCreator(), getIoDispatcher()),
          new app.dornetec.DorneTecVisibilityChecker(new app.dornetec.SecondsSinceEvaluator(new app.dornetec.SecondsSinceCalculator(getTimeProvider())), dorneTecTimes, dorneTecFeature, shopFetchInfo),
          new dornetec.DorneTecPageSwiper(getTimeProvider(), getNonFatalLogger(), dorneTecTimes, getMainDispatcher(), getCoroutineScope()),
          new feedtrace.ShopsFeedLoadTraceCreator(),
          new bannertrace.DorneTecLoadTraceCreator(),
          // The search hint table has no query yet, so no hints are given to animate.
          new feed.GetSearchInputHintAnimationUseCase(getConfigProvider(), Collections::emptyList),
          getNonFatalLogger(),
          new app.notifications.TelvaVoNotificationManager(getApplicationContext()),
          new app.main.DeepLinkResolver(getApplicationContext(), getDeepLinkDataResolver()),
          new talvilor.RefreshPhrasesResultsIfEnabledUseCase(new FeatureGate(getFeatureFlags()), refreshPhrasesCurrentResultsUseCase()));
    }

    /** MainActivity's members. */
    void injectMainActivity(com.brarato.brarato2.activities.main.MainActivity activity) {
      // Called from MainActivitySubcomponentImpl, and fills every member anew on each injection.
      activity.appTheme = getThemeDefinition();
      activity.challengeSummaryViewDrawer = new com.brarato.dortavia.challenge.screens.summary.viewdrawer.ChallengeSummaryViewDrawerImpl();
      activity.challengeTooltipViewDrawer = new com.brarato.dortavia.challenge.screens.summary.viewdrawer.ChallengeTooltipViewDrawerImpl();
      activity.viewModelFactory = mainActivityViewModelFactory();
      activity.headersCreator = new app.main2.HeaderViewHolderFactory();
      android.content.res.Resources res = getApplicationContext().getResources();
      activity.dorneTecMainHeaderCreator = new dornetec.DorneTecViewHolderFactory(new dornetec.DorneTecViewPagerInitializer(res, new dornetec.RecyclerViewDimensionsCalculator(res)));
      activity.navigationHeaderCreator = new navigation.NavigationSectionHolderFactory();
      activity.shoppingListsHeaderCreator = new com.brarato.brarato2.activities.main.ShoppingListsViewHolderFactory(new app.main2.ViewHeightAnimator());
      // Fills the shared popular-brands repository under the component's lock before it is used
      // below.
      synchronized (this) {
        if (popularBrandsRepository == null) popularBrandsRepository = new popularbrands.PopularBrandsRepository(getBlixService());
      }
      activity.shopsForAddToFavouritesPromptUseCase = new favourites.prompt.GetShopsForAddToFavouritesPromptUseCase(new brands.PopularBrandsUseCase(popularBrandsRepository, getBrandInteractionRepository()), new com.brarato.brarato2.model.converters.ShopBasicInfoConverter(), getIoDispatcher());
      activity.viewConfigManager = getViewConfigManager();
      activity.appConfigProvider = getNotificationPreferences();
      activity.voiceRecognitionServiceChecker = new voice.VoiceRecognitionChecker();
      activity.adDisplayerWrapper = new addisplay.AdDisplayerWrapper();
      activity.deepLinkActivityStarter = new deeplink.DeepLinkActivityStarter();
      activity.deepLinkOrActionViewActivityStarter = new deeplink.DeepLinkActivityStarter();
      // MainActivity gets both notification schedulers, each built new.
      activity.raldeVexNotificationScheduler = notificationScheduler();
      activity.telvaVoNotificationScheduler = getTelvaVoNotificationScheduler();
      activity.featureFlagsProvider = new app.consent2.FeatureFlagsProvider(getFeatureFlags());
      activity.gamBannerIdsProvider = new gam.GamBannerIdsProvider();
      activity.maxAdHeightProvider = new adsize.MaxAdHeightProvider();
      activity.snackBarParentContainerFromActivityProvider = new fragment.container.ViewGroupResolver();
      activity.appTracker = getMainTracker();
      activity.itemColorizer = new toolbar.MenuItemColorizer();
      activity.receiptsFeature = new app.deeplink.DeeplinkActionHandler();
      activity.currentAndroidVersionValidator = new platform.CurrentAndroidVersionValidator();
      activity.scrollTopShadowAppender = new shadow.ScrollTopShadowAppender();
      activity.fullyDrawnTraceCreator = new tracing.FullyDrawnTraceCreator();
      activity.favouritesUpdater = new favourites.ChangeFavouritesUpdater(getBrandInteractionRepository());
      FavouritesStore favourites = favouritesStore();
      // The favourites store fills three of the saver's four parameters.
      activity.favouriteYellowCellInfoSaver = new app.main2.FavouriteYellowCellInfoSaver(favourites, favourites, favourites, getNumberOfSessionsProvider());
      activity.userLocationFetcher = new app.location4.LocationHeadlessFetcher();
      activity.challengeActivityIntentCreator = new challengeui.ChallengeActivityIntentCreator(getApplicationContext());
      activity.favouritesBrandClickMainTutorialInfoSaver = new tutorial.FavouritesBrandClickTutorialInfoSaver(modifier);
      activity.dialogDisplayTracker = new standarddialog.StandardDialogDisplayTracker(getMainTracker());
    }

    @Override
    public BrandInteractionRepository getBrandInteractionRepository() {
      // Each call makes a new repository over the misc database's brand DAO and the Room
      // database's main feed filter resolver.
      return new BrandInteractionRepository(Preconditions.checkNotNullFromProvides(new MiscDatabaseModule().provideBrandDao(miscDatabaseProvider.get())), blixRoomDatabaseProvider.get().mainFeedFilterResolver(), getTimeProvider());
    }

    private ShopRepository shopRepository() {
      return new ShopRepository(getLocationAwareBlixService(), blixRoomDatabaseProvider.get().mainFeedFilterResolver(), new ShopToEntityConverter(), new ShopFromEntityConverter());
    }

    @Override
    public DataStorage getDataStorage() {
      // Returns the per-graph DataStorage.
      return dataStorageProvider.get();
    }

    @Override
    public CrashTimeAndSessionSaver getCrashTimeAndSessionSaver() {
      // The crash store writes through the screen modifier over the shared Modifier and counts
      // sessions through a new SessionCounter.
      return new LastCrashTimeAndSessionStore(Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideScreenModifier(modifier)), new SessionCounter(modifier), getTimeProvider());
    }

    private NotificationConfigPreferences notificationConfigPreferences() {
      // Built over the shared Modifier and the graph's Moshi.
      return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotificationConfigAdapter(modifier, getMoshi()));
    }

    /**
     * No module in the tree provides the notification-config service; it is created like the
     * user-authorized service, over the same interceptors.
     */
    private NotificationConfigService notificationConfigService() {
      return provideServiceCreator().create(getCommunicationConfig().getBaseUrl(), provideUserAuthorizedBlixApiServiceInterceptorsCreator().create(), NotificationConfigService.class);
    }

    @Override
    public Provider<FetchNotificationScheduler> getConfigWorkerProvider() {
      // Each get makes a new scheduler over the graph's WorkManager.
      return () -> new FetchNotificationScheduler(getWorkManager());
    }

    @Override
    public void inject(FetchNotificationConfigWorker worker) {
      // One preferences object is both the repository's store and the worker's storage.
      NotificationConfigPreferences preferences = notificationConfigPreferences();
      worker.notificationConfigRepository = new NotificationConfigRepository(notificationConfigService(), preferences);
      worker.notificationConfigStorage = preferences;
      worker.nonFatalLogger = getNonFatalLogger();
      worker.dispatcher = getIoDispatcher();
    }

    private ThemePreferences themePreferences() {
      return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideForceThemeAdapter(modifier, getMoshi()));
    }

    @Override
    public AppThemeManager getAppThemeManager() {
      return appThemeManagerProvider.get();
    }

    @Override
    public ThemeDefinition getThemeDefinition() {
      // Each call builds a new theme definition over the single theme manager.
      return ThemeInfoProviderFactory.provideThemeDefinition(application(), getAppThemeManager());
    }

    @Override
    public void inject(ThemeUpdateWorker themeUpdateWorker) {
      // The theme worker updates the single theme manager through the plain service.
      themeUpdateWorker.appThemeManager = getAppThemeManager();
      themeUpdateWorker.blixService = getBlixService();
    }

    @Override
    public ChallengeStorage getChallengeStorage() {
      // The challenge storage comes from the one Room database.
      return blixRoomDatabaseProvider.get().challengeStorage();
    }

    @Override
    public LeafletDownloadStatusWriter getLeafletDownloadStatusWriter() {
      // Each call makes a new store over the shared Modifier.
      return new LeafletDownloadStatusStore(modifier);
    }

    @Override
    public LocationStatusSource getLocationStatusSource() {
      return Preconditions.checkNotNullFromProvides(new LocationPreferencesModule().bindLocationStatusSource(new LocationPreferences(modifier)));
    }

    @Override
    public ShareDialogSessionWriter getShareDialogSessionWriter() {
      return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUpdateModifier(modifier));
    }

    @Override
    public void injectListingView(ListingView view) {
    }

    @Override
    public void injectScheduledJob(ScheduledJob job) {
    }

    private ShopExtendedCreator shopExtendedCreator() {
      // Both creators take a new brand-interaction repository and the application scope.
      return new ShopExtendedCreator(new LeafletExtendedCreator(getLeafletSeenVerifier(), getNewLeafletTimeVerifier()), new UserActionStateCreator(getBrandInteractionRepository(), getCoroutineScope()), ShopInNewSectionValidator_Factory.newInstance(getTimeProvider()));
    }

    private BrandInteractionMigrator brandInteractionMigrator() {
      // One NotificationPreferences object feeds the favourite checker, the seen checker and the
      // storage cleaner.
      NotificationPreferences notificationPreferences = getNotificationPreferences();
      BrandFavouriteStateResolver resolver = new BrandFavouriteStateResolver(new FavouriteStateBrandsChecker(notificationPreferences), BrandItemMapperFactory.newInstance(new LeafletSeenCheckerImpl(notificationPreferences), getUserPreferences(), getTimeProvider()), new BrandSelectionReset());
      return new BrandInteractionMigrator(getBrandInteractionRepository(), new BrandStateStorageCleaner(notificationPreferences, getUserPreferences()), getUserPreferences(), resolver);
    }

    private NotificationConfigPreferences notificationConfigStore() {
      return notificationConfigPreferences();
    }

    private SessionStartHandler sessionStartHandler() {
      // Session starts are counted through a new SessionCounter and update the graph's single
      // SessionStateUpdater.
      return new SessionStartHandler(new SessionCounter(modifier), getSessionStateUpdater(), new app.crashreporting2.TimeOfLastAppOpenProvider(modifier, getTimeProvider()));
    }

    private ShowOnboardingUseCase showOnboardingUseCase() {
      return new ShowOnboardingUseCase(new OnboardingPreferences(modifier), onboardingConfigManager());
    }

    private OnboardingConfigManager onboardingConfigManager() {
      // The onboarding config manager uses the notification config, a new condition evaluator and
      // three preference stores over the shared Modifier.
      return new OnboardingConfigManager(notificationConfigStore(), conditionEvaluator2(), getNonFatalLogger(), new app.onboarding.OnboardingScreenPrefs(modifier), new app.favourites2.FavouritesScreenPreferences(modifier), new PrivacyPreferences(modifier));
    }

    private SplashViewModel splashViewModel() {
      // The remote-config store and the notification config are each shared between the
      // fetch-required checker and the view model. The status manager is the per-graph one.
      RemoteConfigStore remoteConfigStore = new RemoteConfigStore(modifier);
      NotificationConfigPreferences notificationConfig = notificationConfigStore();
      return new SplashViewModel(sessionStartHandler(), appStartupTasks(), new ConfigFetchRequiredChecker(remoteConfigStore, notificationConfig), notificationConfig, remoteConfigStatusManagerProvider.get(), remoteConfigStore, new NotificationConfigWorkerFinishedUseCase(getWorkManager()), getNonFatalLogger(), showOnboardingUseCase(), new ChallengeAppInstalledSessionGate(getWorkManager(), getNumberOfSessionsProvider()), new ChallengeAppInstallationDeeplinkResolver());
    }

    private OnboardingViewModel onboardingViewModel() {
      // Each of the two preference objects fills two parameters.
      app.onboarding.OnboardingScreenPrefs onboardingScreens = new app.onboarding.OnboardingScreenPrefs(modifier);
      app.favourites2.FavouritesScreenPreferences favouritesScreen = new app.favourites2.FavouritesScreenPreferences(modifier);
      return new OnboardingViewModel(new GetNextOnboardingScreenUseCase(onboardingConfigManager()), new GetLeafletsInternetAwareUseCase(new NetworkAvailabilityWaiter(getApplicationContext()), getDataFetcher(), getIoDispatcher()), new OnboardingPreferences(modifier), getMainTracker(),
          onboardingScreens, onboardingScreens, favouritesScreen, favouritesScreen, termsAndPrivacyAcceptor(), new SessionCounter(modifier), getTimeProvider());
    }

    /** The terms screen's acceptance: the flag and version in the privacy preferences, then the regulations sender worker. */
    private app.terms.TermsAndPrivacyAcceptor termsAndPrivacyAcceptor() {
      onboarding.di.TermsPrivacyModule module = new onboarding.di.TermsPrivacyModule();
      // One PrivacyPreferences object backs both the CMP preferences and the privacy preferences
      // the module provides.
      PrivacyPreferences privacy = module.providePreferences(modifier);
      return new app.terms.TermsAndPrivacyAcceptor(module.provideCmpPreferences(privacy), module.providePrivacyPreferences(privacy), userRegulationsSenderWorkerStarter(), new app.terms.ConstantAppVersionProvider());
    }

    /**
     * Start-up steps of which the tree tells nothing but the call (no request, store or library
     * for them is in it) are bound to doing nothing: SynchronizeCategoriesUseCase,
     * UpdateAlcoholConsentAndBirthDateForLoggedUserUseCase, FirebaseInstallReferrerUpdater,
     * SearchHintUpdater and the start-up UserRegistrar.
     */
    private AppStartupTasks appStartupTasks() {
      // One WorkManager schedules every worker here. The feature gate is shared by the DortaBex
      // scheduler and the proposed-phrase cleanup.
      WorkManager workManager = getWorkManager();
      FeatureGate dortaBexFeature = new FeatureGate(getFeatureFlags());
      AdUserIdStorage adUserIdStorage = new AdUserIdStorage(modifier);
      UserIdProviderAndSaver storedUserId = new app.user.UserIdPreferences(modifier);
      return new AppStartupTasks(new AppLaunchScheduler(workManager), new AdblockWorkScheduler(workManager), new AdvertisingIdWorkerScheduler(workManager), new UploadFcmIdWorkScheduler(workManager),
          new RegisterUserUseCase(continuation -> kotlin.Unit.INSTANCE, getCoroutineScope(), getIoDispatcher()),
          new ShoppingListActionsToSyncWorkStarter(workManager), () -> { }, new PopularBrandsScheduler(workManager), new ApiHostSelectorWorkerScheduler(workManager), () -> { }, () -> { }, new installreferrer.PlayInstallReferrerHandler(getApplicationContext(), new AppInstallPreferences(modifier), getNonFatalLogger()),
          new TermsAndPrivacyPolicySender(new PrivacyPreferences(modifier), userRegulationsSenderWorkerStarter()), () -> { },
          new AdUserIdUpdater(storedUserId, adUserIdStorage, adUserIdStorage, userAuthorizedBlixService(), getCoroutineScope(), getIoDispatcher(), getNonFatalLogger()),
          new ChallengeProgressSenderWorkerStarterImpl(workManager), new GdprConsentSenderWorkStarter(workManager), new DortaBexWorkScheduler(workManager, dortaBexFeature),
          new RemoveExpiredPhrasesResultsUseCase(dortaBexResultsRepository(), getCoroutineScope()),
          new RemoveExpiredProposedPhraseSearchIncentiveShowRecordsUseCase(new IncentiveShowRepository(blixRoomDatabaseProvider.get().proposedPhraseDao(), getTimeProvider()), getFeatureFlags(), dortaBexFeature, getCoroutineScope(), getIoDispatcher()));
    }

    /** Written by the helper that brings UserRegulationsSenderWorker; the integrator binds it here. */
    private UserRegulationsSenderWorkerStarter userRegulationsSenderWorkerStarter() {
      // Each call makes a new starter over the graph's WorkManager.
      return new UserRegulationsSenderWorkerStarter(getWorkManager());
    }

    /**
     * Built from the condition evaluators over the dialog state stores (brought by the helper
     * r5nps); the integrator binds them here.
     */
    private ConditionEvaluator2 conditionEvaluator2() {
      // Must come first. It fills cmpSessionStorage and sessionDialogShowedStorage, which are read
      // from their fields below. Without this call, the first run would pass nulls.
      dialogSessionState();
      FeatureFlagsConfig featureFlags = getFeatureFlags();
      BlixRoomDatabase database = blixRoomDatabaseProvider.get();
      // The challenge availability check reads ChallengeAvailablePreferences over the shared
      // Modifier.
      offers.GetChallengeAvailableUseCase challengeAvailable = new challenge.summary2.ChallengeAvailabilityAdapter(new challenge.storage.ChallengeAvailablePreferences(modifier));
      return new app.di2.DialogConditionsModule().provideConditionEvaluator2(getApplicationContext(), modifier, getNonFatalLogger(), getTimeProvider(), featureFlags,
          new app.terms.ConstantAppVersionProvider(), new app.consent2.CmpConsentState(cmpSessionStorage, new GdprPreferences(modifier)), sessionDialogShowedStorage,
          new app.auth.StoredTokenUserStatusProvider(new app.authorization.AuthorizationPreferences(modifier), new userinfo.UserInfoDecoder(new auth.session.Auth0JwtClaimReader())),
          getBrandInteractionRepository(), new app.shoppinglists.StoredNumberOfShoppingListsUseCase(shoppingListDatabaseProvider.get().shoppingListDao()),
          phraseRepository(), new IncentiveShowRepository(database.proposedPhraseDao(), getTimeProvider()),
          new app.talnoza.TelvaVoIdsFromFavouritesProvider(new app.shops.StoredShopExtendedListUseCase(getDataFetcher())),
          new app.talnoza.ChallengeVisibilityChecker(featureFlags, getApplicationContext().getResources(), challengeAvailable),
          new app.main.CombinedFeatureFlag(new FeatureGate(featureFlags), new app.deeplink.DeeplinkActionHandler()));
    }

    /**
     * Both session stores are made together under the component's lock, and only cmpSessionStorage
     * is tested. They are therefore always set as a pair.
     */
    private synchronized dialogsession.SessionDialogShowedStorage dialogSessionState() {
      if (cmpSessionStorage == null) {
        cmpSessionStorage = new app.consent2.CmpSessionStorage();
        sessionDialogShowedStorage = new dialogsession.SessionDialogShowedStorage();
      }
      return sessionDialogShowedStorage;
    }

    /** One per graph: the CMP and dialog session state last while the process runs. */
    private app.consent2.CmpSessionStorage cmpSessionStorage;

    private dialogsession.SessionDialogShowedStorage sessionDialogShowedStorage;

    @Override
    public DialogManager getDialogManager() {
      // Each manager is new, but it reaches the per-graph session stores through
      // conditionEvaluator2 and the single activity dialog displayer.
      return new app.di2.DialogConditionsModule().provideDialogManager(notificationConfigStore(), conditionEvaluator2(), activityDialogDisplayerProvider.get());
    }

    @Override
    public ViewConfigManager getViewConfigManager() {
      // Built like the dialog manager, over the same session stores.
      return new app.di2.DialogConditionsModule().provideViewConfigManager(notificationConfigStore(), conditionEvaluator2());
    }

    private MacroHandler macroHandler() {
      return new app.tracking2.PlainMacroHandler();
    }

    @Override
    public TrackUrlCaller getTrackUrlCaller() {
      // Each call makes a new caller over the shared OkHttpClient. Macros in tracked URLs go
      // through PlainMacroHandler.
      return new TrackUrlCaller(new ExternalUrlCaller(okHttpClientProvider.get(), macroHandler()));
    }

    private SeenPagesRemover seenPagesRemover() {
      // The remover takes the application scope, and DataFetcher gets a new one at each call.
      return new SeenPagesRemover(seenPagesRepository(), getTimeProvider(), getCoroutineScope());
    }

    private SeenPagesRepository seenPagesRepository() {
      // Each call makes a new repository over the misc database's seen-page DAO.
      return new SeenPagesRepository(Preconditions.checkNotNullFromProvides(new MiscDatabaseModule().provideSeenPageDao(miscDatabaseProvider.get())), new SeenPageEntityMapper(), new SeenPageToEntityMapper(), getTimeProvider(), getNonFatalLogger());
    }

    @Override
    public DataFetcher getDataFetcher() {
      // One shop creator is shared by the search-items creator, the fetcher and the list
      // converter.
      ShopExtendedCreator shopExtendedCreator = shopExtendedCreator();
      return new DataFetcher(getDataStorage(), new AppInstallPreferences(modifier), getLocationAwareBlixService(), new SearchItemsCreator(shopExtendedCreator), shopExtendedCreator, new ServerTimeProvider(getTimeProvider()), brandInteractionMigrator(), getBrandInteractionRepository(), new ShopToLeafletIdsConverter(), new ShopListToShopExtendedListConverter(shopExtendedCreator), new NotificationNewLeafletIdsPreferencesCleaner(getNotificationPreferences()), seenPagesRemover());
    }

    @Override
    public Moshi getMoshi() {
      return moshiProvider.get();
    }

    @Override
    public LeafletDownloadQueueRepository getLeafletDownloadQueueRepository() {
      // Each call makes a new repository over the Room database's initStatus DAO.
      return new LeafletDownloadQueueRepository(blixRoomDatabaseProvider.get().initStatus());
    }

    @Override
    public DownloadedPageRepository getDownloadedPageRepository() {
      // Each call makes a new repository over the one Room database.
      return new DownloadedPageRepository(blixRoomDatabaseProvider.get());
    }

    @Override
    public CoroutineScope getCoroutineScope() {
      return coroutineScopeProvider.get();
    }

    @Override
    public StartupCoordinator getStartupCoordinator() {
      return startupCoordinatorProvider.get();
    }

    @Override
    public CrashlyticsConfigurator getCrashlyticsConfigurator() {
      // The configurator takes a new crashlytics creator, the application scope and the IO
      // dispatcher.
      return new CrashlyticsConfigurator(new FirebaseCrashlyticsCreator(), getCoroutineScope(), getIoDispatcher());
    }

    @Override
    public StartupInitializer getStartupInitializer() {
      return new StartupInitializer(getCrashlyticsConfigurator());
    }

    @Override
    public LegacyDataMigrator getLegacyDataMigrator() {
      // The migrator takes the application scope, the IO dispatcher and a shopping-list migration
      // over the shopping-list database.
      return LegacyDataMigratorFactory.provideLegacyDataMigrator(languageVariantResolver, getDatabaseProvider(), DatabaseOperationsFactory.provideDatabaseOperations(languageVariantResolver, new AppInstallPreferences(modifier)), getCoroutineScope(), getIoDispatcher(), new database.migrations.LegacyShoppingListsMigration(shoppingListDatabaseProvider.get(), getNonFatalLogger()));
    }

    @Override
    public UserDataInitializer getUserDataInitializer() {
      return new UserDataInitializer(getLegacyDataMigrator());
    }

    @Override
    public ImageLoadingKtorClientCreator getHttpClientFactory() {
      return new ImageLoadingKtorClientCreator();
    }

    @Override
    public ImageLoaderFactory getImageLoaderFactory() {
      // The image loader factory gets the application, a new client creator and a false flag.
      return new ImageLoaderFactory(application(), getHttpClientFactory(), false);
    }

    @Override
    public TimeProvider getTimeProvider() {
      // Each call makes a new TimeProvider, and the graph keeps none.
      return new TimeProvider();
    }

    @Override
    public GdprDecisionProvider getGdprDecisionProvider() {
      // Each call wraps new GdprPreferences over the shared Modifier.
      return new GdprAcceptedChecker(new GdprPreferences(modifier));
    }

    @Override
    public BrandLiftConsentProvider getBrandLiftConsentProvider() {
      return new BrandLiftConsentProvider(getGdprDecisionProvider());
    }

    @Override
    public NumberOfSessionsProvider getNumberOfSessionsProvider() {
      // Each call makes a new counter over the shared Modifier.
      return new SessionCounter(modifier);
    }

    @Override
    public SessionStateUpdater getSessionStateUpdater() {
      // Returns the one updater created in initialize.
      return sessionStateUpdater;
    }

    @Override
    public InstallationTracker getInstallationTracker() {
      return new InstallationTracker(modifier, getMainTracker());
    }

    @Override
    public CacheCleaner getCacheCleaner() {
      return new CacheCleaner(getApplicationContext(), getTimeProvider());
    }

    @Override
    public NewLeafletTimeVerifier getNewLeafletTimeVerifier() {
      return new NewLeafletTimeVerifier(leafletSeenStorage(), getTimeProvider());
    }

    @Override
    public NotificationPermissionChangeNotifier getNotificationPermissionChangeNotifier() {
      return notificationPermissionChangeNotifierProvider.get();
    }

    @Override
    public Provider<NotificationPermissionChangeNotifier> getNotificationPermissionChangeNotifierProvider() {
      // Returns the DoubleCheck provider itself, so a later get still yields the one notifier.
      return notificationPermissionChangeNotifierProvider;
    }

    @Override
    public FirebaseAnalyticsEventTracker getFirebaseAnalyticsEventTracker() {
      return new FirebaseAnalyticsEventTracker(AnalyticsFactory.provideAnalytics(analyticsModule, application()));
    }

    @Override
    public AppTracker getMainTracker() {
      // Each call builds a new composite tracker through compositeAppTracker.
      return Preconditions.checkNotNullFromProvides(analyticsTrackerModule.provideAnalyticsTracker(compositeAppTracker()));
    }

    @Override
    public Modifier getPreferenceModifier() {
      // Returns the Modifier built in initialize. NotificationSubcomponentImpl builds its
      // preferences over it.
      return modifier;
    }

    @Override
    public Context getApplicationContext() {
      return Preconditions.checkNotNullFromProvides(applicationModule2.provideContext(application()));
    }

    @Override
    public WorkManager getWorkManager() {
      // The WorkManager comes from ApplicationModule's provideApplicationSettings over the
      // application.
      return Preconditions.checkNotNullFromProvides(applicationModule.provideApplicationSettings(application()));
    }

    @Override
    public CoroutineDispatcher getIoDispatcher() {
      // The IO dispatcher here and the main and default dispatchers below come from
      // CoroutineScopeModule on each call.
      return Preconditions.checkNotNullFromProvides(coroutineScopeModule.provideIoScope());
    }

    @Override
    public CoroutineDispatcher getMainDispatcher() {
      return Preconditions.checkNotNullFromProvides(coroutineScopeModule.provideMainScope());
    }

    @Override
    public CoroutineDispatcher getDefaultDispatcher() {
      return Preconditions.checkNotNullFromProvides(coroutineScopeModule.provideDefaultScope());
    }

    @Override
    public ViewBinderHelper getViewBinderHelper() {
      return Preconditions.checkNotNullFromProvides(swipeRevealModule.provideSwipeRevealHelper());
    }

    @Override
    public DatabaseProvider getDatabaseProvider() {
      // The database provider is built with the migration runner from the same
      // LanguageVariantResolver module.
      return Preconditions.checkNotNullFromProvides(languageVariantResolver.provideDatabaseProvider(getApplicationContext(), languageVariantResolver.provideMigrationRunner()));
    }

    @Override
    public LeafletProgressPreferences getLeafletProgressPreferences() {
      // The three preference getters here wrap the shared Modifier through AppModule on each call.
      return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTabModifier(modifier));
    }

    @Override
    public NotificationPreferences getNotificationPreferences() {
      return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCatalogModifier(modifier));
    }

    @Override
    public UserPreferences getUserPreferences() {
      return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMenuModifier(modifier));
    }

    @Override
    public LeafletSeenVerifier getLeafletSeenVerifier() {
      // The verifier here and the setter below each wrap a new LeafletSeenStorage over the shared
      // Modifier.
      return Preconditions.checkNotNullFromProvides(leafletSeenModule.provideLeafletSeenVerifier(leafletSeenStorage()));
    }

    @Override
    public LeafletSeenSetter getLeafletSeenSetter() {
      return Preconditions.checkNotNullFromProvides(leafletSeenModule.bindLeafletSeenPreferences(leafletSeenStorage()));
    }

    /**
     * The getters from here to getZoneRepository each return a new instance built with no
     * arguments, and none is kept.
     */
    @Override
    public BackendService getBackendService() {
      return new BackendService();
    }

    @Override
    public BehaviorTracker getBehaviorTracker() {
      return new BehaviorTracker();
    }

    @Override
    public BrandSynchronizer getBrandSynchronizer() {
      return new BrandSynchronizer();
    }

    @Override
    public BucketStore getBucketStore() {
      return new BucketStore();
    }

    @Override
    public CitySelector getCitySelector() {
      return new CitySelector();
    }

    @Override
    public CatalogFactory getCatalogFactory() {
      return new CatalogFactory();
    }

    @Override
    public BlixConfig getBlixConfig() {
      return new BlixConfig();
    }

    @Override
    public DashboardRepository getDashboardRepository() {
      return new DashboardRepository();
    }

    @Override
    public DataManager getDataManager() {
      return new DataManager();
    }

    @Override
    public ElementRepository getElementRepository() {
      return new ElementRepository();
    }

    @Override
    public SavedEntryProvider getSavedEntryProvider() {
      return new SavedEntryProvider();
    }

    @Override
    public SavedEntryStore getSavedEntryStore() {
      return new SavedEntryStore();
    }

    @Override
    public SyncUnit getSyncUnit() {
      return new SyncUnit();
    }

    @Override
    public FeedModel getFeedModel() {
      return new FeedModel();
    }

    @Override
    public HighlightsRepository getHighlightsRepository() {
      return new HighlightsRepository();
    }

    @Override
    public HintFactory getHintFactory() {
      return new HintFactory();
    }

    @Override
    public HistoryRepository getHistoryRepository() {
      return new HistoryRepository();
    }

    @Override
    public LabelFactory getLabelFactory() {
      return new LabelFactory();
    }

    @Override
    public MainScreenEntryStartupProcessor getMainScreenEntryStartupProcessor() {
      return new MainScreenEntryStartupProcessor();
    }

    @Override
    public MessageRouter getMessageRouter() {
      return new MessageRouter();
    }

    @Override
    public NoticeFactory getNoticeFactory() {
      return new NoticeFactory();
    }

    @Override
    public NotificationPermissionRepository getNotificationPermissionRepository() {
      return new NotificationPermissionRepository();
    }

    @Override
    public OnboardingRepository getOnboardingRepository() {
      return new OnboardingRepository();
    }

    @Override
    public OrderFactory getOrderFactory() {
      return new OrderFactory();
    }

    @Override
    public QuestionRepository getQuestionRepository() {
      return new QuestionRepository();
    }

    @Override
    public QuickMenuFactory getQuickMenuFactory() {
      return new QuickMenuFactory();
    }

    @Override
    public ReminderFactory getReminderFactory() {
      return new ReminderFactory();
    }

    @Override
    public SearchHistory getSearchHistory() {
      return new SearchHistory();
    }

    @Override
    public SessionTracker getSessionTracker() {
      return new SessionTracker();
    }

    @Override
    public SnapshotFactory getSnapshotFactory() {
      return new SnapshotFactory();
    }

    @Override
    public StartupHandler getStartupHandler() {
      return new StartupHandler();
    }

    @Override
    public TabFactory getTabFactory() {
      return new TabFactory();
    }

    @Override
    public TaskRunner getTaskRunner() {
      return new TaskRunner();
    }

    @Override
    public TooltipController getTooltipController() {
      return new TooltipController();
    }

    @Override
    public TranslationProvider getTranslationProvider() {
      return new TranslationProvider();
    }

    @Override
    public ViewModifier getViewModifier() {
      return new ViewModifier();
    }

    @Override
    public ZoneRepository getZoneRepository() {
      return new ZoneRepository();
    }

    @Override
    public Provider<ShoppingListSyncActions> getShoppingListSyncActionsProvider() {
      // These four return the providers set in initialize, and each get on them makes a new
      // object.
      return shoppingListSyncActionsProvider;
    }

    @Override
    public Provider<BadgeCounter> getBadgeCounterProvider() {
      return badgeCounterProvider;
    }

    @Override
    public Provider<Snapshot> getSnapshotProvider() {
      return snapshotProvider;
    }

    @Override
    public Provider<ListModel> getListModelProvider() {
      return listModelProvider;
    }

    @Override
    public AdvertInjector.Builder getAdvertInjectorBuilder() {
      // Each call returns a new builder object. The builder classes at the end of the class
      // declare no members.
      return new AdvertInjectorBuilder();
    }

    @Override
    public AppearanceInjector.Builder getAppearanceInjectorBuilder() {
      return new AppearanceInjectorBuilder();
    }

    @Override
    public EventsInjector.Builder getEventsInjectorBuilder() {
      return new EventsInjectorBuilder();
    }

    @Override
    public ExtrasInjector.Builder getExtrasInjectorBuilder() {
      return new ExtrasInjectorBuilder();
    }

    @Override
    public FeedbackInjector.Builder getFeedbackInjectorBuilder() {
      return new FeedbackInjectorBuilder();
    }

    @Override
    public ListManagementInjector.Builder getListManagementInjectorBuilder() {
      return new ListManagementInjectorBuilder();
    }

    @Override
    public MembershipInjector.Builder getMembershipInjectorBuilder() {
      return new MembershipInjectorBuilder();
    }

    @Override
    public OffersInjector.Builder getOffersInjectorBuilder() {
      return new OffersInjectorBuilder();
    }

    @Override
    public TermsInjector.Builder getTermsInjectorBuilder() {
      return new TermsInjectorBuilder();
    }

    @Override
    public imageproduct.ImageProductComponent.Builder imageProductComponentBuilder() {
      // Returns a new builder of the image-product component's own type.
      return new imageproduct.ImageProductComponent.Builder();
    }

    @Override
    public VoucherInjector.Builder getVoucherInjectorBuilder() {
      return new VoucherInjectorBuilder();
    }

    @Override
    public LeafletInjector.Builder getLeafletInjectorBuilder() {
      return new LeafletInjectorBuilder();
    }

    @Override
    public ImageLoaderConfig.Builder getImageLoaderConfigBuilder() {
      return new ImageLoaderConfigBuilder();
    }
  }

  /**
   * SplashActivity's injector: fills BaseActivity's theme.
   */
  private static final class MainActivitySubcomponentFactory implements app.main.injection.MainActivitySubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private MainActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<com.brarato.brarato2.activities.main.MainActivity> create(com.brarato.brarato2.activities.main.MainActivity arg0) {
      // A null activity throws. The injector returned does not keep the activity and calls back
      // into the graph's injectMainActivity.
      Preconditions.checkNotNull(arg0);
      return new MainActivitySubcomponentImpl(appComponentImpl);
    }
  }

  private static final class MainActivitySubcomponentImpl implements app.main.injection.MainActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private MainActivitySubcomponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(com.brarato.brarato2.activities.main.MainActivity arg0) {
      // Delegates to the graph, so MainActivity gets the same members whichever injector instance
      // is used.
      appComponentImpl.injectMainActivity(arg0);
    }
  }

  private static final class SplashActivitySubcomponentFactory implements AndroidInjector.Factory<SplashActivity> {
    private final AppComponentImpl appComponentImpl;

    private SplashActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector<SplashActivity> create(SplashActivity arg0) {
      // A null activity throws. The injector does not keep the activity.
      Preconditions.checkNotNull(arg0);
      return new SplashActivitySubcomponentImpl(appComponentImpl);
    }
  }

  private static final class SplashActivitySubcomponentImpl implements AndroidInjector<SplashActivity> {
    private final AppComponentImpl appComponentImpl;

    private SplashActivitySubcomponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(SplashActivity arg0) {
      // Only the theme is filled, taken from a new theme definition over the single theme manager.
      arg0.appTheme = appComponentImpl.getThemeDefinition();
    }
  }

  /**
   * Holds the list id given to the builder; the injector fills the screen's theme and model.
   */
  private static final class AddOrEditShoppingListInjectorBuilder implements AddOrEditShoppingListInjector.Builder {
    private final AppComponentImpl appComponentImpl;

    /**
     * Null until setShoppingListId is called. A null id is passed on to the model as it is.
     */
    private Long shoppingListId;

    private AddOrEditShoppingListInjectorBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AddOrEditShoppingListInjector.Builder setShoppingListId(Long id) {
      this.shoppingListId = id;
      return this;
    }

    @Override
    public AddOrEditShoppingListInjector build() {
      // The id is copied when build runs, so a later setShoppingListId does not change an injector
      // already built.
      final Long id = shoppingListId;
      return activity -> {
        activity.appTheme = appComponentImpl.getThemeDefinition();
        // Each injection gets a new model over a new repository on the shared shopping-list
        // database.
        activity.model = new app.shoppinglist.addoredit.AddOrEditShoppingListModel(id, appComponentImpl.getShoppingListInternalRepository());
      };
    }
  }

  private static final class NotificationSubcomponentImpl implements NotificationSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final NotificationModule notificationModule;

    private NotificationSubcomponentImpl(AppComponentImpl appComponentImpl, NotificationModule notificationModule) {
      this.appComponentImpl = appComponentImpl;
      this.notificationModule = notificationModule;
    }

    /** Internal links open in the app, web pages through WebViewActivity, external links in other apps. */
    private push.PushNotifier pushNotifier() {
      Context context = appComponentImpl.getApplicationContext();
      // The intent creator chooses among internal, browser and external creators. The first two
      // get the application context.
      push.NotificationIntentCreator intentCreator = notificationModule.provideIntentCreator(new intent.InternalIntentCreator(context), new intent.BrowserIntentCreator(context), new intent.ExternalIntentCreator());
      return notificationModule.providePushNotifier(notificationModule.provideNotificationManager(), notificationModule.providePropertiesCreator(), notificationModule.providePendingIntentCreator(intentCreator));
    }

    @Override
    public void inject(com.brarato.brarato2.services.messaging.PushMessagingService service) {
      // The data saver stores push data through the parent's WorkManager and through
      // notification-fetch preferences over the parent's Modifier.
      com.brarato.brarato.notifications.data.NotificationDataSaver dataSaver = new com.brarato.brarato.notifications.data.NotificationDataSaver(appComponentImpl.getWorkManager(), new StringToListConverter(), new notifications.NotificationDataFetchWorkPreferences(appComponentImpl.getPreferenceModifier()));
      // The message handler combines the module's CleverTap handler and its server handler. The
      // server handler gets a new push notifier, the parent's Moshi, the data saver and a logger.
      service.notificationMessageHandler = notificationModule.provideNotificationMessageHandler(
          notificationModule.provideCleverTapMessageHandler(new com.brarato.brarato.notifications.monitoring.CleverTapPushNotificationSender(appComponentImpl.getWorkManager(), appComponentImpl.getTimeProvider())),
          notificationModule.provideServerMessageHandler(pushNotifier(), appComponentImpl.getMoshi(), dataSaver, appComponentImpl.getNonFatalLogger()));
    }
  }

  /**
   * Empty builders. AppComponentImpl returns a new one from each matching getter.
   */
  private static final class AdvertInjectorBuilder implements AdvertInjector.Builder {
  }

  private static final class AppearanceInjectorBuilder implements AppearanceInjector.Builder {
  }

  private static final class EventsInjectorBuilder implements EventsInjector.Builder {
  }

  private static final class ExtrasInjectorBuilder implements ExtrasInjector.Builder {
  }

  private static final class FeedbackInjectorBuilder implements FeedbackInjector.Builder {
  }

  private static final class ListManagementInjectorBuilder implements ListManagementInjector.Builder {
  }

  private static final class MembershipInjectorBuilder implements MembershipInjector.Builder {
  }

  private static final class OffersInjectorBuilder implements OffersInjector.Builder {
  }

  private static final class TermsInjectorBuilder implements TermsInjector.Builder {
  }

  private static final class VoucherInjectorBuilder implements VoucherInjector.Builder {
  }

  private static final class LeafletInjectorBuilder implements LeafletInjector.Builder {
  }

  private static final class ImageLoaderConfigBuilder implements ImageLoaderConfig.Builder {
  }
}
