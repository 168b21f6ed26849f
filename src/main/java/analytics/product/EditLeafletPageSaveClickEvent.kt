/*
 * Edit-product save click whose user-product-name parameter is therefore never logged.
 */
package analytics.product

data class EditLeafletPageSaveClickEvent(
    private val productName: String,
    private val quantity: Double,
    private val price: Double?,
) : EditProductSaveClickEvent(productName, null, quantity, price)
