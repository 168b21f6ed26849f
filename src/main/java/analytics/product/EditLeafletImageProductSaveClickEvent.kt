/*
 * Edit-product save click that forwards name, quantity and price, never a user name.
 */
package analytics.product

data class EditLeafletImageProductSaveClickEvent(
    private val productName: String,
    private val quantity: Double,
    private val price: Double?,
) : EditProductSaveClickEvent(productName, null, quantity, price)
