/*
 * Edit-product save click whose user product name is always passed as null.
 */
package analytics.product

data class EditBrateLorSaveClickEvent(
    private val productName: String,
    private val quantity: Double,
    private val price: Double?,
) : EditProductSaveClickEvent(productName, null, quantity, price)
