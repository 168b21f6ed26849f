package app.user.advertising

import com.brarato.api.UserAuthorizedBlixService
import com.brarato.api.model.user.UpdateUserRequest

import advertisingid.AdvertisingIdProvider

interface UserAdvertisingIdUpdater {
    suspend fun updateAdvertisingId(advertisingId: String)
}

class SimpleUserAdvertisingIdUpdater(
    private val blixService: UserAuthorizedBlixService,
    private val advertisingIdProvider: AdvertisingIdProvider,
) : UserAdvertisingIdUpdater {

    override suspend fun updateAdvertisingId(advertisingId: String) {
        // No request when the id is the one last sent (the current one is stored just before this call)
        if (advertisingIdProvider.lastSentAdvertisingId == advertisingId) return
        // Any exception from updateUser reaches the caller, since nothing here catches it.
        blixService.updateUser(UpdateUserRequest(aaid = advertisingId))
    }
}
