package app.di2;

import com.brarato.database.ShoppingListDatabase;
import shoppinglist.ShoppingListDao;
import Lt.d_2;
import su.a_2;

public final class ShoppingListDaoFactory implements d_2<ShoppingListDao> {
    private final ShoppingListDatabaseModule module;
    private final a_2<ShoppingListDatabase> databaseProvider;

    public ShoppingListDaoFactory(ShoppingListDatabaseModule module,
            a_2<ShoppingListDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static ShoppingListDaoFactory create(ShoppingListDatabaseModule module,
            a_2<ShoppingListDatabase> databaseProvider) {
        return new ShoppingListDaoFactory(module, databaseProvider);
    }

    /**
     * The DAO is obtained from the given database through the module.
     */
    public static ShoppingListDao provideShoppingListDao(ShoppingListDatabaseModule instance,
            ShoppingListDatabase database) {
        return Lt.f_2.f(instance.provideShoppingListDao(database));
    }

    @Override
    public ShoppingListDao get() {
        // The database is read from databaseProvider each time. The DAO therefore comes from
        // whichever database that provider returns.
        return provideShoppingListDao(module, databaseProvider.get());
    }
}
