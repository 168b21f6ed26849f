/*
 * Builds the search page display screen's dependencies by hand on top of AppComponent. inject
 * fills the activity's fields directly and calls searchPageDisplayPresenter. That method reads the
 * needed objects from AppComponent and wires them, with newly made helpers, into a
 * SearchPageDisplayPresenter's twenty-one arguments. Only the component is kept between calls;
 * every object made with new here is made again on each injection.
 */
package searchdisplay;

import addisplay.AdDisplayerWrapper;
import adsize.MaxAdHeightProvider;
import alcohol.GetLocallySavedUserInfoWithAlcoholConsentUseCase;
import alcohol.NoServerAlcoholConsentUseCase;
import alcohol.SaveAlcoholConsentUseCase;
import analytics.AppTracker;
import app.ads.BannerIdsProvider;
import app.consent2.FeatureFlagChecker;
import app.consent2.FeatureFlagFloatProvider;
import app.di.AppComponent;
import app.di2.CoroutineScopeModule;
import app.featureflags.FeatureFlagsConfig;
import app.leaflet.fetch.LeafletEnterEventSender;
import app.leaflet.impressions.TrackingFlagChecker;
import com.brarato.brarato.search.resultsdisplay.SearchPageDisplayActivity;
import dagger.internal.Preconditions;
import deeplink.DeepLinkActivityStarter;
import domain.DefaultListCountStatsUseCase;
import gam.GamBannerIdsProvider;
import imageproduct.ImageProductAddDeeplinkResolver;
import leaflet2.DeepLinkSourceMapper;
import leaflet2.LeafletEnterReporter;
import leaflet2.NoOpLeafletEventListener;
import leaflet2.NoOpLeafletListener;
import leafletpages.LeafletPageFragmentCreatorProvider;
import pageshare.PageSharePreparer;
import pixels.LeafletIdsProvider;
import pixels.OnEnterPixelsCaller;
import pixels.OnEnterTrackingPixelsUseCase;
import preferences.ShoppingListEnterFabVisibilityStore;
import preferences.ShoppingListPreferenceFields;
import presentation.SearchPagePresenter;
import presentation.TitleAndSubtitleProvider;
import resultsdisplay.SearchPageDisplayPresenter;
import share.ShareActionsPreferences;
import storage.Modifier;
import usecase.DefaultListIdUseCase;
import usecase.ObservableListsUseCase;

/**
 * SearchPageDisplayer as Dagger generates a subcomponent, over AppComponent's accessors: each
 * injection builds a new presenter. The gallery it shows comes through AppComponent's one
 * SearchGalleryManager, which the search results screen fills.
 */
public final class SearchPageDisplayerImpl implements SearchPageDisplayer {
  /**
   * The only field; every getter used below is called on it at injection time, not in the
   * constructor.
   */
  private final AppComponent appComponent;

  public SearchPageDisplayerImpl(AppComponent appComponent) {
    // Dagger's checkNotNull throws a NullPointerException at once for a null component, rather
    // than at the first injection.
    this.appComponent = Preconditions.checkNotNull(appComponent);
  }

  /**
   * The page share link is made on the server's address the app is set to (without its closing
   * slash, as PageSharePreparer adds one).
   */
  private SearchPagePresenter searchPageDisplayPresenter() {
    // checkNotNullFromComponent throws a NullPointerException when a component getter returns
    // null, so a missing binding fails while the presenter is being built.
    AppTracker tracker = Preconditions.checkNotNullFromComponent(appComponent.getMainTracker());
    FeatureFlagsConfig featureFlags = Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlags());
    Modifier modifier = Preconditions.checkNotNullFromComponent(appComponent.getPreferenceModifier());
    // This one instance is passed twice below, to SaveAlcoholConsentUseCase and to the presenter
    // directly, so both work on the same object.
    GetLocallySavedUserInfoWithAlcoholConsentUseCase locallySavedAlcoholConsent =
        new GetLocallySavedUserInfoWithAlcoholConsentUseCase(Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()));
    // Only one closing slash is cut: "host/api/" becomes "host/api", while "host/api//" becomes
    // "host/api/".
    String baseUrl = Preconditions.checkNotNullFromComponent(appComponent.getCommunicationConfig()).getBaseUrl();
    // Arguments are positional, so their order must match the presenter's constructor. modifier
    // backs both the FAB visibility store and the share preferences, and featureFlags backs both
    // flag checkers.
    return new SearchPageDisplayPresenter(
        tracker,
        new BannerIdsProvider(new GamBannerIdsProvider()),
        new MaxAdHeightProvider(),
        new DefaultListCountStatsUseCase(new ObservableListsUseCase(
            Preconditions.checkNotNullFromComponent(appComponent.getApplicationContext()),
            Preconditions.checkNotNullFromComponent(appComponent.getShoppingListDatabase()), // (new)
            Preconditions.checkNotNullFromComponent(appComponent.getCountUpdaterWrapper()))),
        new ImageProductAddDeeplinkResolver(),
        Preconditions.checkNotNullFromComponent(appComponent.getSearchGalleryManager()), // (new)
        new ShoppingListEnterFabVisibilityStore(new ShoppingListPreferenceFields(modifier)),
        new TitleAndSubtitleProvider(Preconditions.checkNotNullFromComponent(appComponent.getTimeProvider())),
        new DefaultListIdUseCase(Preconditions.checkNotNullFromComponent(appComponent.getShoppingListInternalRepository())),
        new ShareActionsPreferences(modifier, Preconditions.checkNotNullFromComponent(appComponent.getNumberOfSessionsProvider())),
        new TrackingFlagChecker(featureFlags),
        new LeafletEnterEventSender(new LeafletEnterReporter(new DeepLinkSourceMapper(), new NoOpLeafletEventListener(), new NoOpLeafletListener(), tracker)),
        new PageSharePreparer(baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl),
        new LeafletIdsProvider(),
        new OnEnterTrackingPixelsUseCase(Preconditions.checkNotNullFromComponent(appComponent.getBlixService())),
        new OnEnterPixelsCaller(Preconditions.checkNotNullFromComponent(appComponent.getTrackUrlCaller())),
        new app.leaflet.impressions.FeatureFlagChecker(featureFlags),
        new SaveAlcoholConsentUseCase(locallySavedAlcoholConsent),
        locallySavedAlcoholConsent,
        new NoServerAlcoholConsentUseCase(),
        new CoroutineScopeModule().provideMainImmediateScope());
  }

  @Override
  public void inject(SearchPageDisplayActivity activity) {
    // Fetched again here, apart from the presenter's own read; both swipe tolerance providers
    // below get this one instance.
    FeatureFlagsConfig featureFlags = Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlags());
    // Fields are assigned directly, so each must be visible to this class.
    activity.deepLinkActivityStarter = new DeepLinkActivityStarter();
    activity.adDisplayerWrapper = new AdDisplayerWrapper();
    // Each injected activity gets a freshly built presenter.
    activity.presenter = searchPageDisplayPresenter();
    activity.leafletPageFragmentCreatorProvider = new LeafletPageFragmentCreatorProvider();
    activity.gallerySwipeToleranceProvider = new FeatureFlagFloatProvider(featureFlags);
    activity.gallerySwipeToleranceEnabledProvider = new FeatureFlagChecker(featureFlags);
  }
}
