package com.brarato.brarato2.activities.shoppinglist.management.sync.list

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.brarato.api.UserAuthorizedBlixService
import com.brarato.api.model.shoppinglist.ShoppingListInfo
import com.brarato.api.model.shoppinglist.ShoppingListInfoRequest
import com.brarato.database.ShoppingListDatabase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Puts the lists that have no sync id yet on the server, sends a local rename of a list the server
 * has not changed since the last run (its editHash is still the one stored), takes the server's name
 * and icon otherwise, and adds the lists shared with the user that are not here yet. The lists'
 * items are not read: the tree has no type for them (ShoppingListElementAddResult).
 */
class ShoppingListsSharerImpl @Inject constructor(
    private val database: ShoppingListDatabase,
    private val service: UserAuthorizedBlixService,
) : ShoppingListsSharer {

    private class LocalList(val id: Long, val name: String, val listType: Int, val syncId: String?, val versionHash: String?)

    override suspend fun share() {
        val local = withContext(Dispatchers.IO) {
            database.query("SELECT sl_id, name, list_type, sync_id, sync_version_hash FROM shopping_list", null).use { c ->
                generateSequence { if (c.moveToNext()) LocalList(c.getLong(0), c.getString(1), c.getInt(2), c.getString(3), c.getString(4)) else null }.toList()
            }
        }
        val remote = service.getShoppingLists().associateBy { it.uuid }
        for (list in local) {
            val request = ShoppingListInfoRequest(list.name, list.listType)
            val server = if (list.syncId == null) service.createShoppingList(request) else remote[list.syncId] ?: continue
            val changedHere = list.syncId != null && server.lastVersionHash == list.versionHash &&
                (server.name != list.name || server.iconType != list.listType)
            save(list.id, if (changedHere) service.updateShoppingList(server.uuid, request) else server)
        }
        val known = local.mapNotNull { it.syncId }.toSet()
        remote.values.filter { it.uuid !in known }.forEach { save(null, it) }
    }

    /** Stores the server's state of a list: on the local list [id], or as a new list shared with the user. */
    private suspend fun save(id: Long?, info: ShoppingListInfo) = withContext(Dispatchers.IO) {
        val values = ContentValues().apply {
            put("name", info.name); put("list_type", info.iconType); put("sync_id", info.uuid)
            put("sync_version_hash", info.lastVersionHash); put("subscribers_version_hash", info.subscribersLastVersionHash)
        }
        val db = database.openHelper.writableDatabase
        if (id != null) {
            db.update("shopping_list", SQLiteDatabase.CONFLICT_ABORT, values, "sl_id = ?", arrayOf<Any>(id))
        } else {
            values.apply {
                put("my_own", 0); put("last_user_usage_time_in_millis", 0); put("cleared_list_by_sync", 0); put("sort_type", 0)
                put("last_save_time_in_millis", System.currentTimeMillis())
            }
            db.insert("shopping_list", SQLiteDatabase.CONFLICT_ABORT, values)
        }
    }
}
