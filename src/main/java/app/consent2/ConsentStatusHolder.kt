package app.consent2

import app.cmp.CmpConsentInfoStatus
import app.cmp.CmpConsentInfoStatusStorage

class ConsentStatusHolder : CmpConsentInfoStatusStorage {
    private var status: CmpConsentInfoStatus = CmpConsentInfoStatus.Initial

    override fun setStatus(newStatus: CmpConsentInfoStatus) {
        this.status = newStatus
    }

    /**
     * Alternate counts as awaiting, just like Initial. Any other status is not awaiting.
     */
    override fun isAwaitingConsent() = status is CmpConsentInfoStatus.Initial || status is CmpConsentInfoStatus.Alternate
    override fun isConsentAccepted() = status is CmpConsentInfoStatus.Accepted

    /** The last consent-info request answered (Success), whether or not consent is required. */
    override fun isConsentInfoUpdateSuccessful() = status is CmpConsentInfoStatus.Success

    /** Asked again after a decision (Initial) or a failed request; not while one runs or after it answered. */
    override fun shouldRequestConsentInfoUpdate() = status is CmpConsentInfoStatus.Initial || status is CmpConsentInfoStatus.Failure
}
