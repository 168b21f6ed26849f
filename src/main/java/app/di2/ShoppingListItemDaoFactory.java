package app.di2;

import dagger.internal.Preconditions;
import com.brarato.database.ShoppingListDatabase;
import shoppinglist.ShoppingListItemDao;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShoppingListItemDaoFactory implements Factory<ShoppingListItemDao> {
    private final ShoppingListDatabaseModule module;
    private final Provider<ShoppingListDatabase> databaseProvider;

    public ShoppingListItemDaoFactory(ShoppingListDatabaseModule module,
            Provider<ShoppingListDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static ShoppingListItemDaoFactory create(ShoppingListDatabaseModule module,
            Provider<ShoppingListDatabase> databaseProvider) {
        return new ShoppingListItemDaoFactory(module, databaseProvider);
    }

    public static ShoppingListItemDao provideShoppingListItemDao(ShoppingListDatabaseModule instance,
            ShoppingListDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.provideShoppingListItemDao(database));
    }

    @Override
    public ShoppingListItemDao get() {
        // The database provider is queried on every call, so each DAO is built from whatever
        // database that provider returns at that moment.
        return provideShoppingListItemDao(module, databaseProvider.get());
    }
}
