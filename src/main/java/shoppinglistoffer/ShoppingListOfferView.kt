package shoppinglistoffer

import com.brarato.brarato2.model.shoppinglist.request.LeafletUniversalProductOfferAddRequest

/** The screen that adds a leaflet offer to a shopping list, as its presenter drives it. */
interface ShoppingListOfferView {
    fun dismissSelf()

    fun showManageListsDialog(addRequest: LeafletUniversalProductOfferAddRequest)

    fun enqueueShoppingListElement(elementId: Long)
}
