package com.brarato.brarato2.services.shoppinglist

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.brarato.api.UserAuthorizedBlixService
import com.brarato.brarato2.model.shoppinglist.request.ShoppingListElementAddRequest
import com.brarato.database.BlixRoomDatabase
import com.brarato.database.ShoppingListDatabase
import com.brarato.database.shoppinglist.repository.ShoppingListInternalRepository
import com.squareup.moshi.Moshi
import crashreporting.runCatchingNonCancellationException
import com.brarato.database.shoppinglist.sync.ShoppingListActionToSyncSaver
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Puts a stored add request's element on its list on the phone (the last used list when it names none),
 * records the addition for sync, sends the request to the list on the server when the list is there
 * (a list of the phone's keeps it until the sharer puts the list there with its products), and
 * removes the request. With no list at all the request is dropped; a request already removed is done.
 */
class ShoppingListElementAddRequestProcessorImpl @Inject constructor(
    private val blixDatabase: BlixRoomDatabase,
    private val shoppingListDatabase: ShoppingListDatabase,
    private val shoppingListRepository: ShoppingListInternalRepository,
    private val service: UserAuthorizedBlixService,
    private val moshi: Moshi,
    private val actionToSyncSaver: ShoppingListActionToSyncSaver,
) : ShoppingListElementAddRequestProcessor {

    override suspend fun process(elementId: Long) {
        val (requestJson, listId) = withContext(Dispatchers.IO) {
            blixDatabase.query("SELECT requestJson, shoppingListId FROM shopping_list_element_add_request WHERE id = ?", arrayOf<Any>(elementId))
                .use { if (it.moveToFirst()) it.getString(0) to (if (it.isNull(1)) null else it.getLong(1)) else null }
        } ?: return
        val shoppingListId = listId ?: runCatching { shoppingListRepository.getShoppingListId() }.getOrNull()
        if (shoppingListId != null) {
            moshi.adapter(ShoppingListElementAddRequest::class.java).fromJson(requestJson)
                ?.let { ShoppingListElementStorer(shoppingListDatabase, shoppingListRepository).store(it, shoppingListId) }?.let { actionToSyncSaver.syncActions(it) }
            val listUuid = withContext(Dispatchers.IO) {
                shoppingListDatabase.query("SELECT sync_id FROM shopping_list WHERE sl_id = ?", arrayOf<Any>(shoppingListId))
                    .use { if (it.moveToFirst()) it.getString(0) else null }
            }
            // The element is on the phone and its sync action recorded, which the sync sends when this call fails; a
            // retry of the whole request would store it again.
            listUuid?.let { runCatchingNonCancellationException { service.addShoppingListElement(it, requestJson.toRequestBody("application/json".toMediaType())) } }
        }
        withContext(Dispatchers.IO) {
            blixDatabase.openHelper.writableDatabase.execSQL("DELETE FROM shopping_list_element_add_request WHERE id = ?", arrayOf<Any>(elementId))
        }
    }
}

/** Stores an add request for [ShoppingListElementAddRequestProcessorImpl], naming its list or none (the last used one takes it); returns its id. */
fun BlixRoomDatabase.storeElementAddRequest(moshi: Moshi, request: ShoppingListElementAddRequest, shoppingListId: Long? = null): Long =
    openHelper.writableDatabase.insert(
        "shopping_list_element_add_request", SQLiteDatabase.CONFLICT_ABORT,
        ContentValues().apply {
            put("requestJson", moshi.adapter(ShoppingListElementAddRequest::class.java).toJson(request))
            put("shoppingListId", shoppingListId)
        },
    )
