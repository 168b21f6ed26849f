/*
 * Builds a ShoppingListMainViewModel for Dagger from eight providers, one per constructor
 * argument. The constructor or create() only stores the providers. Each get() pulls one value from
 * every provider in field order and passes them to newInstance, which calls the view model's
 * constructor, so every get() yields a new view model. The MainScreenRepository argument is the
 * type RepositoryFactory builds, and CombinedFeatureFlag is also an input of MainActivityFactory.
 */
package app.main2;

import com.brarato.brarato2.activities.main.ShoppingListMainViewModel;
import app.main.CombinedFeatureFlag;
import preferences.ShoppingListEnterFabVisibilityStore;
import shoppinglist.ShoppingListNavigator;
import shoppinglist.ShoppingListToolbarState;
import shoppingresources.ShoppingListStringsSource;
import shoppingresources.ShoppingListThemeSource;
import tracking.AppTracker;

public final class ActivityScreenFactory implements dagger.internal.Factory<ShoppingListMainViewModel> {
  /**
   * Go by the type parameter, not the field name: this yields the
   * ShoppingListEnterFabVisibilityStore passed first. Likewise sessionProvider, presenterProvider
   * and eventsProvider supply the repository, the combined feature flag and the tracker.
   */
  private final javax.inject.Provider<ShoppingListEnterFabVisibilityStore> viewProvider;

  private final javax.inject.Provider<ShoppingListNavigator> navigatorProvider;

  private final javax.inject.Provider<ShoppingListToolbarState> toolbarProvider;

  private final javax.inject.Provider<MainScreenRepository> sessionProvider;

  private final javax.inject.Provider<ShoppingListThemeSource> themeProvider;

  private final javax.inject.Provider<ShoppingListStringsSource> stringsProvider;

  private final javax.inject.Provider<CombinedFeatureFlag> presenterProvider;

  private final javax.inject.Provider<AppTracker> eventsProvider;

  public ActivityScreenFactory(javax.inject.Provider<ShoppingListEnterFabVisibilityStore> viewProvider,
      javax.inject.Provider<ShoppingListNavigator> navigatorProvider, javax.inject.Provider<ShoppingListToolbarState> toolbarProvider,
      javax.inject.Provider<MainScreenRepository> sessionProvider, javax.inject.Provider<ShoppingListThemeSource> themeProvider,
      javax.inject.Provider<ShoppingListStringsSource> stringsProvider, javax.inject.Provider<CombinedFeatureFlag> presenterProvider,
      javax.inject.Provider<AppTracker> eventsProvider) {
    this.viewProvider = viewProvider;
    this.navigatorProvider = navigatorProvider;
    this.toolbarProvider = toolbarProvider;
    this.sessionProvider = sessionProvider;
    this.themeProvider = themeProvider;
    this.stringsProvider = stringsProvider;
    this.presenterProvider = presenterProvider;
    this.eventsProvider = eventsProvider;
  }

  /**
   * Static twin of the constructor with the same argument order. It stores the providers and
   * resolves none of them, so no dependency is created until get() runs.
   */
  public static ActivityScreenFactory create(javax.inject.Provider<ShoppingListEnterFabVisibilityStore> viewProvider,
      javax.inject.Provider<ShoppingListNavigator> navigatorProvider, javax.inject.Provider<ShoppingListToolbarState> toolbarProvider,
      javax.inject.Provider<MainScreenRepository> sessionProvider, javax.inject.Provider<ShoppingListThemeSource> themeProvider,
      javax.inject.Provider<ShoppingListStringsSource> stringsProvider, javax.inject.Provider<CombinedFeatureFlag> presenterProvider,
      javax.inject.Provider<AppTracker> eventsProvider) {
    return new ActivityScreenFactory(viewProvider, navigatorProvider, toolbarProvider, sessionProvider, themeProvider, stringsProvider, presenterProvider, eventsProvider);
  }

  /**
   * Callers that already hold the eight values can build the view model here without any provider,
   * and get() also ends here.
   */
  public static ShoppingListMainViewModel newInstance(
      ShoppingListEnterFabVisibilityStore view, ShoppingListNavigator navigator,
      ShoppingListToolbarState toolbar, MainScreenRepository session,
      ShoppingListThemeSource theme, ShoppingListStringsSource strings,
      CombinedFeatureFlag presenter, AppTracker events) {
    return new ShoppingListMainViewModel(view, navigator, toolbar, session, theme, strings, presenter, events);
  }

  @Override
  public ShoppingListMainViewModel get() {
    // Calls each provider once per invocation, left to right, so a provider that throws stops
    // construction before the later providers are touched.
    return newInstance(viewProvider.get(), navigatorProvider.get(), toolbarProvider.get(), sessionProvider.get(), themeProvider.get(), stringsProvider.get(), presenterProvider.get(), eventsProvider.get());
  }
}
