package shoppinglist

/**
 * Processes the shopping lists' pending actions while the app is in the foreground.
 */
interface ShoppingListCaller {
    fun start()

    fun stop()
}
