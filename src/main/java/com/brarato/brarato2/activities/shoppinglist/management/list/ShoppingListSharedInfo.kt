package com.brarato.brarato2.activities.shoppinglist.management.list

/** Whether the list is on the server for others to join (it has a sync id) and whether it is the user's own. */
data class ShoppingListSharedInfo(val isShared: Boolean, val isMyOwn: Boolean)
