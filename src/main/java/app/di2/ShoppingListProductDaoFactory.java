package app.di2;

import com.brarato.database.ShoppingListDatabase;
import shoppinglist.ShoppingListProductDao;
import Lt.d_2;
import su.a_2;

public final class ShoppingListProductDaoFactory implements d_2<ShoppingListProductDao> {
    private final ShoppingListDatabaseModule module;
    private final a_2<ShoppingListDatabase> databaseProvider;

    public ShoppingListProductDaoFactory(ShoppingListDatabaseModule module,
            a_2<ShoppingListDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static ShoppingListProductDaoFactory create(ShoppingListDatabaseModule module,
            a_2<ShoppingListDatabase> databaseProvider) {
        return new ShoppingListProductDaoFactory(module, databaseProvider);
    }

    /**
     * The product DAO is obtained from the given database through the module.
     */
    public static ShoppingListProductDao provideShoppingListProductDao(ShoppingListDatabaseModule instance,
            ShoppingListDatabase database) {
        return Lt.f_2.f(instance.provideShoppingListProductDao(database));
    }

    @Override
    public ShoppingListProductDao get() {
        // The database is read from databaseProvider each time. The DAO therefore comes from
        // whichever database that provider returns.
        return provideShoppingListProductDao(module, databaseProvider.get());
    }
}
