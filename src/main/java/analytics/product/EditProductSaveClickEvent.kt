/*
 * Base for every edit-product save click event: all subclasses share one final event name, and the
 * parameters are built once from the constructor values.
 */
package analytics.product

import analytics.AnalyticsEvent
import analytics.DoubleParameter
import analytics.EventParameter
import analytics.StringParameter

abstract class EditProductSaveClickEvent(
    productName: String?,
    userProductName: String?,
    quantity: Double,
    price: Double?,
) : AnalyticsEvent() {

    final override val name: String = "edit_product_save_click"

    /**
     * Null values are skipped: name "Milk", no user name, quantity 2.0 and a null price yield only
     * product_name and quantity.
     */
    override val parameters: List<EventParameter<*>> = buildList {
        if (productName != null) add(StringParameter(PARAM_PRODUCT_NAME, productName))
        userProductName?.let { add(StringParameter(PARAM_USER_PRODUCT_NAME, it)) }
        add(DoubleParameter(PARAM_QUANTITY, quantity))
        price?.let { add(DoubleParameter(PARAM_PRICE, it)) }
    }

    companion object {
        private const val PARAM_PRODUCT_NAME = "product_name"
        private const val PARAM_USER_PRODUCT_NAME = "user_product_name"
        private const val PARAM_QUANTITY = "quantity"
        private const val PARAM_PRICE = "price"
    }
}
