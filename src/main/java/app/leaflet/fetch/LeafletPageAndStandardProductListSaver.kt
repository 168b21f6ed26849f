/*
 * Persists a leaflet page first, then hands the saved page to the standard-product cart adder,
 * which returns the stored LeafletProduct. Both methods keep this order because the adder needs
 * the saved page object as its first argument. One path takes LeafletPageSaveData with explicit
 * cart and shop-name options; the other takes LeafletPageData and a nullable leaflet id.
 */
package app.leaflet.fetch

import app.database.entity.LeafletProduct
import app.leaflet.save.LeafletPageSaveData
import app.leaflet.save.PageSaver
import app.leaflet.save.StandardProductToCartAdder
import com.brarato.api.model.shoppinglist.item.add.ShoppingListElementStatus
import com.brarato.api.model.shoppinglist.item.add.properties.redirect.RedirectDataProperty
import com.brarato.brarato2.activities.display.leaflet.model.LeafletPageData
import com.brarato.brarato2.activities.display.leaflet.model.StandardProduct

class LeafletPageAndStandardProductListSaver(private val pageSaver: PageSaver,
                                             private val standardProductToCartAdder: StandardProductToCartAdder) {

    /**
     * Saves the page from pageData, then passes the saved page and every other argument unchanged
     * to the add overload that accepts addToCart and shopName.
     */
    suspend fun saveLeafletProduct(
        standardProduct: StandardProduct,
        addToCart: Boolean,
        pageData: LeafletPageSaveData,
        leafletId: Long,
        shopName: String,
        shopId: Long?,
        pageNumber: Float,
        shoppingListId: Long?,
        status: ShoppingListElementStatus,
        redirectData: RedirectDataProperty?,
    ): LeafletProduct = pageSaver
        .savePage(pageData)
        .let { leafletPage ->
            standardProductToCartAdder.add(
                leafletPage,
                addToCart,
                standardProduct,
                leafletId,
                shopName,
                shopId,
                pageNumber,
                shoppingListId,
                status,
                redirectData
            )
        }

    /**
     * Same save-then-add sequence, but the page comes from LeafletPageData. The add overload here
     * receives no addToCart flag or shop name, and leafletId may be null.
     */
    suspend fun saveLeafletProductAndAddToSyncActions(
        standardProduct: StandardProduct,
        data: LeafletPageData,
        leafletId: Long?,
        shopId: Long?,
        pageNumber: Float,
        shoppingListId: Long?,
        status: ShoppingListElementStatus,
        redirectData: RedirectDataProperty?,
    ): LeafletProduct = pageSaver
        .savePage(data)
        .let { leafletPage ->
            standardProductToCartAdder.add(
                leafletPage,
                standardProduct,
                leafletId,
                shopId,
                pageNumber,
                shoppingListId,
                status,
                redirectData
            )
        }
}
