/*
 * Supplies LocationFeatureViewModel instances to Dagger by holding one javax.inject.Provider per
 * constructor argument and resolving them only when get() is called. create() and the constructor
 * store the providers, get() resolves them, and newInstance does the construction, so all three
 * paths end in the same constructor call. The inputs mix location state, refresh and update types
 * with an onboarding check, a Firebase analytics tracker and cached feature flags.
 */
package app.main2;

import analytics.FirebaseAnalyticsEventTracker;
import location.prefs.CachedFeatureFlags;
import app.location2.LocationDetailsProvider;
import app.location2.LocationStatusSource;
import app.location4.LocationRefresher;
import app.location4.UserLocationUpdater;
import app.location.usecase.GetContentLocationStateFlowUseCase;
import app.onboarding2.OnboardingVisibilityChecker;
import app.location.UserLocationInteractor;

/**
 * Builds LocationFeatureViewModel from nine location, onboarding, analytics and
 * feature-flag dependencies. Each get() returns a new view model.
 */
public final class ControllerFactory implements dagger.internal.Factory<LocationFeatureViewModel> {
  /**
   * Field names do not describe what they supply. This one yields the
   * GetContentLocationStateFlowUseCase, and the others in order yield UserLocationUpdater,
   * LocationRefresher, LocationStatusSource, LocationDetailsProvider, OnboardingVisibilityChecker,
   * UserLocationInteractor, FirebaseAnalyticsEventTracker and CachedFeatureFlags.
   */
  private final javax.inject.Provider<GetContentLocationStateFlowUseCase> userProvider;

  private final javax.inject.Provider<UserLocationUpdater> profileProvider;

  private final javax.inject.Provider<LocationRefresher> settingsProvider;

  private final javax.inject.Provider<LocationStatusSource> navProvider;

  private final javax.inject.Provider<LocationDetailsProvider> flagsProvider;

  private final javax.inject.Provider<OnboardingVisibilityChecker> eventBusProvider;

  private final javax.inject.Provider<UserLocationInteractor> analyticsProvider;

  private final javax.inject.Provider<FirebaseAnalyticsEventTracker> loaderProvider;

  private final javax.inject.Provider<CachedFeatureFlags> configProvider;

  /**
   * Keeps the providers as given without calling them, so building the factory touches none of the
   * location or analytics types. A null provider only surfaces as a NullPointerException when
   * get() runs.
   */
  public ControllerFactory(javax.inject.Provider<GetContentLocationStateFlowUseCase> userProvider,
      javax.inject.Provider<UserLocationUpdater> profileProvider,
      javax.inject.Provider<LocationRefresher> settingsProvider,
      javax.inject.Provider<LocationStatusSource> navProvider,
      javax.inject.Provider<LocationDetailsProvider> flagsProvider,
      javax.inject.Provider<OnboardingVisibilityChecker> eventBusProvider,
      javax.inject.Provider<UserLocationInteractor> analyticsProvider,
      javax.inject.Provider<FirebaseAnalyticsEventTracker> loaderProvider,
      javax.inject.Provider<CachedFeatureFlags> configProvider) {
    this.userProvider = userProvider;
    this.profileProvider = profileProvider;
    this.settingsProvider = settingsProvider;
    this.navProvider = navProvider;
    this.flagsProvider = flagsProvider;
    this.eventBusProvider = eventBusProvider;
    this.analyticsProvider = analyticsProvider;
    this.loaderProvider = loaderProvider;
    this.configProvider = configProvider;
  }

  /**
   * Plain static wrapper over the constructor, taking the providers in the same order.
   */
  public static ControllerFactory create(javax.inject.Provider<GetContentLocationStateFlowUseCase> userProvider,
      javax.inject.Provider<UserLocationUpdater> profileProvider,
      javax.inject.Provider<LocationRefresher> settingsProvider, javax.inject.Provider<LocationStatusSource> navProvider,
      javax.inject.Provider<LocationDetailsProvider> flagsProvider,
      javax.inject.Provider<OnboardingVisibilityChecker> eventBusProvider,
      javax.inject.Provider<UserLocationInteractor> analyticsProvider,
      javax.inject.Provider<FirebaseAnalyticsEventTracker> loaderProvider,
      javax.inject.Provider<CachedFeatureFlags> configProvider) {
    return new ControllerFactory(userProvider, profileProvider, settingsProvider, navProvider, flagsProvider, eventBusProvider, analyticsProvider, loaderProvider, configProvider);
  }

  /**
   * Builds the view model from already-resolved values. Argument order follows the view model's
   * constructor, and since all nine types differ, a mismatch fails to compile.
   */
  public static LocationFeatureViewModel newInstance(
      GetContentLocationStateFlowUseCase user, UserLocationUpdater profile,
      LocationRefresher settings, LocationStatusSource nav, LocationDetailsProvider flags,
      OnboardingVisibilityChecker eventBus, UserLocationInteractor analytics,
      FirebaseAnalyticsEventTracker loader, CachedFeatureFlags config) {
    return new LocationFeatureViewModel(user, profile, settings, nav, flags, eventBus, analytics, loader, config);
  }

  @Override
  public LocationFeatureViewModel get() {
    // Nine provider calls, evaluated left to right, feed newInstance. Because the view model gets
    // whatever each provider returns, whether two view models share, say, one CachedFeatureFlags
    // instance depends on that provider's binding and not on this factory.
    return newInstance(userProvider.get(), profileProvider.get(), settingsProvider.get(), navProvider.get(), flagsProvider.get(), eventBusProvider.get(), analyticsProvider.get(), loaderProvider.get(), configProvider.get());
  }
}
