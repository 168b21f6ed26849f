package app.shoppinglist.menu

import com.brarato.brarato2.R
import com.brarato.database.shoppinglist.repository.ShoppingListInternalRepository
import shoppinglistcell.ShoppingListCellInfo

/** The profile menu's shopping-list cell: the last used list and its name; a failure when there is no list. */
class GetShoppingListMenuCellInfoUseCase(private val repository: ShoppingListInternalRepository) {
    suspend fun getMenuCellInfo(): Result<ShoppingListCellInfo> = runCatching {
        val id = repository.getShoppingListId()
        ShoppingListCellInfo.ResourceIcon(id, repository.getShoppingListName(id).orEmpty(), R.drawable.ic_shopping_list)
    }
}
