/*
 * Builds the shop screen's dependency graph by hand in the Dagger pattern: Builder collects a
 * ShopModule and an AppComponent, build checks both were given, and ShopComponentImpl keeps them.
 * inject then fills ShopActivity's fields, mostly with objects made on the spot and a few taken
 * from AppComponent. The presenter is assembled from AppComponent accessors plus use cases made
 * around them, with ShopModule giving its init data, and view models come through a class-keyed
 * factory. The component stores nothing between calls beyond the two modules.
 */
package shopcomponent;

import adsize.MaxAdHeightProvider;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.di2.ViewModelFactory;
import app.di2.ViewModelModule;
import app.preferences2.UserPreferences;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.inject.Provider;
import notification.permission.prompt.BrandScreenPermissionPromptEvaluator;
import notification.permission.prompt.ShopScreenNotificationPermissionViewModel;
import notifications.BrandScreenNotificationPermissionPromptModelProvider;
import notifications.NotificationAvailabilityChecker;
import notifications.NotificationAvailabilityUpdater;
import addisplay.AdDisplayerWrapper;
import analytics.ShopAnalyticsTracker;
import app.di.AppComponent;
import analytics.AppTracker;
import app.cache.factories.UserParamsUpdater;
import clevertap.CleverTapUpdater;
import nps.NpsItemManager;
import shop.presenter.LeafletDownloadFailedCountUseCase;
import app.consent2.DataFetcher;
import app.notifications.TelvaVoNotificationManager;
import downloader.LeafletDownloadStarter;
import feed.IsShopsFetchedAfterLastNotificationShowUseCase;
import shop.presenter.BrandEnterEventTracker;
import shop.presenter.GetShopUseCase;
import shop.presenter.LeafletDownloadStatusListUseCase;
import shop.presenter.SortedLeafletsProvider;
import shop.presenter.UpdateShopUseCase;
import tracing.ShopFeedFetchTraceCreator;
import favourites.ChangeFavouritesUpdater;
import com.brarato.brarato2.activities.shop.ShopActivity;
import dagger.internal.Preconditions;
import deeplink.DeepLinkActivityStarter;
import gam.GamBannerIdsProvider;
import platform.CurrentAndroidVersionValidator;
import shadow.ScrollTopShadowAppender;
import shop.presenter.ShopPresenter;
import snackbar.InternetInfoSnackbarDisplayer;
import snackbar.LeafletDownloadFailedSnackbarDisplayer;
import swipereminder.SwipeReminderAnimator;
import thumbnail.LeafletThumbnailUrlProvider;
import voice.VoiceRecognitionServiceChecker;

/**
 * The shop screen's component: each ShopActivity builds one for its shop, on AppComponent. The
 * presenter is new for each injection.
 */
public final class DaggerShopComponent {
  /**
   * Private, so graphs start from builder().
   */
  private DaggerShopComponent() {}

  public static Builder builder() {
    // Each call returns a new builder with both fields null.
    return new Builder();
  }

  public static final class Builder {
    private ShopModule shopModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder shopModule(ShopModule shopModule) {
      // A null module fails here with NullPointerException; calling the setter again replaces the
      // earlier one.
      this.shopModule = Preconditions.checkNotNull(shopModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Same rule as shopModule: null is rejected at once and a later call wins.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /** Both are required: ShopModule has no default, since it carries the shop id. */
    public ShopComponent build() {
      // Either field left unset makes build throw IllegalStateException naming the missing class,
      // before any object is made.
      Preconditions.checkBuilderRequirement(shopModule, ShopModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Only the two references are kept; dependencies are built later, when inject runs.
      return new ShopComponentImpl(shopModule, appComponent);
    }
  }

  /**
   * Holds no caches: each provider method below builds its own objects anew per call, so two
   * injections never share a presenter or view model factory.
   */
  private static final class ShopComponentImpl implements ShopComponent {
    private final ShopModule shopModule;

    private final AppComponent appComponent;

    private ShopComponentImpl(ShopModule shopModule, AppComponent appComponent) {
      this.shopModule = shopModule;
      this.appComponent = appComponent;
    }

    /** The view models ShopActivity takes with `by viewModels { viewModelFactory }`. */
    private ViewModelProvider.Factory shopViewModelFactory() {
      // Keyed by the view model's class; ShopScreenNotificationPermissionViewModel is the one
      // entry here.
      Map<Class<? extends ViewModel>, Provider<? extends ViewModel>> providers = new HashMap<>();
      // The method reference is the Provider, so each get() builds a new view model with fresh
      // availability and prompt objects.
      providers.put(ShopScreenNotificationPermissionViewModel.class, this::shopScreenNotificationPermissionViewModel);
      return ViewModelFactory.provide(new ViewModelModule(providers));
    }

    private ShopScreenNotificationPermissionViewModel shopScreenNotificationPermissionViewModel() {
      // Read once and passed in two constructor positions, so both roles use the same preferences
      // object.
      UserPreferences userPreferences = Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences());
      // One checker instance is shared by the NotificationAvailabilityUpdater and the view model
      // itself.
      NotificationAvailabilityChecker availabilityChecker =
          new NotificationAvailabilityChecker(Preconditions.checkNotNullFromComponent(appComponent.getApplicationContext()));
      // Arguments are positional and must match the constructor's order; the language lambda calls
      // Locale.getDefault() each time it runs, so it follows a locale change made after
      // construction.
      return new ShopScreenNotificationPermissionViewModel(
          new BrandScreenPermissionPromptEvaluator(Preconditions.checkNotNullFromComponent(appComponent.getViewConfigManager())),
          new BrandScreenNotificationPermissionPromptModelProvider(
              Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlags()),
              () -> Locale.getDefault().getLanguage()),
          userPreferences,
          new NotificationAvailabilityUpdater(availabilityChecker,
              new UserParamsUpdater(Preconditions.checkNotNullFromComponent(appComponent.getCleverTapWrapper()))),
          Preconditions.checkNotNullFromComponent(appComponent.getMainTracker()),
          userPreferences,
          Preconditions.checkNotNullFromComponent(appComponent.getDialogManager()),
          availabilityChecker,
          Preconditions.checkNotNullFromComponent(appComponent.getNotificationPermissionChangeNotifier()));
    }

    /**
     * The presenter works on the main dispatcher: it updates the view from its coroutines. The
     * AppComponent accessors marked (new) are to be added there.
     */
    private ShopPresenter shopPresenter() {
      // Fetched once so the presenter and its BrandEnterEventTracker report to the same tracker.
      AppTracker tracker = Preconditions.checkNotNullFromComponent(appComponent.getMainTracker());
      // One DataFetcher backs both the one-shot GetShopUseCase and the refreshing
      // UpdateShopUseCase.
      DataFetcher dataFetcher = Preconditions.checkNotNullFromComponent(appComponent.getDataFetcher());
      // Positional arguments in constructor order; checkNotNullFromComponent turns a null from an
      // AppComponent accessor into a NullPointerException here rather than later inside the
      // presenter. The brand interaction repository feeds both CleverTapUpdater and
      // ChangeFavouritesUpdater, the dialog manager comes from the same accessor the view model
      // uses, and the worker starter's get() runs once per presenter built.
      return new ShopPresenter(
          Preconditions.checkNotNullFromComponent(appComponent.getLeafletProgressPreferences()),
          tracker,
          new BrandEnterEventTracker(tracker),
          shopModule.provideShopInitData(),
          Preconditions.checkNotNullFromComponent(appComponent.getTimeProvider()),
          new CleverTapUpdater(
              new UserParamsUpdater(Preconditions.checkNotNullFromComponent(appComponent.getCleverTapWrapper())),
              Preconditions.checkNotNullFromComponent(appComponent.getBrandInteractionRepository())),
          new GetShopUseCase(dataFetcher),
          new UpdateShopUseCase(dataFetcher),
          Preconditions.checkNotNullFromComponent(appComponent.getLeafletCoverImpressionsTracker()), // (new)
          new SortedLeafletsProvider(),
          new LeafletDownloadStatusListUseCase(Preconditions.checkNotNullFromComponent(appComponent.getLeafletDownloadQueueRepository())),
          Preconditions.checkNotNullFromComponent(appComponent.getLeafletDownloadStatusWriter()),
          new LeafletDownloadStarter(
              Preconditions.checkNotNullFromComponent(appComponent.getBlixRoomDatabase()).initStatus(), // (new)
              appComponent.getWelraRioWorkerStarter().get()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainDispatcher()),
          Preconditions.checkNotNullFromComponent(appComponent.getBrandScreenPreferencesWriter()),
          new LeafletDownloadFailedCountUseCase(Preconditions.checkNotNullFromComponent(appComponent.getChallengeStorage())),
          new ChangeFavouritesUpdater(Preconditions.checkNotNullFromComponent(appComponent.getBrandInteractionRepository())),
          Preconditions.checkNotNullFromComponent(appComponent.getLeafletSeenSetter()),
          new ShopFeedFetchTraceCreator(),
          Preconditions.checkNotNullFromComponent(appComponent.getNonFatalLogger()),
          new NpsItemManager(Preconditions.checkNotNullFromComponent(appComponent.getNpsSentStateProvider())), // (new)
          new TelvaVoNotificationManager(Preconditions.checkNotNullFromComponent(appComponent.getApplicationContext())),
          new IsShopsFetchedAfterLastNotificationShowUseCase(
              Preconditions.checkNotNullFromComponent(appComponent.getShopFetchInfoProvider()), // (new)
              Preconditions.checkNotNullFromComponent(appComponent.getNotificationPreferences())),
          Preconditions.checkNotNullFromComponent(appComponent.getDialogManager()));
    }

    @Override
    public void inject(ShopActivity activity) {
      // Taken straight from AppComponent, like viewBinderHelper below; the presenter and view
      // model factory are assembled from its accessors.
      activity.appTheme = Preconditions.checkNotNullFromComponent(appComponent.getThemeDefinition());
      // A new presenter per injection, so an activity that injects again gets one without the
      // previous presenter's state.
      activity.presenter = shopPresenter();
      // These helpers are plain no-argument instances made for this injection, not shared with
      // another screen's.
      activity.gamBannerIdsProvider = new GamBannerIdsProvider();
      activity.maxAdHeightProvider = new MaxAdHeightProvider();
      activity.adDisplayerWrapper = new AdDisplayerWrapper();
      activity.shopAnalyticsTracker = new ShopAnalyticsTracker();
      activity.voiceRecognitionServiceChecker = new VoiceRecognitionServiceChecker();
      activity.currentAndroidVersionValidator = new CurrentAndroidVersionValidator();
      activity.scrollTopShadowAppender = new ScrollTopShadowAppender();
      activity.leafletThumbnailUrlProvider = new LeafletThumbnailUrlProvider();
      activity.internetInfoSnackbarDisplayer = new InternetInfoSnackbarDisplayer();
      activity.leafletDownloadFailedSnackbarDisplayer = new LeafletDownloadFailedSnackbarDisplayer();
      activity.deepLinkActivityStarter = new DeepLinkActivityStarter();
      activity.swipeReminderAnimator = new SwipeReminderAnimator();
      // The instance AppComponent returns, not one made for this screen.
      activity.viewBinderHelper = Preconditions.checkNotNullFromComponent(appComponent.getViewBinderHelper());
      // Built per call; its map provides only the notification-permission view model.
      activity.viewModelFactory = shopViewModelFactory();
    }
  }
}
