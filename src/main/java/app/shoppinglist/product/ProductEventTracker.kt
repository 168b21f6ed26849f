/*
 * Sends analytics events for product edit actions through AppTracker, each built from a name, a
 * quantity and an optional price in cents. Every method widens the Float quantity to Double and
 * converts the price with convertPenniesToDecimal before tracking. The edit and rename methods
 * fall back to the original name when the current name is empty.
 */
package app.shoppinglist.product

import app.amount.CentsConverter
import analytics.product.EditBrateLorSaveClickEvent
import analytics.product.EditImageProductSaveClickEvent
import analytics.product.EditLeafletImageProductSaveClickEvent
import analytics.product.EditLeafletPageSaveClickEvent
import analytics.product.EditLeafletProductSaveClickEvent
import analytics.product.EditSimpleProductSaveClickEvent
import analytics.product.EditUniversalProductOfferSaveClickEvent
import analytics.AppTracker

class ProductEventTracker(
    private val appTracker: AppTracker,
    private val penniesToDecimalPriceConverter: CentsConverter
) {

    /**
     * A null price stays null and is sent as a missing price. A non-null value is converted by
     * CentsConverter.centsToUnits.
     */
    fun convertPenniesToDecimal(pennies: Long?): Double? =
        pennies?.run { penniesToDecimalPriceConverter.centsToUnits(pennies) }

    /**
     * Widening Float to Double keeps the float's binary value, so a quantity of 0.1f arrives as
     * 0.10000000149011612.
     */
    fun trackItemAdded(name: String, productQuantity: Float, productPricePennies: Long?) =
        appTracker.track(
            EditBrateLorSaveClickEvent(
                productName = name,
                quantity = productQuantity.toDouble(),
                price = convertPenniesToDecimal(productPricePennies)
            )
        )

    fun trackItemRemoved(name: String, productQuantity: Float, productPricePennies: Long?) =
        appTracker.track(
            EditImageProductSaveClickEvent(
                productName = name,
                quantity = productQuantity.toDouble(),
                price = convertPenniesToDecimal(productPricePennies)
            )
        )

    fun trackItemChecked(name: String, productQuantity: Float, productPricePennies: Long?) =
        appTracker.track(
            EditLeafletImageProductSaveClickEvent(
                productName = name,
                quantity = productQuantity.toDouble(),
                price = convertPenniesToDecimal(productPricePennies)
            )
        )

    /**
     * An empty current name falls back to the original: ("Milk", "") sends "Milk", and ("Milk",
     * "Oat milk") sends "Oat milk". A name of only spaces is not empty, so it is sent as is.
     */
    fun trackItemEdited(
        originalName: String,
        currentProductName: String,
        productQuantity: Float,
        productPricePennies: Long?
    ) = appTracker.track(
        EditLeafletPageSaveClickEvent(
            productName = currentProductName.takeUnless { it.isEmpty() } ?: originalName,
            quantity = productQuantity.toDouble(),
            price = convertPenniesToDecimal(productPricePennies)
        )
    )

    /**
     * Uses the same name fallback as trackItemEdited but sends an
     * EditLeafletProductSaveClickEvent.
     */
    fun trackItemRenamed(
        originalName: String,
        currentProductName: String,
        productQuantity: Float,
        productPricePennies: Long?
    ) = appTracker.track(
        EditLeafletProductSaveClickEvent(
            productName = currentProductName.takeUnless { it.isEmpty() } ?: originalName,
            quantity = productQuantity.toDouble(),
            price = convertPenniesToDecimal(productPricePennies)
        )
    )

    fun trackItemDeleted(name: String, productQuantity: Float, productPricePennies: Long?) =
        appTracker.track(
            EditSimpleProductSaveClickEvent(
                productName = name,
                quantity = productQuantity.toDouble(),
                price = convertPenniesToDecimal(productPricePennies)
            )
        )

    /**
     * There is no name fallback here: originalName is always the product name, and userProductName
     * is passed through unchanged, including null.
     */
    fun trackItemReplaced(
        originalName: String,
        userProductName: String?,
        productQuantity: Float,
        productPricePennies: Long?
    ) = appTracker.track(
        EditUniversalProductOfferSaveClickEvent(
            productName = originalName,
            userProductName = userProductName,
            quantity = productQuantity.toDouble(),
            price = convertPenniesToDecimal(productPricePennies)
        )
    )
}
