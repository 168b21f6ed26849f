package app.main2;

import com.brarato.brarato2.activities.main.ShoppingListMainViewModel;
import app.main.CombinedFeatureFlag;
import preferences.ShoppingListEnterFabVisibilityStore;
import shoppinglist.ShoppingListNavigator;
import shoppinglist.ShoppingListToolbarState;
import shoppingresources.ShoppingListStringsSource;
import shoppingresources.ShoppingListThemeSource;
import tracking.AppTracker;

/**
 * Builds ShoppingListMainViewModel from eight dependencies, with a new view model per get(). It
 * shares the CombinedFeatureFlag type with MainActivityFactory and takes a MainScreenRepository,
 * the type RepositoryFactory builds.
 */
public final class ActivityScreenFactory implements Lt.d_2<ShoppingListMainViewModel> {
  private final su.a_2<ShoppingListEnterFabVisibilityStore> viewProvider;

  private final su.a_2<ShoppingListNavigator> navigatorProvider;

  private final su.a_2<ShoppingListToolbarState> toolbarProvider;

  private final su.a_2<MainScreenRepository> sessionProvider;

  private final su.a_2<ShoppingListThemeSource> themeProvider;

  private final su.a_2<ShoppingListStringsSource> stringsProvider;

  private final su.a_2<CombinedFeatureFlag> presenterProvider;

  private final su.a_2<AppTracker> eventsProvider;

  /**
   * All eight types differ, so the compiler rejects a reordering between this constructor, create,
   * newInstance and the view model's constructor.
   */
  public ActivityScreenFactory(su.a_2<ShoppingListEnterFabVisibilityStore> viewProvider,
      su.a_2<ShoppingListNavigator> navigatorProvider, su.a_2<ShoppingListToolbarState> toolbarProvider,
      su.a_2<MainScreenRepository> sessionProvider, su.a_2<ShoppingListThemeSource> themeProvider,
      su.a_2<ShoppingListStringsSource> stringsProvider, su.a_2<CombinedFeatureFlag> presenterProvider,
      su.a_2<AppTracker> eventsProvider) {
    this.viewProvider = viewProvider;
    this.navigatorProvider = navigatorProvider;
    this.toolbarProvider = toolbarProvider;
    this.sessionProvider = sessionProvider;
    this.themeProvider = themeProvider;
    this.stringsProvider = stringsProvider;
    this.presenterProvider = presenterProvider;
    this.eventsProvider = eventsProvider;
  }

  public static ActivityScreenFactory create(su.a_2<ShoppingListEnterFabVisibilityStore> viewProvider,
      su.a_2<ShoppingListNavigator> navigatorProvider, su.a_2<ShoppingListToolbarState> toolbarProvider,
      su.a_2<MainScreenRepository> sessionProvider, su.a_2<ShoppingListThemeSource> themeProvider,
      su.a_2<ShoppingListStringsSource> stringsProvider, su.a_2<CombinedFeatureFlag> presenterProvider,
      su.a_2<AppTracker> eventsProvider) {
    return new ActivityScreenFactory(viewProvider, navigatorProvider, toolbarProvider, sessionProvider, themeProvider, stringsProvider, presenterProvider, eventsProvider);
  }

  public static ShoppingListMainViewModel newInstance(
      ShoppingListEnterFabVisibilityStore view, ShoppingListNavigator navigator,
      ShoppingListToolbarState toolbar, MainScreenRepository session,
      ShoppingListThemeSource theme, ShoppingListStringsSource strings,
      CombinedFeatureFlag presenter, AppTracker events) {
    return new ShoppingListMainViewModel(view, navigator, toolbar, session, theme, strings, presenter, events);
  }

  @Override
  public ShoppingListMainViewModel get() {
    // Eight provider lookups per call, left to right. If one throws, the view model is never
    // constructed, so no partial instance is returned.
    return newInstance(viewProvider.get(), navigatorProvider.get(), toolbarProvider.get(), sessionProvider.get(), themeProvider.get(), stringsProvider.get(), presenterProvider.get(), eventsProvider.get());
  }
}
