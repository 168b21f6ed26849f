package gdpr

/**
 * The user's GDPR decision: whether it was made and whether consent was given.
 */
interface GdprDecisionProvider {
    fun isAccepted(): Boolean

    fun isGdprDecisionMade(): Boolean

    fun shouldShowGdprDialog(): Boolean
}
