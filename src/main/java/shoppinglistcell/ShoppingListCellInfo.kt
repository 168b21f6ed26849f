package shoppinglistcell

/** The shopping-list cell of the profile menu: the list it opens, its title and its icon. */
sealed class ShoppingListCellInfo {
    abstract val shoppingListId: Long
    abstract val title: String
    abstract val icon: Int

    data class ResourceIcon(override val shoppingListId: Long, override val title: String, override val icon: Int) : ShoppingListCellInfo()

    data class AttributeIcon(override val shoppingListId: Long, override val title: String, override val icon: Int) : ShoppingListCellInfo()
}
