/*
 * Builds the app's Room shopping-list database once and exposes each of its DAOs through Dagger.
 * The database is a singleton, and every DAO provider forwards to it, so all DAOs read and write
 * the same file. On first creation of the file, a callback seeds one default shopping list whose
 * name comes from a string resource.
 */
package app.di2

import shoppinglist.CategoryDao
import shoppinglist.CustomProductDao
import shoppinglist.LeafletProductDao
import shoppinglist.ListItemDao
import shoppinglist.PendingChangeDao
import shoppinglist.ProductDao
import shoppinglist.ProductNoteDao
import shoppinglist.ShopDao
import shoppinglist.ShoppingListDao
import shoppinglist.ShoppingListItemDao
import shoppinglist.ShoppingListProductDao
import shoppinglist.ShoppingListShareDao
import shoppinglist.SyncInfoDao
import shoppinglist.UnitDao
import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.brarato.brarato2.R
import com.brarato.database.ShoppingListDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ShoppingListDatabaseModule {

    /**
     * Singleton scope keeps one Room instance, and so one connection pool, for the whole
     * component; a second instance on the same file could see writes out of step.
     */
    @Provides
    @Singleton
    fun provideShoppingListDatabase(context: Context): ShoppingListDatabase =
        Room.databaseBuilder(context, ShoppingListDatabase::class.java, "shopping_list_room.db")
            .addCallback(object : RoomDatabase.Callback() {
                // A new file starts with the default list, so the main screen's list button has one to open.
                override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL(
                    "INSERT INTO shopping_list (name, list_type, my_own, last_user_usage_time_in_millis, cleared_list_by_sync, sort_type, " +
                        "last_save_time_in_millis) VALUES (?, 0, 1, 0, 0, 0, 0)", arrayOf<Any>(context.getString(R.string.shopping_list_default_name))
                )
            })
            .build()

    /**
     * The DAO providers are unscoped: each call simply asks the singleton database for its DAO, so
     * injecting a DAO never opens another database.
     */
    @Provides
    fun provideCategoryDao(shoppingListDatabase: ShoppingListDatabase): CategoryDao = shoppingListDatabase.categoryDao()

    @Provides
    fun provideCustomProductDao(shoppingListDatabase: ShoppingListDatabase): CustomProductDao = shoppingListDatabase.customProductDao()

    @Provides
    fun provideLeafletProductDao(shoppingListDatabase: ShoppingListDatabase): LeafletProductDao = shoppingListDatabase.leafletProductDao()

    @Provides
    fun provideListItemDao(shoppingListDatabase: ShoppingListDatabase): ListItemDao = shoppingListDatabase.listItemDao()

    @Provides
    fun providePendingChangeDao(shoppingListDatabase: ShoppingListDatabase): PendingChangeDao = shoppingListDatabase.pendingChangeDao()

    @Provides
    fun provideProductDao(shoppingListDatabase: ShoppingListDatabase): ProductDao = shoppingListDatabase.productDao()

    @Provides
    fun provideProductNoteDao(shoppingListDatabase: ShoppingListDatabase): ProductNoteDao = shoppingListDatabase.productNoteDao()

    @Provides
    fun provideShopDao(shoppingListDatabase: ShoppingListDatabase): ShopDao = shoppingListDatabase.shopDao()

    @Provides
    fun provideShoppingListDao(shoppingListDatabase: ShoppingListDatabase): ShoppingListDao = shoppingListDatabase.shoppingListDao()

    @Provides
    fun provideShoppingListShareDao(shoppingListDatabase: ShoppingListDatabase): ShoppingListShareDao = shoppingListDatabase.shoppingListShareDao()

    @Provides
    fun provideSyncInfoDao(shoppingListDatabase: ShoppingListDatabase): SyncInfoDao = shoppingListDatabase.syncInfoDao()

    @Provides
    fun provideUnitDao(shoppingListDatabase: ShoppingListDatabase): UnitDao = shoppingListDatabase.unitDao()

    @Provides
    fun provideShoppingListItemDao(shoppingListDatabase: ShoppingListDatabase): ShoppingListItemDao = shoppingListDatabase.shoppingListItemDao()

    @Provides
    fun provideShoppingListProductDao(shoppingListDatabase: ShoppingListDatabase): ShoppingListProductDao =
        shoppingListDatabase.shoppingListProductDao()
}
