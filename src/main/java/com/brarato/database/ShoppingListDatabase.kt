/*
 * Declares one abstract accessor for each of the sixteen DAOs that the database subclass must
 * supply. Callers reach the tables through these DAOs or through the database's own query method
 * and open helper.
 */
package com.brarato.database

import androidx.room.RoomDatabase
import ralvevo.BrateLorDao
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
import welritix.UniversalProductOfferDao

/**
 * The Room database "shopping_list_room.db" at version 3: shopping lists, their entries and the
 * products on them (ProductTablesMigration1To2, PotentialPhraseUuidMigration2To3);
 * ShoppingListDatabase_Impl is its generated implementation.
 */
abstract class ShoppingListDatabase : RoomDatabase() {
    /**
     * What each accessor returns is up to the subclass. In ShoppingListDatabase_Impl, four return
     * one lazily built instance per database and the rest return a new object per call.
     */
    abstract fun categoryDao(): CategoryDao
    abstract fun customProductDao(): CustomProductDao
    abstract fun leafletProductDao(): LeafletProductDao
    abstract fun listItemDao(): ListItemDao
    abstract fun pendingChangeDao(): PendingChangeDao
    abstract fun productDao(): ProductDao
    abstract fun productNoteDao(): ProductNoteDao
    abstract fun shopDao(): ShopDao
    abstract fun shoppingListDao(): ShoppingListDao
    abstract fun shoppingListShareDao(): ShoppingListShareDao
    abstract fun syncInfoDao(): SyncInfoDao
    abstract fun unitDao(): UnitDao
    abstract fun brateLorDao(): BrateLorDao
    abstract fun universalProductOfferDao(): UniversalProductOfferDao
    abstract fun shoppingListItemDao(): ShoppingListItemDao
    abstract fun shoppingListProductDao(): ShoppingListProductDao
}
