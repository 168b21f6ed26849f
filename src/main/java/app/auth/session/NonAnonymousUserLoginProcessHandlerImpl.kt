/*
 * Switches the app to a newly logged-in user. It stops sharing and synchronization work, clears
 * the previous user's stored information and saves the new tokens. It then restarts list
 * synchronization and sharing, and finally syncs the ad user id with the access token.
 */
package app.auth.session

import com.brarato.brarato2.activities.shoppinglist.management.sync.list.ShoppingListShareStarter
import shoppinglist.ShoppingListCaller
import ads.AdUserIdSynchronizer

class NonAnonymousUserLoginProcessHandlerImpl(
    private val userDataSynchronizationsStopper: SynchronizationStopper,
    private val shoppingListShareStarter: ShoppingListShareStarter,
    private val userInformationCleaner: UserInformationCleaner,
    private val authorizationTokensUpdater: AuthorizationTokensUpdater,
    private val shoppingListSynchronizationProcessCaller: ShoppingListCaller,
    private val adUserIdSynchronizer: AdUserIdSynchronizer,
) : LoginProcessHandler {

    override suspend fun handleLoginProcess(accessToken: String, refreshToken: String) {
        shoppingListShareStarter.stop()
        userDataSynchronizationsStopper.stop()
        shoppingListSynchronizationProcessCaller.stop()
        userInformationCleaner.clearUserInformation()
        authorizationTokensUpdater.updateTokens(accessToken, refreshToken)
        // Restarted only after updateTokens, so list synchronization and sharing begin with the
        // new tokens already saved.
        shoppingListSynchronizationProcessCaller.start()
        shoppingListShareStarter.start()
        adUserIdSynchronizer.synchronize(accessToken)
    }
}
