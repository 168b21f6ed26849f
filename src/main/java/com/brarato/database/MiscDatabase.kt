package com.brarato.database

import androidx.room.RoomDatabase
import app.database.entity.BrandDao
import app.database.entity.ProductSuggestionDao
import app.database.entity.SeenPageDao
import app.database.entity.ShoppingListDao

/**
 * The Room database "misc_room.db" at version 3, with the seen leaflet pages, the brand
 * interaction states and the product suggestions; MiscDatabase_Impl is its generated implementation.
 */
abstract class MiscDatabase : RoomDatabase() {
    abstract fun seenPageDao(): SeenPageDao

    abstract fun brandDao(): BrandDao

    abstract fun productSuggestionDao(): ProductSuggestionDao

    abstract fun shoppingListDao(): ShoppingListDao
}
