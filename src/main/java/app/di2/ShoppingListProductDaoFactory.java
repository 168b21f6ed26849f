/*
 * Dagger factory obtaining a ShoppingListProductDao from a ShoppingListDatabase through
 * ShoppingListDatabaseModule. get() resolves the database from its provider, then
 * provideShoppingListProductDao asks the module for the product DAO and throws
 * NullPointerException on a null result.
 */
package app.di2;

import dagger.internal.Preconditions;
import com.brarato.database.ShoppingListDatabase;
import shoppinglist.ShoppingListProductDao;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShoppingListProductDaoFactory implements Factory<ShoppingListProductDao> {
    private final ShoppingListDatabaseModule module;
    private final Provider<ShoppingListDatabase> databaseProvider;

    public ShoppingListProductDaoFactory(ShoppingListDatabaseModule module,
            Provider<ShoppingListDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static ShoppingListProductDaoFactory create(ShoppingListDatabaseModule module,
            Provider<ShoppingListDatabase> databaseProvider) {
        return new ShoppingListProductDaoFactory(module, databaseProvider);
    }

    public static ShoppingListProductDao provideShoppingListProductDao(ShoppingListDatabaseModule instance,
            ShoppingListDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.provideShoppingListProductDao(database));
    }

    @Override
    public ShoppingListProductDao get() {
        // Nothing is cached here: each call fetches the database again and passes it to the module
        // for a new lookup.
        return provideShoppingListProductDao(module, databaseProvider.get());
    }
}
