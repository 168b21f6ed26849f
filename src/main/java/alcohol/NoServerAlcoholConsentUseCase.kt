package alcohol

/**
 * The server check of the user's alcohol consent. The tree names no request that reads it (the user API only
 * takes updates), so the check always fails and the consent saved on the device stays the one that counts.
 */
class NoServerAlcoholConsentUseCase : GetAndSaveUserInfoWithAlcoholConsentFromServerUseCase {
    override suspend fun execute(): Result<ServerAlcoholConsent> =
        Result.failure(UnsupportedOperationException("no request reads the alcohol consent from the server"))
}
