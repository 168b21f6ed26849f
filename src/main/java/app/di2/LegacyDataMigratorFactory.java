package app.di2;

import database.migrations.DatabaseOperations;
import database.migrations.DatabaseProvider;
import database.migrations.LegacyDataMigrator;
import Lt.d_2;

public abstract class LegacyDataMigratorFactory implements d_2<LegacyDataMigrator> {
    /**
     * The argument order must match provideLegacyDataMigrator: database provider, operations, then
     * the Tu.P_2 and Tu.L_2 values.
     */
    public static LegacyDataMigrator provideLegacyDataMigrator(LanguageVariantResolver instance,
            DatabaseProvider databaseContainer, DatabaseOperations databaseOperations,
            Tu.P_2 coroutineScope, Tu.L_2 dispatcher) {
        return Lt.f_2.f(instance.provideLegacyDataMigrator(databaseContainer, databaseOperations, coroutineScope, dispatcher));
    }
}
