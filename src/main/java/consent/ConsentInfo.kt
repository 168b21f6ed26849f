/*
 * Carries four consent counts: purposes, vendors, vendor legitimate interests and special-feature
 * opt-ins.
 */
package consent

data class ConsentInfo(
    val purposeConsentsCount: Int,
    val vendorConsentsCount: Int,
    val vendorLegitimateInterestsCount: Int,
    val specialFeatureOptInsCount: Int
)
