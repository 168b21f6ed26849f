/*
 * Sends the stored TCF consent string to the user endpoint once. A persisted sent flag records
 * that this has been done.
 */
package gdpr

import app.consent2.GdprConsentSentProvider
import app.consent2.GdprConsentSentWriter
import app.consent2.SharedPreferencesConsentInfoProvider
import com.brarato.api.UserAuthorizedBlixService
import com.brarato.api.model.user.UpdateUserRequest

class GdprConsentInfoSender(
    private val service: UserAuthorizedBlixService,
    private val gdprConsentSentPreferencesProvider: GdprConsentSentProvider,
    private val gdprConsentSentPreferencesSaver: GdprConsentSentWriter,
    private val tcfStringProvider: SharedPreferencesConsentInfoProvider,
) {

    suspend fun sendGdprConsentIfShould() {
        if (gdprConsentSentPreferencesProvider.isConsentSent()) {
            return
        }

        // With no consent string, nothing is sent, but the flag is still set, so later calls
        // return early.
        if (tcfStringProvider.tcString != null) {
            val updateUserRequest = UpdateUserRequest(
                cmpConsent = tcfStringProvider.tcString
            )

            service.updateUser(updateUserRequest)
        }
        // Reached only after updateUser returns; if it throws, the flag stays unset and the next
        // call tries again.
        gdprConsentSentPreferencesSaver.setConsentSent(true)
    }
}
