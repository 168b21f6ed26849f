package app.di2;

import app.preferences2.AppInstallPreferences;
import database.migrations.DatabaseOperations;
import Lt.d_2;

public abstract class DatabaseOperationsFactory implements d_2<DatabaseOperations> {
    /**
     * LanguageVariantResolver serves as the module here, and it receives the install preferences.
     */
    public static DatabaseOperations provideDatabaseOperations(LanguageVariantResolver instance,
            AppInstallPreferences preferences) {
        return Lt.f_2.f(instance.provideDatabaseOperations(preferences));
    }
}
