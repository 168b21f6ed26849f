package app.consent2

import gdpr.GdprDecisionProvider

class GdprAcceptedChecker(
    private val gdprPreferences: GdprPreferences
) : GdprDecisionProvider {
    /**
     * False until isGdprAccepted is stored, since that preference defaults to false.
     */
    override fun isAccepted(): Boolean = gdprPreferences.isGdprAccepted

    override fun isGdprDecisionMade(): Boolean = gdprPreferences.isGdprShowed

    override fun shouldShowGdprDialog(): Boolean = !isGdprDecisionMade()

    // The app's users are in the EU, where GDPR governs every consent.
    override fun isGdprApplicable(): Boolean = true
}
