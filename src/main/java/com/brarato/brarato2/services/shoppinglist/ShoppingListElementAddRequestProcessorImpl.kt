package com.brarato.brarato2.services.shoppinglist

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.brarato.api.UserAuthorizedBlixService
import com.brarato.brarato2.model.shoppinglist.request.ShoppingListElementAddRequest
import com.brarato.database.BlixRoomDatabase
import com.brarato.database.ShoppingListDatabase
import com.brarato.database.shoppinglist.repository.ShoppingListInternalRepository
import com.squareup.moshi.Moshi
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Sends a stored add request to its list on the server (the last used list when it names none) and
 * removes it. A list not yet on the server (no sync id) fails the run, so the worker retries once the
 * sharer has put it there; a request already removed is done.
 */
class ShoppingListElementAddRequestProcessorImpl @Inject constructor(
    private val blixDatabase: BlixRoomDatabase,
    private val shoppingListDatabase: ShoppingListDatabase,
    private val shoppingListRepository: ShoppingListInternalRepository,
    private val service: UserAuthorizedBlixService,
) : ShoppingListElementAddRequestProcessor {

    override suspend fun process(elementId: Long) {
        val (requestJson, listId) = withContext(Dispatchers.IO) {
            blixDatabase.query("SELECT requestJson, shoppingListId FROM shopping_list_element_add_request WHERE id = ?", arrayOf<Any>(elementId))
                .use { if (it.moveToFirst()) it.getString(0) to (if (it.isNull(1)) null else it.getLong(1)) else null }
        } ?: return
        val shoppingListId = listId ?: shoppingListRepository.getShoppingListId()
        val listUuid = withContext(Dispatchers.IO) {
            shoppingListDatabase.query("SELECT sync_id FROM shopping_list WHERE sl_id = ?", arrayOf<Any>(shoppingListId))
                .use { if (it.moveToFirst()) it.getString(0) else null }
        } ?: error("Shopping list $shoppingListId is not on the server")
        service.addShoppingListElement(listUuid, requestJson.toRequestBody("application/json".toMediaType()))
        withContext(Dispatchers.IO) {
            blixDatabase.openHelper.writableDatabase.execSQL("DELETE FROM shopping_list_element_add_request WHERE id = ?", arrayOf<Any>(elementId))
        }
    }
}

/** Stores an add request for [ShoppingListElementAddRequestProcessorImpl], naming no list (the last used one takes it); returns its id. */
fun BlixRoomDatabase.storeElementAddRequest(moshi: Moshi, request: ShoppingListElementAddRequest): Long =
    openHelper.writableDatabase.insert(
        "shopping_list_element_add_request", SQLiteDatabase.CONFLICT_ABORT,
        ContentValues().apply {
            put("requestJson", moshi.adapter(ShoppingListElementAddRequest::class.java).toJson(request))
            putNull("shoppingListId")
        },
    )
