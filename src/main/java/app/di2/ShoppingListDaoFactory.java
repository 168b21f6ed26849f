/*
 * Dagger factory obtaining a ShoppingListDao from a ShoppingListDatabase through
 * ShoppingListDatabaseModule. get() resolves the database from its provider first, then
 * provideShoppingListDao asks the module for the DAO and throws NullPointerException on null. The
 * module receives whichever database the provider returns for that call, and nothing is cached
 * between calls.
 */
package app.di2;

import dagger.internal.Preconditions;
import com.brarato.database.ShoppingListDatabase;
import shoppinglist.ShoppingListDao;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShoppingListDaoFactory implements Factory<ShoppingListDao> {
    private final ShoppingListDatabaseModule module;
    private final Provider<ShoppingListDatabase> databaseProvider;

    public ShoppingListDaoFactory(ShoppingListDatabaseModule module,
            Provider<ShoppingListDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static ShoppingListDaoFactory create(ShoppingListDatabaseModule module,
            Provider<ShoppingListDatabase> databaseProvider) {
        return new ShoppingListDaoFactory(module, databaseProvider);
    }

    public static ShoppingListDao provideShoppingListDao(ShoppingListDatabaseModule instance,
            ShoppingListDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.provideShoppingListDao(database));
    }

    @Override
    public ShoppingListDao get() {
        return provideShoppingListDao(module, databaseProvider.get());
    }
}
