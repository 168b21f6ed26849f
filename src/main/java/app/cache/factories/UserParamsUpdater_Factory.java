/*
 * Supplies UserParamsUpdater instances from a provider of CleverTapWrapper. get asks the provider
 * on every call and builds a new updater through newInstance, while create only wraps the
 * provider.
 */
package app.cache.factories;

import clevertap.CleverTapWrapper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserParamsUpdater_Factory implements Factory<UserParamsUpdater> {
  private final Provider<CleverTapWrapper> cleverTapWrapperProvider;

  public UserParamsUpdater_Factory(Provider<CleverTapWrapper> cleverTapWrapperProvider) {
    this.cleverTapWrapperProvider = cleverTapWrapperProvider;
  }

  @Override
  public UserParamsUpdater get() {
    // Each get returns a new updater. Whether the wrapper is shared between them depends on what
    // the provider returns.
    return newInstance(cleverTapWrapperProvider.get());
  }

  public static UserParamsUpdater_Factory create(Provider<CleverTapWrapper> cleverTapWrapperProvider) {
    return new UserParamsUpdater_Factory(cleverTapWrapperProvider);
  }

  public static UserParamsUpdater newInstance(CleverTapWrapper cleverTapWrapper) {
    return new UserParamsUpdater(cleverTapWrapper);
  }
}
