/*
 * Builds a ForceThemeChecker around an AppThemeManager. The manager's provider is resolved on
 * every get(), so each call returns a new checker.
 */
package app.main2;

import com.brarato.brarato2.services.theme.AppThemeManager;

public final class ThemeHolderFactory implements dagger.internal.Factory<ForceThemeChecker> {
  private final javax.inject.Provider<AppThemeManager> themeServiceProvider;

  public ThemeHolderFactory(javax.inject.Provider<AppThemeManager> themeServiceProvider) {
    this.themeServiceProvider = themeServiceProvider;
  }

  public static ThemeHolderFactory create(javax.inject.Provider<AppThemeManager> themeServiceProvider) {
    return new ThemeHolderFactory(themeServiceProvider);
  }

  /**
   * Wraps the given AppThemeManager without going through the provider.
   */
  public static ForceThemeChecker newInstance(AppThemeManager themeService) {
    return new ForceThemeChecker(themeService);
  }

  @Override
  public ForceThemeChecker get() {
    // The only dependency is resolved here, not when the factory is constructed.
    return newInstance(themeServiceProvider.get());
  }
}
