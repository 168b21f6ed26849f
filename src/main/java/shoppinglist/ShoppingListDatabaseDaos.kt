package shoppinglist

import androidx.room.Dao

// The shopping-list database's other DAOs, as its module hands them out; no caller reads through them yet.

@Dao
interface CategoryDao

@Dao
interface CustomProductDao

@Dao
interface LeafletProductDao

@Dao
interface ListItemDao

@Dao
interface PendingChangeDao

@Dao
interface ProductDao

@Dao
interface ProductNoteDao

@Dao
interface ShopDao

@Dao
interface ShoppingListShareDao

@Dao
interface SyncInfoDao

@Dao
interface UnitDao

@Dao
interface ShoppingListItemDao
