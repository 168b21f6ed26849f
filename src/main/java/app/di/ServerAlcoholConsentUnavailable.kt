package app.di

import alcohol.GetAndSaveUserInfoWithAlcoholConsentFromServerUseCase
import alcohol.ServerAlcoholConsent

/**
 * The tree names no request for the user's alcohol consent, so the server never answers it and
 * the consent kept on the device stands.
 */
internal object ServerAlcoholConsentUnavailable : GetAndSaveUserInfoWithAlcoholConsentFromServerUseCase {
    override suspend fun execute(): Result<ServerAlcoholConsent> =
        Result.failure(UnsupportedOperationException("no alcohol consent request"))
}
