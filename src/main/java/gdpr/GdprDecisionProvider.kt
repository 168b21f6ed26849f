package gdpr

/**
 * The user's GDPR decision: whether it was made and whether consent was given.
 */
interface GdprDecisionProvider {
    fun isAccepted(): Boolean

    fun isGdprDecisionMade(): Boolean

    fun shouldShowGdprDialog(): Boolean

    /** Whether GDPR governs this user's consent; where it does not, a stored consent is reset (ConsentFormController). */
    fun isGdprApplicable(): Boolean
}
