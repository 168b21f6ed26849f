/*
 * Fans one access token change out to each listener in list order; a throwing listener stops the
 * rest.
 */
package app.auth.session

class AccessTokenChangeListenerGroup(private val onAccessTokensChangedListeners: List<AccessTokenChangeListener>) : AccessTokenChangeListener {

    override fun onAccessTokenChanged(accessToken: String) {
        onAccessTokensChangedListeners.forEach { it.onAccessTokenChanged(accessToken) }
    }
}
