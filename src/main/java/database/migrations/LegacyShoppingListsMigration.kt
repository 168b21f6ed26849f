/*
 * Builds its migrators once. migrate then copies in dependency order inside one destination
 * transaction: lists first, then the entries whose list was copied, then the items whose entry was
 * copied. Each step filters by the ids the step before produced, so legacy rows with no parent are
 * left behind. migrate leaves source open for the caller to close.
 */
package database.migrations

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.database.CursorListReader
import app.database.util.tableExists
import app.livedata.readInt
import app.livedata.readLong
import app.logging.NonFatalLogger
import com.brarato.database.ShoppingListDatabase
import ralvevo.BrateLorCreator
import ralvevo.BrateLorMigrator
import ralvevo.RalveVoProductReader
import savedimage.SavedImageProductData
import savedimage.SavedImageProductMigrator
import savedleafletimage.SavedLeafletImageProductData
import savedleafletimage.SavedLeafletImageProductMigrator
import savedleafletpage.SavedLeafletPageOnShoppingListData
import savedleafletpage.SavedLeafletPageOnShoppingListMigrator
import savedleafletproduct.SavedLeafletProductData
import savedleafletproduct.SavedLeafletProductMigrator
import savedsimpleproduct.SavedSimpleProductData
import savedsimpleproduct.SavedSimpleProductMigrator
import shoppinglist.ShoppingListCreator
import shoppinglist.ShoppingListMigrator
import shoppinglist.migration.ShoppingListItemsConverter
import shoppinglist.migration.ShoppingListItemsMigrator
import welritix.SavedUniversalProductOfferMigrator
import welritix.SavedUniversalProductOfferRepository
import welritix.UniversalProductOfferCreator

/**
 * Brings an old install's shopping lists into shopping_list_room.db: the lists (SHOPPING_LIST_4, through
 * ShoppingListMigrator), their entries (SAVED_LIST_ENTRY_3) and the items of each kind (through
 * ShoppingListItemsMigrator), keeping their ids. A legacy database without lists gives nothing.
 */
class LegacyShoppingListsMigration(private val destination: ShoppingListDatabase, nonFatalLogger: NonFatalLogger) {
    /**
     * One reader is shared by the list copy, the entry query and every item query.
     */
    private val reader = CursorListReader()
    private val listMigrator = ShoppingListMigrator(reader, ShoppingListCreator())
    private val itemsMigrator = ShoppingListItemsMigrator(
        ShoppingListItemsConverter(), SavedSimpleProductMigrator(), SavedImageProductMigrator(), SavedLeafletPageOnShoppingListMigrator(),
        BrateLorMigrator(BrateLorCreator()), SavedLeafletImageProductMigrator(), SavedLeafletProductMigrator(),
        SavedUniversalProductOfferMigrator(UniversalProductOfferCreator(nonFatalLogger)),
    )

    fun migrate(source: SQLiteDatabase) {
        // Without SHOPPING_LIST_4 there is nothing to copy, and the destination is left untouched.
        if (!source.tableExists("SHOPPING_LIST_4")) return
        // An exception at any step rolls the whole copy back, so a partial copy is never
        // committed.
        destination.runInTransaction {
            // lists holds the ids the list step copied; the filter below drops entries that belong
            // to any other list.
            val lists = listMigrator.copyShoppingLists(source, destination)
            val entries = reader.queryAll(source, "SAVED_LIST_ENTRY_3") {
                ContentValues().apply {
                    // Maps the legacy upper-case columns to list_entry's columns, keeping the old
                    // _id as le_id.
                    put("le_id", it.readLong("_id")); put("position", it.readInt("POSITION")); put("checked", it.readInt("CHECKED"))
                    put("shopping_list_id", it.readLong("SHOPPING_LIST_ID")); put("sync_id", it.getString(it.getColumnIndexOrThrow("SYNC_ID")))
                }
            }.filter { it.getAsLong("shopping_list_id") in lists }
            // Entries are written through the raw writable database, inside the transaction
            // runInTransaction opened.
            val db = destination.openHelper.writableDatabase
            entries.forEach { db.insert("list_entry", SQLiteDatabase.CONFLICT_ABORT, it) }
            // A hash set gives constant-time lookups for the per-item entry check below.
            val entryIds = entries.mapTo(HashSet()) { it.getAsLong("le_id") }
            // Every item kind is read in full, including items of entries that were dropped.
            val items = reader.queryAll(source, "SAVED_SIMPLE_PRODUCT_2", ::SavedSimpleProductData) +
                reader.queryAll(source, "SAVED_IMAGE_PRODUCT_2", ::SavedImageProductData) +
                reader.queryAll(source, "SAVED_LEAFLET_PAGE_ON_SHOPPING_LIST_2", ::SavedLeafletPageOnShoppingListData) +
                reader.queryAll(source, "SAVED_LEAFLET_PRODUCT_3", ::SavedLeafletProductData) +
                reader.queryAll(source, "SAVED_LEAFLET_IMAGE_PRODUCT_2", ::SavedLeafletImageProductData) +
                RalveVoProductReader(reader).getRalveVoProducts(source) +
                SavedUniversalProductOfferRepository(reader).loadOffers(source)
            // The LinkedHashSet drops an item equal to an earlier one and keeps the read order,
            // kind by kind as listed above.
            itemsMigrator.migrate(items.filterTo(LinkedHashSet()) { it.listEntryId in entryIds }, destination)
        }
    }
}
