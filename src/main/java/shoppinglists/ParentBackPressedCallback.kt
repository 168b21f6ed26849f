package shoppinglists

/** A screen part that handles the back press, or is told of one by a child screen. */
interface ParentBackPressedCallback {
    fun onBackPressed()
}
