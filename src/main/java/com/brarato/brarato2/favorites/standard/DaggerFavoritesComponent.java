/*
 * Wires FavoritesActivity's fields from an AppComponent and a FavoritesModule. The builder
 * collects both, and build checks them. inject then takes the theme, the data fetcher and the
 * brand interaction repository from the AppComponent. The last two go to the module's factory
 * method, which makes the activity's presenterFactory.
 */
package com.brarato.brarato2.favorites.standard;

import app.di.AppComponent;
import dagger.internal.Preconditions;
import favorites.FavoritesModule;

public final class DaggerFavoritesComponent implements FavoritesComponent {
  private final AppComponent appComponent;

  private final FavoritesModule favoritesModule;

  private DaggerFavoritesComponent(FavoritesModule favoritesModule, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.favoritesModule = favoritesModule;
  }

  public static FavoritesComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(FavoritesActivity activity) {
    // checkNotNullFromComponent throws when the AppComponent returns null, so a missing dependency
    // fails here rather than later inside the activity.
    activity.appTheme = Preconditions.checkNotNullFromComponent(appComponent.getThemeDefinition());
    activity.presenterFactory = favoritesModule.provideFavoritesViewModelFactory(
        Preconditions.checkNotNullFromComponent(appComponent.getDataFetcher()),
        Preconditions.checkNotNullFromComponent(appComponent.getBrandInteractionRepository()));
  }

  private static final class Builder implements FavoritesComponent.Builder {
    private AppComponent appComponent;

    private FavoritesModule favoritesModule;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // A null AppComponent is rejected at once, not at build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder module(FavoritesModule module) {
      this.favoritesModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public FavoritesComponent build() {
      // A module is optional: without one, build makes a default FavoritesModule.
      if (favoritesModule == null) {
        this.favoritesModule = new FavoritesModule();
      }
      // The AppComponent is required; build throws if appComponent was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFavoritesComponent(favoritesModule, appComponent);
    }
  }
}
