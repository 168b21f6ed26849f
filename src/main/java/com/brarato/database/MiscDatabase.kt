package com.brarato.database

import androidx.room.RoomDatabase
import app.database.entity.BrandDao
import app.database.entity.SeenPageDao

/**
 * The Room database "misc_room.db" at version 2, with the seen leaflet pages and the brand
 * interaction states; MiscDatabase_Impl is its generated implementation.
 */
abstract class MiscDatabase : RoomDatabase() {
    abstract fun seenPageDao(): SeenPageDao

    abstract fun brandDao(): BrandDao
}
