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
 * Builds ExternalServicesParametersUpdater from nine location, onboarding, analytics and
 * feature-flag dependencies. Each get() returns a new updater.
 */
public final class ControllerFactory implements Lt.d_2<ExternalServicesParametersUpdater> {
  private final su.a_2<GetContentLocationStateFlowUseCase> userProvider;

  private final su.a_2<UserLocationUpdater> profileProvider;

  private final su.a_2<LocationRefresher> settingsProvider;

  private final su.a_2<LocationStatusSource> navProvider;

  private final su.a_2<LocationDetailsProvider> flagsProvider;

  private final su.a_2<OnboardingVisibilityChecker> eventBusProvider;

  private final su.a_2<UserLocationInteractor> analyticsProvider;

  private final su.a_2<FirebaseAnalyticsEventTracker> loaderProvider;

  private final su.a_2<CachedFeatureFlags> configProvider;

  /**
   * Providers are stored unresolved. A null one is only noticed, as a NullPointerException, when
   * get() reaches it.
   */
  public ControllerFactory(su.a_2<GetContentLocationStateFlowUseCase> userProvider,
      su.a_2<UserLocationUpdater> profileProvider,
      su.a_2<LocationRefresher> settingsProvider,
      su.a_2<LocationStatusSource> navProvider,
      su.a_2<LocationDetailsProvider> flagsProvider,
      su.a_2<OnboardingVisibilityChecker> eventBusProvider,
      su.a_2<UserLocationInteractor> analyticsProvider,
      su.a_2<FirebaseAnalyticsEventTracker> loaderProvider,
      su.a_2<CachedFeatureFlags> configProvider) {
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

  public static ControllerFactory create(su.a_2<GetContentLocationStateFlowUseCase> userProvider,
      su.a_2<UserLocationUpdater> profileProvider,
      su.a_2<LocationRefresher> settingsProvider, su.a_2<LocationStatusSource> navProvider,
      su.a_2<LocationDetailsProvider> flagsProvider,
      su.a_2<OnboardingVisibilityChecker> eventBusProvider,
      su.a_2<UserLocationInteractor> analyticsProvider,
      su.a_2<FirebaseAnalyticsEventTracker> loaderProvider,
      su.a_2<CachedFeatureFlags> configProvider) {
    return new ControllerFactory(userProvider, profileProvider, settingsProvider, navProvider, flagsProvider, eventBusProvider, analyticsProvider, loaderProvider, configProvider);
  }

  /**
   * Builds the updater from already-resolved values. Argument order follows the updater's
   * constructor, and since all nine types differ, a mismatch fails to compile.
   */
  public static ExternalServicesParametersUpdater newInstance(
      GetContentLocationStateFlowUseCase user, UserLocationUpdater profile,
      LocationRefresher settings, LocationStatusSource nav, LocationDetailsProvider flags,
      OnboardingVisibilityChecker eventBus, UserLocationInteractor analytics,
      FirebaseAnalyticsEventTracker loader, CachedFeatureFlags config) {
    return new ExternalServicesParametersUpdater(user, profile, settings, nav, flags, eventBus, analytics, loader, config);
  }

  @Override
  public ExternalServicesParametersUpdater get() {
    // Resolves all nine providers on every call, in declaration order, so any work a provider does
    // in get() runs each time.
    return newInstance(userProvider.get(), profileProvider.get(), settingsProvider.get(), navProvider.get(), flagsProvider.get(), eventBusProvider.get(), analyticsProvider.get(), loaderProvider.get(), configProvider.get());
  }
}
