package app.challenge.coupons

/** What the coupons screen reports to its view model. */
sealed interface CouponsViewEvent {
    data object FetchCoupons : CouponsViewEvent
    data class Failure(val throwable: Throwable) : CouponsViewEvent
    data object InfoIconClicked : CouponsViewEvent
    data class CopyClicked(val couponCode: String) : CouponsViewEvent
}
