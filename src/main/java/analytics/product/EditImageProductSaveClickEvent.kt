/*
 * Edit-product save click that passes no user product name to its parent.
 */
package analytics.product

data class EditImageProductSaveClickEvent(
    private val productName: String,
    private val quantity: Double,
    private val price: Double?,
) : EditProductSaveClickEvent(productName, null, quantity, price)
