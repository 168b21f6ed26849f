/*
 * Looks for the user-not-found API code in a status code and a raw error body. On 400 or 404 with
 * that code, it clears local user data and returns true. Every other case returns false and
 * changes nothing.
 */
package auth.session

import app.user.UserDataRemover
import com.brarato.api.model.error.ApiErrorCode
import okhttp3.ResponseBody

internal class UserNotFoundHandler(
    private val userDataRemover: UserDataRemover,
    private val codeValidator: ApiErrorCodeValidator
) {

    fun handleUserNotFound(code: Int, body: ResponseBody?): Boolean =
        when (code) {
            400, 404 -> {
                if (codeValidator.bodyHasApiErrorCode(body, ApiErrorCode.USER_NOT_FOUND)) {
                    userDataRemover.removeUserData()
                    true
                } else {
                    false
                }
            }
            else -> false
        }
}
