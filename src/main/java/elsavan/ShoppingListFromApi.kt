/*
 * Pairs a shopping list from the API with an ownership flag.
 */
package elsavan

import com.brarato.api.model.shoppinglist.own.ShoppingList

internal data class ShoppingListFromApi(val shoppingList: ShoppingList, val myOwn: Boolean)
