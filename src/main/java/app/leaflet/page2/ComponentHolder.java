/*
 * Builds the leaflet page's presenter and fills a page fragment's fields by hand, from two
 * sources. AppComponent supplies the app-wide objects, and LeafletPageComponent supplies the
 * values of one page. The Builder must receive both components before build succeeds. inject then
 * assigns the fragment's image loader, presenter, drawable helper and logger, in that order.
 * leafletPagePresenter wires the page image fetching chain, bucket choice, the shopping-list use
 * cases that share one database and IO dispatcher, analytics and page visit tracking into a single
 * constructor call.
 */
package app.leaflet.page2;

import analytics.leaflet.GalleryEventReporter;
import analytics.leaflet.GalleryTypeMapper;
import analytics.leaflet.LeafletPageVisitTracker;
import analytics.leaflet.TrackingBrandIdsProvider;
import app.di.AppComponent;
import app.leaflet.fetch.GetDownloadedPageImageUriUseCase;
import app.leaflet.fetch.LoadLeafletPageDetailsUseCase;
import app.leaflet.fetch.LoadProductsFromShoppingListUseCase;
import app.leaflet.fetch.RemoveSavedLeafletProductFromShoppingListUseCase;
import app.leaflet.fetch.RemoveSavedOfferFromShoppingListUseCase;
import app.leaflet.fetch.SaveStandardLeafletProductUseCase;
import app.leaflet.fetch.SaveUniversalProductOfferUseCase;
import app.leaflet.page.LeafletPagePresenter;
import app.leaflet.tracking.PageVisitTrackerImpl;
import app.leaflet.tracking.PageVisitTrackerNoOp;
import app.network.status.NetworkConnectionProvider;
import app.network.status.PageFetchErrorNonFatalLogger;
import app.network.status.PageFetchLongTimeoutNonFatalLogger;
import app.shoppinglist.ShoppingListRequestFactory;
import app.shoppinglists.StoredNumberOfShoppingListsUseCase;
import buckets.BucketProvider;
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.LeafletPageFragment;
import com.brarato.database.ShoppingListDatabase;
import dagger.internal.Preconditions;
import errors.CommonErrorTypeProvider;
import image.ImageQualityManager;
import imageloading.LazySizesImageLoader;
import kotlinx.coroutines.CoroutineDispatcher;
import offers.PrideBexProvider;
import pageimage.CompositeBucketProvider;
import pageimage.LongFeatureProvider;
import pageimage.PageImageFetcher;
import pageimage.PhotoViewDrawableHelper;
import pageimage.ProgressiveImageFetcher;
import pageimage.SmallestBucketProvider;
import pins.PinInfoToPinInfoCenterPointConverter;
import pins.TemporaryPinConverter;
import pridebex.PrideBexProductResolver;
import relativearea.RelativeAreaCreator;

/**
 * The leaflet page's component: each page fragment builds one for its page, on AppComponent, and
 * LeafletPageComponent carries the page's data. The presenter is new for each injection. The
 * AppComponent accessors marked (new) are to be added there; the three message repositories must be the
 * single objects the shopping-list workers post to.
 */
public final class ComponentHolder {
  /** Pinch events closer together than this load the sharper image once. */
  private static final int SCALE_DEBOUNCE_MILLIS = 300;

  /** How long a failed medium image load waits before it reports the failure. */
  private static final int RETRY_DELAY_MILLIS = 1000;

  /**
   * Source of every app-wide dependency, read afresh each time a presenter is built.
   */
  private final AppComponent mainComponent;

  /**
   * Source of the page's own values: brand, leaflet, page, initial data, gallery type, screen size
   * and source.
   */
  private final LeafletPageComponent leafletPageComponent;

  /**
   * Private, so only Builder.build creates a holder, and only after both components are checked.
   */
  private ComponentHolder(AppComponent mainComponent, LeafletPageComponent leafletPageComponent) {
    this.mainComponent = mainComponent;
    this.leafletPageComponent = leafletPageComponent;
  }

  /**
   * Returns an empty Builder; both components must be set on it before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two components. A setter rejects null at once, and calling a setter twice keeps
   * the last value.
   */
  public static final class Builder {
    /**
     * Stays null until mainComponent is called; build checks for that.
     */
    private AppComponent mainComponent;

    /**
     * Stays null until leafletPageComponent is called; build checks for that.
     */
    private LeafletPageComponent leafletPageComponent;

    /**
     * Private, so builder() is the only way to get a Builder.
     */
    private Builder() {}

    public Builder mainComponent(AppComponent mainComponent) {
      // Fails at once with a NullPointerException if given null, rather than later in build.
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    /**
     * The page's component; a new holder needs a new one for each page.
     */
    public Builder leafletPageComponent(LeafletPageComponent leafletPageComponent) {
      this.leafletPageComponent = Preconditions.checkNotNull(leafletPageComponent);
      return this;
    }

    /** Both are required: LeafletPageComponent has no default, since it carries the page. */
    public ComponentHolder build() {
      // Each check throws an IllegalStateException naming the missing class if that component was
      // never set.
      Preconditions.checkBuilderRequirement(mainComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(leafletPageComponent, LeafletPageComponent.class);
      return new ComponentHolder(mainComponent, leafletPageComponent);
    }
  }

  /**
   * Builds the presenter and all its helpers anew on each call; only objects handed out by
   * AppComponent can be shared between calls. checkNotNullFromComponent throws when a component
   * method returns null, so a missing binding fails here rather than inside the presenter.
   */
  private LeafletPagePresenter leafletPagePresenter() {
    AppComponent app = mainComponent;
    LeafletPageComponent page = leafletPageComponent;
    // One BucketProvider feeds the smallest-bucket lookup and ImageQualityManager, so both see the
    // same buckets.
    BucketProvider buckets = Preconditions.checkNotNullFromComponent(app.getBucketProvider()); // (new)
    SmallestBucketProvider smallest = new SmallestBucketProvider(buckets);
    // The first argument is a lambda that ignores its image and returns the smallest bucket; the
    // second is the app's bucket resolver.
    CompositeBucketProvider bucketProvider = new CompositeBucketProvider(
        image -> smallest.getSmallestBucket(), Preconditions.checkNotNullFromComponent(app.getBucketResolver()));
    // The fetcher gets the context, the clock, the connection state and two non-fatal loggers. One
    // handles long timeouts and is given the feature flags through LongFeatureProvider. The other
    // handles fetch errors.
    ProgressiveImageFetcher imageFetcher = new ProgressiveImageFetcher(
        new PageImageFetcher(
            Preconditions.checkNotNullFromComponent(app.getApplicationContext()),
            Preconditions.checkNotNullFromComponent(app.getTimeProvider()),
            new NetworkConnectionProvider(app.getApplicationContext()),
            new PageFetchLongTimeoutNonFatalLogger(
                Preconditions.checkNotNullFromComponent(app.getNonFatalLogger()),
                new LongFeatureProvider(Preconditions.checkNotNullFromComponent(app.getFeatureFlags()))),
            new PageFetchErrorNonFatalLogger(app.getNonFatalLogger())),
        new CommonErrorTypeProvider());
    // This one database and IO dispatcher are passed to all six shopping-list use cases below, so
    // loads, saves and removals work on the same store.
    ShoppingListDatabase shoppingLists = Preconditions.checkNotNullFromComponent(app.getShoppingListDatabase()); // (new)
    CoroutineDispatcher io = Preconditions.checkNotNullFromComponent(app.getIoDispatcher());
    // The same PrideBexProvider instance goes both to the product resolver and to the presenter.
    PrideBexProvider prideBexProvider = new PrideBexProvider();
    // Arguments follow the presenter's constructor order. SCALE_DEBOUNCE_MILLIS and
    // RETRY_DELAY_MILLIS are both ints, so swapping them would still compile. The visit tracker
    // receives a brand-id provider built on feature flags, a tracker that reports through the main
    // tracker, and a no-op tracker.
    return new LeafletPagePresenter(
        page.getBrandInfo(),
        page.getLeafletBasicData(),
        page.getLeafletPage(),
        page.getLeafletPageInitData(),
        page.getGalleryType(),
        imageFetcher,
        new ImageQualityManager(buckets),
        bucketProvider,
        page.isLargeScreen(),
        SCALE_DEBOUNCE_MILLIS,
        RETRY_DELAY_MILLIS,
        Preconditions.checkNotNullFromComponent(app.getLeafletPageUrlResolver()),
        new PrideBexProductResolver(new RelativeAreaCreator(), prideBexProvider),
        Preconditions.checkNotNullFromComponent(app.getShoppingListElementAddedUpdateSubscriber()), // (new)
        new LoadProductsFromShoppingListUseCase(shoppingLists, io),
        new LoadLeafletPageDetailsUseCase(
            Preconditions.checkNotNullFromComponent(app.getLeafletAndAdInsertRepository()), io), // (new)
        new RemoveSavedLeafletProductFromShoppingListUseCase(shoppingLists, io),
        new RemoveSavedOfferFromShoppingListUseCase(shoppingLists, io),
        new SaveStandardLeafletProductUseCase(shoppingLists, io),
        new SaveUniversalProductOfferUseCase(shoppingLists, io),
        new StoredNumberOfShoppingListsUseCase(shoppingLists.shoppingListDao()),
        new TemporaryPinConverter(),
        prideBexProvider,
        new PinInfoToPinInfoCenterPointConverter(),
        new ShoppingListRequestFactory(),
        new GetDownloadedPageImageUriUseCase(Preconditions.checkNotNullFromComponent(app.getDownloadedPageRepository())),
        Preconditions.checkNotNullFromComponent(app.getFirebaseAnalyticsEventTracker()),
        app.getTimeProvider(),
        page.getSource(),
        Preconditions.checkNotNullFromComponent(app.getShoppingListsSynchronizationMessageRepository()), // (new)
        Preconditions.checkNotNullFromComponent(app.getAddElementToSharedShoppingListMessageRepository()), // (new)
        new LeafletPageVisitTracker(
            new TrackingBrandIdsProvider(app.getFeatureFlags()),
            new PageVisitTrackerImpl(
                new GalleryEventReporter(Preconditions.checkNotNullFromComponent(app.getMainTracker()), new GalleryTypeMapper()),
                app.getTimeProvider()),
            new PageVisitTrackerNoOp()),
        Preconditions.checkNotNullFromComponent(app.getUpdateDortaBexResultsUseCase()),
        Preconditions.checkNotNullFromComponent(app.getMainDispatcher()));
  }

  /**
   * Assigns the fragment's fields directly, so they must be accessible from this class; a second
   * call replaces the presenter with a new one.
   */
  public void inject(LeafletPageFragment fragment) {
    fragment.lazySizesImageLoader = new LazySizesImageLoader();
    fragment.presenter = leafletPagePresenter();
    fragment.fetchedDrawableManager = new PhotoViewDrawableHelper();
    // The logger comes from AppComponent and is null-checked; the other three fields are created
    // here.
    fragment.nonFatalLogger = Preconditions.checkNotNullFromComponent(mainComponent.getNonFatalLogger());
  }
}
