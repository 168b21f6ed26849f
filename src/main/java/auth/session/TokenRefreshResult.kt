/*
 * Lists the outcomes of a token refresh or a response check that the auth session classes return.
 */
package auth.session

enum class TokenRefreshResult {
    TOKEN_REFRESH_SUCCESS,
    USER_NOT_EXISTS,
    TOKEN_REFRESH_UNKNOWN_ERROR,
    NO_ACTION,
}
