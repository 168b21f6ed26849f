package brandlift

import gdpr.GdprDecisionProvider

/**
 * Brand-lift ad inserts may be asked for only with the user's GDPR consent.
 */
class BrandLiftConsentProvider(private val gdprDecisionProvider: GdprDecisionProvider) {
    fun isConsentGiven(): Boolean = gdprDecisionProvider.isAccepted()
}
