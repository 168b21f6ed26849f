package app.auth.session

/**
 * Used to notify about change of access token
 */
interface AccessTokenChangeListener {

    /**
     * Called with the new access token each time it changes.
     */
    fun onAccessTokenChanged(accessToken: String)
}
