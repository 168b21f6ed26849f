/*
 * The Builder takes an AppComponent and the LoadLeafletPageEvent, and build() refuses to run until
 * both are set. inject() takes the shopping list database, the dispatchers, the tracker, the
 * preferences and the feature flags from AppComponent. It builds the use cases and trackers from
 * them and assigns the resulting presenter to the fragment's field. The component keeps nothing
 * between calls except the two values given to the builder.
 */
package filepagecomponent;

import analytics.leaflet.GalleryEventReporter;
import analytics.leaflet.GalleryTypeMapper;
import analytics.leaflet.LeafletPageVisitTracker;
import analytics.leaflet.TrackingBrandIdsProvider;
import app.di.AppComponent;
import app.leaflet.fetch.LoadProductsFromShoppingListUseCase;
import app.leaflet.tracking.PageVisitTrackerImpl;
import app.leaflet.tracking.PageVisitTrackerNoOp;
import app.rateapp.RateAppPreferences;
import com.brarato.brarato2.activities.display.leaflet.fragment.page.file.page.LeafletPageFromFileFragment;
import com.brarato.database.ShoppingListDatabase;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
import leaflet.page.LeafletPageFromFilePresenter;

/**
 * The component of a saved leaflet page shown from its file: each LeafletPageFromFileFragment builds one on
 * AppComponent for its page and shopping list. The presenter is new for each injection.
 */
public final class LeafletPageComponent {
  private final AppComponent mainComponent;

  private final LoadLeafletPageEvent page;

  private LeafletPageComponent(AppComponent mainComponent, LoadLeafletPageEvent page) {
    this.mainComponent = mainComponent;
    this.page = page;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent mainComponent;

    private LoadLeafletPageEvent page;

    private Builder() {}

    public Builder mainComponent(AppComponent mainComponent) {
      // checkNotNull rejects a null argument at once, so build() only has to catch an argument
      // that was never set.
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    public Builder page(LoadLeafletPageEvent page) {
      this.page = Preconditions.checkNotNull(page);
      return this;
    }

    public LeafletPageComponent build() {
      // Throws IllegalStateException naming the missing type when mainComponent or page was never
      // given.
      Preconditions.checkBuilderRequirement(mainComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(page, LoadLeafletPageEvent.class);
      return new LeafletPageComponent(mainComponent, page);
    }
  }

  public void inject(LeafletPageFromFileFragment fragment) {
    AppComponent app = mainComponent;
    // checkNotNullFromComponent fails if AppComponent returns null here; the one database and IO
    // dispatcher are shared by both shopping-list helpers below.
    ShoppingListDatabase shoppingLists = Preconditions.checkNotNullFromComponent(app.getShoppingListDatabase());
    CoroutineDispatcher io = Preconditions.checkNotNullFromComponent(app.getIoDispatcher());
    // The arguments are positional and must keep the presenter constructor's order. getMainTracker
    // is read twice, once for the presenter and once for the gallery event reporter. Page visits
    // go to a LeafletPageVisitTracker built from the feature flags' brand ids, a real tracker
    // timed by the time provider, and a no-op tracker.
    fragment.presenter = new LeafletPageFromFilePresenter(
        page.getLeafletPage(),
        page.getShoppingListId(),
        new LoadProductsFromShoppingListUseCase(shoppingLists, io),
        new Ji.AcceptedEvaluator(shoppingLists, io),
        new RateAppPreferences(app.getPreferenceModifier()),
        Preconditions.checkNotNullFromComponent(app.getMainTracker()),
        new ud.ProductToPinConverter(),
        new LeafletPageVisitTracker(
            new TrackingBrandIdsProvider(app.getFeatureFlags()),
            new PageVisitTrackerImpl(
                new GalleryEventReporter(Preconditions.checkNotNullFromComponent(app.getMainTracker()), new GalleryTypeMapper()),
                app.getTimeProvider()),
            new PageVisitTrackerNoOp()),
        Preconditions.checkNotNullFromComponent(app.getMainDispatcher()));
  }
}
