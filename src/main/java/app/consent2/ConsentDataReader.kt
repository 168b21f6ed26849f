/*
 * Builds a ConsentInfo from the four stored consent strings, passing each one through
 * onesCounter.countOnes.
 */
package app.consent2

import consent.ConsentInfo
import counters.OnesCounter

class ConsentDataReader(private val consentSharedPreferencesInfoProvider: SharedPreferencesConsentInfoProvider, private val onesCounter: OnesCounter) {

    fun readStoredConsent(): ConsentInfo? {
        val purposeConsentsString = consentSharedPreferencesInfoProvider.purposeConsents
        val vendorConsentsString = consentSharedPreferencesInfoProvider.vendorConsents
        val vendorLegitimateInterestsString = consentSharedPreferencesInfoProvider.vendorLegitimateInterests
        val specialFeaturesOptInsString = consentSharedPreferencesInfoProvider.specialFeaturesOptIns

        // All four strings must be present. A single missing key gives null rather than a partial
        // result.
        return if (
            (purposeConsentsString != null) &&
            (vendorConsentsString != null) &&
            (vendorLegitimateInterestsString != null) &&
            (specialFeaturesOptInsString != null)
        ) {
            // The argument order is purposes, vendor consents, vendor legitimate interests, then
            // special features.
            ConsentInfo(
                onesCounter.countOnes(purposeConsentsString),
                onesCounter.countOnes(vendorConsentsString),
                onesCounter.countOnes(vendorLegitimateInterestsString),
                onesCounter.countOnes(specialFeaturesOptInsString)
            )
        } else {
            null
        }
    }
}
