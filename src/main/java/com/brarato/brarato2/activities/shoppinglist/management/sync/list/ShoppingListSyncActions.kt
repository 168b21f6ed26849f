/*
 * An empty class with an injectable constructor; it has no state or behaviour.
 */
package com.brarato.brarato2.activities.shoppinglist.management.sync.list

import javax.inject.Inject

class ShoppingListSyncActions @Inject constructor()
