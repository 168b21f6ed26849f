/*
 * Turns three API error codes into yes/no checks on a response, each delegating to
 * ApiErrorCodeValidator.hasApiErrorCode; ResponseStatusHandler uses them to choose between
 * refreshing tokens and clearing user data.
 */
package auth.session

import com.brarato.api.model.error.ApiErrorCode
import okhttp3.Response

internal class ErrorCodeChecker(
    private val errorCodeValidator: ApiErrorCodeValidator,
) {

    fun isJwtExpired(response: Response): Boolean =
        errorCodeValidator.hasApiErrorCode(response, ApiErrorCode.JWT_TOKEN_EXPIRED)

    fun isJwtInvalid(response: Response): Boolean =
        errorCodeValidator.hasApiErrorCode(response, ApiErrorCode.JWT_TOKEN_INVALID)

    fun isUserNotFound(response: Response): Boolean =
        errorCodeValidator.hasApiErrorCode(response, ApiErrorCode.USER_NOT_FOUND)
}
