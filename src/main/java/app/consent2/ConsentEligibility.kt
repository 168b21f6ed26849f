/*
 * Decides whether stored consent warrants showing consent. With nothing stored the answer is
 * false. Otherwise either a feature-flagged any-count check or a fixed-threshold check must pass.
 */
package app.consent2

import app.featureflags.FeatureFlagsConfig
import consent.ConsentInfo

class ConsentEligibility(
    private val consentInfoProvider: ConsentDataReader,
    private val featureFlags: FeatureFlagsConfig
) {

    fun shouldShowConsent(): Boolean {
        val storedConsentInfo = consentInfoProvider.readStoredConsent() ?: return false

        return isEligibleByFeatureFlag(storedConsentInfo) || isConsentInfoValid(storedConsentInfo)
    }

    private fun isEligibleByFeatureFlag(storedConsentInfo: ConsentInfo): Boolean =
        featureFlags.isCmpSinglePermissionGrantedMeansGdprAccepted() && hasAnyConsentCount(storedConsentInfo)

    /**
     * All four thresholds must hold: for example 10 purposes, 134 vendor consents, 105 legitimate
     * interests and zero special features fails.
     */
    private fun isConsentInfoValid(consentInfo: ConsentInfo): Boolean =
        consentInfo.purposeConsentsCount >= 10 &&
            consentInfo.vendorConsentsCount >= 134 &&
            consentInfo.vendorLegitimateInterestsCount >= 105 &&
            consentInfo.specialFeatureOptInsCount > 0

    private fun hasAnyConsentCount(consentInfo: ConsentInfo): Boolean =
        consentInfo.vendorConsentsCount > 0 ||
            consentInfo.purposeConsentsCount > 0 ||
            consentInfo.specialFeatureOptInsCount > 0
}
