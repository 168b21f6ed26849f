/*
 * Maps one row read from the old table into a ShoppingList2, passing fields in constructor order.
 * The integer flags myOwn and clearedListBySync become booleans, where any value above zero counts
 * as true and zero or negative counts as false.
 */
package shoppinglist

import entity.ShoppingList2

internal class ShoppingListCreator {
    fun create(shoppingListData: ShoppingListData): ShoppingList2 = ShoppingList2(
        shoppingListData.id,
        shoppingListData.name,
        shoppingListData.listType,
        shoppingListData.syncId,
        shoppingListData.syncVersionHash,
        shoppingListData.subscribersVersionHash,
        shoppingListData.myOwn > 0,
        shoppingListData.lastUserUsageTimeInMillis,
        shoppingListData.clearedListBySync > 0,
        shoppingListData.sortType,
        shoppingListData.idempotencyKey,
        shoppingListData.lastSaveTimeInMillis
    )
}
