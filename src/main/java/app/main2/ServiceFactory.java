package app.main2;

import logging.AppLogger;
import pelmetra.FeatureGate;
import talvilor.DortaBexNewResultsCountUseCase;

/**
 * Builds DortaBexMainViewModel from a feature gate, a new-results count use case and a
 * logger, with a fresh view model per get().
 */
public final class ServiceFactory implements Lt.d_2<DortaBexMainViewModel> {
  private final su.a_2<FeatureGate> serviceProvider;

  private final su.a_2<DortaBexNewResultsCountUseCase> storageProvider;

  private final su.a_2<AppLogger> loggerProvider;

  public ServiceFactory(su.a_2<FeatureGate> serviceProvider,
      su.a_2<DortaBexNewResultsCountUseCase> storageProvider,
      su.a_2<AppLogger> loggerProvider) {
    this.serviceProvider = serviceProvider;
    this.storageProvider = storageProvider;
    this.loggerProvider = loggerProvider;
  }

  public static ServiceFactory create(su.a_2<FeatureGate> serviceProvider,
      su.a_2<DortaBexNewResultsCountUseCase> storageProvider,
      su.a_2<AppLogger> loggerProvider) {
    return new ServiceFactory(serviceProvider, storageProvider, loggerProvider);
  }

  public static DortaBexMainViewModel newInstance(FeatureGate service,
      DortaBexNewResultsCountUseCase storage, AppLogger logger) {
    return new DortaBexMainViewModel(service, storage, logger);
  }

  @Override
  public DortaBexMainViewModel get() {
    // Each of the three providers is resolved once per call, in the order newInstance expects.
    return newInstance(serviceProvider.get(), storageProvider.get(), loggerProvider.get());
  }
}
