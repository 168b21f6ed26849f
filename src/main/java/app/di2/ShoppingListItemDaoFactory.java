package app.di2;

import com.brarato.database.ShoppingListDatabase;
import shoppinglist.ShoppingListItemDao;
import Lt.d_2;
import su.a_2;

public final class ShoppingListItemDaoFactory implements d_2<ShoppingListItemDao> {
    private final ShoppingListDatabaseModule module;
    private final a_2<ShoppingListDatabase> databaseProvider;

    public ShoppingListItemDaoFactory(ShoppingListDatabaseModule module,
            a_2<ShoppingListDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static ShoppingListItemDaoFactory create(ShoppingListDatabaseModule module,
            a_2<ShoppingListDatabase> databaseProvider) {
        return new ShoppingListItemDaoFactory(module, databaseProvider);
    }

    /**
     * The item DAO is obtained from the given database through the module.
     */
    public static ShoppingListItemDao provideShoppingListItemDao(ShoppingListDatabaseModule instance,
            ShoppingListDatabase database) {
        return Lt.f_2.f(instance.provideShoppingListItemDao(database));
    }

    @Override
    public ShoppingListItemDao get() {
        // The database is read from databaseProvider each time. The DAO therefore comes from
        // whichever database that provider returns.
        return provideShoppingListItemDao(module, databaseProvider.get());
    }
}
