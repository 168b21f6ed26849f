/*
 * Builds NavigationMainViewModel from a CombinedFeatureFlag, a FeatureInfoMapper, a
 * DortaBexTutorialTracker and a ViewConfigManager. Dagger holds this factory and calls get(),
 * which resolves the four providers and delegates to newInstance, while create() and the
 * constructor only store the providers. CombinedFeatureFlag is also an input of the shopping list
 * view model built by ActivityScreenFactory.
 */
package app.main2;

import com.brarato.brarato2.activities.main.NavigationMainViewModel;
import app.main.CombinedFeatureFlag;
import app.main.FeatureInfoMapper;
import dialogs.ViewConfigManager;

public final class MainActivityFactory implements dagger.internal.Factory<NavigationMainViewModel> {
  /**
   * Supplies the CombinedFeatureFlag. The next three fields supply FeatureInfoMapper,
   * DortaBexTutorialTracker and ViewConfigManager, whatever their names suggest.
   */
  private final javax.inject.Provider<CombinedFeatureFlag> presenterProvider;

  private final javax.inject.Provider<FeatureInfoMapper> interactorProvider;

  private final javax.inject.Provider<DortaBexTutorialTracker> routerProvider;

  private final javax.inject.Provider<ViewConfigManager> analyticsProvider;

  public MainActivityFactory(javax.inject.Provider<CombinedFeatureFlag> presenterProvider,
      javax.inject.Provider<FeatureInfoMapper> interactorProvider,
      javax.inject.Provider<DortaBexTutorialTracker> routerProvider,
      javax.inject.Provider<ViewConfigManager> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static counterpart of the constructor; it resolves nothing.
   */
  public static MainActivityFactory create(javax.inject.Provider<CombinedFeatureFlag> presenterProvider,
      javax.inject.Provider<FeatureInfoMapper> interactorProvider,
      javax.inject.Provider<DortaBexTutorialTracker> routerProvider,
      javax.inject.Provider<ViewConfigManager> analyticsProvider) {
    return new MainActivityFactory(presenterProvider, interactorProvider, routerProvider, analyticsProvider);
  }

  /**
   * Constructs the view model without touching any provider, taking the four values in the same
   * order get() resolves them.
   */
  public static NavigationMainViewModel newInstance(CombinedFeatureFlag presenter,
      FeatureInfoMapper interactor, DortaBexTutorialTracker router,
      ViewConfigManager analytics) {
    return new NavigationMainViewModel(presenter, interactor, router, analytics);
  }

  @Override
  public NavigationMainViewModel get() {
    // Resolves each provider once per call, left to right. ScreenDependenciesFactory in this
    // package builds the DortaBexTutorialTracker type passed third.
    return newInstance(presenterProvider.get(), interactorProvider.get(), routerProvider.get(), analyticsProvider.get());
  }
}
