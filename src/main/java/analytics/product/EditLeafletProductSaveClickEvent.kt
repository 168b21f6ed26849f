/*
 * Edit-product save click that forwards only name, quantity and optional price upward.
 */
package analytics.product

data class EditLeafletProductSaveClickEvent(
    private val productName: String,
    private val quantity: Double,
    private val price: Double?,
) : EditProductSaveClickEvent(productName, null, quantity, price)
