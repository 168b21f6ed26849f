package ads

import app.main.AdUserIdUpdater

/**
 * Sends this device's ad user id to the server for the user who has just logged in (written from its
 * caller, the login process). The id last sent was cleared with the previous user's data, so it is sent
 * again; the call is authorised with the stored tokens, which hold [synchronize]'s access token by then.
 */
class AdUserIdSynchronizer(private val adUserIdUpdater: AdUserIdUpdater) {
    fun synchronize(accessToken: String) {
        adUserIdUpdater.updateIfChanged()
    }
}
