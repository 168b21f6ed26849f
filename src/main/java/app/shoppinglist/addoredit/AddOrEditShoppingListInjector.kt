/*
 * Injection contract for the add-or-edit shopping list activity. Its builder accepts an optional
 * list id before build returns the injector.
 */
package app.shoppinglist.addoredit

import com.brarato.brarato2.activities.shoppinglists.add.AddOrEditShoppingListActivity

interface AddOrEditShoppingListInjector {

    fun inject(addOrEditShoppingListActivity: AddOrEditShoppingListActivity)

    interface Builder {
        fun build(): AddOrEditShoppingListInjector

        fun setShoppingListId(id: Long?): Builder
    }
}
