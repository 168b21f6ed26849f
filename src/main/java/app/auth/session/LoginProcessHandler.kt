/*
 * Contract for the suspending steps that run once login has produced new tokens.
 */
package app.auth.session

interface LoginProcessHandler {
    suspend fun handleLoginProcess(accessToken: String, refreshToken: String)
}
