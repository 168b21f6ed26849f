/*
 * Static helper that asks a LanguageVariantResolver to build DatabaseOperations from the
 * AppInstallPreferences and rejects a null result. Being abstract, the class offers this work only
 * through the static method.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.preferences2.AppInstallPreferences;
import database.migrations.DatabaseOperations;
import dagger.internal.Factory;

public abstract class DatabaseOperationsFactory implements Factory<DatabaseOperations> {
    public static DatabaseOperations provideDatabaseOperations(LanguageVariantResolver instance,
            AppInstallPreferences preferences) {
        return Preconditions.checkNotNullFromProvides(instance.provideDatabaseOperations(preferences));
    }
}
