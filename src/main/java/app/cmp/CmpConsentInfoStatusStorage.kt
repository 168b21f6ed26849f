/*
 * Declares one setter for the consent-info status and four boolean questions that implementations
 * answer about it.
 */
package app.cmp

/** Holds the consent-info status (ConsentStatusHolder). */
interface CmpConsentInfoStatusStorage {
    fun setStatus(newStatus: CmpConsentInfoStatus)
    fun isAwaitingConsent(): Boolean
    fun isConsentAccepted(): Boolean
    fun isConsentInfoUpdateSuccessful(): Boolean
    fun shouldRequestConsentInfoUpdate(): Boolean
}
