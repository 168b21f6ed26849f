/*
 * Read access to the accepted terms-and-policy version string and the send-regulations flag.
 */
package privacy.prefs

interface RegulationsReader {

    fun getTermsAndPrivacyPolicyAcceptedVersion(): String

    fun getShouldSendUserRegulations(): Boolean
}
