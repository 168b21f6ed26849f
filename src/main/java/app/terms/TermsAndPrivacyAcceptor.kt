/*
 * Records acceptance of the terms and privacy policy and starts sending it. It stores the accepted
 * flag, the version from the AppVersionProvider and a should-send flag, and then starts the sender
 * worker.
 */
package app.terms

import com.brarato.brarato2.activities.onboarding.termsandprivacy.sender.UserRegulationsSenderWorkerStarter
import privacy.prefs.PrivacyPolicyWriter
import privacy.prefs.RegulationsWriter

class TermsAndPrivacyAcceptor(
    private val termsAndPrivacyPolicySaver: PrivacyPolicyWriter,
    private val termsAndPrivacyPolicySenderInfoSaver: RegulationsWriter,
    private val userRegulationsSenderWorkerStarter: UserRegulationsSenderWorkerStarter,
    private val termsAndPrivacyPolicyVersionProvider: AppVersionProvider
) {

    fun acceptTermsAndPrivacy() {
        termsAndPrivacyPolicySaver.setTermsAndPrivacyPolicyAccepted(true)
        termsAndPrivacyPolicySenderInfoSaver.setTermsAndPrivacyPolicyAcceptedVersion(termsAndPrivacyPolicyVersionProvider.getVersion())
        termsAndPrivacyPolicySenderInfoSaver.setShouldSendUserRegulations(true)
        // The worker is started only after the accepted flag, the version and the send flag have
        // been written.
        userRegulationsSenderWorkerStarter.start()
    }
}
