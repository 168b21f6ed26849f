package termssender

import com.brarato.brarato2.activities.onboarding.termsandprivacy.sender.UserRegulationsSenderWorkerStarter
import privacy.prefs.RegulationsReader

/**
 * Sends the accepted terms and privacy policy again at start when an earlier send is still
 * pending (TermsAndPrivacyAcceptor marks it pending and starts the same worker).
 */
class TermsAndPrivacyPolicySender(
    private val regulationsReader: RegulationsReader,
    private val userRegulationsSenderWorkerStarter: UserRegulationsSenderWorkerStarter
) {
    fun send() {
        if (regulationsReader.getShouldSendUserRegulations()) {
            userRegulationsSenderWorkerStarter.start()
        }
    }
}
