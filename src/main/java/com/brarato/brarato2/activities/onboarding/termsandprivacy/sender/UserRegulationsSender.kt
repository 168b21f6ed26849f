/*
 * sendIfShould reads the flag, sends the accepted version, and clears the flag only after the call
 * returns, so a call that throws leaves it set for the next try.
 */
package com.brarato.brarato2.activities.onboarding.termsandprivacy.sender

import com.brarato.api.UserAuthorizedBlixService
import com.brarato.api.model.user.UserRegulationsRequest
import privacy.prefs.RegulationsReader
import privacy.prefs.RegulationsWriter

/** Sends the accepted terms and privacy policy version once acceptance left it to send. */
class UserRegulationsSender(
    private val service: UserAuthorizedBlixService,
    private val regulationsReader: RegulationsReader,
    private val regulationsWriter: RegulationsWriter,
) {

    suspend fun sendIfShould() {
        if (!regulationsReader.getShouldSendUserRegulations()) return
        service.sendUserRegulations(UserRegulationsRequest(regulationsReader.getTermsAndPrivacyPolicyAcceptedVersion()))
        regulationsWriter.setShouldSendUserRegulations(false)
    }
}
