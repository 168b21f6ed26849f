package com.brarato.database.shoppinglist.repository.internal

import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.entity.LeafletPage2
import app.database.entity.ShoppingListAddResult
import com.brarato.api.model.shoppinglist.item.add.ShoppingListElementStatus
import com.brarato.api.model.shoppinglist.item.add.properties.redirect.RedirectDataProperty
import com.brarato.database.ShoppingListDatabase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listscreen.ShoppingListPresenter

/**
 * Writes the saved leaflet pages (table leaflet_page) and the pages put on a list as entries
 * (table leaflet_page_on_shopping_list).
 */
class PageInternalRepository @Inject constructor(private val database: ShoppingListDatabase) {

    /** Stores the page once per leaflet and page number; the stored page's id. */
    suspend fun insert(page: LeafletPage2): Long = withContext(Dispatchers.IO) { database.openHelper.writableDatabase.storeLeafletPage(page) }

    /**
     * Hangs the stored [leafletPage] off the list entry [eventEntityDataResult]: its name ([name], else the entry's
     * corrected name), category, quantity, status and redirect. The result's list is [listId], else the entry's.
     */
    @Suppress("LongParameterList")
    suspend fun createAndInsertAndAddToSync(
        eventEntityDataResult: SavedEntry,
        leafletPage: LeafletPage2,
        name: String?,
        categoryId: Long?,
        quantity: Float,
        listId: Long?,
        status: ShoppingListElementStatus,
        redirectDataProperty: RedirectDataProperty?,
    ): ShoppingListAddResult = withContext(Dispatchers.IO) {
        val db = database.openHelper.writableDatabase
        val productId = database.runInTransaction<Long> {
            db.execSQL(
                "INSERT INTO leaflet_page_on_shopping_list (leaflet_page_id, list_entry_id, custom_name, quantity, category_id, status, " +
                    "redirect_type, redirect_deeplink, redirect_name) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf<Any?>(
                    leafletPage.id, eventEntityDataResult.id, name ?: eventEntityDataResult.name, quantity, categoryId, status.status,
                    redirectDataProperty?.type, redirectDataProperty?.deeplink, redirectDataProperty?.title,
                )
            )
            db.query("SELECT last_insert_rowid()").use { it.moveToFirst(); it.getLong(0) }
        }
        ShoppingListAddResult(productId, ShoppingListPresenter.productTypeOf(TABLE), listId ?: eventEntityDataResult.shoppingListId)
    }

    private companion object {
        const val TABLE = "leaflet_page_on_shopping_list"
    }
}

/** Stores the page once per leaflet and page number; the stored page's id. */
internal fun SupportSQLiteDatabase.storeLeafletPage(page: LeafletPage2): Long {
    execSQL(
        "INSERT OR IGNORE INTO leaflet_page (file_name, leaflet_name, shop_name, shop_id, leaflet_id, page_number, " +
            "start_date_timestamp_in_seconds, end_date_timestamp_in_seconds) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
        arrayOf<Any?>(
            page.fileName, page.leafletName, page.brandName, page.brandId, page.leafletId, page.pageNumber,
            page.leafletStartDateTimestampInSeconds, page.leafletEndDateTimestampInSeconds,
        )
    )
    return query("SELECT lp_id FROM leaflet_page WHERE leaflet_id = ? AND page_number = ?", arrayOf<Any>(page.leafletId, page.pageNumber))
        .use { it.moveToFirst(); it.getLong(0) }
}
