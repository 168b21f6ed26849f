/*
 * Dagger factory supplying a ShoppingListDatabase that ShoppingListDatabaseModule builds from a
 * Context. get() resolves the Context and passes it to provideShoppingDatabase, which calls the
 * module and throws NullPointerException if it returns null. The factory keeps no database, so
 * whether one instance is shared across get() calls depends on the module.
 */
package app.di2;

import dagger.internal.Preconditions;
import android.content.Context;
import com.brarato.database.ShoppingListDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShoppingDatabaseFactory implements Factory<ShoppingListDatabase> {
    private final ShoppingListDatabaseModule module;
    private final Provider<Context> contextProvider;

    public ShoppingDatabaseFactory(ShoppingListDatabaseModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ShoppingDatabaseFactory create(ShoppingListDatabaseModule module,
            Provider<Context> contextProvider) {
        return new ShoppingDatabaseFactory(module, contextProvider);
    }

    public static ShoppingListDatabase provideShoppingDatabase(ShoppingListDatabaseModule instance,
            Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideShoppingListDatabase(context));
    }

    @Override
    public ShoppingListDatabase get() {
        return provideShoppingDatabase(module, contextProvider.get());
    }
}
