/*
 * Sends an ad user id to the server through updateUser and then records it as the last sent value.
 * updateAdUserId always sends. updateIfChanged sends the userId from userIdProviderAndSaver only
 * when it differs from the last sent value. Both paths run in the background and report failures
 * through nonFatalLogger.
 */
package app.main

import app.ads2.AdUserIdReader
import app.ads2.AdUserIdWriter
import app.logging.NonFatalLogger
import app.user.UserIdProviderAndSaver
import com.brarato.api.UserAuthorizedBlixService
import com.brarato.api.model.user.UpdateUserRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AdUserIdUpdater(
    private val userIdProviderAndSaver: UserIdProviderAndSaver,
    private val adUserIdProvider: AdUserIdReader,
    private val adUserIdSaver: AdUserIdWriter,
    private val service: UserAuthorizedBlixService,
    private val applicationScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val nonFatalLogger: NonFatalLogger,
) {
    /**
     * Unconditional: no comparison with the last sent value.
     */
    fun updateAdUserId(adUserId: String) {
        performUpdate(adUserId)
    }

    fun updateIfChanged() {
        // Returns without sending when no userId is stored.
        val userId = userIdProviderAndSaver.userId ?: return
        if (shouldUpdate(userId)) {
            performUpdate(userId)
        }
    }

    private fun shouldUpdate(adUserId: String): Boolean = adUserId != adUserIdProvider.getLastSentAdUserId()

    /**
     * Returns at once. The coroutine runs in applicationScope on dispatcher, and any exception
     * from the request or the save is recorded rather than thrown.
     */
    private fun performUpdate(adUserId: String) {
        applicationScope.launch(dispatcher) {
            runCatching { updateAndSetLastSentAdUserId(adUserId) }.onFailure(nonFatalLogger::recordException)
        }
    }

    /**
     * The last sent value is saved only after updateUser returns. A failed request therefore
     * leaves it unchanged, and a later updateIfChanged sends again.
     */
    private suspend fun updateAndSetLastSentAdUserId(adUserId: String) {
        val updateUserRequest = UpdateUserRequest(adUserUuid = adUserId)
        service.updateUser(updateUserRequest)
        adUserIdSaver.setLastSentAdUserId(adUserId)
    }
}
