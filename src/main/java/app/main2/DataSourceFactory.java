/*
 * Builds an ExpensesHeaderViewModel from a DeeplinkActionHandler and a
 * ShowExpensesHeaderOnMainFeedState. Both providers are resolved on each get(), so each call
 * returns a new view model.
 */
package app.main2;

import app.deeplink.DeeplinkActionHandler;
import expenses.ShowExpensesHeaderOnMainFeedState;

public final class DataSourceFactory implements dagger.internal.Factory<ExpensesHeaderViewModel> {
  /**
   * Supplies the DeeplinkActionHandler; mapperProvider below supplies the
   * ShowExpensesHeaderOnMainFeedState.
   */
  private final javax.inject.Provider<DeeplinkActionHandler> dataSourceProvider;

  private final javax.inject.Provider<ShowExpensesHeaderOnMainFeedState> mapperProvider;

  public DataSourceFactory(javax.inject.Provider<DeeplinkActionHandler> dataSourceProvider,
      javax.inject.Provider<ShowExpensesHeaderOnMainFeedState> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  public static DataSourceFactory create(javax.inject.Provider<DeeplinkActionHandler> dataSourceProvider,
      javax.inject.Provider<ShowExpensesHeaderOnMainFeedState> mapperProvider) {
    return new DataSourceFactory(dataSourceProvider, mapperProvider);
  }

  public static ExpensesHeaderViewModel newInstance(DeeplinkActionHandler dataSource,
      ShowExpensesHeaderOnMainFeedState mapper) {
    return new ExpensesHeaderViewModel(dataSource, mapper);
  }

  @Override
  public ExpensesHeaderViewModel get() {
    // The handler is resolved before the header state, matching the parameter order of
    // newInstance.
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }
}
