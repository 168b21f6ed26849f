package app.database.entity

import androidx.room.Dao

// The misc database's other DAOs, as its module hands them out; no caller reads through them yet.

@Dao
interface BrandDao

@Dao
interface ShoppingListDao
