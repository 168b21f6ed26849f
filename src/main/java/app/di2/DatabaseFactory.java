/*
 * Returns a Database from RateAppValueConditionEvaluator.provideDatabase for the given settings,
 * throwing NullPointerException if it returns null.
 */
package app.di2;

import dagger.internal.Preconditions;
import database.Database;
import database.DatabaseSettings;

public final class DatabaseFactory {
    public static Database provide(RateAppValueConditionEvaluator module, DatabaseSettings databaseSettings) {
        return Preconditions.checkNotNullFromProvides(module.provideDatabase(databaseSettings));
    }
}
