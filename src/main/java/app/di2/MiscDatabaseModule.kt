/*
 * Opens the Room MiscDatabase stored in the file misc_room.db and hands out its four DAOs. Each
 * DAO is taken from the MiscDatabase instance that Dagger supplies.
 */
package app.di2

import android.content.Context
import app.database.entity.BrandDao
import app.database.entity.ProductSuggestionDao
import app.database.entity.SeenPageDao
import app.database.entity.ShoppingListDao
import com.brarato.database.MiscDatabase
import dagger.Module
import dagger.Provides
import androidx.room.Room

@Module
class MiscDatabaseModule {
    /**
     * No migrations or fallback are added before build(). If the schema version changes without a
     * matching migration, Room will refuse to open the file.
     */
    @Provides
    fun provideMiscDatabase(context: Context): MiscDatabase =
            Room.databaseBuilder(context, MiscDatabase::class.java, "misc_room.db").build()

    @Provides
    fun provideBrandDao(miscDatabase: MiscDatabase): BrandDao =
            miscDatabase.brandDao()

    @Provides
    fun provideProductSuggestionDao(miscDatabase: MiscDatabase): ProductSuggestionDao =
            miscDatabase.productSuggestionDao()

    @Provides
    fun provideShoppingListDao(miscDatabase: MiscDatabase): ShoppingListDao =
            miscDatabase.shoppingListDao()

    @Provides
    fun provideSeenPageDao(miscDatabase: MiscDatabase): SeenPageDao =
            miscDatabase.seenPageDao()
}
