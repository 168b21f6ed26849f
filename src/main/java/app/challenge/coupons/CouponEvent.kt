/*
 * One-off sheet actions: open the instruction sheet or copy a coupon code.
 */
package app.challenge.coupons

sealed class CouponEvent {
    data class OpenInstructionBottomSheet(val couponUri: String) : CouponEvent()
    data class CopyCouponCode(val couponCode: String) : CouponEvent()
}
