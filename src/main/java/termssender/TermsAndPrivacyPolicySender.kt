package termssender

import com.brarato.brarato2.activities.onboarding.termsandprivacy.sender.UserRegulationsSenderWorkerStarter
import privacy.prefs.RegulationsReader

/** On app start, queues the send of accepted regulations that an earlier run left unsent. */
class TermsAndPrivacyPolicySender(
    private val regulationsReader: RegulationsReader,
    private val userRegulationsSenderWorkerStarter: UserRegulationsSenderWorkerStarter,
) {

    fun send() {
        if (regulationsReader.getShouldSendUserRegulations()) userRegulationsSenderWorkerStarter.start()
    }
}
