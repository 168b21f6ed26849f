/*
 * Callback contract that receives the product id confirmed in ProductActionDialogFragment.
 */
package app.dialogs

interface ProductActionListener {
    fun onProductActionConfirmed(productId: Long)
}
