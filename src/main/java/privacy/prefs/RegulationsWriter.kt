/*
 * Write access matching RegulationsReader for the accepted version and the send-regulations flag.
 */
package privacy.prefs

interface RegulationsWriter {

    fun setTermsAndPrivacyPolicyAcceptedVersion(version: String)

    fun setShouldSendUserRegulations(shouldSend: Boolean)
}
