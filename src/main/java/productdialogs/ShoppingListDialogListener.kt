package productdialogs

/** Told which element the user confirmed for deletion in one of the shopping list's delete dialogs. */
interface ShoppingListDialogListener {
    fun onDeleteProductConfirmed(productId: Long)
    fun onDeletePageConfirmed(productId: Long)
    fun onDeleteLeafletImageProductConfirmed(productId: Long)
    fun onDeleteExtendedLeafletImageProductConfirmed(productId: Long)
    fun onDeleteBrateLorConfirmed(shoppingListId: Long)
    fun onDeleteBoughtConfirmed()
}
