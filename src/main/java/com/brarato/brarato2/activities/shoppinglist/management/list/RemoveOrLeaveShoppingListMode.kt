package com.brarato.brarato2.activities.shoppinglist.management.list

/** Whether the user's way out of a list removes it (the owner) or leaves it (a member of a shared list). */
sealed class RemoveOrLeaveShoppingListMode {
    object Leave : RemoveOrLeaveShoppingListMode()
    class Remove : RemoveOrLeaveShoppingListMode()
}
