package app.main2;

import app.deeplink.DeeplinkActionHandler;
import expenses.ExpensesHeaderMapper;

/**
 * Creates a new ExpensesHeaderViewModel on every get(). The factory keeps no instance.
 */
public final class DataSourceFactory implements Lt.d_2<ExpensesHeaderViewModel> {
  private final su.a_2<DeeplinkActionHandler> dataSourceProvider;

  private final su.a_2<ExpensesHeaderMapper> mapperProvider;

  public DataSourceFactory(su.a_2<DeeplinkActionHandler> dataSourceProvider,
      su.a_2<ExpensesHeaderMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  public static DataSourceFactory create(su.a_2<DeeplinkActionHandler> dataSourceProvider,
      su.a_2<ExpensesHeaderMapper> mapperProvider) {
    return new DataSourceFactory(dataSourceProvider, mapperProvider);
  }

  public static ExpensesHeaderViewModel newInstance(DeeplinkActionHandler dataSource,
      ExpensesHeaderMapper mapper) {
    return new ExpensesHeaderViewModel(dataSource, mapper);
  }

  @Override
  public ExpensesHeaderViewModel get() {
    // Providers are resolved in constructor order, dataSource before mapper, once per call.
    return newInstance(dataSourceProvider.get(), mapperProvider.get());
  }
}
