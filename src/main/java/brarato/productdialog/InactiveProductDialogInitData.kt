/*
 * Carries the dialog's arguments to the view model; the manufacturer name and price may be null.
 */
package brarato.productdialog

data class InactiveProductDialogInitData(
    val productOfferUuid: String,
    val productName: String,
    val productManufacturerName: String?,
    val productImageUrl: String,
    val brandImageUrl: String,
    val price: Long?,
    val endDateInMillis: Long,
)
