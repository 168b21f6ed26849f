/*
 * Reads the API error code from an OkHttp response or a raw error body and compares it with an
 * expected code. The response path peeks a copy of the body first, and both paths then use the
 * same deserializer call.
 */
package auth.session

import com.brarato.api.model.error.ApiErrorCode
import com.brarato.brarato2.model.error.ApiResponseErrorDeserializer
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException

internal class ApiErrorCodeValidator(
    private val apiResponseErrorDeserializer: ApiResponseErrorDeserializer
) {

    private fun extractApiErrorCode(response: Response) =
        parseApiErrorCode(peekResponseBody(response))

    private fun parseApiErrorCode(body: ResponseBody?) =
        apiResponseErrorDeserializer.deserializeApiResponseError(body)?.apiErrorCode

    private fun peekResponseBody(response: Response): ResponseBody? = try {
        // Long.MAX_VALUE sets no size cap, so the whole body is copied and the response's own body
        // stays unread for later consumers.
        response.peekBody(Long.MAX_VALUE)
    } catch (_: IOException) {
        // An exception while peeking a response body can be ignored and null returned
        null
    }

    /**
     * A missing or unparseable code gives null, which never equals the non-null expected code, so
     * the result is false.
     */
    fun hasApiErrorCode(response: Response, apiErrorCodeToCheck: ApiErrorCode): Boolean =
        extractApiErrorCode(response) == apiErrorCodeToCheck

    fun bodyHasApiErrorCode(body: ResponseBody?, expectedApiErrorCode: ApiErrorCode): Boolean =
        parseApiErrorCode(body) == expectedApiErrorCode
}
