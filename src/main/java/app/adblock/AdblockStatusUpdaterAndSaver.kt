/*
 * Sends the status to the user update endpoint first and saves it locally afterwards; if the
 * update call throws, the local save never happens.
 */
package app.adblock

import com.brarato.api.UserAuthorizedBlixService
import com.brarato.api.model.user.UpdateUserRequest

class AdblockStatusUpdaterAndSaver(
    private val service: UserAuthorizedBlixService,
    private val adblockStatusSaver: AdblockStatusSaver,
) {

    suspend fun updateAdblockStatusAndSave(status: Int) {
        service.updateUser(
            UpdateUserRequest(
                adblockDetected = status
            )
        )
        adblockStatusSaver.saveAdblockStatus(status)
    }
}
