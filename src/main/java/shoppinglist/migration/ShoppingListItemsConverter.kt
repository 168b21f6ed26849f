/*
 * Splits a set of saved shopping-list items by concrete type through a Partition. Nothing is
 * filtered until a group's method is called, and each call scans the whole set again.
 */
package shoppinglist.migration

import ralvevo.SavedImageProductData as SavedExtendedImageProductData
import savedimage.SavedImageProductData
import savedleafletimage.SavedLeafletImageProductData
import savedleafletpage.SavedLeafletPageOnShoppingListData
import savedleafletproduct.SavedLeafletProductData
import savedsimpleproduct.SavedSimpleProductData
import welritix.SavedUniversalProductOfferData

/**
 * Sorts saved shopping-list items into one group per product kind.
 */
class ShoppingListItemsConverter {
    /**
     * Only wraps the set; all the filtering happens in Partition's methods.
     */
    fun convert(items: Set<ShoppingListItem>) = Partition(items)

    /**
     * Each method returns a new LinkedHashSet that keeps the input's iteration order. An item of
     * none of the seven types lands in no group.
     */
    class Partition(private val items: Set<ShoppingListItem>) {
        fun simpleProducts() = items.filterIsInstanceTo(LinkedHashSet<SavedSimpleProductData>())
        fun imageProducts() = items.filterIsInstanceTo(LinkedHashSet<SavedImageProductData>())
        fun leafletPagesOnShoppingList() = items.filterIsInstanceTo(LinkedHashSet<SavedLeafletPageOnShoppingListData>())
        fun leafletProducts() = items.filterIsInstanceTo(LinkedHashSet<SavedLeafletProductData>())
        // Two classes share the simple name SavedImageProductData, and the aliased import keeps
        // this group apart from imageProducts.
        fun extendedImageProducts() = items.filterIsInstanceTo(LinkedHashSet<SavedExtendedImageProductData>())
        fun leafletImageProducts() = items.filterIsInstanceTo(LinkedHashSet<SavedLeafletImageProductData>())
        fun universalProductOffers() = items.filterIsInstanceTo(LinkedHashSet<SavedUniversalProductOfferData>())
    }
}
