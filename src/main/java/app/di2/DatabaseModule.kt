package app.di2

import android.content.Context
import androidx.room.Room
import com.brarato.database.BlixRoomDatabase
import com.squareup.moshi.Moshi
import database.converter.LeafletsConverter
import database.converter.LeafletsSerializer
import database.migration.Migration5To6

class DatabaseModule {

    fun provideBlixRoomDatabase(
        context: Context,
        leafletsConverter: LeafletsConverter,
        migration5To6: Migration5To6,
    ): BlixRoomDatabase {
        // Room keys the database by this file name, so a different name opens a separate, empty
        // database. Only the 5-to-6 migration is registered and no destructive fallback is set, so
        // any other missing upgrade path fails when the database is opened.
        return Room.databaseBuilder(context, BlixRoomDatabase::class.java, "blix_room.db")
            .addTypeConverter(leafletsConverter)
            .addMigrations(migration5To6)
            .build()
    }

    /**
     * The converter is built here with Moshi and handed to Room as a ready instance through
     * addTypeConverter.
     */
    fun provideLeafletsConverter(moshi: Moshi) = LeafletsConverter(LeafletsSerializer(moshi))

    /**
     * Every DAO below comes from the one BlixRoomDatabase passed in, so they all share its
     * connection and transactions.
     */
    fun provideWishlistDao(roomDatabase: BlixRoomDatabase) = roomDatabase.wishlistDao()

    fun provideProductDao(roomDatabase: BlixRoomDatabase) = roomDatabase.productDao()

    fun provideLeafletDao(roomDatabase: BlixRoomDatabase) = roomDatabase.leafletDao()

    fun provideShopDao(roomDatabase: BlixRoomDatabase) = roomDatabase.shopDao()

    fun provideOfferDao(roomDatabase: BlixRoomDatabase) = roomDatabase.offerDao()

    fun provideCategoryDao(roomDatabase: BlixRoomDatabase) = roomDatabase.categoryDao()

    fun provideSearchDao(roomDatabase: BlixRoomDatabase) = roomDatabase.searchDao()

    fun provideListDao(roomDatabase: BlixRoomDatabase) = roomDatabase.listDao()

    fun provideCouponDao(roomDatabase: BlixRoomDatabase) = roomDatabase.couponDao()

    fun provideHistoryDao(roomDatabase: BlixRoomDatabase) = roomDatabase.historyDao()

    fun provideCacheDao(roomDatabase: BlixRoomDatabase) = roomDatabase.cacheDao()

    fun provideNotificationDao(roomDatabase: BlixRoomDatabase) = roomDatabase.notificationDao()

    fun provideSettingsDao(roomDatabase: BlixRoomDatabase) = roomDatabase.settingsDao()
}
