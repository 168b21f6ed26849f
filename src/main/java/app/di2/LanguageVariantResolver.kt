/*
 * Wires the legacy database layer by hand. It builds a MigrationRunner from four migration steps,
 * gives that runner and a Context to DatabaseProvider, and passes the provider to
 * LegacyDataMigrator along with the install preferences and a coroutine scope and dispatcher. No
 * method caches its result, so each call builds fresh objects. Callers must pass the runner from
 * provideMigrationRunner into provideDatabaseProvider themselves.
 */
package app.di2

import android.content.Context
import app.database.migration.ShoppingListClearedFlagMigration
import app.preferences2.AppInstallPreferences
import app.savedlist.SavedListEntry2To3Migration
import app.savedlist.SavedListEntry3TableCreator
import app.savedlist.SavedListEntryContentValuesCreator
import brand.migration.MigrationRunner
import database.migrations.DatabaseOperations
import database.migrations.DatabaseProvider
import database.migrations.LegacyDataMigrator
import db.brandinteraction.BrandInteractionState2DataMigrator
import db.brandinteraction.BrandInteractionState2Migration
import db.brandinteraction.BrandInteractionState2TableCreator
import db.brandinteraction.BrandInteractionStateContentValuesCreator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import migrations.ShoppingListMigrationV26
import migrations2.ShoppingListMigration6
import shoppinglist.ShoppingList2TableCreator
import shoppinglist.ShoppingListToShoppingList2DataMigrator
import migration.MigrationService

/**
 * The module of the legacy SQLite database "acme_storage.db": its migration steps and the
 * one-time migration of its data.
 */
class LanguageVariantResolver {

    /**
     * Steps are handed to the runner in this order. The first two each pair a new-table creator
     * with a copier that moves the old rows into that table, built with their own content-values
     * helpers.
     */
    fun provideMigrationRunner(): MigrationRunner = MigrationRunner(
        ShoppingListMigration6(
            ShoppingList2TableCreator(),
            ShoppingListToShoppingList2DataMigrator(),
            SavedListEntry3TableCreator(),
            SavedListEntry2To3Migration(SavedListEntryContentValuesCreator()),
        ),
        BrandInteractionState2Migration(
            BrandInteractionState2TableCreator(),
            BrandInteractionState2DataMigrator(BrandInteractionStateContentValuesCreator()),
        ),
        ShoppingListMigrationV26(),
        ShoppingListClearedFlagMigration(),
    )

    /**
     * The provider gets the runner as a constructor argument, so a new runner is needed before a
     * provider can be made.
     */
    fun provideDatabaseProvider(context: Context, migrationRunner: MigrationRunner): DatabaseProvider =
        DatabaseProvider(context, migrationRunner)

    /**
     * Returns the preferences object itself under the DatabaseOperations interface it implements.
     * It is an upcast, so no new object is made.
     */
    fun provideDatabaseOperations(preferences: AppInstallPreferences): DatabaseOperations = preferences

    /**
     * legacyShoppingLists defaults to null and is passed on unchanged, so callers that omit it
     * give LegacyDataMigrator a null for that argument.
     */
    fun provideLegacyDataMigrator(
        databaseProvider: DatabaseProvider,
        databaseOperations: DatabaseOperations,
        coroutineScope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
        legacyShoppingLists: database.migrations.LegacyShoppingListsMigration? = null,
    ): LegacyDataMigrator = LegacyDataMigrator(databaseProvider, databaseOperations, coroutineScope, dispatcher, legacyShoppingLists)

    fun provideMigrationService(): MigrationService = MigrationService()
}
