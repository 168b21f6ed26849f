package app.user.advertising

import com.brarato.api.UserAuthorizedBlixService
import com.brarato.api.model.user.UpdateUserRequest

import app.advertising.AdvertisingIdProvider

class SimpleUserAdvertisingIdUpdater(
    private val blixService: UserAuthorizedBlixService,
    private val advertisingIdProvider: AdvertisingIdProvider,
) {

    suspend fun updateAdvertisingId(advertisingId: String) {
        // No request when the id is already the current one
        if (advertisingIdProvider.getAdvertisingId() == advertisingId) return
        // Any exception from updateUser reaches the caller, since nothing here catches it.
        blixService.updateUser(UpdateUserRequest(aaid = advertisingId))
    }
}
