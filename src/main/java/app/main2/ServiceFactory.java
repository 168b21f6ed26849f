/*
 * Lets Dagger build DortaBexMainViewModel. Three providers are stored at construction, and each
 * get() resolves them and passes the values through newInstance to the view model constructor.
 */
package app.main2;

import logging.AppLogger;
import pelmetra.FeatureGate;
import talvilor.DortaBexNewResultsCountUseCase;

/**
 * Builds DortaBexMainViewModel from a feature gate, a new-results count use case and a
 * logger, with a fresh view model per get().
 */
public final class ServiceFactory implements dagger.internal.Factory<DortaBexMainViewModel> {
  /**
   * Supplies the FeatureGate; storageProvider supplies the DortaBexNewResultsCountUseCase and
   * loggerProvider the AppLogger.
   */
  private final javax.inject.Provider<FeatureGate> serviceProvider;

  private final javax.inject.Provider<DortaBexNewResultsCountUseCase> storageProvider;

  private final javax.inject.Provider<AppLogger> loggerProvider;

  public ServiceFactory(javax.inject.Provider<FeatureGate> serviceProvider,
      javax.inject.Provider<DortaBexNewResultsCountUseCase> storageProvider,
      javax.inject.Provider<AppLogger> loggerProvider) {
    this.serviceProvider = serviceProvider;
    this.storageProvider = storageProvider;
    this.loggerProvider = loggerProvider;
  }

  public static ServiceFactory create(javax.inject.Provider<FeatureGate> serviceProvider,
      javax.inject.Provider<DortaBexNewResultsCountUseCase> storageProvider,
      javax.inject.Provider<AppLogger> loggerProvider) {
    return new ServiceFactory(serviceProvider, storageProvider, loggerProvider);
  }

  /**
   * Builds the view model directly from resolved values. The parameters named service and storage
   * stand for the feature gate and the new-results count use case.
   */
  public static DortaBexMainViewModel newInstance(FeatureGate service,
      DortaBexNewResultsCountUseCase storage, AppLogger logger) {
    return new DortaBexMainViewModel(service, storage, logger);
  }

  @Override
  public DortaBexMainViewModel get() {
    // The feature gate, the count use case and the logger are resolved in that order.
    return newInstance(serviceProvider.get(), storageProvider.get(), loggerProvider.get());
  }
}
