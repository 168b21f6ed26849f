package app.auth.jwt

import app.auth.session.AccessTokenChangeListener

/** The listeners told of each new JWT access token, in order, after it is stored. */
class JwtListeners(private val listeners: List<AccessTokenChangeListener>) {
    fun notifyAccessTokenChanged(accessToken: String) = listeners.forEach { it.onAccessTokenChanged(accessToken) }
}
