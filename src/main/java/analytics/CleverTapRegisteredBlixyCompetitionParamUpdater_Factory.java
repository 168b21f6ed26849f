/*
 * A Dagger factory for the competition-parameter updater. It holds a provider of
 * `UserParamsUpdater` and builds a new updater from it on each `get()`.
 */
package analytics;

import app.cache.factories.UserParamsUpdater;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CleverTapRegisteredBlixyCompetitionParamUpdater_Factory implements Factory<CleverTapRegisteredBlixyCompetitionParamUpdater> {
  /**
   * The dependency is not resolved until `get()` is called.
   */
  private final Provider<UserParamsUpdater> userParamsUpdaterProvider;

  public CleverTapRegisteredBlixyCompetitionParamUpdater_Factory(Provider<UserParamsUpdater> userParamsUpdaterProvider) {
    this.userParamsUpdaterProvider = userParamsUpdaterProvider;
  }

  @Override
  public CleverTapRegisteredBlixyCompetitionParamUpdater get() {
    // This factory does no caching, so every call returns a new updater.
    return newInstance(userParamsUpdaterProvider.get());
  }

  public static CleverTapRegisteredBlixyCompetitionParamUpdater_Factory create(Provider<UserParamsUpdater> userParamsUpdaterProvider) {
    return new CleverTapRegisteredBlixyCompetitionParamUpdater_Factory(userParamsUpdaterProvider);
  }

  /**
   * This builds the updater directly from an existing `UserParamsUpdater`, without needing a
   * provider.
   */
  public static CleverTapRegisteredBlixyCompetitionParamUpdater newInstance(UserParamsUpdater userParamsUpdater) {
    return new CleverTapRegisteredBlixyCompetitionParamUpdater(userParamsUpdater);
  }
}
