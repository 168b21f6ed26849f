/*
 * Opens the app's Room database and hands out its accessors; provideLeafletsConverter builds the
 * converter from Moshi, provideBlixRoomDatabase registers it, and every other method takes the
 * built database.
 */
package app.di2

import android.content.Context
import androidx.room.Room
import com.brarato.database.BlixRoomDatabase
import com.squareup.moshi.Moshi
import database.converter.LeafletsConverter
import database.converter.LeafletsSerializer
import database.migration.Migration5To6

class DatabaseModule {

    /**
     * Room needs the given converter instance for any converter the database declares as provided,
     * and fails on open when a schema upgrade has no matching migration.
     */
    fun provideBlixRoomDatabase(
        context: Context,
        leafletsConverter: LeafletsConverter,
        migration5To6: Migration5To6,
    ): BlixRoomDatabase {
        // Renaming this file makes Room open a new, empty database.
        return Room.databaseBuilder(context, BlixRoomDatabase::class.java, "blix_room.db")
            .addTypeConverter(leafletsConverter)
            .addMigrations(migration5To6)
            .build()
    }

    fun provideLeafletsConverter(moshi: Moshi) = LeafletsConverter(LeafletsSerializer(moshi))

    /**
     * Each method from here returns one accessor of the given database, its type inferred from
     * that database method.
     */
    fun provideWishlistDao(roomDatabase: BlixRoomDatabase) = roomDatabase.phraseDao()

    fun provideProductDao(roomDatabase: BlixRoomDatabase) = roomDatabase.loyaltyCardDao()

    fun provideLeafletDao(roomDatabase: BlixRoomDatabase) = roomDatabase.challengeStorage()

    fun provideShopDao(roomDatabase: BlixRoomDatabase) = roomDatabase.mainFeedFilterResolver()

    fun provideOfferDao(roomDatabase: BlixRoomDatabase) = roomDatabase.phraseResultDao()

    fun provideCategoryDao(roomDatabase: BlixRoomDatabase) = roomDatabase.shoppingListItemCategoryDao()

    fun provideSearchDao(roomDatabase: BlixRoomDatabase) = roomDatabase.searchHintDao()

    fun provideListDao(roomDatabase: BlixRoomDatabase) = roomDatabase.shoppingListElementAddRequestDao()

    fun provideCouponDao(roomDatabase: BlixRoomDatabase) = roomDatabase.cmpFormActionPerformerProvider()

    /**
     * Internal, so only code in the same Kotlin module can call it.
     */
    internal fun provideHistoryDao(roomDatabase: BlixRoomDatabase) = roomDatabase.currentPhraseResultDao()

    fun provideCacheDao(roomDatabase: BlixRoomDatabase) = roomDatabase.initStatus()

    fun provideNotificationDao(roomDatabase: BlixRoomDatabase) = roomDatabase.proposedPhraseDao()

    fun provideSettingsDao(roomDatabase: BlixRoomDatabase) = roomDatabase.phraseSearchIncentiveDao()
}
