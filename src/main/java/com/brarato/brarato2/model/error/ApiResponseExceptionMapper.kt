/*
 * Wraps failures that carry a parsable API error body in ApiResponseException, and passes anything
 * else through unchanged.
 */
package com.brarato.brarato2.model.error

class ApiResponseExceptionMapper(private val apiErrorParser: ApiErrorParser) {

    fun mapToApiResponseExceptionIfCan(throwable: Throwable): Throwable {
        val error = apiErrorParser.getApiErrorFromThrowable(throwable)
        return if (error != null) ApiResponseException(error) else throwable
    }

    /**
     * Same mapping, but typed as Exception in and out.
     */
    fun mapToApiResponseExceptionIfCan(error: Exception): Exception {
        val exception = apiErrorParser.getApiErrorFromThrowable(error)
        return if (exception != null) ApiResponseException(exception) else error
    }
}
