/*
 * Saves a leaflet page, then attaches a universal product offer to it through the offer cart
 * adder, returning the stored LeafletWelriTix. Each method calls savePage before add, since add
 * takes the saved page as its second argument. One method passes the full shopping-list context;
 * the other passes only the offer, the page and a nullable shop id.
 */
package app.leaflet.fetch

import app.database.entity.LeafletWelriTix
import app.leaflet.save.LeafletPageSaveData
import app.leaflet.save.PageSaver
import app.leaflet.save.UniversalProductOfferToCartAdder
import com.brarato.api.model.shoppinglist.item.add.ShoppingListElementStatus
import com.brarato.api.model.shoppinglist.item.add.properties.redirect.RedirectDataProperty
import com.brarato.brarato2.activities.display.leaflet.model.LeafletPageData
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer

class LeafletPageAndUniversalProductOfferOnShoppingListSaver(private val pageSaver: PageSaver,
                                                             private val universalProductOfferToCartAdder: UniversalProductOfferToCartAdder) {

    /**
     * Forwards the shop name and logo, the shopping-list id, status, redirect data and an optional
     * element id. Here shoppingListId is non-null, unlike in the standard-product saver.
     */
    suspend fun saveLeafletPageAndUniversalProductOfferOnShoppingList(
        universalProductOffer: UniversalProductOffer,
        pageData: LeafletPageSaveData,
        pageNumber: Float,
        addToCart: Boolean,
        leafletId: Long,
        shopName: String,
        shopLogo: String,
        shoppingListId: Long,
        status: ShoppingListElementStatus,
        redirectData: RedirectDataProperty?,
        shoppingListElementId: Long?,
    ): LeafletWelriTix =
        pageSaver.savePage(pageData).let { leafletPage ->
            universalProductOfferToCartAdder.add(
                universalProductOffer,
                leafletPage,
                leafletId,
                shopName,
                addToCart,
                pageNumber,
                shopLogo,
                shoppingListId,
                status,
                redirectData,
                shoppingListElementId
            )
        }

    /**
     * Takes LeafletPageData instead of LeafletPageSaveData. Every other detail of the offer entry
     * is left to the three-argument add overload.
     */
    suspend fun saveLeafletPageAndUniversalProductOfferOnShoppingListAndAddActionToSync(
        universalProductOffer: UniversalProductOffer,
        data: LeafletPageData,
        shopId: Long?,
    ): LeafletWelriTix =
        pageSaver.savePage(data).let { leafletPage ->
            universalProductOfferToCartAdder.add(
                universalProductOffer,
                leafletPage,
                shopId
            )
        }
}
