/*
 * A Dagger factory for ProductOfferHeaderInfoCreator that holds a TimeProvider provider and builds
 * a new creator on each get.
 */
package offerheader;

import dagger.internal.Factory;
import javax.inject.Provider;
import time.TimeProvider;

public final class ProductOfferHeaderInfoCreator_Factory implements Factory<ProductOfferHeaderInfoCreator> {
  private final Provider<TimeProvider> timeProvider;

  public ProductOfferHeaderInfoCreator_Factory(Provider<TimeProvider> timeProvider) {
    this.timeProvider = timeProvider;
  }

  @Override
  public ProductOfferHeaderInfoCreator get() {
    // The provider is asked again on every get, so each creator gets whatever instance its binding
    // supplies.
    return newInstance(timeProvider.get());
  }

  public static ProductOfferHeaderInfoCreator_Factory create(Provider<TimeProvider> timeProvider) {
    return new ProductOfferHeaderInfoCreator_Factory(timeProvider);
  }

  /**
   * Builds from a time provider the caller already holds.
   */
  public static ProductOfferHeaderInfoCreator newInstance(TimeProvider timeProvider) {
    return new ProductOfferHeaderInfoCreator(timeProvider);
  }
}
