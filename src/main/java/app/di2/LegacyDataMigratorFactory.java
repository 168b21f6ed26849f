/*
 * Static helper through which a LanguageVariantResolver builds a LegacyDataMigrator; the abstract
 * class offers no get() of its own. All five inputs are forwarded unchanged, and a null migrator
 * from the resolver raises NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;
import database.migrations.DatabaseOperations;
import database.migrations.DatabaseProvider;
import database.migrations.LegacyDataMigrator;
import dagger.internal.Factory;

public abstract class LegacyDataMigratorFactory implements Factory<LegacyDataMigrator> {
    /**
     * The argument order must match provideLegacyDataMigrator: database provider, operations, then
     * the coroutine scope and dispatcher.
     */
    public static LegacyDataMigrator provideLegacyDataMigrator(LanguageVariantResolver instance,
            DatabaseProvider databaseContainer, DatabaseOperations databaseOperations,
            kotlinx.coroutines.CoroutineScope coroutineScope, kotlinx.coroutines.CoroutineDispatcher dispatcher,
            database.migrations.LegacyShoppingListsMigration legacyShoppingLists) {
        // The legacy shopping-list migration comes after the dispatcher, as the fifth argument.
        return Preconditions.checkNotNullFromProvides(instance.provideLegacyDataMigrator(databaseContainer, databaseOperations, coroutineScope, dispatcher, legacyShoppingLists));
    }
}
