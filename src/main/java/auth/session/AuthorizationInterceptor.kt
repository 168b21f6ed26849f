package auth.session

import app.user.UserManager2
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Sends the stored access token with each call of the user-authorised services. A reply that
 * ResponseStatusHandler answers with a refreshed token is sent once more with the new token. No
 * class in the tree did this: ResponseStatusHandler and the token refreshers had no caller.
 */
internal class AuthorizationInterceptor(
    private val userManager: UserManager2,
    private val responseStatusHandler: ResponseStatusHandler,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(withToken(chain.request()))
        if (responseStatusHandler.handleResponse(response) != TokenRefreshResult.TOKEN_REFRESH_SUCCESS) return response
        response.close()
        return chain.proceed(withToken(chain.request()))
    }

    private fun withToken(request: Request): Request =
        userManager.getAccessToken()?.let { request.newBuilder().header("Authorization", "Bearer $it").build() } ?: request
}
