package alcohol

import app.preferences2.UserPreferences
import consentstate.AlcoholConsentState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/** The alcohol consent kept on the device; saving it updates whoever observes it. */
class GetLocallySavedUserInfoWithAlcoholConsentUseCase(private val userPreferences: UserPreferences) {
    private val consent = MutableStateFlow(userPreferences.isAlcoholConsentGiven())

    /** Not given: the gate is required; given: any shown gate is reset. */
    fun observe(): Flow<AlcoholConsentState> = consent.map { AlcoholConsentState(!it, it, 0) }

    internal fun save(given: Boolean) {
        userPreferences.setUserAlcoholConsent(given)
        consent.value = given
    }
}

/** Stores the user's confirmation of legal drinking age; true once it is saved. */
class SaveAlcoholConsentUseCase(private val locallySaved: GetLocallySavedUserInfoWithAlcoholConsentUseCase) {
    @Suppress("UNUSED_PARAMETER")
    fun execute(level: Int): Result<Boolean> = runCatching { locallySaved.save(true); true }
}

/** The user's alcohol consent as the server holds it. */
data class ServerAlcoholConsent(val isCleared: Boolean, val showGate: Boolean, val gateLevel: Int)

/** Fetches the user's info with the alcohol consent from the server and stores it (no endpoint in the tree). */
fun interface GetAndSaveUserInfoWithAlcoholConsentFromServerUseCase {
    suspend fun execute(): Result<ServerAlcoholConsent>
}
