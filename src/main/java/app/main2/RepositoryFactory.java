/*
 * Builds a MainScreenRepository from a LocalDatabase, an ApiClient and an L_2 value. The three
 * providers are resolved on every get(), so each call constructs a new repository.
 * ActivityScreenFactory takes MainScreenRepository as one of its inputs.
 */
package app.main2;

import Tu.L_2;
import client.ApiClient;
import database.LocalDatabase;

public final class RepositoryFactory implements dagger.internal.Factory<MainScreenRepository> {
  private final javax.inject.Provider<LocalDatabase> databaseProvider;

  private final javax.inject.Provider<ApiClient> clientProvider;

  /**
   * Supplies the L_2 value that is passed third to the repository.
   */
  private final javax.inject.Provider<L_2> cacheProvider;

  public RepositoryFactory(javax.inject.Provider<LocalDatabase> databaseProvider,
      javax.inject.Provider<ApiClient> clientProvider,
      javax.inject.Provider<L_2> cacheProvider) {
    this.databaseProvider = databaseProvider;
    this.clientProvider = clientProvider;
    this.cacheProvider = cacheProvider;
  }

  public static RepositoryFactory create(javax.inject.Provider<LocalDatabase> databaseProvider,
      javax.inject.Provider<ApiClient> clientProvider,
      javax.inject.Provider<L_2> cacheProvider) {
    return new RepositoryFactory(databaseProvider, clientProvider, cacheProvider);
  }

  public static MainScreenRepository newInstance(LocalDatabase database,
      ApiClient client, L_2 cache) {
    return new MainScreenRepository(database, client, cache);
  }

  @Override
  public MainScreenRepository get() {
    // The database, the client and the L_2 value are resolved in that order, with one provider
    // call each.
    return newInstance(databaseProvider.get(), clientProvider.get(), cacheProvider.get());
  }
}
