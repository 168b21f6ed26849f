/*
 * Edit-product save click that always leaves the user-product-name parameter out.
 */
package analytics.product

data class EditSimpleProductSaveClickEvent(
    private val productName: String,
    private val quantity: Double,
    private val price: Double?,
) : EditProductSaveClickEvent(productName, null, quantity, price)
