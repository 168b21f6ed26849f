package app.dialogs

/**
 * Told which product the user confirmed in a ProductDialogFragment.
 */
interface ProductListener {
    fun onProductConfirmed(productId: Long)
}
