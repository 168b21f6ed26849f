package app.shoppinglist.addoredit

import com.brarato.database.shoppinglist.repository.ShoppingListInternalRepository

/**
 * What the add-or-edit list screen does: without a list id it creates a list, with one it renames
 * that list (the sharer takes either to the server).
 */
class AddOrEditShoppingListModel(
    private val shoppingListId: Long?,
    private val repository: ShoppingListInternalRepository,
) {
    val isEdit: Boolean get() = shoppingListId != null

    suspend fun currentName(): String? = shoppingListId?.let { repository.getShoppingListName(it) }

    /** The id of the list created or renamed. */
    suspend fun save(name: String): Long =
        shoppingListId?.also { repository.renameShoppingList(it, name) } ?: repository.createShoppingList(name)
}
