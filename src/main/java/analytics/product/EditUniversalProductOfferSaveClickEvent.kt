/*
 * Edit-product save click that forwards an optional user product name, which is logged only when
 * non-null.
 */
package analytics.product

data class EditUniversalProductOfferSaveClickEvent(
    private val productName: String,
    private val userProductName: String?,
    private val quantity: Double,
    private val price: Double?,
) : EditProductSaveClickEvent(productName, userProductName, quantity, price)
