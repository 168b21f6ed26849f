/*
 * Bundles the API card data with the related loyalty cards.
 */
package eltanix

data class UserPrideRelAndData(
    val apiCardData: ApiCardData,
    val prideRel: List<LoyaltyCard>,
)
