package appstartup

import app.user.params.UserParamsSyncer

/**
 * Work that can wait until startup has finished: the user's parameters are sent to the server.
 */
class BackgroundInitializer(private val userParamsSyncer: UserParamsSyncer) {
    fun initialize() {
        userParamsSyncer.syncUserParams()
    }
}
