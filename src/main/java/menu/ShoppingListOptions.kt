package menu

/** The options of the shopping list's "more" menu. */
object ShoppingListOptions {
    sealed class ShoppingListMenuItem {
        object MarkAllBought : ShoppingListMenuItem()
        object UnmarkAll : ShoppingListMenuItem()
        object RemoveBought : ShoppingListMenuItem()
        object Rename : ShoppingListMenuItem()
    }
}
