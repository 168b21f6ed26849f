/*
 * Declares every entry point into the application's object graph. A method that returns a type
 * hands out an object built from the graph's bindings. A void method that takes an object fills
 * that object's injected members. Methods returning Provider<T> hand out a handle that builds or
 * fetches T on each get(). Builder, Factory and createSubcomponent methods hand out the means to
 * make further injectors. The nested Factory makes the component from an ApplicationModule2, and
 * that must happen before any other method here can be used.
 */
package app.di;

import fragment.container.ActivityLifecycleDelegate;
import ads.repository.AdRepository;
import adverts.AdvertInjector;
import android.content.Context;
import androidx.lifecycle.ViewModelProvider;
import analytics.FirebaseAnalyticsEventTracker;
import app.location2.LocationStatusSource;
import appearance.AppearanceInjector;
import app.di2.ApplicationModule2;
import analytics.AppTracker;
import backend.BackendService;
import badges.BadgeCounter;
import behavior.BehaviorTracker;
import app.consent2.DataFetcher;
import app.consent2.DataStorage;
import app.consent2.LeafletsBatchFetcher;
import app.consent2.LocationAwareBlixService;
import app.favourites3.BrandIdExtractor;
import brandinteraction.BrandInteractionRepository;
import brandlift.BrandLiftConsentProvider;
import brand.useraction.BrandScreenPreferencesWriter;
import brandsync.BrandSynchronizer;
import pageimage.BucketResolver;
import buckets.BucketStore;
import catalog.CatalogFactory;
import app.challenge.storage.ChallengeStorage;
import city.CitySelector;
import cleanup.CacheCleaner;
import clevertap.CleverTapWrapper;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.brarato.api.BlixService;
import com.brarato.brarato.data.sender.GdprConsentSenderWorker;
import com.brarato.brarato.notifications.data.NotificationDataFetchWorker;
import com.brarato.brarato.notifications.monitoring.NotificationClickActivity;
import com.brarato.brarato.notifications.monitoring.SendInfoToServerAboutNotificationClickedWorker;
import com.brarato.brarato.notifications.monitoring.SendInfoToServerAboutShowedNotificationWorker;
import com.brarato.brarato2.activities.deeplink.RedirectDeepLinkActivity;
import com.brarato.brarato2.activities.display.leaflet.fragment.ad.AdFragment;
import com.brarato.brarato2.activities.display.leaflet.fragment.ad.VideoFragment;
import com.brarato.brarato2.activities.display.leaflet.fragment.page.LeafletEndPageFragment;
import com.brarato.brarato2.activities.display.leaflet.fragment.page.adinsert.AdInsertPageFragment;
import com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LeafletLastPageFragment;
import com.brarato.brarato2.activities.location.ui.fetch.LocationHeadlessFragment;
import com.brarato.brarato2.activities.priderel.PrideRelLocalToServerSynchronizationWorker;
import com.brarato.brarato2.activities.main.adblock.DetectAndReportAdblockWorker;
import com.brarato.brarato2.activities.main.clevertapidsender.UserUpdateSenderWorker;
import com.brarato.brarato2.activities.nps.feedback.forms.SendNpsFormWorker;
import com.brarato.brarato2.activities.nps.invite.NpsInviteFragment;
import com.brarato.brarato2.activities.nps.recommend.NpsRecommendFragment;
import com.brarato.brarato2.activities.dortabex.worker.RefreshDortaBexDataWorker;
import com.brarato.brarato2.activities.shop.deleteleaflets.DeleteLeafletsWorker;
import com.brarato.brarato2.activities.shop.welrario.WelraRioWorker;
import com.brarato.brarato2.activities.shoppinglist.management.sync.SendShoppingListActionsToSyncWorker;
import com.brarato.brarato2.activities.shoppinglist.management.sync.list.ShareShoppingListsWorker;
import com.brarato.brarato2.activities.shoppinglist.management.sync.list.ShoppingListSyncActions;
import com.brarato.brarato2.application.BlixApplication;
import com.brarato.brarato2.favorites.FavouriteBrandsLocalToServerSynchronizationWorker;
import com.brarato.brarato2.favorites.popular.FetchPopularBrandsWorker;
import com.brarato.brarato2.favorites.standard.FavoritesFragment;
import com.brarato.brarato2.fragments.dialogs.configuration.worker.FetchNotificationConfigWorker;
import com.brarato.brarato2.fragments.dialogs.configuration.worker.FetchNotificationScheduler;
import com.brarato.brarato2.leaflet.LeafletFragment;
import com.brarato.brarato2.leaflet.LeafletInjector;
import com.brarato.brarato2.model.verifiers.LeafletSeenVerifier;
import com.brarato.brarato2.model.verifiers.NewLeafletTimeVerifier;
import com.brarato.brarato2.services.AdvertisingIdWorker;
import com.brarato.brarato2.services.apiaddressselector.ApiHostSelectorWorker;
import com.brarato.brarato2.services.applaunch.AppLaunchJobWorker;
import com.brarato.brarato2.services.brands.AddBrandToFavouritesWorker;
import com.brarato.brarato2.services.messaging.UploadFcmIdWorker;
import com.brarato.brarato2.services.shoppinglist.AddShoppingListElementWorker;
import com.brarato.brarato2.services.theme.AppThemeManager;
import com.brarato.brarato2.services.theme.ThemeUpdateWorker;
import com.brarato.brarato2.views.pins.PinAndPhotoFrameLayout;
import com.squareup.moshi.Moshi;
import config.BlixConfig;
import app.leaflet.impressions.ConfigProvider;
import appstartup.BooleanSetter;
import appstartup.CrashlyticsConfigurator;
import appstartup.PermissionChecker;
import appstartup.ProxiCloudConfigurator;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import dagger.android.AndroidInjector;
import dashboard.DashboardRepository;
import data.DataManager;
import database.migrations.DatabaseProvider;
import deeplink.data.DeepLinkDataResolver;
import dialogs.DialogManager;
import dialogs.ViewConfigManager;
import downloads.DownloadedPageRepository;
import downloads.LeafletDownloadQueueRepository;
import app.leaflet.status.LeafletDownloadStatusWriter;
import app.shoppinglist.addoredit.AddOrEditShoppingListInjector;
import elements.ElementRepository;
import com.brarato.database.shoppinglist.repository.internal.CountUpdaterWrapper;
import com.brarato.database.shoppinglist.repository.internal.SavedEntryInternalRepository;
import entries.SavedEntryProvider;
import entries.SavedEntryStore;
import entries.SyncUnit;
import events.EventsInjector;
import extras.ExtrasInjector;
import app.featureflags.FeatureFlagsConfig;
import featureflags.FeatureFlagsStore;
import feed.FeedModel;
import feedback.FeedbackInjector;
import gdpr.GdprDecisionProvider;
import highlights.HighlightsRepository;
import hints.HintFactory;
import history.HistoryRepository;
import imaging.ImageLoaderConfig;
import javax.inject.Provider;
import java.util.Set;
import jobs.ScheduledJob;
import labels.LabelFactory;
import app.leaflet.page.LeafletPageUrlResolver;
import leaflet.LeafletSeenSetter;
import leaflet2.DeepLinkParser;
import listing.ListingView;
import listmanagement.ListManagementInjector;
import listmodels.ListModel;
import app.logging.NonFatalLogger;
import mainscreen.MainScreenEntryStartupProcessor;
import membership.MembershipInjector;
import messages.MessageRouter;
import database.migrations.LegacyDataMigrator;
import network.InterceptorsCreator;
import network.ServiceCreator;
import notification.telvavo.TelvaVoNotificationScheduler;
import notification.telvavo.TelvaVoNotificationUpdater;
import notices.NoticeFactory;
import di.notifications.NotificationModule;
import notification.NotificationSubcomponent;
import notificationpermission.NotificationPermissionRepository;
import offers.OffersInjector;
import onboarding.OnboardingRepository;
import orders.OrderFactory;
import permissionchange.NotificationPermissionChangeNotifier;
import talvilor.UpdateDortaBexResultsUseCase;
import app.preferences2.LeafletProgressPreferences;
import app.preferences2.NotificationPreferences;
import app.preferences2.UserPreferences;
import questions.QuestionRepository;
import quickmenu.QuickMenuFactory;
import onboarding.di.RegulationsSender;
import reminders.ReminderFactory;
import app.favourites.RemovedAllBrandsWriter;
import app.favourites.RemovedPromptWriter;
import search.SearchHistory;
import sessions.NumberOfSessionsProvider;
import sessions.SessionTracker;
import sharedialog.ShareDialogSessionWriter;
import com.brarato.database.shoppinglist.repository.ShoppingListInternalRepository;
import com.brarato.database.shoppinglist.sync.ShoppingListActionToSyncSaver;
import snapshots.Snapshot;
import snapshots.SnapshotFactory;
import speechdialog.SpeechDialogFragment;
import startup.StartupHandler;
import tabs.TabFactory;
import tasks.TaskRunner;
import terms.TermsInjector;
import theme.ThemeDefinition;
import time.TimeProvider;
import tooltips.TooltipController;
import app.tracking2.TrackUrlCaller;
import translations.TranslationProvider;
import app.user.params.UserParamsSyncer;
import app.user.DortaviaConfig;
import storage.Modifier;
import appstartup.ImageLoaderFactory;
import views.ViewModifier;
import vouchers.VoucherInjector;
import androidx.work.WorkManager;
import app.crashreporting2.CrashTimeAndSessionSaver;
import app.sync.SettingsSyncer;
import appstartup.AnalyticsInitializer;
import appstartup.BackgroundInitializer;
import appstartup.InstallationTracker;
import appstartup.StartupCoordinator;
import appstartup.StartupInitializer;
import appstartup.UserDataInitializer;
import app.user.ImageLoadingKtorClientCreator;
import com.brarato.brarato2.activities.shoppinglist.management.sync.list.ShoppingListShareStarter;
import firebase.ForegroundSyncStarter;
import sessions.SessionStateUpdater;
import shoppinglist.ShoppingListCaller;
import zones.ZoneRepository;

/**
 * Extending AndroidInjector<BlixApplication> adds inject(BlixApplication), which fills the
 * application object's own injected members. FeedbackFragmentInjector's methods are added the same
 * way, so this one component is the injector for both.
 */
public interface AppComponent extends AndroidInjector<BlixApplication>, app.nps.di.FeedbackFragmentInjector {

    /**
     * Fills the activity's injected members. They keep their default values (null for references)
     * until this returns, so the activity must call it before reading any of them.
     */
    void injectRedirectDeepLinkActivity(RedirectDeepLinkActivity activity);

    /**
     * Returns a handle, not an instance. Nothing is built until get(), and each get() asks the
     * graph again, giving a new ShoppingListSyncActions unless its binding is scoped.
     */
    Provider<ShoppingListSyncActions> getShoppingListSyncActionsProvider();

    FeatureFlagsStore getFeatureFlagsStore();

    /**
     * The overloaded inject methods are picked by the argument's compile-time type, so the caller
     * must pass a FetchPopularBrandsWorker-typed reference. Only members visible on that type are
     * filled.
     */
    void inject(FetchPopularBrandsWorker fetchPopularBrandsWorker);

    NotificationPermissionRepository getNotificationPermissionRepository();

    BackendService getBackendService();

    StartupHandler getStartupHandler();

    ShareDialogSessionWriter getShareDialogSessionWriter();

    TabFactory getTabFactory();

    /**
     * Takes a NotificationModule instance and returns a child component that can use this graph's
     * bindings as well as the module's. Each call makes a separate child, so nothing scoped to the
     * child is shared between calls.
     */
    NotificationSubcomponent createSubcomponent(NotificationModule module);

    BrandIdExtractor getBrandIdExtractor();

    /**
     * As with the other worker methods here, the worker passes itself in and its injected members
     * are set only when this returns. A worker that reads them earlier finds them unset.
     */
    void injectGdprConsentSenderWorker(GdprConsentSenderWorker gdprConsentSenderWorker);

    /**
     * Snapshot is handed out lazily through a Provider, while SnapshotFactory is a direct getter
     * further down. They are separate types and so separate bindings: changing one leaves the
     * other as it is.
     */
    Provider<Snapshot> getSnapshotProvider();

    void injectShareShoppingListsWorker(ShareShoppingListsWorker shareShoppingListsWorker);

    /**
     * Returns a builder, not the injector. Each call gives a new builder, which the caller
     * completes to get a TermsInjector.
     */
    TermsInjector.Builder getTermsInjectorBuilder();

    /**
     * A method's name on this interface does not choose what it returns: the return type, plus any
     * qualifier, picks the binding. Renaming a method changes nothing served, but changing a
     * return type does.
     */
    imageproduct.ImageProductComponent.Builder imageProductComponentBuilder();

    /**
     * The leaflet fragment and activity each need their own method because injection is chosen by
     * the parameter type. A new screen type therefore needs its own method here.
     */
    void injectLeafletFragment(LeafletFragment leafletFragment);

    void injectLeafletActivity(com.brarato.brarato2.leaflet.LeafletActivity leafletActivity);

    LocationAwareBlixService getLocationAwareBlixService();

    /** The stored user: the sign-in stores its tokens through it, the sign-out removes the user's data. */
    app.user.UserManager2 getUserManager();

    CitySelector getCitySelector();

    ExtrasInjector.Builder getExtrasInjectorBuilder();

    void injectUploadFcmIdWorker(UploadFcmIdWorker uploadFcmIdWorker);

    LabelFactory getLabelFactory();

    void injectDeleteLeafletsWorker(DeleteLeafletsWorker deleteLeafletsWorker);

    CacheCleaner getCacheCleaner();

    BehaviorTracker getBehaviorTracker();

    /**
     * Lazy form: BadgeCounter is built on the first get(), not when this method is called, so a
     * caller can hold the handle before the counter is needed.
     */
    Provider<BadgeCounter> getBadgeCounterProvider();

    void injectAddShoppingListElementWorker(AddShoppingListElementWorker addShoppingListElementWorker);

    void inject(RefreshDortaBexDataWorker refreshDortaBexDataWorker);

    void injectAdFragment(AdFragment adFragment);

    /**
     * Named inject like several others because overloads are told apart by argument type, so the
     * identical names do not clash.
     */
    void inject(NotificationClickActivity activity);

    DialogManager getDialogManager();

    SavedEntryProvider getSavedEntryProvider();

    void inject(UserUpdateSenderWorker worker);

    ReminderFactory getReminderFactory();

    LocationStatusSource getLocationStatusSource();

    /**
     * Has the same return type as bootAlarmScheduler(), so both resolve to one binding. They hand
     * back the same object only if that binding is scoped; otherwise each call builds a new
     * scheduler.
     */
    TelvaVoNotificationScheduler getTelvaVoNotificationScheduler();

    /** BootCompletedReceiver sets the new-leaflets check alarm again with it after a reboot. */
    TelvaVoNotificationScheduler bootAlarmScheduler();

    /** BootCompletedReceiver schedules the other notification (RaldeVex) again with it after a reboot. */
    raldevex.RaldeVexNotificationScheduler notificationScheduler();

    VoucherInjector.Builder getVoucherInjectorBuilder();

    ZoneRepository getZoneRepository();

    SnapshotFactory getSnapshotFactory();

    /**
     * Callers pass this to androidx's ViewModelProvider, which calls its create method for each
     * ViewModel class it does not already hold for that owner. The ViewModels therefore come from
     * this factory rather than from a no-argument constructor.
     */
    ViewModelProvider.Factory getViewModelFactory();

    void injectInvite(NpsInviteFragment npsInviteFragment);

    AdvertInjector.Builder getAdvertInjectorBuilder();

    void inject(ThemeUpdateWorker themeUpdateWorker);

    ViewModifier getViewModifier();

    QuickMenuFactory getQuickMenuFactory();

    AppearanceInjector.Builder getAppearanceInjectorBuilder();

    DeepLinkDataResolver getDeepLinkDataResolver();

    /**
     * getIoDispatcher, getMainDispatcher and getDefaultDispatcher all declare CoroutineDispatcher.
     * Which dispatcher each one returns is decided by the bindings behind them, not by the method
     * names.
     */
    CoroutineDispatcher getIoDispatcher();

    LeafletProgressPreferences getLeafletProgressPreferences();

    CrashlyticsConfigurator getCrashlyticsConfigurator();

    AppThemeManager getAppThemeManager();

    Provider<PermissionChecker> getPermissionCheckerProvider();

    DataStorage getDataStorage();

    /**
     * BooleanSetter is served two ways: directly here, and lazily through
     * getApplicationForegroundStateUpdater(). Both draw on the graph's binding for that one type.
     */
    BooleanSetter getBooleanSetter();

    Provider<BooleanSetter> getApplicationForegroundStateUpdater();

    /**
     * The layout passes itself in here, and its injected fields stay unset until this call
     * returns.
     */
    void injectPinAndPhotoFrameLayout(PinAndPhotoFrameLayout frameLayout);

    void injectVideoFragment(VideoFragment videoFragment);

    SessionTracker getSessionTracker();

    LegacyDataMigrator getLegacyDataMigrator();

    void inject(ApiHostSelectorWorker apiHostSelectorWorker);

    NotificationPreferences getNotificationPreferences();

    SearchHistory getSearchHistory();

    DataManager getDataManager();

    MainScreenEntryStartupProcessor getMainScreenEntryStartupProcessor();

    InterceptorsCreator provideUserAuthorizedBlixApiServiceInterceptorsCreator();

    void injectNotificationDataFetchWorker(NotificationDataFetchWorker worker);

    void injectSendShoppingListActionsToSyncWorker(SendShoppingListActionsToSyncWorker sendShoppingListActionsToSyncWorker);

    NewLeafletTimeVerifier getNewLeafletTimeVerifier();

    SavedEntryStore getSavedEntryStore();

    FirebaseAnalyticsEventTracker getFirebaseAnalyticsEventTracker();

    MessageRouter getMessageRouter();

    CountUpdaterWrapper getCountUpdaterWrapper();

    ConfigProvider getConfigProvider();

    DatabaseProvider getDatabaseProvider();

    /**
     * Fills only the members declared on ScheduledJob and its supertypes. A subclass passed
     * through here does not get its own injected fields set, because the method works from the
     * ScheduledJob parameter type.
     */
    void injectScheduledJob(ScheduledJob job);

    void injectSpeechDialogFragment(SpeechDialogFragment fragment);

    RemovedPromptWriter getRemovedPromptWriter();

    CoroutineDispatcher getMainDispatcher();

    TooltipController getTooltipController();

    TrackUrlCaller getTrackUrlCaller();

    BlixService getBlixService();

    TaskRunner getTaskRunner();

    LeafletSeenVerifier getLeafletSeenVerifier();

    BrandSynchronizer getBrandSynchronizer();

    ListManagementInjector.Builder getListManagementInjectorBuilder();

    BrandLiftConsentProvider getBrandLiftConsentProvider();

    ShoppingListInternalRepository getShoppingListInternalRepository();

    /**
     * NotificationPermissionChangeNotifier is also returned directly by
     * getNotificationPermissionChangeNotifier(). This Provider form defers the lookup to each
     * get(), so a caller can ask for it later than when it received the handle.
     */
    Provider<NotificationPermissionChangeNotifier> getNotificationPermissionChangeNotifierProvider();

    void inject(AdvertisingIdWorker advertisingIdWorker);

    FeatureFlagsConfig getFeatureFlags();

    TimeProvider getTimeProvider();

    void inject(DetectAndReportAdblockWorker detectAndReportAdblockWorker);

    void inject(FetchNotificationConfigWorker worker);

    AddOrEditShoppingListInjector.Builder getAddOrEditShoppingListInjectorBuilder();

    AppTracker getMainTracker();

    ImageLoaderConfig.Builder getImageLoaderConfigBuilder();

    void inject(FavoritesFragment favoritesFragment);

    UserParamsSyncer getUserParamsSyncer();

    NumberOfSessionsProvider getNumberOfSessionsProvider();

    FeedModel getFeedModel();

    SavedEntryInternalRepository getSavedEntryInternalRepository();

    CleverTapWrapper getCleverTapWrapper();

    WorkManager getWorkManager();

    void injectWelraRioWorker(WelraRioWorker welraRioWorker);

    void injectListingView(ListingView view);

    LeafletDownloadStatusWriter getLeafletDownloadStatusWriter();

    DashboardRepository getDashboardRepository();

    OffersInjector.Builder getOffersInjectorBuilder();

    BrandScreenPreferencesWriter getBrandScreenPreferencesWriter();

    ViewBinderHelper getViewBinderHelper();

    HighlightsRepository getHighlightsRepository();

    TranslationProvider getTranslationProvider();

    DownloadedPageRepository getDownloadedPageRepository();

    OrderFactory getOrderFactory();

    ElementRepository getElementRepository();

    BlixConfig getBlixConfig();

    LeafletsBatchFetcher getLeafletsBatchFetcher();

    HistoryRepository getHistoryRepository();

    ServiceCreator provideServiceCreator();

    BrandInteractionRepository getBrandInteractionRepository();

    Context getApplicationContext();

    NotificationPermissionChangeNotifier getNotificationPermissionChangeNotifier();

    void injectLocationHeadlessFragment(LocationHeadlessFragment locationHeadlessFragment);

    /**
     * Hands back every ActivityLifecycleDelegate in the bound set at once. A Set promises no
     * iteration order, so callers should not depend on which delegate comes first.
     */
    Set<ActivityLifecycleDelegate> getActivityLifecycleCallbacks();

    /**
     * Returns the factory, not a RegulationsSender; each sender comes from a call on this factory.
     */
    RegulationsSender.Factory getRegulationsSenderFactory();

    void injectSendInfoNotificationClickedWorker(SendInfoToServerAboutNotificationClickedWorker worker);

    GdprDecisionProvider getGdprDecisionProvider();

    void injectLeafletEndPageFragment(LeafletEndPageFragment leafletEndPageFragment);

    void injectPrideRelLocalToServerSynchronizationWorker(PrideRelLocalToServerSynchronizationWorker worker);

    app.loyaltycard.choose.ChooseCardToAddInjector.Factory getChooseCardToAddInjectorFactory();

    /**
     * Like the ChooseCardToAddInjector.Factory above, this hands out a builder, so each caller
     * gets its own object to complete.
     */
    app.loyaltycard.CardDisplayCallback.CardDisplayBuilder getCardDisplayBuilder();

    /**
     * Each get() returns a FetchNotificationScheduler from the graph, built afresh unless its
     * binding is scoped. What the handle yields is fixed by its type argument.
     */
    Provider<FetchNotificationScheduler> getConfigWorkerProvider();

    void inject(AddBrandToFavouritesWorker addBrandToFavouritesWorker);

    void inject(SendInfoToServerAboutShowedNotificationWorker worker);

    SyncUnit getSyncUnit();

    RemovedAllBrandsWriter getRemovedAllBrandsWriter();

    ThemeDefinition getThemeDefinition();

    similaroffers.SimilarOffersUseCase similarOffersUseCase();

    BucketResolver getBucketResolver();

    LeafletSeenSetter getLeafletSeenSetter();

    LeafletDownloadQueueRepository getLeafletDownloadQueueRepository();

    CoroutineDispatcher getDefaultDispatcher();

    NoticeFactory getNoticeFactory();

    void inject(AdInsertPageFragment adInsertPageFragment);

    DeepLinkParser getDeepLinkParser();

    FeedbackInjector.Builder getFeedbackInjectorBuilder();

    LeafletPageUrlResolver getLeafletPageUrlResolver();

    TelvaVoNotificationUpdater getTelvaVoNotificationUpdater();

    /** TelvaVoCheckStartReceiver reports the wake-up start with it. */
    appstart.AppStartTracker appStartTracker();

    /** The TelvaVo check job asks for its members with ComponentProvider in its constructor. */
    void inject(com.brarato.brarato.notifications.telvavo.TelvaVoCheckWorker worker);

    /**
     * Same pattern as the TelvaVoCheckWorker method above, for the RaldeVex check worker: its
     * members are filled only once it passes itself in.
     */
    void inject(raldevex.RaldeVexCheckWorker worker);

    ViewConfigManager getViewConfigManager();

    BucketStore getBucketStore();

    NonFatalLogger getNonFatalLogger();

    EventsInjector.Builder getEventsInjectorBuilder();

    MembershipInjector.Builder getMembershipInjectorBuilder();

    ProxiCloudConfigurator getProxiCloudConfigurator();

    /**
     * Hands out the graph's CoroutineScope as is. Whether separate calls share it depends on its
     * binding. Coroutines launched in it run until that scope is cancelled, independent of the
     * caller's lifetime.
     */
    CoroutineScope getCoroutineScope();

    void inject(AppLaunchJobWorker appLaunchJobWorker);

    /**
     * Moshi instances are immutable once built, so callers share this one as is. Adding adapters
     * goes through newBuilder(), which leaves this instance unchanged.
     */
    Moshi getMoshi();

    Modifier getPreferenceModifier();

    DortaviaConfig getCommunicationConfig();

    ImageLoaderFactory getImageLoaderFactory();

    void injectSendNpsFormWorker(SendNpsFormWorker sendNpsFormWorker);

    CatalogFactory getCatalogFactory();

    void inject(FavouriteBrandsLocalToServerSynchronizationWorker worker);

    LeafletInjector.Builder getLeafletInjectorBuilder();

    HintFactory getHintFactory();

    UserPreferences getUserPreferences();

    ChallengeStorage getChallengeStorage();

    QuestionRepository getQuestionRepository();

    OnboardingRepository getOnboardingRepository();

    ShoppingListActionToSyncSaver getShoppingListActionToSyncSaver();

    Provider<ListModel> getListModelProvider();

    DataFetcher getDataFetcher();

    app.leaflet.impressions.LeafletCoverImpressionsTracker getLeafletCoverImpressionsTracker();

    com.brarato.database.BlixRoomDatabase getBlixRoomDatabase();

    app.nps.NpsSentStateProvider getNpsSentStateProvider();

    app.shops.ShopFetchInfoProvider getShopFetchInfoProvider();

    void injectLeafletLastPageFragment(LeafletLastPageFragment leafletLastPageFragment);

    AdRepository getAdRepository();

    void injectRecommend(NpsRecommendFragment npsRecommendFragment);

    UpdateDortaBexResultsUseCase getUpdateDortaBexResultsUseCase();

    /**
     * StartupInitializer and the initializer, tracker and coordinator getters after it are
     * independent entry points. This interface imposes no order on them, so whatever calls them
     * decides the startup sequence.
     */
    StartupInitializer getStartupInitializer();

    UserDataInitializer getUserDataInitializer();

    CrashTimeAndSessionSaver getCrashTimeAndSessionSaver();

    InstallationTracker getInstallationTracker();

    /**
     * This getter and the Provider getters for ShoppingListCaller, ShoppingListShareStarter and
     * ForegroundSyncStarter below build nothing until get(), and each get() asks the graph again.
     */
    Provider<SettingsSyncer> getSettingsSyncerProvider();

    StartupCoordinator getStartupCoordinator();

    BackgroundInitializer getBackgroundInitializer();

    AnalyticsInitializer getAnalyticsInitializer();

    SessionStateUpdater getSessionStateUpdater();

    ImageLoadingKtorClientCreator getHttpClientFactory();

    Provider<ShoppingListCaller> shoppingListProcessCaller();

    Provider<ShoppingListShareStarter> getShoppingListsShareStarter();

    Provider<ForegroundSyncStarter> getWelraRioWorkerStarter();

    /** The leaflet page's component (app.leaflet.page2.ComponentHolder) builds its presenter from these. */
    buckets.BucketProvider getBucketProvider();
    com.brarato.database.ShoppingListDatabase getShoppingListDatabase();
    app.consent2.LeafletAndAdInsertRepository getLeafletAndAdInsertRepository();
    /**
     * One each per graph: the shopping-list workers post to them and the leaflet pages observe
     * them, so both sides must hold the same object.
     */
    shoppinglistupdates.ShoppingListElementAddedUpdateSubscriber getShoppingListElementAddedUpdateSubscriber();
    synchronization.ShoppingListsSynchronizationMessageRepository getShoppingListsSynchronizationMessageRepository();
    sharedlists.AddElementToSharedShoppingListMessageRepository getAddElementToSharedShoppingListMessageRepository();
    /** The result-pages gallery (SearchPageDisplayActivity) asks for its members through this. */
    searchdisplay.SearchPageDisplayer.Factory searchPageDisplayComponentFactory();

    /**
     * One per graph: the search results list puts the tapped gallery in, the result-pages
     * gallery's presenter reads it.
     */
    searchgallery.SearchGalleryManager getSearchGalleryManager();

    /**
     * Creates the AppComponent from an ApplicationModule2 instance. The module is passed in rather
     * than built by the graph, so any state it holds is fixed for the component's life.
     */
    interface Factory {
        AppComponent create(ApplicationModule2 module);
    }
}
