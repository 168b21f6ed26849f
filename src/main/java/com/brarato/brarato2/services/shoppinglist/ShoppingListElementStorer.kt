/*
 * Builds one set of repositories and adders over a single ShoppingListDatabase and sends each
 * request kind to its saver. Simple, leaflet standard, universal offer and BrateLor requests each
 * give a table name and a list entry id, from which store looks up the product row. Page and image
 * requests return their adder's own result, and any other kind returns null. The caller in the
 * processor passes a non-null result on to syncActions.
 */
package com.brarato.brarato2.services.shoppinglist

import app.database.entity.ShoppingListAddResult
import app.leaflet.fetch.SaveStandardLeafletProductUseCase
import app.leaflet.fetch.SaveUniversalProductOfferUseCase
import app.leaflet.page3.LeafletPageCreator
import app.leaflet.page3.LeafletPageData2
import com.brarato.api.model.shoppinglist.item.add.ShoppingListElementStatus
import com.brarato.brarato2.model.shoppinglist.request.ImageProductAddRequest
import com.brarato.brarato2.model.shoppinglist.request.LeafletImageProductAddRequest
import com.brarato.database.shoppinglist.repository.internal.CountUpdaterWrapper
import com.brarato.database.shoppinglist.repository.internal.PageInternalRepository
import com.brarato.database.shoppinglist.repository.internal.SavedEntryInternalRepository
import com.brarato.database.shoppinglist.repository.internal.SavedImageProductInternalRepository
import com.brarato.database.shoppinglist.sync.ShoppingListActionToSyncSaver
import e9.ImageProductToCartAdder
import leaflet3.FetchStatus
import leaflet3.LeafletPageToCartAdder
import com.brarato.brarato2.model.shoppinglist.request.BrateLorAddRequest
import com.brarato.brarato2.model.shoppinglist.request.LeafletPageAddRequest
import com.brarato.brarato2.model.shoppinglist.request.LeafletStandardProductAddRequest
import com.brarato.brarato2.model.shoppinglist.request.LeafletUniversalProductOfferAddRequest
import com.brarato.brarato2.model.shoppinglist.request.SimpleProductAddRequest
import com.brarato.database.shoppinglist.repository.appendListEntry
import listscreen.ShoppingListPresenter
import com.brarato.brarato2.model.shoppinglist.request.ShoppingListElementAddRequest
import com.brarato.database.ShoppingListDatabase
import com.brarato.database.shoppinglist.repository.ShoppingListInternalRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Puts an add request's element on a list on the phone: a request the user made here, or an item of a shared list from the server. */
class ShoppingListElementStorer(
    private val shoppingListDatabase: ShoppingListDatabase,
    private val shoppingListRepository: ShoppingListInternalRepository,
) {
    /**
     * These three are shared by both adders below, so entries, sync actions and counts all go
     * through the same instances.
     */
    private val savedEntryRepository = SavedEntryInternalRepository(shoppingListDatabase)
    private val actionToSyncSaver = ShoppingListActionToSyncSaver(shoppingListDatabase)
    private val countUpdater = CountUpdaterWrapper(shoppingListDatabase)
    /**
     * The page repository serves both the page adder and the LeafletPageCreator inside its
     * FetchStatus.
     */
    private val leafletPageToCartAdder = PageInternalRepository(shoppingListDatabase).let {
        LeafletPageToCartAdder(shoppingListRepository, savedEntryRepository, actionToSyncSaver, it,
            FetchStatus(LeafletPageCreator(it), shoppingListDatabase), countUpdater)
    }
    /**
     * The saved image product repository belongs to this adder alone; its other dependencies are
     * the shared ones above.
     */
    private val imageProductToCartAdder = ImageProductToCartAdder(SavedImageProductInternalRepository(shoppingListDatabase),
        shoppingListRepository, savedEntryRepository, actionToSyncSaver, countUpdater)

    /** Puts the request's element at the end of the list, still to buy; its product row, null for a kind kept only on the server. */
    suspend fun store(request: ShoppingListElementAddRequest, shoppingListId: Long): ShoppingListAddResult? {
        // Each branch that stores a row yields the table it wrote to and the id that the lookup
        // below matches against list_entry_id.
        val (table, entryId) = when (request) {
            is SimpleProductAddRequest -> "simple_product" to shoppingListRepository.addSimpleProduct(shoppingListId, request.name)
            is LeafletStandardProductAddRequest -> "leaflet_product" to
                SaveStandardLeafletProductUseCase(shoppingListDatabase, Dispatchers.IO).saveProduct(request.product, request.pageData, shoppingListId)
            is LeafletUniversalProductOfferAddRequest -> "universal_product_offer" to
                SaveUniversalProductOfferUseCase(shoppingListDatabase, Dispatchers.IO).saveOffer(request.product, request.pageData, shoppingListId)
            is LeafletPageAddRequest -> return request.pageData.let {
                // Returns the adder's result directly, with no row lookup. LeafletPageData2's last
                // field is left null here.
                leafletPageToCartAdder.addLeafletPageToCart(
                    LeafletPageData2(it.shop, it.leaflet, it.imageUri, it.pageNumber, null), shoppingListId, false, null, null, null,
                    1f, shoppingListId, ShoppingListElementStatus.ACTIVE, null
                )
            }
            is ImageProductAddRequest -> return addImageProduct(request.name, request.imageUrl, shoppingListId)
            is LeafletImageProductAddRequest -> return addImageProduct(request.name, request.imageUrl, shoppingListId)
            is BrateLorAddRequest -> "extended_image_product" to withContext(Dispatchers.IO) {
                // Runs on the IO dispatcher. appendListEntry and the insert share one Room
                // transaction, so a throwing insert also rolls back the new list entry.
                val db = shoppingListDatabase.openHelper.writableDatabase
                shoppingListDatabase.runInTransaction<Long> {
                    // Through also, the id appendListEntry returns is both this branch's entryId
                    // and the new row's list_entry_id.
                    db.appendListEntry(shoppingListId).also {
                        val product = request.data
                        // imageUrl fills both file_name and image_url, quantity is 1 and status is
                        // ACTIVE. The end date is stored in whole seconds, so 90500 ms becomes 90,
                        // and showDateEnd is stored as 1 or 0. A null brand leaves both brand
                        // columns null.
                        db.execSQL(
                            "INSERT INTO extended_image_product (name, sub_text, file_name, image_url, quantity, price, category_id, status, " +
                                "brand_id, brand_name, end_date_timestamp_in_seconds, show_end_date, list_entry_id) VALUES (?, ?, ?, ?, 1, ?, ?, 'ACTIVE', ?, ?, ?, ?, ?)",
                            arrayOf<Any?>(product.name, product.subtext, product.imageUrl, product.imageUrl, product.price, product.categoryId,
                                product.brand?.id, product.brand?.name, product.dateEnd.time / 1000, if (product.showDateEnd) 1 else 0, it)
                        )
                    }
                }
            }
            else -> return null
        }
        // Reads the product row back by its list entry. moveToFirst's result is not checked, so
        // with no matching row getLong throws instead of yielding a value.
        val productId = withContext(Dispatchers.IO) {
            shoppingListDatabase.query("SELECT id FROM $table WHERE list_entry_id = ?", arrayOf<Any>(entryId)).use { it.moveToFirst(); it.getLong(0) }
        }
        // ShoppingListPresenter.productTypeOf turns the table name into the result's product type.
        return ShoppingListAddResult(productId, ShoppingListPresenter.productTypeOf(table), shoppingListId)
    }

    /** An image product (one from a leaflet page too) goes on the list as its picture, still to buy. */
    private suspend fun addImageProduct(name: String, imageUrl: String, shoppingListId: Long) = imageProductToCartAdder.addImageProductToCart(
        name, false, imageUrl, imageUrl, null, 1f, shoppingListId, name, shoppingListId, ShoppingListElementStatus.ACTIVE
    )
}
