package app.database.entity

import androidx.room.Dao

// The misc database's other DAO, as its module hands it out; no caller reads through it yet.

@Dao
interface ShoppingListDao
