package app.di2;

import android.content.Context;
import com.brarato.database.ShoppingListDatabase;
import Lt.d_2;
import su.a_2;

public final class ShoppingDatabaseFactory implements d_2<ShoppingListDatabase> {
    private final ShoppingListDatabaseModule module;
    private final a_2<Context> contextProvider;

    public ShoppingDatabaseFactory(ShoppingListDatabaseModule module,
            a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ShoppingDatabaseFactory create(ShoppingListDatabaseModule module,
            a_2<Context> contextProvider) {
        return new ShoppingDatabaseFactory(module, contextProvider);
    }

    /**
     * The module builds the database from the Context passed in. This class keeps no database
     * instance.
     */
    public static ShoppingListDatabase provideShoppingDatabase(ShoppingListDatabaseModule instance,
            Context context) {
        return Lt.f_2.f(instance.provideShoppingListDatabase(context));
    }

    @Override
    public ShoppingListDatabase get() {
        // Each get() reads a Context and calls the module again.
        return provideShoppingDatabase(module, contextProvider.get());
    }
}
